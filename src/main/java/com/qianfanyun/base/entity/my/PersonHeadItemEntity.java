package com.qianfanyun.base.entity.my;

/**
 * The header of a user's home page: the user and their fans count (as text).
 */
public class PersonHeadItemEntity {
    private UserEntity user;
    private String fans;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    /**
     * The header's user: id, name, avatar url, gender (0 not set, 1 male, 2 female), is_vip 1 for
     * a VIP, is_followed 1 when the viewer follows them.
     */
    public static class UserEntity {
        private int user_id;
        private String username;
        private String avatar;
        private int gender;
        private int is_vip;
        private int is_followed;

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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }
    }
}
