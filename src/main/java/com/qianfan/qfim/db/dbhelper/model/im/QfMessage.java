package com.qianfan.qfim.db.dbhelper.model.im;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * One IM message: who sent it (from) to whom (to), the chat type (1 one-to-one chat), its text
 * content and its ext, a JSON object of extra values read by key.
 */
public class QfMessage {

    private String from;
    private String to;
    private int chat_type;
    private String content;
    private Map<String, Object> ext;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public int getChat_type() {
        return chat_type;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Map<String, Object> getExt() {
        return ext;
    }

    public void setExt(Map<String, Object> ext) {
        this.ext = ext;
    }

    public boolean containsKey(String key) {
        return ext != null && ext.containsKey(key);
    }

    /**
     * The ext value as text: "" when absent, JSON text for an object or array.
     */
    public String getStringExt(String key) {
        Object value = ext == null ? null : ext.get(key);
        if (value == null) {
            return "";
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    /**
     * The ext value as a number: 0 when absent or not a number.
     */
    public int getIntExt(String key) {
        Object value = ext == null ? null : ext.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The ext value as a JSON object (it may be kept as an object or as its JSON text); null when
     * absent or not an object.
     */
    public JSONObject getJsonObjectExt(String key) {
        Object value = ext == null ? null : ext.get(key);
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (JSONException e) {
            return null;
        }
    }
}
