package com.evvilia.activity.entity.my;

import com.qianfanyun.base.entity.BaseEntity;
import java.util.List;

/**
 * A page of a like list (who likes the user, whom they like, or both).
 */
public class MyLikeEntity extends BaseEntity<List<MyLikeEntity.MyLikeData>> {

    /**
     * A user of the list.
     */
    public static class MyLikeData {
        private int user_id;
        private String username;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
