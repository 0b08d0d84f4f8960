/*
 * Gives a runnable entry point and helpers that other tests share. open_sticker_screen starts App,
 * replays App's outgoing intent into StickerActivity, then waits until both loaders have
 * delivered. launch prints the labels the screen ends up with.
 */
package drarorel.palmeralabs.com.flavorstickers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The start, with Robolectric as the host: starts App as the launcher would, follows it to
 * StickerActivity and prints each label that the screen lists. `mvn -q -B test -Dtest=Launcher`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws InterruptedException {
        // Both loaders have delivered by now, so the list holds this app's sources followed by
        // those found in other apps.
        ListView list = open_sticker_screen().findViewById(drarorel.palmeralabs.com.temaplatestickers.R.id.folders_list);
        for (int i = 0; i < list.getCount(); i++) {
            System.out.println(list.getItemAtPosition(i));
        }
    }

    /** Starts App, then the activity that it started, and lets the loaders finish. */
    public static StickerActivity open_sticker_screen() throws InterruptedException {
        Activity app = Robolectric.buildActivity(App.class).setup().get();
        // Passing the intent App started gives StickerActivity whatever App sent it.
        StickerActivity screen = Robolectric.buildActivity(StickerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        finish_loaders();
        return screen;
    }

    /** The loaders run on AsyncTask's pool and deliver on the main looper: waits until both rest. */
    public static void finish_loaders() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Five consecutive quiet checks, about 100 ms, are required. LoadStickers' delivery on the
        // main looper starts LoadContentStickers, which makes the pool busy again, so a single
        // quiet check could fall between the two loaders.
        for (int quiet = 0; quiet < 5; ) {
            Thread.sleep(20);
            main.idle();
            // Any running task or queued message resets the count to zero.
            quiet = pool.getActiveCount() == 0 && main.isIdle() ? quiet + 1 : 0;
        }
    }
}
