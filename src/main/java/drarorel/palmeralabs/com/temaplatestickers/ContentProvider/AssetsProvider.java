/*
 * Exposes the sticker index that DataBaseModel builds, and the app's bundled assets, through a
 * content provider. onCreate creates the model once. query turns the last path segment into a row
 * type and the segment before it into a parent, then runs one parameterised select on the files
 * table. openAssetFile maps a uri's path straight onto an asset path. Inserts, updates and deletes
 * change nothing, and no MIME type is reported.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves stickers.db's files table: a path ending in "files" or "folders" lists the rows of that
 * type whose parent is the segment before it ("" at the root); a row's uri opens its asset.
 */
public class AssetsProvider extends ContentProvider {
    /**
     * Set in onCreate, so query relies on the provider having been created first.
     */
    private DataBaseModel data_base;

    @Override
    public boolean onCreate() {
        data_base = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        int size = segments.size();
        if (size == 0) {
            return null;
        }
        String type;
        switch (segments.get(size - 1)) {
            case "files":
                type = DataBaseModel.TYPE_FILE.FILE.getValue();
                break;
            case "folders":
                type = DataBaseModel.TYPE_FILE.FOLDER.getValue();
                break;
            // Any other last segment, such as a path ending in "masks", also gives null rather
            // than an empty cursor.
            default:
                return null;
        }
        // For .../masks/files the size is 2 and the parent is "masks". For .../files the size is 1
        // and the parent is the empty string that marks root rows. A deeper path such as a/b/files
        // uses only "b".
        String parent = size > 1 ? segments.get(size - 2) : "";
        // Type and parent go in as bound arguments, so path text never becomes part of the SQL.
        // The name test drops rows whose file_name is empty, such as a root folder row.
        return data_base.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + DataBaseModel.COLUMN_PARENT + " = ? AND "
                        + DataBaseModel.COLUMN_NAME_FILE + " <> ''",
                new String[]{type, parent}, null, null, sortOrder);
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            return getContext().getAssets().openFd(uri.getPath().substring(1));
        } catch (IOException e) {
            // Any IOException from the asset manager is rethrown as the one checked exception this
            // override may throw, carrying the uri as its message.
            throw new FileNotFoundException(uri.toString());
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
