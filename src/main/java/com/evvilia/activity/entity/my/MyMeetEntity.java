package com.evvilia.activity.entity.my;

import com.evvilia.activity.entity.MeetRecordListUserEntity;
import java.util.List;

/**
 * A page of 我的邂逅: the users, and list_type 1 when the viewer may see their online state and message them.
 */
public class MyMeetEntity {
    private List<MeetRecordListUserEntity> list;
    private int list_type;

    public List<MeetRecordListUserEntity> getList() {
        return list;
    }

    public void setList(List<MeetRecordListUserEntity> list) {
        this.list = list;
    }

    public int getList_type() {
        return list_type;
    }

    public void setList_type(int list_type) {
        this.list_type = list_type;
    }
}
