/*
 * Builds and fills the SQLite table "files", which lists sticker assets as folder and file rows
 * with content URIs. onCreate drops and recreates the table, then uses loadDataFromAsset to choose
 * a source: if the asset stickers.sql opens, readSQLFile runs its statements; otherwise readAssets
 * walks the asset tree recursively from the root. onUpgrade reruns the same rebuild whenever the
 * version changes, so an upgrade discards the existing rows. Instances come from newInstance, and
 * the stored context is what both readers use to reach the assets.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {

    public static final String TABLE_FILES = "files";

    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";
    public static String FILE_DB = "stickers.sql";

    private static String DATABASE_NAME = "stickers.db";

    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` TEXT,`parent` TEXT,`uri` TEXT);";

    private Context context;

    private DataBaseModel(Context context) {
        // The schema version comes from the library BuildConfig (currently 2); raising it triggers
        // onUpgrade and a full rebuild.
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    public static DataBaseModel newInstance(Context context) {
        return new DataBaseModel(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Dropping first matters because onUpgrade calls onCreate on a database that already has
        // the table.
        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);
        // The script is read here only to test that it opens; readSQLFile reads it again.
        if (loadDataFromAsset(FILE_DB) != null) {
            Log.d("INIT DB", "init");
            readSQLFile(db);
        } else {
            readAssets("", "", db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            onCreate(db);
        }
    }

    /**
     * Inserts one folder row for path, then one row per entry: an entry that lists children
     * recurses as a folder, and any other entry becomes a file row whose parent is name_file. An
     * empty asset directory lists no children, so it is stored as a file.
     */
    private void readAssets(String path, String name_file, SQLiteDatabase db) {
        Resources resources = context.getResources();
        try {
            String[] files = resources.getAssets().list(path);
            if (path.length() > 0) {
                path = path + "/";
            }
            // The parent is the folder one level above path. Example: "stickers/masks/" splits
            // into two parts, so parent is "stickers"; "stickers/" and the root each give one part
            // and an empty parent.
            int length = path.split("/").length;
            String parent = "";
            if (length > 1) {
                --length;
                parent = path.split("/")[length - 1];
            }
            db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );",
                    new Object[]{name_file, parent, BuildConfig.CONTENT_PROVIDER_URI + path, TYPE_FILE.FOLDER.getValue()});
            for (String file : files) {
                //Leemos la información acerca del recurso
                String path_file;
                if (path.length() == 0) {
                    path_file = file;
                } else {
                    path_file = path + file;

                }

                //Si devuelve un array > 0 llamada recursiva, sino (si es un archivo) lo agregamos
                String[] sub_files = resources.getAssets().list(path_file);

                if (sub_files.length > 0) {
                    readAssets(path_file, file, db);
                } else {
                    db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );",
                            new Object[]{file, name_file, BuildConfig.CONTENT_PROVIDER_URI + path + file, TYPE_FILE.FILE.getValue()});

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase db) {
        String sql_file = loadDataFromAsset(FILE_DB);
        if (sql_file == null) {
            return;
        }
        // Each piece between semicolons runs on its own; a piece that throws is logged and the
        // remaining pieces still run.
        for (String query : sql_file.split(";")) {
            Log.d("INIT DB", query);
            try {
                db.execSQL(query);
            } catch (Exception e) {
                Log.d("queryDB", sql_file + " Exception ->  Type: " + e.toString());
            }

        }
    }

    /**
     * Returns null when the asset cannot be opened, which onCreate treats as no script. The stream
     * is taken as available() bytes in a single read and decoded with the platform default
     * charset.
     */
    public String loadDataFromAsset(String file) {
        try {
            InputStream is = context.getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (IOException e) {
            return null;
        }

    }

    /**
     * Values stored in the type column: FOLDER as "folder" and FILE as "file".
     */
    public enum TYPE_FILE {
        FOLDER(0), FILE(1);

        String value = "";

        TYPE_FILE(int i) {
            switch (i) {
                case 0:
                    value = "folder";
                    break;
                case 1:
                    value = "file";
                    break;
            }
        }

        public String getValue() {
            return value;
        }
    }
}
