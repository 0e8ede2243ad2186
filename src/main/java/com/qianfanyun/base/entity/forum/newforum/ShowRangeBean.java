package com.qianfanyun.base.entity.forum.newforum;

/**
 * One visibility choice of a post (type "0" everyone, ... "3" paid, with its price need_cash).
 */
public class ShowRangeBean {
    public String type;
    public String name;
    public String need_cash;
}
