package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the app database (DbInitializer) holding one object of type T per row as JSON, under
 * an id of its own and the id of the row it belongs to (parent, 0 for none). Writing a row again
 * under its id replaces it and makes it the newest. The table is made on first use.
 */
public class JsonTable<T> {

    private final String table;
    private final Class<T> type;
    /** The database the table was made in (a new one under each test's application). */
    private SQLiteDatabase createdIn;

    public JsonTable(String table, Class<T> type) {
        this.table = table;
        this.type = type;
    }

    private SQLiteDatabase db() {
        SQLiteDatabase db = DbInitializer.database();
        if (createdIn != db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                    + " (seq INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER NOT NULL UNIQUE, parent INTEGER NOT NULL DEFAULT 0, data TEXT NOT NULL)");
            createdIn = db;
        }
        return db;
    }

    /**
     * The row with this id, or null (also for a null id).
     */
    public T get(Long id) {
        if (id == null) {
            return null;
        }
        List<T> rows = query("id = ?", String.valueOf(id));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Every row, newest first.
     */
    public List<T> all() {
        return query(null);
    }

    public void put(long id, long parent, T value) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("parent", parent);
        values.put("data", JSON.toJSONString(value));
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Long id) {
        if (id != null) {
            db().delete(table, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /**
     * Deletes every row that belongs to the row parent.
     */
    public void deleteByParent(Long parent) {
        if (parent != null) {
            db().delete(table, "parent = ?", new String[]{String.valueOf(parent)});
        }
    }

    private List<T> query(String selection, String... args) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().query(table, new String[]{"data"}, selection, selection == null ? null : args, null, null, "seq DESC")) {
            while (cursor.moveToNext()) {
                list.add(JSON.parseObject(cursor.getString(0), type));
            }
        }
        return list;
    }
}
