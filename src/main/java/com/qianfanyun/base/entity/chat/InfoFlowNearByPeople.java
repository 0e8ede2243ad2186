package com.qianfanyun.base.entity.chat;

/**
 * A user near the user (POST user/near-list).
 */
public class InfoFlowNearByPeople {
    public int user_id;
    public String username;
    public String avatar;
    public int gender;
    public String distance;
}
