/*
 * Keeps process-wide state in statics: the application context captured in onCreate, which backs
 * getStringPL and save_string, the two launch values, and the two source lists. Loaders append to
 * those lists and StickerActivity reads them by position.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the values that App stores at launch and the sticker sources that both loaders find:
 * entry i of folders_list labels entry i of uri_content_list.
 */
public class PLApplication extends Application {
    public static String in_app_no_ads_sku;
    public static String pk_r_p;
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();

    private static final String PREFERENCES = "pl_preferences";
    /**
     * Null until onCreate runs, so getAppContext, getStringPL and save_string only work after the
     * application has been created.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getStringPL(int id) {
        return context.getString(id);
    }

    /**
     * apply() writes in the background. Values land in the "pl_preferences" file, which AppTest
     * reads back under the same key names.
     */
    public static void save_string(String key, String value) {
        context.getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
