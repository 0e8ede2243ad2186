package com.evvilia.activity.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer of a post's page: the page's HTML (data) and the post's params.
 */
public class PostStringEntity extends BaseEntity<PostStringEntity.Data> {

    public static class Data {
        public String data;
        public Params params;

        public String getData() {
            return data;
        }

        public Params getParams() {
            return params;
        }

        /**
         * The post's params (ids, author, like/collect state, share, reply count, red packet).
         */
        public static class Params extends com.qianfanyun.base.entity.forum.Params {
        }
    }
}
