/*
 * Launch activity that copies two build-time strings into PLApplication's static fields and passes
 * them to PLApplication.save_string under their own names, then opens StickerActivity.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

public class App extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        PLApplication.in_app_no_ads_sku= BuildConfig.in_app_no_ads_sku;
        PLApplication.pk_r_p= BuildConfig.pk_r_p;
        PLApplication.save_string("in_app_no_ads_sku", BuildConfig.in_app_no_ads_sku);
        PLApplication.save_string("pk_r_p", BuildConfig.pk_r_p);
        startActivity(new Intent(this, StickerActivity.class));
        // Finishing right after starting StickerActivity removes this screen from the back stack,
        // so Back does not return here.
        finish();

    }
}
