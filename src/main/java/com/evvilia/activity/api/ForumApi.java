package com.evvilia.activity.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Forum publishing calls.
 */
public interface ForumApi {

    /**
     * 发帖：the post as a JSON body; the answer holds its id and any order to pay.
     */
    @POST("forum/publish")
    Call<BaseEntity<ForumPublishResultData>> publishForum(@Body PublishForumPageData pageData);
}
