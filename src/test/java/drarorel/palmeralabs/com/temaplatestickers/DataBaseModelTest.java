/*
 * Checks three behaviours of DataBaseModel. It builds its files table from the SQL asset named by
 * the static FILE_DB. When that asset is missing, it walks the asset folders instead. It clears
 * and rebuilds the table only when the version actually changes.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * FILE_DB is static and outlives a test, so a test that points it elsewhere must have it reset
     * for the tests after it.
     */
    @After
    public void restore_sql_file() {
        DataBaseModel.FILE_DB = "stickers.sql";
    }

    /**
     * Returns the uri of the first matching row; stringForQuery throws if no row matches.
     */
    private static String uri_of(SQLiteDatabase db, String type, String file_name) {
        return DatabaseUtils.stringForQuery(db, "SELECT uri FROM files WHERE type = ? AND file_name = ?", new String[]{type, file_name});
    }

    @Test
    public void index_is_built_from_stickers_sql() {
        SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();

        // Six is the row count the bundled stickers.sql produces. A file row's uri is the provider
        // uri plus its relative asset path.
        assertEquals(6, DatabaseUtils.queryNumEntries(db, "files"));
        assertEquals(BuildConfig.CONTENT_PROVIDER_URI + "masks/green_diamond.png", uri_of(db, "file", "green_diamond.png"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "files", "type = 'folder' AND file_name = 'masks' AND parent = ''"));
    }

    @Test
    public void without_stickers_sql_the_asset_folders_are_walked() {
        // A name with no matching asset makes the model take the folder-walking path.
        DataBaseModel.FILE_DB = "missing.sql";
        SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();

        // The walk records the asset root as a folder with an empty name, whose uri is the bare
        // provider uri. AssetsProvider's query leaves that row out because its name is empty.
        assertEquals(BuildConfig.CONTENT_PROVIDER_URI, uri_of(db, "folder", ""));
        assertEquals(BuildConfig.CONTENT_PROVIDER_URI + "red_circle.png", uri_of(db, "file", "red_circle.png"));
    }

    @Test
    public void a_version_change_rebuilds_the_table() {
        DataBaseModel model = DataBaseModel.newInstance(context);
        SQLiteDatabase db = model.getWritableDatabase();
        db.execSQL("INSERT INTO files (file_name, parent, uri, type) VALUES ('stray', '', '', 'file')");

        // With equal old and new versions the stray row survives: 6 + 1 = 7.
        model.onUpgrade(db, BuildConfig.DATABASE_VERSION, BuildConfig.DATABASE_VERSION);
        assertEquals(7, DatabaseUtils.queryNumEntries(db, "files"));

        // A higher new version clears and reloads the table, so the count returns to 6 and the
        // stray row is gone.
        model.onUpgrade(db, BuildConfig.DATABASE_VERSION, BuildConfig.DATABASE_VERSION + 1);
        assertEquals(6, DatabaseUtils.queryNumEntries(db, "files"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "files", "file_name = 'stray'"));
    }
}
