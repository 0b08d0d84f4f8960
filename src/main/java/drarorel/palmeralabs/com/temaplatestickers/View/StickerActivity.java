/*
 * Fills a list with source labels and a grid with stickers. It chains two loaders: LoadStickers
 * runs first, and its completion starts LoadContentStickers. Each completion rebuilds the list
 * from PLApplication.folders_list rather than from the delivered map. A tap uses the row's
 * position to pick the matching entry of uri_content_list, queries that uri, and binds each
 * returned row's uri column to an image cell.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists this app's sticker sources, then those of other apps of the template; tapping one shows its
 * stickers in the grid. The loaders run one after the other, since both append to the parallel
 * PLApplication lists.
 */
public class StickerActivity extends Activity implements Loader.OnLoadCompleteListener<HashMap<String, ArrayList<String>>> {
    private ArrayAdapter<String> folders_adapter;
    private GridView stickers_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        // Starts empty; rows appear only when a loader completes.
        folders_adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView folders = findViewById(R.id.folders_list);
        folders.setAdapter(folders_adapter);
        folders.setOnItemClickListener((parent, view, position, id) -> show_stickers(position));
        stickers_grid = findViewById(R.id.stickers_grid);
        start_loader(new LoadStickers(this));
    }

    /**
     * The listener is registered before loading starts so the result is delivered here. forceLoad
     * starts the background work even if the loader holds no pending change.
     */
    private void start_loader(Loader<HashMap<String, ArrayList<String>>> loader) {
        loader.registerListener(0, this);
        loader.startLoading();
        loader.forceLoad();
    }

    @Override
    public void onLoadComplete(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        // The whole list is cleared and re-added because the second completion sees the first
        // loader's entries plus its own; appending would show the first ones twice.
        folders_adapter.clear();
        folders_adapter.addAll(PLApplication.folders_list);
        // Only LoadStickers' completion starts another loader, so each onCreate runs LoadStickers
        // once and then LoadContentStickers once.
        if (loader instanceof LoadStickers) {
            start_loader(new LoadContentStickers(this));
        }
    }

    private void show_stickers(int position) {
        // The tapped position is valid in uri_content_list only because the adapter was filled
        // from folders_list, which runs parallel to it.
        Cursor cursor = getContentResolver().query(Uri.parse(PLApplication.uri_content_list.get(position)), null, null, null, null);
        // The COLUMN_URI text of each row is bound to the ImageView, whose default binding treats
        // it as an image uri. The cursor must also carry the _id column that CursorAdapter
        // requires.
        stickers_grid.setAdapter(new SimpleCursorAdapter(this, R.layout.item_sticker, cursor,
                new String[]{DataBaseModel.COLUMN_URI}, new int[]{R.id.sticker_image}, 0));
    }
}
