package com.evvilia.activity.api;

import com.evvilia.activity.entity.SimpleReplyEntity;
import com.evvilia.activity.entity.forum.PostStringEntity;
import com.evvilia.activity.entity.forum.ResultPublishForumEntity;
import com.evvilia.activity.entity.home.BaseSettingEntity;
import com.evvilia.activity.net.ApiCallback;
import com.qianfanyun.base.entity.BaseEntity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import network.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The post screens' requests (X5PostActivity, PostPublicActivity, ForumShareDialog), each answered
 * through an ApiCallback; T is the answer's type. uploadImage uploads a picture for every screen that sends one.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class PostApi<T> {

    /**
     * The server calls behind PostApi.
     */
    public interface Service {

        /** 帖子详情（HTML 与参数）：第 page 页，filter_type 1 只看有图，show_host 1 只看楼主，pid 定位的回复 */
        @GET("forum/post-detail")
        Call<PostStringEntity> getPostContent(@Query("tid") String tid, @Query("page") String page,
                @Query("filter_type") String filterType, @Query("sort") String sort,
                @Query("show_host") String showHost, @Query("pid") String pid);

        /** 点赞(is_like 1)/取消点赞(0) 帖子 target_id（作者 touid） */
        @FormUrlEncoded
        @POST("forum/thumbs-up")
        Call<SimpleReplyEntity> pingThread(@Field("is_like") int isLike, @Field("touid") String touid,
                @Field("target_id") String targetId, @Field("title") String title, @Field("type") int type);

        /** 收藏(1)/取消收藏(0) */
        @FormUrlEncoded
        @POST("forum/collect")
        Call<SimpleReplyEntity> collectThread(@Field("tid") int tid, @Field("is_collect") int isCollect);

        /** 关注(1)/取消关注(0) 用户 */
        @FormUrlEncoded
        @POST("user/follow")
        Call<SimpleReplyEntity> followUser(@Field("uid") String uid, @Field("follow") int follow);

        /** 站点基础设置 */
        @GET("setting/base")
        Call<BaseSettingEntity> getBaseSetting();

        /** 回复帖子（tid、fid、pid 回复的楼层，"0" 为回复楼主、content、at_uids ...） */
        @FormUrlEncoded
        @POST("forum/reply")
        Call<ResultPublishForumEntity> reply(@FieldMap Map<String, Object> params);

        /** 上传图片（multipart 的 file），回答其地址 */
        @Multipart
        @POST("upload/image")
        Call<BaseEntity<String>> uploadImage(@Part MultipartBody.Part file);
    }

    private static Service service() {
        return ApiClient.getInstance().create(Service.class);
    }

    /**
     * Uploads the picture file (upload/image); the answer is its address.
     */
    public static Call<BaseEntity<String>> uploadImage(File file) {
        return service().uploadImage(MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file)));
    }

    /**
     * The post's page; only tid, page, the filters and the reply to show go to the server, which
     * knows the device and user from the request itself.
     */
    public void getPostContent(String tid, String uid, String token, String deviceId, String platform,
            String channel, String userAgent, String network, String width, String version, String filterType,
            String sort, String showHost, String pid, String page, String point, String isAdmin, ApiCallback callback) {
        DataRequest.send(service().getPostContent(tid, page, filterType, sort, showHost, pid), callback);
    }

    public void pingThread(int isLike, String touid, String tid, String title, int type, ApiCallback callback) {
        DataRequest.send(service().pingThread(isLike, touid, tid, title, type), callback);
    }

    public void collectThread(int tid, int isCollect, ApiCallback callback) {
        DataRequest.send(service().collectThread(tid, isCollect), callback);
    }

    public void followUser(String uid, int follow, ApiCallback callback) {
        DataRequest.send(service().followUser(uid, follow), callback);
    }

    public void getBaseSetting(ApiCallback callback) {
        DataRequest.send(service().getBaseSetting(), callback);
    }

    /**
     * Replies to thread tid (floor pid, "0" the thread) with content (the items as JSON) and the
     * mentioned users; the place and device arguments are the caller's and are not sent.
     */
    public void publish(String fid, String tid, String title, String pid, String touchId, String content,
            String replyUid, String extra, int type, String latitude, String longitude, String imei, String ip,
            String network, String width, int[] atUids, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        params.put("fid", fid);
        params.put("pid", pid == null || pid.isEmpty() ? "0" : pid);
        params.put("content", content);
        params.put("reply_uid", replyUid);
        StringBuilder at = new StringBuilder();
        for (int uid : atUids) {
            at.append(at.length() == 0 ? "" : ",").append(uid);
        }
        params.put("at_uids", at.toString());
        DataRequest.send(service().reply(params), callback);
    }
}
