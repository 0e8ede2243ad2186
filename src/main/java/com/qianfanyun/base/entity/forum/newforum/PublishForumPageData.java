package com.qianfanyun.base.entity.forum.newforum;

import com.evvilia.activity.newforum.utils.ForumPublishDataManager;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.StringUtil;

import settings.AppSettings;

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
    public List<ForumItemEntity> items_data = new ArrayList<>();
    public List<FileEntity> uploadFiles = new ArrayList<>();
    public List<FileEntity> fujianFiles = new ArrayList<>();

    /** 0: a forum post. */
    public int target_type;
    /** The picked theme type (TypesBean typeid). */
    public int target_sid;
    public ThemeTypeEntity themeTypeEntity;
    /** Who may see the post: a ShowRangeBean type ("0" everyone). */
    public String show_range = "0";
    public String address = "";
    public String latitude = "";
    public String longitude = "";
    public String summary = "";
    public Music music = new Music();
    /** The cover style; -1 while no cover is chosen. */
    public int show_type = -1;
    /** The cover's images. */
    public List<CommonAttachEntity> attaches;

    /** The post's background music. */
    public static class Music {
        public String url = "";
    }

    /** The name of the chosen visibility, from the forum's publish config. */
    public String getShow_range_Name() {
        PublishInitConfig config = ForumPublishDataManager.getInstance().publishInitConfig;
        if (config != null && config.show_range != null) {
            for (ShowRangeBean bean : config.show_range) {
                if (bean.type != null && bean.type.equals(show_range)) {
                    return bean.name;
                }
            }
        }
        return "";
    }

    /** Whether the post can be published (or previewed, from 2): unablePublishTip is "". */
    public boolean judgeIsPublishEnable(int from) {
        return unablePublishTip(from).isEmpty();
    }

    /** What is still missing before publishing: a forum, a title (title mode 1) or content; "" for nothing. */
    public String unablePublishTip(int from) {
        if (target_fid <= 0) {
            return "请选择版块";
        }
        if (StringUtil.isEmpty(title) && AppSettings.getInstance().getForumTitleMode() == 1) {
            return "请输入标题";
        }
        for (ForumItemEntity item : items_data) {
            if (!StringUtil.isEmpty(item.content) || (item.attaches != null && !item.attaches.isEmpty())) {
                return "";
            }
        }
        return "请输入内容";
    }
}
