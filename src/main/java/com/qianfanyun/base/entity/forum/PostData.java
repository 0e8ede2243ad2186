package com.qianfanyun.base.entity.forum;

/**
 * A post as GET forum/post-detail sends it: the page (data, HTML) and its params.
 */
public class PostData {

    public String data;
    public Params params;

    public String getData() {
        return data;
    }

    public Params getParams() {
        return params;
    }
}
