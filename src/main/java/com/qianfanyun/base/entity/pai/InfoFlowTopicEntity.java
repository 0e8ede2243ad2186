package com.qianfanyun.base.entity.pai;

/**
 * A topic (话题) that a post can be tagged with.
 */
public class InfoFlowTopicEntity {
    public int id;
    public String name;
}
