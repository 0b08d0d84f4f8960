/*
 * Queries the app's own provider through the content resolver against the bundled test assets. It
 * checks listing by path and opening a row's uri.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AssetsProviderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    /**
     * Builds the uri from CONTENT_PROVIDER_URI plus a relative path and collects file_name values
     * in cursor order, closing the cursor afterwards. A null cursor would throw here, so only
     * paths ending in files or folders suit this helper.
     */
    private List<String> names(String path) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)));
            }
        }
        return names;
    }

    @Test
    public void lists_files_and_folders_at_the_root_and_in_a_folder() {
        // The root holds two pngs and one folder, masks; masks holds two more pngs and no
        // subfolders.
        assertEquals(Arrays.asList("blue_square.png", "red_circle.png"), names("files"));
        assertEquals(Arrays.asList("masks"), names("folders"));
        assertEquals(Arrays.asList("gold_triangle.png", "green_diamond.png"), names("masks/files"));
        assertEquals(Arrays.asList(), names("masks/folders"));
        // A path ending in a folder name rather than a keyword yields no cursor at all.
        assertNull(resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "masks"), null, null, null, null));
    }

    @Test
    public void a_rows_uri_opens_its_sticker() throws IOException {
        String uri;
        // The first row listed under masks is expected to be gold_triangle.png; its stored uri is
        // what gets opened.
        try (Cursor cursor = resolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + "masks/files"), null, null, null, null)) {
            cursor.moveToFirst();
            uri = cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_URI));
        }
        try (InputStream served = resolver.openInputStream(Uri.parse(uri));
             InputStream asset = context.getAssets().open("masks/gold_triangle.png")) {
            // Byte-for-byte equality shows that openAssetFile resolved the uri's path to the same
            // asset.
            assertArrayEquals(asset.readAllBytes(), served.readAllBytes());
        }
    }
}
