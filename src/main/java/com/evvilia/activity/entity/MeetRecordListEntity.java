package com.evvilia.activity.entity;

/**
 * One dating footprint: the visitor and how often and when they came (e.g. "来访3次", "2小时前").
 */
public class MeetRecordListEntity {
    private MeetRecordListUserEntity user;
    private String times_desc = "";
    private String last_access_desc = "";

    public MeetRecordListUserEntity getUser() {
        return user;
    }

    public void setUser(MeetRecordListUserEntity user) {
        this.user = user;
    }

    public String getTimes_desc() {
        return times_desc;
    }

    public void setTimes_desc(String times_desc) {
        this.times_desc = times_desc;
    }

    public String getLast_access_desc() {
        return last_access_desc;
    }

    public void setLast_access_desc(String last_access_desc) {
        this.last_access_desc = last_access_desc;
    }
}
