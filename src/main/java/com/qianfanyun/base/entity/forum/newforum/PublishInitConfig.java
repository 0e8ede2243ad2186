package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

import java.util.List;

/**
 * What a forum allows when posting in it: its name, its theme types and the visibility choices.
 */
public class PublishInitConfig {
    public String forum_name;
    public ThemeTypeEntity forum_type;
    public List<ShowRangeBean> show_range;
}
