package com.evvilia.activity.entity.chat;

import java.util.List;

/**
 * The user's group notices: join requests to their groups and answers to theirs (POST chatgroup/group-notice).
 */
public class GroupInformEntity {
    /**
     * The notices.
     */
    public static class DataEntity {
        public List<AddGroupCheckEntity.DataEntity> list;
    }
}
