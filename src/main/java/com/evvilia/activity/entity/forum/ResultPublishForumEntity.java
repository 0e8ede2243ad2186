package com.evvilia.activity.entity.forum;

import com.qianfanyun.base.entity.BaseEntity;

/**
 * The answer of a reply: tips, a message for the user, when the server has one.
 */
public class ResultPublishForumEntity extends BaseEntity<ResultPublishForumEntity.Data> {

    public static class Data {
        public String tips;

        public String getTips() {
            return tips;
        }
    }
}
