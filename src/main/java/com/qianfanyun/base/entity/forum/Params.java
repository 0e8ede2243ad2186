/*
 * Carries a post page's side data as public fields filled by assignment, as a JSON mapper does,
 * with a getter for each field and no setters. Nothing is checked or derived: each getter hands
 * back its field as stored, so writing a field directly changes what its getter returns. Fields
 * the source leaves out keep Java defaults, 0 for ints and null for strings and objects.
 */
package com.qianfanyun.base.entity.forum;

import com.qianfanyun.base.entity.WxParams;

/**
 * What a post page needs besides its HTML (the "params" of GET forum/post-detail): the post and
 * its author, what the user did (liked: isping, collected: isfavor), share data, reply and page
 * counts, red packet state (package_status 0 none, 1 some left, 2 all taken), what the screen may
 * show (allow_like, allow_reply, ifcheck: checked, is_delete) and the reply reward task.
 */
public class Params {

    /**
     * Ids come as ints; a missing id reads 0, which the class does not tell apart from a real 0.
     */
    public int tid;
    public int fid;
    public int touid;
    public String author;
    public String threadTitle;
    public int is_anonymous;
    /**
     * isping and isfavor are int flags, not booleans, so readers compare them to numbers.
     */
    public int isping;
    public int isfavor;
    public int pingnum;
    public String sharelink;
    public String shareimg;
    public String shareTitle;
    public String sharecontent;
    public String share_poster_url;
    /**
     * share_help_num is a String, unlike the int counts around it, so it is kept as text.
     */
    public String share_help_num;
    /**
     * Null when the answer has no mini-program data, so readers must check before use.
     */
    public WxParams wxMiniProgram;
    public String direct;
    public int replies;
    public int totalReplies;
    public int totalpages;
    public int is_can_del;
    public String allow_edit_url;
    public int is_hot_pings;
    public int is_hide_poster;
    public int is_hide_poster_content;
    public int package_id;
    /**
     * With the field absent this reads 0, which by the scale above means no red packet.
     */
    public int package_status;
    public int package_open;
    public int show_float_frame;
    public String float_frame_icon;
    public String float_frame_direct;
    /**
     * Same type as the task in ReplyResultEntity and ForumReplySuccessEvent; null when the answer
     * has none.
     */
    public TaskReplyInfo task_reply_info;
    /**
     * Screen permissions are int flags too; an absent one reads 0.
     */
    public int allow_like;
    public int allow_reply;
    public int ifcheck;
    public int is_delete;

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public int getTouid() {
        return touid;
    }

    public String getAuthor() {
        return author;
    }

    public String getThreadTitle() {
        return threadTitle;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public int getIsping() {
        return isping;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public int getPingnum() {
        return pingnum;
    }

    public String getSharelink() {
        return sharelink;
    }

    public String getShareimg() {
        return shareimg;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public String getShare_poster_url() {
        return share_poster_url;
    }

    public String getShare_help_num() {
        return share_help_num;
    }

    public WxParams getWxMiniProgram() {
        return wxMiniProgram;
    }

    public String getDirect() {
        return direct;
    }

    public int getReplies() {
        return replies;
    }

    public int getTotalReplies() {
        return totalReplies;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public int getIs_can_del() {
        return is_can_del;
    }

    public String getAllow_edit_url() {
        return allow_edit_url;
    }

    public int getIs_hot_pings() {
        return is_hot_pings;
    }

    public int getIs_hide_poster() {
        return is_hide_poster;
    }

    public int getIs_hide_poster_content() {
        return is_hide_poster_content;
    }

    public int getPackage_id() {
        return package_id;
    }

    public int getPackage_status() {
        return package_status;
    }

    public int getPackage_open() {
        return package_open;
    }

    public int getShow_float_frame() {
        return show_float_frame;
    }

    public String getFloat_frame_icon() {
        return float_frame_icon;
    }

    public String getFloat_frame_direct() {
        return float_frame_direct;
    }

    /**
     * Returns the held object itself, so changes made through it show in this Params.
     */
    public TaskReplyInfo getTask_reply_info() {
        return task_reply_info;
    }

    public int getAllow_like() {
        return allow_like;
    }

    public int getAllow_reply() {
        return allow_reply;
    }

    public int getIfcheck() {
        return ifcheck;
    }

    public int getIs_delete() {
        return is_delete;
    }
}
