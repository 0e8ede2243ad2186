package com.qianfanyun.base.entity.forum;

/**
 * The reply (and like) reward task of a post as the server sends it: tid the post, ping_open 1
 * when liking is rewarded too, tip the text shown to the user, finished 1 when the user has got
 * the reward.
 */
public class TaskReplyInfo {

    public int tid;
    public int ping_open;
    public String tip;
    public int finished;
}
