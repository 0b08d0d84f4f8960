/*
 * Background loader that lists this app's own sticker sets from its content provider at
 * BuildConfig.CONTENT_PROVIDER_URI. load_folders fills parallel lists of display names and URIs.
 * loadInBackground then appends them to PLApplication's shared lists and returns them under the
 * keys "folder" and "uri", the same way LoadContentStickers does. Once anything has been found,
 * later loads reuse the cached map.
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    private ArrayList<String> folders_list = new ArrayList<String>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>> map = new HashMap<>();
    Context mContext;

    public LoadStickers(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // After a scan that found entries, nothing is appended to PLApplication again; an empty
        // result triggers a new scan on the next load.
        if (folders_list.size() > 0) {
            return map;
        }
        load_folders();
        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);
        map.put("folder", folders_list);
        map.put("uri", uri_content_list);
        return map;
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    public void load_folders() {

        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________---" + BuildConfig.CONTENT_PROVIDER_URI);
        // The root "files" list is labelled with app_name and "stickers/files" with gccl_app_name;
        // each is added only when its query returns rows.
        String full_path = BuildConfig.CONTENT_PROVIDER_URI + "files";

        Cursor cur = PLApplication.getAppContext().getContentResolver().query(Uri.parse(full_path), null, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(full_path);
        }
        if (cur != null) {
            cur.close();
        }

        full_path = BuildConfig.CONTENT_PROVIDER_URI + "stickers/files";

        cur = PLApplication.getAppContext().getContentResolver().query(Uri.parse(full_path), null, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(full_path);
        }
        if (cur != null) {
            cur.close();
        }

        // Folders are read from "folders" at the provider root, whereas LoadContentStickers reads
        // "/stickers/folders" from other apps.
        full_path = BuildConfig.CONTENT_PROVIDER_URI + "folders";
        cur = PLApplication.getAppContext().getContentResolver().query(Uri.parse(full_path), null, null, null, null);
        if (cur != null && cur.getCount() > 0) {
            int value_path = cur.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            // Because getCount() > 0, a first row exists, so the do-while reads it before
            // advancing.
            cur.moveToFirst();
            do {

                String name = cur.getString(value_path);
                String full_path_content = BuildConfig.CONTENT_PROVIDER_URI + name + "/files";
                // Each named folder is queried and kept only if its "name/files" URI returns rows,
                // so empty folders are left out.
                Cursor content_cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(full_path_content), null, null, null, null);
                if (content_cursor != null && content_cursor.getCount() > 0) {
                    folders_list.add(name);
                    uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + name + "/files");
                }
                if (content_cursor != null) {
                    content_cursor.close();
                }

            } while (cur.moveToNext());


        }
        if (cur != null) {
            cur.close();
        }


    }
}
