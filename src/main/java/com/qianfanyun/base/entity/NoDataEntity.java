package com.qianfanyun.base.entity;

import com.evvilia.activity.R;

/**
 * What a page shows instead of its lists when it has none to show: a kind (type) and the text.
 * type 1: the user is in a blacklist; 2: the user hides the lists; other values: nothing to show.
 */
public class NoDataEntity {
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The picture shown for a kind of empty page.
     */
    public static int getImg(int type) {
        if (type == 1) {
            return R.mipmap.icon_no_data_blacklist;
        }
        if (type == 2) {
            return R.mipmap.icon_no_data_privacy;
        }
        return R.mipmap.icon_no_data;
    }
}
