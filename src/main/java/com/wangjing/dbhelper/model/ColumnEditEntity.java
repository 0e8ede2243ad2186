package com.wangjing.dbhelper.model;

import java.io.Serializable;

/**
 * One column tab of a channel (ChannelModuleEntity.ExtBean.tabs).
 */
public class ColumnEditEntity implements Serializable {
}
