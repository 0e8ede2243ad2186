package com.evvilia.activity.entity.pai;

import com.evvilia.activity.entity.MeetRecordListEntity;

import java.util.List;

/**
 * The server's reply for a page of who viewed the user's dating profile.
 */
public class PaiFriendMeetEntity {

    /**
     * One page of the viewers, the latest first.
     */
    public static class PaiFriendMeetData {
        private List<MeetRecordListEntity> list;

        public List<MeetRecordListEntity> getList() {
            return list;
        }

        public void setList(List<MeetRecordListEntity> list) {
            this.list = list;
        }
    }
}
