package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.common.CommonAttachEntity;

import java.util.List;

/**
 * One block of a post in the editor; type 7 is a text block with its attached files (content is
 * the text as edited, contentWithOutHtml the same text without markup).
 */
public class ForumItemEntity {
    public int type;
    public String content;
    public String contentWithOutHtml;
    public List<CommonAttachEntity> attaches;

    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
