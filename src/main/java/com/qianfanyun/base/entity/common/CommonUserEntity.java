package com.qianfanyun.base.entity.common;

/** A user as content lists show them: id, name, avatar, home link and follow state (1 followed, 0 not, -1 self). */
public class CommonUserEntity {
    public int user_id;
    public String username;
    public String avatar;
    public String direct;
    public int is_followed;

    public int getUser_id() {
        return user_id;
    }

    public int getUid() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDirect() {
        return direct;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }
}
