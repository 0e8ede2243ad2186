package com.evvilia.activity.event.publish;

import android.widget.EditText;
import android.widget.GridView;

import com.evvilia.activity.entity.forum.ForumQiNiuKeyEntity;

import java.util.List;

/**
 * What the reply editor hears, by key: "type_emoji" (emoji index of the page's items picked in
 * gridView), "type_focus" / "TYPE_FIRST_ITEM" (editText of item index got focus), "qiniu_image_key"
 * (picture entity uploaded), "comment_image_fail" (an upload failed), "type_hide_emoji".
 */
public class EmojiEvent {

    private final String key;
    public ForumQiNiuKeyEntity entity;
    public int index;
    public List<?> items;
    public GridView gridView;
    public boolean focused;
    public EditText editText;

    public EmojiEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public ForumQiNiuKeyEntity getEntity() {
        return entity;
    }

    public int getIndex() {
        return index;
    }

    public List<?> getItems() {
        return items;
    }

    public GridView getGridView() {
        return gridView;
    }

    public boolean isFocused() {
        return focused;
    }

    public EditText getEditText() {
        return editText;
    }
}
