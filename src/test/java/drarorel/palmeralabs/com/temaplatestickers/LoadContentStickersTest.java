/*
 * Drives LoadContentStickers against fake installed packages. install registers a PackageInfo with
 * the package manager and, when given an authority, creates KeepingProvider under it, so the
 * loader can both find the provider and query it. The tests check the produced labels and uris,
 * that packages without a fitting provider are passed over, and that every cursor is closed.
 * Static lists are cleared before each test because they outlive it.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.palmeralabs.com.flavorstickers.Launcher;
import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadContentStickersTest {
    /**
     * An authority of the shape these tests expect the loader to accept, unlike
     * "com.example.other_provider.files" below.
     */
    private static final String OTHER = "palmeralabs.template.com.ContentProvider.AssetsProvider.app_other_masks";
    private final Context context = RuntimeEnvironment.getApplication();

    /** The template's provider, keeping every cursor that it hands out. */
    public static class KeepingProvider extends AssetsProvider {
        /**
         * Static so the test can read the cursors after the resolver has used the provider
         * instance; cleared in clear_sources.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }

        static void assert_all_closed() {
            // Requiring at least one cursor keeps the test from passing when the loader never
            // queried the provider.
            assertFalse(cursors.isEmpty());
            for (Cursor cursor : cursors) {
                assertTrue(cursor.isClosed());
            }
        }
    }

    @Before
    public void clear_sources() {
        KeepingProvider.cursors.clear();
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
    }

    /** Installs an app with that label; with an authority, it publishes this template's provider there. */
    private void install(String package_name, String label, String authority) {
        PackageInfo package_info = new PackageInfo();
        package_info.packageName = package_name;
        package_info.applicationInfo = new ApplicationInfo();
        package_info.applicationInfo.packageName = package_name;
        package_info.applicationInfo.nonLocalizedLabel = label;
        if (authority != null) {
            ProviderInfo provider = new ProviderInfo();
            provider.authority = authority;
            provider.packageName = package_name;
            provider.name = KeepingProvider.class.getName();
            package_info.providers = new ProviderInfo[]{provider};
            // create(provider) attaches a provider instance to that authority so the resolver
            // routes its uris there. The PackageInfo entry alone only lets the loader discover it.
            Robolectric.buildContentProvider(KeepingProvider.class).create(provider);
        }
        // Makes the package, with any provider listed above, visible to package manager queries.
        shadowOf(context.getPackageManager()).installPackage(package_info);
    }

    @Test
    public void lists_another_template_app_and_shows_its_stickers() throws InterruptedException {
        install("com.palmeralabs.other_masks_stickers", "Other Masks", OTHER);

        StickerActivity screen = Launcher.open_sticker_screen();

        // This app's label and masks come first, from LoadStickers; the other app's label comes
        // last, because LoadContentStickers only starts after LoadStickers has completed.
        assertEquals(Arrays.asList(context.getString(R.string.app_name), "masks", "Other Masks"),
                StickerActivityTest.labels(screen.findViewById(R.id.folders_list)));
        // Index 2 pairs with the third label: the other app's root source is its authority plus
        // "/files".
        assertEquals("content://" + OTHER + "/files", PLApplication.uri_content_list.get(2));
        // The other app's list holds two stickers, and a drawable in the first cell shows that the
        // cross-app uri opened.
        assertNotNull(StickerActivityTest.tap(screen, "Other Masks", 2).getDrawable());
    }

    @Test
    public void lists_stickers_folders_and_passes_over_other_packages() {
        // KeepingProvider reads the same app database, so this folder under parent "stickers" is
        // also served through the other authority. The expected uri below is built from the folder
        // name, not from the uri stored here.
        DataBaseModel.newInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO files (file_name, parent, uri, type) VALUES ('cats', 'stickers', ?, 'folder')",
                new Object[]{"content://" + OTHER + "/stickers/cats/"});
        // One package without providers and one whose authority does not fit; neither appears in
        // the result.
        install("com.example.no_providers", "No Providers", null);
        install("com.example.other_provider", "Other Provider", "com.example.other_provider.files");
        install("com.palmeralabs.other_masks_stickers", "Other Masks", OTHER);

        // loadInBackground is called directly on the test thread, so no pool or looper waiting is
        // needed.
        HashMap<String, ArrayList<String>> sources = new LoadContentStickers(context).loadInBackground();

        // The "folder" and "uri" lists run in parallel: "Other Masks" pairs with its root /files
        // uri, and "cats" pairs with .../cats/files.
        assertEquals(Arrays.asList("Other Masks", "cats"), sources.get("folder"));
        assertEquals(Arrays.asList("content://" + OTHER + "/files", "content://" + OTHER + "/cats/files"), sources.get("uri"));
    }

    @Test
    public void closes_every_cursor_it_opens() {
        install("com.palmeralabs.other_masks_stickers", "Other Masks", OTHER);

        new LoadContentStickers(context).loadInBackground();

        KeepingProvider.assert_all_closed();
    }
}
