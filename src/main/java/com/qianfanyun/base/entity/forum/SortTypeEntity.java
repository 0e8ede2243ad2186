package com.qianfanyun.base.entity.forum;

/**
 * The classification (sort) options of a forum publish screen.
 */
public class SortTypeEntity {
}
