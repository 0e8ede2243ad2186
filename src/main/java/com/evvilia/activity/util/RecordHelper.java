package com.evvilia.activity.util;

import com.alibaba.fastjson.JSONObject;

import db.JsonTable;

/**
 * Keeps what the user has opened (type 1 a forum post, its id and forum fid) with the time, the
 * last opened first; opening an item again moves it to the front.
 */
public class RecordHelper {

    private static final RecordHelper INSTANCE = new RecordHelper();

    private final JsonTable<JSONObject> records = new JsonTable<>("view_record", JSONObject.class);

    public static RecordHelper getInstance() {
        return INSTANCE;
    }

    public void record(int type, int id, int fid) {
        JSONObject record = new JSONObject();
        record.put("type", type);
        record.put("id", id);
        record.put("fid", fid);
        record.put("time", System.currentTimeMillis());
        records.put(((long) type << 32) | id, type, record);
    }
}
