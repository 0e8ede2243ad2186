package com.evvilia.activity.entity;

import com.evvilia.activity.entity.home.DatingHomeHeaderEntity;

/**
 * A user row of a meet list.
 */
public class MeetRecordListUserEntity {
    private DatingHomeHeaderEntity data;

    public DatingHomeHeaderEntity getData() {
        return data;
    }

    public void setData(DatingHomeHeaderEntity data) {
        this.data = data;
    }
}
