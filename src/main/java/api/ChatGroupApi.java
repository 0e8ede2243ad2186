/*
 * Declares the Retrofit endpoints for group chats, the message and notice lists, nearby-people
 * lists and service accounts. Retrofit turns each method into an HTTP request against the base URL
 * it was built with and returns an unexecuted Call. Methods marked @FormUrlEncoded send their
 * @Field arguments as a form body, and @Query arguments go into the URL. inviteGroupUser and
 * removeUser serialize a caller-built map as the body through the configured converter, so callers
 * set its key names. Every response is wrapped in BaseEntity, and endpoints typed Void carry only
 * that wrapper; each returned Call can be run only once.
 */
package api;

import com.evvilia.activity.entity.MeetNearEntity;
import com.evvilia.activity.entity.chat.AddGroupCheckEntity;
import com.evvilia.activity.entity.chat.ChatCommentMessageEntity;
import com.evvilia.activity.entity.chat.ChatFriendEntity;
import com.evvilia.activity.entity.chat.ChatGroupConnectedHomePageEntity;
import com.evvilia.activity.entity.chat.ChatMessageEntity;
import com.evvilia.activity.entity.chat.EnterServiceListEntity;
import com.evvilia.activity.entity.chat.GroupCanCreateEntity;
import com.evvilia.activity.entity.chat.GroupDetailEntity;
import com.evvilia.activity.entity.chat.GroupInfoEntity;
import com.evvilia.activity.entity.chat.GroupInformEntity;
import com.evvilia.activity.entity.chat.GroupMemberAddEntity;
import com.evvilia.activity.entity.chat.GroupMembersEntity;
import com.evvilia.activity.entity.chat.GroupPendEntity;
import com.evvilia.activity.entity.chat.GroupSelectContactsEntity;
import com.evvilia.activity.entity.chat.GroupsEntity;
import com.evvilia.activity.entity.chat.MyGroupEntity;
import com.evvilia.activity.entity.chat.RelateEntity;
import com.evvilia.activity.entity.chat.ResultContactsEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.CanAddGroupEntity;
import com.qianfanyun.base.entity.chat.ChatInsertBean;
import com.qianfanyun.base.entity.chat.ChatPermissionEntity;
import com.qianfanyun.base.entity.chat.InfoFlowNearByPeople;
import com.qianfanyun.base.entity.chat.RecommendListEntity;
import com.qianfanyun.base.entity.chat.service.ServiceDetailEntity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChatGroupApi {
    /**
     * 38.群聊详情
     *
     */
    @FormUrlEncoded
    @POST("chatgroup/info")
    Call<BaseEntity<GroupDetailEntity.GroupDetailData>> getGroupDetail(
            @Field("im_group_id") String im_group_id

    );
    /**
     * 38.群聊详情
     *
     */
    @FormUrlEncoded
    @POST("chatgroup/info")
    Call<BaseEntity<GroupDetailEntity.GroupDetailData>> getGroupDetailByEid(
            @Field("eid") String eid

    );

    /**
     * 39.群禁言状态
     *
     */
    @FormUrlEncoded
    @POST("chatgroup/is-forbid")
    Call<BaseEntity<ChatPermissionEntity>> getGroupForbidStatus(
            @Field("im_group_id") String im_group_id
    );

    /**
     * 39.群禁言状态
     *
     */
    @FormUrlEncoded
    @POST("chatgroup/is-forbid")
    Call<BaseEntity<ChatPermissionEntity>> getUserForbidStatus(
            @Field("eid") String eid
    );

    /**
     * 40.我的群聊列表
     *
     * @param page
     */
    @GET("chatgroup/my-group")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getMyGroup(
            @Query("page") int page

    );
    /**
     * 40我的群聊全部列表
     *
     */
    @GET("chatgroup/my-all-group")
    Call<BaseEntity<MyGroupEntity.MyGroupList>> getAllMyGroups(
    );
    /**
     * 41 群内用户列表
     *
     * @param gid
     * @param page
     */
    @GET("chatgroup/group-user-list")
    Call<BaseEntity<GroupMembersEntity.GroupMembersData>> getGroupMembers(
            @Query("gid") int gid,
            @Query("page") int page
    );

    /**
     * 42 群聊类别
     *
     */
    @POST("chatgroup/can-create")
    Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>> getCanCreateGroup(
    );

    /**
     * 43 群公告
     *
     * @param page
     */
    @FormUrlEncoded
    @POST("chatgroup/group-notice")
    Call<BaseEntity<GroupInformEntity.DataEntity>> getGroupNotice(
            @Field("page") int page

    );

    /**
     * 41 搜索我关注的群
     *
     * @param page
     */
    @GET("chatgroup/list")
    Call<BaseEntity<GroupsEntity.GroupsList>> getGroupList(
            @Query("page") int page

    );

    /**
     *45 搜索群
     *
     * @param page
     * @param text
     */
    @GET("chatgroup/search")
    Call<BaseEntity<GroupsEntity.GroupsList>> searchGroups(
            @Query("page") int page,
            @Query("text") String text
    );

    /**
     * 48.获取邀请入群用户列表
     *
     * @param gid
     */
    @GET("chatgroup/follow-user-list")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getFollowUserList(
            @Query("gid") int gid
    );

    /**
     * 获取粉丝列表
     */
    @GET("user/followers")
    Call<BaseEntity<ResultContactsEntity.ContactsDataEntity>> getFollowers();

    /**
     *56 修改群聊名称/群头像
     *
     * @param gid
     * @param name
     * @param cover
     * @param desc
     */
    @FormUrlEncoded
    @POST("chatgroup/modify")
    Call<BaseEntity<Void>> modifyGroup(
            @Field("gid") int gid,
            @Field("name") String name,
            @Field("cover") String cover,
            @Field("desc") String desc
    );

    /**
     *57 修改群公告
     *
     * @param gid
     * @param notice
     */
    @FormUrlEncoded
    @POST("chatgroup/modify-notice")
    Call<BaseEntity<Void>> modifyGroupNotice(
            @Field("gid") int gid,
            @Field("notice") String notice
    );
    /**
     *57 群内-关注列表中@用户
     *
     * @param gid
     */
    @GET("chatgroup/at-user-list")
    Call<BaseEntity<List<GroupSelectContactsEntity.ContactsEntity>>> getAtUserList(
            @Query("gid") int gid
    );

    /**
     * 申请入群时获取群信息
     *
     * @param gid
     */
    @FormUrlEncoded
    @POST("chatgroup/info-for-apply")
    Call<BaseEntity<GroupInfoEntity.DataEntity>> getGroupInfoForApply(
            @Field("gid") int gid
    );


    /**
     *59 群内-搜索群内用户
     *
     * @param gid
     * @param text
     */
    @GET("chatgroup/search-user")
    Call<BaseEntity<GroupMembersEntity.GroupMembersData>> searchGroupUser(
            @Query("gid") int gid,
            @Query("text") String text
    );

    /**
     * 60 消息感谢
     *
     * @param message_id
     */
    @FormUrlEncoded
    @POST("message/thx")
    Call<BaseEntity<String>> thankMessage(
            @Field("message_id") int message_id
    );


    /**
     *64 邀请入群
     *@param params
     */
    @POST("chatgroup/invite-user")
    Call<BaseEntity<GroupMemberAddEntity.DataEntity>> inviteGroupUser(
            @Body Map<String, Object> params
    );
    /**
     * 65 退出群聊
     *
     * @param gid
     */
    @FormUrlEncoded
    @POST("chatgroup/quit")
    Call<BaseEntity<Void>> quitGroup(
            @Field("gid") int gid
    );

    /**
     *66 设置群内聊天消息免打扰
     *
     * @param group_id
     * @param ignore   是否开启免打扰 默认0-关闭免打扰 1-开启免打扰
     */
    @FormUrlEncoded
    @POST("chatgroup/set-ignore")
    Call<BaseEntity<String>> setGroupIgnore(
            @Field("group_id") String group_id,
            @Field("ignore") int ignore

    );

    /**
     * 67 关闭/解散群聊
     *
     * @param gid
     * @param type
     */
    @FormUrlEncoded
    @POST("chatgroup/close")
    Call<BaseEntity<Void>> closeGroup(
            @Field("gid") int gid,
            @Field("type") int type
    );

    /**
     * 68 创建群聊
     *
     * @param name
     * @param cover
     * @param desc
     */
    @FormUrlEncoded
    @POST("chatgroup/create")
    Call<BaseEntity<Void>> createGroup(
            @Field("name") String name,
            @Field("cover") String cover,
            @Field("desc") String desc
    );

    /**
     * 69 群信息
     *@param gid
     */
    @FormUrlEncoded
    @POST("chatgroup/create-info")
    Call<BaseEntity<GroupPendEntity.GroupPendData>> getGroupCreateInfo(
            @Field("gid") int gid
    );

    /**
     *70 重新创建群聊
     *
     * @param gid
     * @param name
     * @param cover
     * @param desc
     */
    @FormUrlEncoded
    @POST("chatgroup/create-again")
    Call<BaseEntity<Void>> recreateGroup(
            @Field("gid") int gid,
            @Field("name") String name,
            @Field("cover") String cover,
            @Field("desc") String desc
    );
    /**
     * 71 群申请验证
     *
     * @param apply_id
     * @param type
     * @param reason
     */
    @FormUrlEncoded
    @POST("chatgroup/apply-verify")
    Call<BaseEntity<Void>> applyVerify(
            @Field("apply_id") int apply_id,
            @Field("type") int type,
            @Field("reason") String reason
    );


    /**
     * 94 群申请信息
     *
     * @param apply_id
     */
    @FormUrlEncoded
    @POST("chatgroup/apply-info")
    Call<BaseEntity<AddGroupCheckEntity.DataEntity>> getGroupApplyInfo(
            @Field("apply_id") int apply_id

    );

    /**
     * 用户详情页群聊
     */
    @FormUrlEncoded
    @POST("user/profile-chatgroup")
    Call<BaseEntity<ChatGroupConnectedHomePageEntity.DataEntity>> getProfileChatGroup(
            @Field("page") int page
    );


    /**
     * 关联群聊
     *
     * @param group_id
     */
    @FormUrlEncoded
    @POST("user/profile-chatgroup-switch")
    Call<BaseEntity<RelateEntity.DataBean>> switchProfileChatGroup(
            @Field("gid") int group_id
    );


    /**
     * 放开白名单群修改搜索
     *
     * @param gid
     * @param type
     */
    @FormUrlEncoded
    @POST("chatgroup/change-search")
    Call<BaseEntity<Void>> changeGroupSearch(
            @Field("gid") int gid,
            @Field("type") int type
    );

    /**
     * 获取我的聊天列表
     *
     * @param type
     * @param last_id
     * @param timeType
     */
    @GET("message/list")
    Call<BaseEntity<List<ChatMessageEntity.ChatMessageData>>> getMessageList(
            @Query("type") String type,
            @Query("last_id") String last_id,
            @Query("time_type") int timeType
    );


    /**
     * 获取私聊除交友聊天列表
     *
     * @param last_id
     */
    @GET("message/jiaoyou-message-list")
    Call<BaseEntity<List<ChatFriendEntity.ChatFriendData>>> getFriendMessageList(
            @Query("last_id") int last_id
    );

    /**
     * Uses the same path stem and last_id query key as getFriendMessageList, with a -del suffix.
     * The request has no body, only the query string, and its Void payload means callers can read
     * only the BaseEntity wrapper.
     */
    @GET("message/jiaoyou-message-list-del")
    Call<BaseEntity<Void>> deleteFriendMessage(
            @Query("last_id") int last_id
    );

    /**
     * 清除消息列表
     *
     * @param type
     */
    @GET("message/clear")
    Call<BaseEntity<Void>> clearMessages(@Query("type") int type
    );

    /**
     * 主页回复我的
     *
     * @param cursor
     * @param timeType
     */
    @GET("message/reply-notice-list")
    Call<BaseEntity<List<ChatCommentMessageEntity.ChatCommentMessageData>>> getReplyNoticeList(@Query("cursor") int cursor,
                                                                                                @Query("time_type") int timeType
    );

    /**
     * 查询是否可入群
     * @param gid
     */
    @FormUrlEncoded
    @POST("chatgroup/can-add")
    Call<BaseEntity<CanAddGroupEntity.DataEntity>> checkCanAddGroup(@Field("gid") int gid);

    /**
     * 获取附近
     * @param longitude
     * @param latitude
     * @param gender
     * @param expirelimit
     * @param age
     * @param page
     */
    @FormUrlEncoded
    @POST("user/near-list")
    Call<BaseEntity<List<InfoFlowNearByPeople>>> getNearList(@Field("longitude") String longitude, @Field("latitude") String latitude,
                                                             @Field("gender") int gender, @Field("expirelimit") int expirelimit, @Field("age") int age,
                                                             @Field("page") int page    );

    /**
     * 获取附近的相亲信息
     * @param longitude
     * @param latitude
     * @param gender
     * @param expirelimit
     * @param age
     * @param page
     */
    @FormUrlEncoded
    @POST("meet/near-list")
    Call<BaseEntity<MeetNearEntity>> getMeetNear(@Field("longitude") String longitude, @Field("latitude") String latitude,
                                                 @Field("gender") int gender, @Field("expirelimit") int expirelimit, @Field("age") int age,
                                                 @Field("page") int page);

    /**
     * 获取关键数据服务
     */
    @GET("message/service-recommend")
    Call<BaseEntity<List<ChatInsertBean>>> getServices();

    /**
     * 获取账号服务信息
     */
    @GET("user/service-account-list")
    Call<BaseEntity<List<EnterServiceListEntity.DataEntity>>> getServiceAccounts();
    /**
     * 站点欢迎
     */
    @POST("site/welcome")
    Call<BaseEntity<Void>> getWelcome();

    /**
     * 删除地址信息
     */
    @POST("user/del-lbs-info")
    Call<BaseEntity<Void>> delLbsInfo();

    /**
     * 清除钱包通知
     */
    @POST("wallet/clear-wallet-notice")
    Call<BaseEntity<Void>> clearWalletNotice();
    /**
     * 获取服务消息列表
     *
     * @param serviceId
     * @param lastId
     */
    @GET("user/service-account-info")
    Call<BaseEntity<ServiceDetailEntity.DataEntity>> getServiceDetailItems(@Query("serviceId") int serviceId, @Query("page") int lastId);

    /**
     * 获取服务推荐列表
     *
     * @param serviceId
     */
    @GET("service/recommend-list")
    Call<BaseEntity<List<RecommendListEntity.KeyWordEntity>>> getRecommend(@Query("serviceId") int serviceId);

    /**
     * 移除
     *
     * @param params
     */
    @POST("chatgroup/del-user")
    Call<BaseEntity<Void>> removeUser(@Body Map<String, Object> params);

}
