package com.evvilia.activity.entity.live;

/** A user in a row of avatars (rewarders); an entry with no avatar stands for "more". */
public class userBean {
    public Integer uid;
    public Integer user_id;
    public String avatar;

    public userBean(Integer uid, Integer user_id, String avatar) {
        this.uid = uid;
        this.user_id = user_id;
        this.avatar = avatar;
    }
}
