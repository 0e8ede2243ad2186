/*
 * Collects the properties of one content-detail analytics event through setters and hands them out
 * as a map keyed by the Umeng property names. Fields have only setters, so toMap is the only way
 * to read them back.
 */
package com.qianfanyun.base.entity.umeng.event;

import java.util.HashMap;
import java.util.Map;

/**
 * The content-detail analytics event (Umeng): what was read (id, type, forum), by whom, and how
 * long (watch length in ms, hold duration in s).
 */
public class UmengContentDetailEntity {
    private String UM_Key_Content_id;
    private int UM_Key_User_ID;
    private String UM_Key_User_Level;
    private String UM_Key_Content_Type;
    private String UM_Key_Content_forum;
    private long UM_Key_Content_Video_Watch_Length;
    private long UM_Key_Hold_Duration;

    public void setUM_Key_Content_id(String contentId) {
        UM_Key_Content_id = contentId;
    }

    public void setUM_Key_User_ID(int userId) {
        UM_Key_User_ID = userId;
    }

    public void setUM_Key_User_Level(String userLevel) {
        UM_Key_User_Level = userLevel;
    }

    public void setUM_Key_Content_Type(String contentType) {
        UM_Key_Content_Type = contentType;
    }

    public void setUM_Key_Content_forum(String forum) {
        UM_Key_Content_forum = forum;
    }

    public void setUM_Key_Content_Video_Watch_Length(long watchLength) {
        UM_Key_Content_Video_Watch_Length = watchLength;
    }

    public void setUM_Key_Hold_Duration(long holdDuration) {
        UM_Key_Hold_Duration = holdDuration;
    }

    /**
     * The event's properties by their Umeng keys.
     */
    public Map<String, Object> toMap() {
        // A new HashMap is built on each call, so changes a caller makes to it do not reach later
        // maps; numbers go in boxed, and a field never set appears with its default, null for
        // strings and 0 for numbers, rather than being left out.
        Map<String, Object> map = new HashMap<>();
        // The keys are literal strings that equal the field names; renaming a field does not
        // change its key.
        map.put("UM_Key_Content_id", UM_Key_Content_id);
        map.put("UM_Key_User_ID", UM_Key_User_ID);
        map.put("UM_Key_User_Level", UM_Key_User_Level);
        map.put("UM_Key_Content_Type", UM_Key_Content_Type);
        map.put("UM_Key_Content_forum", UM_Key_Content_forum);
        map.put("UM_Key_Content_Video_Watch_Length", UM_Key_Content_Video_Watch_Length);
        map.put("UM_Key_Hold_Duration", UM_Key_Hold_Duration);
        return map;
    }
}
