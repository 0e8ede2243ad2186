package com.evvilia.activity.entity.chat;

/**
 * Users to pick for a group (GET chatgroup/follow-user-list, chatgroup/at-user-list).
 */
public class GroupSelectContactsEntity {
    /**
     * A user; is_in 1 when already in the group.
     */
    public static class ContactsEntity {
        public int user_id;
        public String username;
        public String nickname;
        public String avatar;
        public int is_in;
    }
}
