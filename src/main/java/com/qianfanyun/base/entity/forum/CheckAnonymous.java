package com.qianfanyun.base.entity.forum;

/**
 * Whether a reply to the post may be anonymous (anonymous 1), and whether the reply box shows the
 * anonymous switch (select_anonymous_btn 1).
 */
public class CheckAnonymous {

    public int anonymous;
    public int select_anonymous_btn;
}
