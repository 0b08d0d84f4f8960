/*
 * Background loader that finds sticker content exposed by other installed apps built on the same
 * template. getContentProviders scans the providers of every installed package, keeps authorities
 * that contain the template provider name but not this app's own, and queries each one for sticker
 * lists. It fills two parallel lists, where entry i of folders_list labels the URI at entry i of
 * uri_content_list. loadInBackground appends both lists to the shared lists in PLApplication and
 * returns them in a map under the keys "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    private ArrayList<String> folders_list = new ArrayList<String>();
    private ArrayList<String> uri_content_list = new ArrayList<>();
    private HashMap<String, ArrayList<String>> map = new HashMap<>();

    Context mContext;

    public LoadContentStickers(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // Once a scan has found anything, later loads return the cached map without rescanning or
        // appending to PLApplication again; a scan that found nothing runs again on every load.
        if (folders_list.size() > 0) {
            return map;
        }
        getContentProviders();
        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);
        map.put("folder", folders_list);
        map.put("uri", uri_content_list);
        return map;
    }

    @Override
    protected void onReset() {
        // Reset only stops loading; the cached lists and map stay, so a reused instance still
        // returns its first result.
        super.onReset();
        onStopLoading();
    }

    public void getContentProviders() {
        try {
            try {
                final PackageManager packageManager = PLApplication.getAppContext().getPackageManager();
                // get a list of installed apps.
                List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS);

                for (PackageInfo packageInfo : packages) {

                    final ProviderInfo[] providers = packageInfo.providers;

                    if (providers == null) {
                        continue;
                    }

                    for (ProviderInfo prov : providers) {
                        if (prov.authority == null) {
                            continue;
                        }
                        // This is a substring test, so any authority that contains the template
                        // name, with extra text around it, is probed.
                        if (prov.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")) {
                            // Skip this app's own provider (authority part of the URI)
                            if (prov.authority.contains(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI).getAuthority())) {
                                // Because this also tests containment, an authority that merely
                                // contains this app's authority is skipped as well.
                                continue;
                            }

                            // Two flat lists are tried, "/files" and "/stickers/files". Each is
                            // added, labelled with the owning app's name, only when its query
                            // returns at least one row, so one app can appear twice.
                            String path_files = "content://" + prov.authority + "/files";

                            Cursor cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(path_files), null, null, null, null);
                            if (cursor != null && cursor.getCount() > 0) {

                                uri_content_list.add(path_files);
                                folders_list.add(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                            }
                            if (cursor != null) {
                                cursor.close();
                            }

                            path_files = "content://" + prov.authority + "/stickers/files";

                            cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(path_files), null, null, null, null);
                            if (cursor != null && cursor.getCount() > 0) {

                                uri_content_list.add(path_files);
                                folders_list.add(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                            }
                            if (cursor != null) {
                                cursor.close();
                            }

                            String full_path_folders = "content://" + prov.authority + "/stickers/folders";
                            cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(full_path_folders), null, null, null, null);
                            if (cursor != null && cursor.getCount() > 0) {
                                int value_path = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(value_path);
                                    String content_uri = "content://" + prov.authority + "/" + name + "/files";
                                    uri_content_list.add(content_uri);
                                    folders_list.add(name);
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception stops the scan at that point, but entries already added stay in
                // the lists and are returned.
                System.out.println("EXCEPTIO LEYENDO PAQUETES");
            } finally {
                System.out.println("FINLY LEYENDO PAQUETES");
            }
        } catch (Throwable e) {

        }
    }

}
