package com.qianfanyun.base.entity.forum.newforum;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A forum post as the publish screen sends it (POST forum/publish): the forum it goes to
 * (target_fid, forum_name), its title and content blocks (items_data), and the files uploaded with
 * it (uploadFiles: images and videos, fujianFiles: attachments). target_id is the post's id once
 * published.
 */
public class PublishForumPageData {
    public int target_id;
    public int target_fid;
    public String forum_name;
    public String title;
    public List<Object> items_data = new ArrayList<>();
    public List<FileEntity> uploadFiles = new ArrayList<>();
    public List<FileEntity> fujianFiles = new ArrayList<>();
}
