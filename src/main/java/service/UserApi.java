package service;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's user relations: home pages, following, fans and the blacklist.
 */
public interface UserApi {

    /**
     * The home page of user (or account) uid.
     */
    @GET("user/home")
    Call<BaseEntity<CompanyActivityEntity.DataEntity>> getUserHome(@Query("uid") String uid);

    /**
     * The photos of user uid's album.
     */
    @GET("user/album")
    Call<BaseEntity<List<PhotoInfoEntity>>> getUserAlbum(@Query("uid") int uid);

    /**
     * One page (from 1) of user uid's content of a kind (type 1 posts, 4 and 5 other lists), as
     * feed modules.
     */
    @GET("user/contents")
    Call<BaseEntity<List<ModuleItemEntity>>> getUserContents(@Query("uid") int uid, @Query("type") int type,
                                                             @Query("page") int page);

    /**
     * The current user follows (follow 1) or unfollows (0) user uid.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Call<BaseEntity<String>> follow(@Field("uid") String uid, @Field("follow") int follow);

    /**
     * User uid (the current user) removes fans_uid from their fans; type 2: from a home page.
     */
    @FormUrlEncoded
    @POST("user/remove-fans")
    Call<BaseEntity<String>> removeFans(@Field("uid") String uid, @Field("type") int type, @Field("fans_uid") int fansUid);

    /**
     * The current user's remark name for user uid (empty: none).
     */
    @FormUrlEncoded
    @POST("user/remark-name")
    Call<BaseEntity<String>> setRemarkName(@Field("uid") int uid, @Field("remark_name") String remarkName);

    /**
     * Adds (type "0") user uid to the current user's blacklist or removes them (type "1").
     */
    @FormUrlEncoded
    @POST("user/blacklist")
    Call<BaseEntity<Void>> updateBlacklist(@Field("type") String type, @Field("uid") String uid);
}
