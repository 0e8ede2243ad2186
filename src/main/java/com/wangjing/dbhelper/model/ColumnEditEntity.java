package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * One column tab of a channel (ChannelModuleEntity.ExtBean.tabs): its id (the tab_id its column's
 * feed is asked by) and title.
 */
public class ColumnEditEntity implements Serializable {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
