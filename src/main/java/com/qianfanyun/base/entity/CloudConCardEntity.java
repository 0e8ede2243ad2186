package com.qianfanyun.base.entity;

import java.util.List;

/**
 * The search page's card content.
 */
public class CloudConCardEntity {
    public String title;
    public List<Object> list;
}
