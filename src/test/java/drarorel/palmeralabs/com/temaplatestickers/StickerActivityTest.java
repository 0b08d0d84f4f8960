/*
 * Exercises StickerActivity and LoadStickers on the app's own sources. It covers the labels shown
 * after launch, tapping a row to fill the grid, the gccl_app_name label given to a stickers
 * folder, and the closing of cursors. labels and tap are shared with LoadContentStickersTest.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.palmeralabs.com.flavorstickers.Launcher;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each loader run appends to these static lists, so leftovers from an earlier test would shift
     * every position checked here.
     */
    @Before
    public void clear_sources() {
        PLApplication.folders_list.clear();
        PLApplication.uri_content_list.clear();
    }

    /**
     * Collects the adapter's items in row order so they can be compared with a list of strings.
     */
    static List<Object> labels(ListView list) {
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            labels.add(list.getItemAtPosition(i));
        }
        return labels;
    }

    /** Taps the row with that label and returns the grid's first sticker. */
    static ImageView tap(StickerActivity screen, String label, int stickers) {
        ListView list = screen.findViewById(R.id.folders_list);
        int position = labels(list).indexOf(label);
        // The position is also passed as the id, matching ArrayAdapter, whose item ids equal
        // positions.
        list.performItemClick(null, position, position);
        GridView grid = screen.findViewById(R.id.stickers_grid);
        // The stickers argument is the expected grid size. getView(0) then builds the first cell
        // through the cursor adapter's binding, so a non-null drawable shows that the uri loaded.
        assertEquals(stickers, grid.getAdapter().getCount());
        return (ImageView) grid.getAdapter().getView(0, null, grid);
    }

    @Test
    public void lists_own_sources_and_shows_a_folders_stickers() throws InterruptedException {
        StickerActivity screen = Launcher.open_sticker_screen();

        // The root source is labelled app_name and masks follows; masks' uri at index 1 is the
        // provider uri plus "masks/files".
        assertEquals(Arrays.asList(context.getString(R.string.app_name), "masks"), labels(screen.findViewById(R.id.folders_list)));
        assertEquals(BuildConfig.CONTENT_PROVIDER_URI + "masks/files", PLApplication.uri_content_list.get(1));
        assertNotNull(tap(screen, "masks", 2).getDrawable());
    }

    @Test
    public void a_stickers_folder_is_labelled_with_gccl_app_name() {
        // A file row whose parent is "stickers" makes LoadStickers produce a stickers source.
        DataBaseModel.newInstance(context).getWritableDatabase().execSQL(
                "INSERT INTO files (file_name, parent, uri, type) VALUES ('cat.png', 'stickers', ?, 'file')",
                new Object[]{BuildConfig.CONTENT_PROVIDER_URI + "stickers/cat.png"});

        HashMap<String, ArrayList<String>> sources = new LoadStickers(context).loadInBackground();

        // The stickers source is found by its uri and its label is read at the same position,
        // since its place among the sources is not fixed here.
        int position = sources.get("uri").indexOf(BuildConfig.CONTENT_PROVIDER_URI + "stickers/files");
        assertEquals(context.getString(R.string.gccl_app_name), sources.get("folder").get(position));
    }

    @Test
    public void closes_every_cursor_it_opens() {
        LoadContentStickersTest.KeepingProvider.cursors.clear();
        // Creates KeepingProvider under the app's own authority, taken from CONTENT_PROVIDER_URI,
        // so LoadStickers' queries pass through it and each cursor is recorded.
        Robolectric.buildContentProvider(LoadContentStickersTest.KeepingProvider.class)
                .create(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI).getAuthority());

        new LoadStickers(context).loadInBackground();

        LoadContentStickersTest.KeepingProvider.assert_all_closed();
    }
}
