package com.qianfanyun.base.wedgit.custom;

import com.qianfanyun.base.entity.forum.CheckAnonymous;

/**
 * How a reply box looks and what it offers: title (page_title_pre + page_title_after), placeholder,
 * anonymity (hideUser 0 not allowed, 1 allowed, 2 allowed with a switch), whether login and text
 * are required (login, content), style, emoticons, @, attachments (attach, attach_options JSON),
 * filter type, the page callback and the position of the box.
 */
public class ReplyConfig {
    public int hideUser;
    public String page_title_pre;
    public String page_title_after;
    public String contentPlaceholder;
    public int login;
    public int content;
    public int style;
    public int emoticon;
    public int at;
    public int attach;
    public int filter_type;
    public String callBackName;
    public String attach_options;
    public int position;
    public CheckAnonymous checkAnonymous;

    public void setCheckAnonymous(CheckAnonymous checkAnonymous) {
        this.checkAnonymous = checkAnonymous;
    }
}
