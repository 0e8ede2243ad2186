package com.qianfanyun.base.entity.channel;

import java.io.Serializable;

/**
 * What a column of a channel shows: the channel's tag.
 */
public class ChannelAuthEntity implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
