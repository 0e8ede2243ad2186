package com.qianfanyun.base.entity.home;

import java.io.Serializable;

/**
 * The column tabs of a channel (ChannelModuleEntity.ExtBean.channel_tabs).
 */
public class HomeColumnsEntity implements Serializable {
}
