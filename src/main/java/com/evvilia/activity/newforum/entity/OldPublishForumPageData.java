/*
 * Mutable state of a forum publish page. It holds the forum's init data, the selected theme and
 * category, anonymity, location, forum id and name, title, tag, and lists of categories, types and
 * content blocks, all as public fields.
 */
package com.evvilia.activity.newforum.entity;

import com.evvilia.activity.entity.forum.ClassifyInfoEntity;
import com.qianfanyun.base.entity.forum.ForumInitEntity;
import com.qianfanyun.base.entity.forum.SortTypeEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.ArrayList;
import java.util.List;

public class OldPublishForumPageData {
    public ForumInitEntity.DataEntity mDataEntity;
    public int typePosition;
    public ThemeTypeEntity mThemeType;  //主题类别
    /**
     * Default -1.
     */
    public int mThemeRequired = -1; //主题必选
    public SortTypeEntity classifyEntity; //分类
    public int anonymous = 0;        // 是否匿名
    /**
     * -1 means no theme has been selected yet.
     */
    public int mCurrentPosition = -1;  //主题 被选中的position
    /**
     * Boxed Double fields, so latitude and longitude are null until set.
     */
    public Double mLatitude;            // 纬度
    public Double mLongitude;           // 经度
    public String fid = "";
    public String fname = "";
    public String publishTitle = ""; //发布帖子或者回复帖子的标题
    public String tag = "";
    public String functionName = "";
    public boolean isWebviewPublishForum = false;
    /**
     * These lists start empty rather than null, so they can be iterated right away.
     */
    public List<ClassifyInfoEntity> classifyInfoList = new ArrayList<>();
    public List<TypesBean> mList = new ArrayList<>();
    public List<NewAddImgTextEntity> mAddList = new ArrayList<>();
    public int typeId = 0;
    public int sortId = 0;

    @Override
    public String toString() {
        // Prints every field; the lists and entities print through their own toString.
        return "OldPublishForumPageData{" +
                "mDataEntity=" + mDataEntity +
                ", typePosition=" + typePosition +
                ", mThemeType=" + mThemeType +
                ", mThemeRequired=" + mThemeRequired +
                ", classifyEntity=" + classifyEntity +
                ", anonymous=" + anonymous +
                ", mCurrentPosition=" + mCurrentPosition +
                ", mLatitude=" + mLatitude +
                ", mLongitude=" + mLongitude +
                ", fid='" + fid + '\'' +
                ", fname='" + fname + '\'' +
                ", publishTitle='" + publishTitle + '\'' +
                ", tag='" + tag + '\'' +
                ", functionName='" + functionName + '\'' +
                ", isWebviewPublishForum=" + isWebviewPublishForum +
                ", classifyInfoList=" + classifyInfoList +
                ", mList=" + mList +
                ", mAddList=" + mAddList +
                ", typeId=" + typeId +
                ", sortId=" + sortId +
                '}';
    }
}
