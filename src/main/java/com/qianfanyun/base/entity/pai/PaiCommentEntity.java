package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.common.CommonUserEntity;

/** A comment (reply) on a post: who wrote what. */
public class PaiCommentEntity {
    public CommonUserEntity user;
    public String content;
}
