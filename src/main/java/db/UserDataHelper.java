package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.UserDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One user table: a row per user (unique user_id) holding the UserDataEntity as JSON, plus a
 * sequence number giving the order rows were last written in.
 */
public class UserDataHelper {

    private final String table;

    UserDataHelper(String table) {
        this.table = table;
    }

    static void createTable(SQLiteDatabase db, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table
                + " (seq INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER NOT NULL UNIQUE, data TEXT NOT NULL)");
    }

    /**
     * Every row, oldest write first.
     */
    public List<UserDataEntity> queryAll() {
        List<UserDataEntity> list = new ArrayList<>();
        try (Cursor cursor = DbInitializer.database().query(table, new String[]{"data"}, null, null, null, null, "seq")) {
            while (cursor.moveToNext()) {
                list.add(JSON.parseObject(cursor.getString(0), UserDataEntity.class));
            }
        }
        return list;
    }

    /**
     * Writes each user in one transaction; a row with the same user_id is replaced and becomes
     * the newest.
     */
    public void insertAll(List<UserDataEntity> users) {
        SQLiteDatabase db = DbInitializer.database();
        db.beginTransaction();
        try {
            for (UserDataEntity user : users) {
                ContentValues values = new ContentValues();
                values.put("user_id", user.getUser_id());
                values.put("data", JSON.toJSONString(user));
                db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        DbInitializer.database().delete(table, null, null);
    }
}
