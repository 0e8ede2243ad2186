package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database (app_data.db) and creates its tables: the current user's data
 * and the table it was kept in by older versions. MyApplication calls init once at start.
 */
public final class DbInitializer extends SQLiteOpenHelper {

    static final String DB_NAME = "app_data.db";
    static final int DB_VERSION = 1;

    private static volatile DbInitializer instance;

    private final Context context;

    private DbInitializer(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Opens the database of this application (a new application, as each test has, gets its own).
     */
    public static synchronized void init(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DbInitializer(context.getApplicationContext());
        }
    }

    static SQLiteDatabase database() {
        if (instance == null) {
            throw new IllegalStateException("DbInitializer.init has not run");
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        UserDataHelper.createTable(db, DbManager.USER_TABLE);
        UserDataHelper.createTable(db, DbManager.LEGACY_USER_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
