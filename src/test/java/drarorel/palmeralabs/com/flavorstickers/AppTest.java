/*
 * Launches App under Robolectric and checks four things: it starts StickerActivity, it finishes
 * itself, it copies the two build-config values into PLApplication's statics, and it saves them
 * under same-named keys in the "pl_preferences" shared preferences.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launch_stores_the_flavor_values_and_opens_the_sticker_screen() {
        // setup() drives create, start and resume, so all of App's launch work has happened before
        // the asserts.
        Activity app = Robolectric.buildActivity(App.class).setup().get();

        // getNextStartedActivity returns the intent App passed to startActivity; only its target
        // class is compared.
        assertEquals(StickerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.isFinishing());
        assertEquals(BuildConfig.in_app_no_ads_sku, PLApplication.in_app_no_ads_sku);
        assertEquals(BuildConfig.pk_r_p, PLApplication.pk_r_p);
        // Reads the same preferences file that PLApplication.save_string writes to.
        SharedPreferences preferences = app.getSharedPreferences("pl_preferences", Context.MODE_PRIVATE);
        assertEquals(BuildConfig.in_app_no_ads_sku, preferences.getString("in_app_no_ads_sku", null));
        assertEquals(BuildConfig.pk_r_p, preferences.getString("pk_r_p", null));
    }
}
