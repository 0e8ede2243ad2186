package com.qianfan.qfim.db.dbhelper.model.im;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfImageMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfLocationMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfTextMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVideoMessageContent;
import com.qianfan.qfim.db.dbhelper.model.im.content.QfVoiceMessageContent;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One IM message: who sent it (from) to whom (to), the chat type (1 one-to-one chat), its text
 * content and its ext, a JSON object of extra values read by key. type: -1 recalled, 0 notice, 1 text,
 * 2 image, 3 voice, 4 video, 5 location (content is the text for 1, else the content's JSON);
 * direct 0 received, 1 sent; send_status 1 sending, 2 sent, 3 failed; status: 2 once a received
 * message is read, 1 once the other side read a sent one.
 */
public class QfMessage {

    private String from;
    private String to;
    private int chat_type;
    private String content;
    private Map<String, Object> ext;
    private String id;
    private int type;
    private int direct;
    private int send_status;
    private int status;
    private long send_time;
    private transient int imagePosition = -1;
    private transient Object contentObject;
    private transient MessageSendStatusListener messageSendStatusListener;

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
        this.contentObject = null;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        this.contentObject = null;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSend_time() {
        return send_time;
    }

    public void setSend_time(long send_time) {
        this.send_time = send_time;
    }

    /**
     * The message's index among the conversation's images (set by the chat list), -1 when none.
     */
    @JSONField(serialize = false)
    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    /**
     * The content read as its type's class (QfTextMessageContent, QfImageMessageContent, ...);
     * null for other types or unreadable content.
     */
    @JSONField(serialize = false)
    public Object getContentObject() {
        if (contentObject == null && content != null) {
            try {
                switch (type) {
                    case 1:
                        contentObject = new QfTextMessageContent(content);
                        break;
                    case 2:
                        contentObject = JSON.parseObject(content, QfImageMessageContent.class);
                        break;
                    case 3:
                        contentObject = JSON.parseObject(content, QfVoiceMessageContent.class);
                        break;
                    case 4:
                        contentObject = JSON.parseObject(content, QfVideoMessageContent.class);
                        break;
                    case 5:
                        contentObject = JSON.parseObject(content, QfLocationMessageContent.class);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return contentObject;
    }

    public void putExt(String key, Object value) {
        if (ext == null) {
            ext = new HashMap<>();
        }
        ext.put(key, value);
    }

    /**
     * The ext value as a fastjson object; null when absent or not an object.
     */
    public com.alibaba.fastjson.JSONObject getFastJsonObjectExt(String key) {
        Object value = ext == null ? null : ext.get(key);
        try {
            return value == null ? null : JSON.parseObject(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The ext value as a JSON array; null when absent or not an array.
     */
    public JSONArray getJsonArrayExt(String key) {
        Object value = ext == null ? null : ext.get(key);
        try {
            return value == null ? null : new JSONArray(value instanceof String ? (String) value : JSON.toJSONString(value));
        } catch (JSONException e) {
            return null;
        }
    }

    @JSONField(serialize = false)
    public MessageSendStatusListener getMessageSendStatusListener() {
        return messageSendStatusListener;
    }

    /**
     * The listener told how sending this message goes (one at a time).
     */
    public void setMessageSendStatusListener(MessageSendStatusListener listener) {
        this.messageSendStatusListener = listener;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QfMessage)) {
            return false;
        }
        QfMessage m = (QfMessage) o;
        return type == m.type && direct == m.direct && send_time == m.send_time && Objects.equals(id, m.id)
                && Objects.equals(content, m.content) && Objects.equals(ext, m.ext);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, direct, send_time, content);
    }

    /**
     * Hears how sending one message goes.
     */
    public interface MessageSendStatusListener {
        void onProgress(int percent);

        void onSuccess();

        void onError(int code, String msg);
    }
}
