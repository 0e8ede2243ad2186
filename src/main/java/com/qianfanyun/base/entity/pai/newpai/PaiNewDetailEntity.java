package com.qianfanyun.base.entity.pai.newpai;

import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;

import java.util.List;

/**
 * A pai (moment) post's detail as the video feed shows it, or an ad slot (type 501).
 */
public class PaiNewDetailEntity {
    /** 127 a video, 501 an ad slot */
    public int type;
    public int target_id;
    /** 1 a forum thread, 2 a pai post */
    public int target_type;
    /** 1 published */
    public int status;
    public CommonUserEntity author;
    public String content;
    public List<CommonAttachEntity> attaches;
    public int forum_id;
    public int from;
    /** non-zero when it holds a red packet */
    public int has_package;
    public String ip_location;
    public int is_liked;
    public int like_num;
    public Location location;
    public int reply_anonymous_type;
    public int reply_num;
    /** the web comment list; empty for the native one */
    public String reply_url;
    public List<CommonUserEntity> reward_list;
    /** 1 rewards, 2 gifts */
    public int reward_mode;
    public String reward_str;
    public List<TopicEntity.DataEntity> tags;
    public GdtAdEntity gdtAdEntity;
    /** Whether the content is shown expanded (kept here, not sent by the server). */
    public boolean expand;

    public int getType() {
        return type;
    }

    public int getTarget_id() {
        return target_id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public int getStatus() {
        return status;
    }

    public CommonUserEntity getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public List<CommonAttachEntity> getAttaches() {
        return attaches;
    }

    public int getForum_id() {
        return forum_id;
    }

    public int getFrom() {
        return from;
    }

    public int getHas_package() {
        return has_package;
    }

    public String getIp_location() {
        return ip_location;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public int getLike_num() {
        return like_num;
    }

    public Location getLocation() {
        return location;
    }

    public int getReply_anonymous_type() {
        return reply_anonymous_type;
    }

    public int getReply_num() {
        return reply_num;
    }

    public String getReply_url() {
        return reply_url;
    }

    public List<CommonUserEntity> getReward_list() {
        return reward_list;
    }

    public int getReward_mode() {
        return reward_mode;
    }

    public String getReward_str() {
        return reward_str;
    }

    public List<TopicEntity.DataEntity> getTags() {
        return tags;
    }

    public GdtAdEntity getGdtAdEntity() {
        return gdtAdEntity;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /** Likes and replies are open once the post is published. */
    public boolean likeEnable() {
        return status == 1;
    }

    /** Where the post was made: its name and coordinates. */
    public static class Location {
        public String string;
        public double lat;
        public double lng;

        public String getString() {
            return string;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
