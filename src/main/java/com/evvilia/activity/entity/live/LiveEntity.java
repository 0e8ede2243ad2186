package com.evvilia.activity.entity.live;

import com.qianfanyun.base.entity.common.CommonUserEntity;

/** A live room: its id, push address and host; when the live ends, its gift and viewer totals. */
public class LiveEntity {
    public int id;
    public String push_url;
    public CommonUserEntity user;
    public String gift_num;
    public int live_num;

    public int getId() {
        return id;
    }

    public String getPush_url() {
        return push_url;
    }

    public CommonUserEntity getUser() {
        return user;
    }

    public String getGift_num() {
        return gift_num;
    }

    public int getLive_num() {
        return live_num;
    }
}
