package com.evvilia.activity.api;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Forum publishing calls.
 */
public interface ForumApi {

    /**
     * 发帖：the post as a JSON body; the answer holds its id and any order to pay.
     */
    @POST("forum/publish")
    Call<BaseEntity<ForumPublishResultData>> publishForum(@Body PublishForumPageData pageData);

    /**
     * 发帖配置：the forum's name, theme types and visibility choices for posting in fid.
     */
    @GET("forum/publish-init-config")
    Observable<BaseEntity<PublishInitConfig>> getPublishInitConfig(@Query("fid") int fid,
                                                                   @Query("target_type") int target_type,
                                                                   @Query("with_types") int with_types);

    /**
     * 编辑帖子：the post tid as the editor shows it (PublishForumPageData).
     */
    @GET("forum/publish-edit-data")
    Observable<BaseEntity<PublishForumPageData>> interlocutionPostPreviewData(@Query("target_type") int target_type,
                                                                              @Query("tid") int tid);
}
