package com.evvilia.activity.entity.chat;

import java.util.List;

/**
 * The user's chat groups (GET chatgroup/my-group, a page; chatgroup/my-all-group, all).
 */
public class MyGroupEntity {
    /**
     * A list of groups.
     */
    public static class MyGroupList {
        public List<MyGroupData> list;

        /**
         * One group, as chatgroup/info describes it.
         */
        public static class MyGroupData extends GroupDetailEntity.GroupDetailData {
        }
    }
}
