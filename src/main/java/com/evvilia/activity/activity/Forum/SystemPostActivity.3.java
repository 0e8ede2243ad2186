package com.evvilia.activity.activity.Forum;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.evvilia.activity.R;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.util.RecordHelper;
import com.evvilia.activity.wedgit.PostAwardTip;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.evvilia.activity.wedgit.dialog.BottomDialog;
import com.evvilia.activity.wedgit.dialog.OptionDialog;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import callback.HttpCallback;
import comment.CommentHelper;
import config.AppConfig;
import constant.ApiConstants;
import helper.PostHelper;
import http.ApiClient;
import java.util.HashMap;
import java.util.Map;
import loader.PageLoader;
import prefs.PreferenceManager;
import retrofit2.Call;
import service.ForumService;
import settings.AppSettings;
import user.UserSession;

public class SystemPostActivity extends BaseActivity {

    public static final int REQUEST_CODE_LOGIN = 1;
    public static final int REQUEST_CODE_SHARE = 2;
    public static final int REQUEST_CODE_REPLY = 2;

    @BindView(R.id.post_share)
    RelativeLayout post_share;

    @BindView(R.id.post_share_num)
    TextView post_share_num;

    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;

    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;

    public ImageView imageView;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    public ReplyConfig replyConfig;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    public WxParams wxParams;
    public JsReplyView jsReplyView;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;

    public int isPrivate = 0;
    public int currentPage = 1;
    public int PostType;
    public int currentPage2;
    public int sortOrder;
    public int maxPage;
    public int shareType2;
    public int praiseCount;
    public String posterUrl2, shareDesc, shareContent, shareContent2, imageUrl, title, title2;
    /**
     * These flags are static, so once this method sets them true they stay true for every later
     * instance of this activity in the same process. This method never clears them.
     */
    public static boolean hasShowShareIcon;
    public static boolean hasShowPraise;
    public String forumId, forumName, forumSource = null, forumCategory, faceUrl, defaultPid = "0";
    public boolean isLoaded = false;
    public boolean shareState = false;
    public int commentCount = 0;
    public int lastScrollState;
    public boolean isRefreshing = false;
    public FrameLayout webContainer;
    public int pageSize = 2;
    public int clickCount = 0;
    public PhotoDialog photoDialog;
    public WapAppInterface wapAppInterface;
    public CommentHelper commentHelper;
    public BottomDialog bottomDialog;
    public String authorNickname;
    public boolean isFavorite;
    public PageLoader pageLoader;
    public int authorId;
    public PostHelper postHelper;
    public boolean isDownloading = false;
    public boolean isFromMain = false;
    public String topicId;
    public OptionDialog optionDialog;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;
    public boolean isFirstLoad2 = true;
    public boolean isFirstShow = true;
    public int replyPage = 1;
    public int scrollOffset = 0;
    public long lastClickTime = 0L;
    public int loadMode = 0;
    public boolean isFullScreen = false;
    public boolean hasReplied = false;
    public boolean isPackageOpen = false;
    public long enterTime = 0L;
    public boolean isCollecting = false;
    public boolean canReply = true;
    public boolean isPraising = false;
    public boolean isSharing = false;


    /**
     * Requests the post detail, loads the returned HTML into the web view, and applies the post
     * params to the share, like, collect, reply and red-packet views. The catch only covers
     * building and enqueueing the call; the callbacks run later, outside it.
     */
    public final void loadPostDetail() { //加载帖子的详细数据
        try {
            // Only the first call shows the full loading view; later calls reload without it.
            if (isFirstLoad2) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isFirstLoad2 = false;
            }
            // Any nonzero external flag is sent as 1, so the request only ever carries 0 or 1.
            int fromOut = AppSettings.getInstance().getExternalFlag() == 0 ? 0 : 1;
            Map<String, String> map = new HashMap<>();
            map.put("screen-width", AppConfig.screenWidth);
            // Arguments are positional and must match the order of getPostDetail's parameters.
            ApiClient.getInstance().create(ForumService.class).getPostDetail(map, forumSource, currentPage, clickCount, isPrivate, pageSize, fromOut, defaultPid, loadMode).enqueue(new HttpCallback<BaseEntity<PostData>>() {
                @Override
                public void onSuc(BaseEntity<PostData> data) {
                    // The spinner is dismissed before any early return, so it goes away even when
                    // the body is empty or webContainer is null.
                    if (getLoadingIndicator(SystemPostActivity.this) != null) {
                        getLoadingView(SystemPostActivity.this).dismissLoadingView();
                    }
                    // An empty HTML body skips every view update below; only the log and
                    // hideLoading run.
                    if (!TextUtils.isEmpty(data.getData().getData())) {
                        // Returning here skips the log and the hideLoading call at the end of
                        // onSuc.
                        if (webContainer == null) {
                            return;

                        }
                        // A configured web base URL takes precedence over BASE_URL + "v5_0/".
                        // Relative links in the HTML resolve against whichever is used.
                        String url = AppSettings.getInstance().getWebBaseUrl();
                        if (TextUtils.isEmpty(url)) {
                            getWebviewInterface(SystemPostActivity.this).loadDataWithBaseURL(ApiConstants.BASE_URL + "v5_0/", "" + data.getData().getData(), "text/html", "utf-8", null);

                        } else {
                            getWebviewInterface(SystemPostActivity.this).loadDataWithBaseURL(url, "" + data.getData().getData(), "text/html", "utf-8", null);
                        }
                        Params mParams = data.getData().getParams();
                        // A deleted post hides share, collect and the whole bottom bar. None of
                        // the setters in the else branch run, so values from an earlier load stay
                        // in place.
                        if (mParams.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            // Each value is stored before it is read back. getReplyCount at 190,
                            // getPageSize at 192 and 253, getAnonymousFlag at 193 and getShareLink
                            // at 219 and 311 all read values set by the calls above them, so these
                            // calls cannot be moved below those reads.
                            setPageUrl(SystemPostActivity.this, "" + mParams.getTid());
                            setReplyCount(SystemPostActivity.this, mParams.getFid());
                            setScrollY(SystemPostActivity.this, mParams.getIs_anonymous());
                            getWapAppInterface(SystemPostActivity.this).setFid((getReplyCount(SystemPostActivity.this)));
                            setPageSize(SystemPostActivity.this, mParams.getTouid());
                            getWapAppInterface(SystemPostActivity.this).setAuthorId(getPageSize(SystemPostActivity.this));
                            getWapAppInterface(SystemPostActivity.this).setAnonymous(getAnonymousFlag(SystemPostActivity.this));
                            getWapAppInterface(SystemPostActivity.this).setTid(mParams.getTid());
                            setShareContent(SystemPostActivity.this, mParams.getThreadTitle());
                            setPingFlag(SystemPostActivity.this, mParams.getIsping());
                            getPraiseHelper(SystemPostActivity.this).updateLikeState(getLikeState(SystemPostActivity.this)); // 点赞
                            setCurrentPage(SystemPostActivity.this, mParams.getIsfavor());
                            setTitle2(SystemPostActivity.this, mParams.getSharelink());
                            setContentText(SystemPostActivity.this, mParams.getShareimg());
                            setImageUrl(SystemPostActivity.this, mParams.getShareTitle());
                            setShareTitle(SystemPostActivity.this, mParams.getSharecontent());
                            setWxParams(SystemPostActivity.this, mParams.getWxMiniProgram());
                            setReplyNum(SystemPostActivity.this, "" + mParams.getReplies());
                            setPostType(SystemPostActivity.this, mParams.getTotalReplies());
                            setSortOrder(SystemPostActivity.this, mParams.getTotalpages());
                            setMaxPage(SystemPostActivity.this, mParams.getIs_can_del());
                            setPackageId(SystemPostActivity.this, mParams.getPackage_id());
                            setPackageStatus(SystemPostActivity.this, mParams.getPackage_status());
                            setPosterUrl(SystemPostActivity.this, mParams.getDirect());
                            setShareLink(SystemPostActivity.this, mParams.getAllow_edit_url());
                            setShareDesc(SystemPostActivity.this, mParams.getAuthor());
                            setWxShareUrl(SystemPostActivity.this, mParams.getShare_poster_url());
                            setImageWidth(SystemPostActivity.this, mParams.getIs_hot_pings());
                            setImageHeight(SystemPostActivity.this, mParams.getIs_hide_poster());
                            setVideoWidth(SystemPostActivity.this, mParams.getIs_hide_poster_content());
                            // The share icon shows when the post is checked or a share link
                            // exists.
                            if (mParams.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else if (!TextUtils.isEmpty(getShareLink(SystemPostActivity.this))) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                icon_share.setVisibility(View.GONE);

                            }
                            applyParams(SystemPostActivity.this, mParams);
                            // A zero count uses INVISIBLE rather than GONE, so the badge keeps its
                            // space in the layout.
                            if (getPostType(SystemPostActivity.this) == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(String.valueOf(getPostType(SystemPostActivity.this)));
                                hideLoading(SystemPostActivity.this);
                            }
                            if (mParams.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(mParams.getPingnum() + "");
                                hideLoading(SystemPostActivity.this);
                            }
                            LogUtil.e("Client_get_paramsEvent", "totalPages==>" + getSortOrder(SystemPostActivity.this));

                            // Only 1 and 0 change the like icon; any other value keeps the
                            // previous drawable. imageView has no @BindView, so it must be
                            // assigned before this callback runs.
                            if (getLikeState(SystemPostActivity.this) == 1) {
                                imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getPageContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getViewContext(SystemPostActivity.this))));
                            } else if (getLikeState(SystemPostActivity.this) == 0) {
                                imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            updateVideoSize(SystemPostActivity.this, getSortOrder(SystemPostActivity.this), getPageType(SystemPostActivity.this));
                            // Any state other than 1 shows the grey unselected icon.
                            if (getCollectState(SystemPostActivity.this) == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getLoadContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(getCacheContext(SystemPostActivity.this))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getDialogContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(getSaveContext(SystemPostActivity.this), R.color.color_666666)));
                            }
                            // The author id is saved on every load of a non-deleted post, whether
                            // or not the user is logged in.
                            PreferenceManager.getInstance().putInt("author_id", getPageSize(SystemPostActivity.this));
                            // The share red dot needs all five conditions: the user is logged in,
                            // the post is their own, the switch is 1, the dot has not been shown
                            // before, and the post is not anonymous.
                            if (UserSession.getInstance().isLogin() && getPageSize(SystemPostActivity.this) == UserSession.getInstance().getUid() && AppSettings.getInstance().getShareRedPointSwitch() == 1 && !PreferenceManager.getInstance().getBoolean("forum_has_show_share_red_point", false) && getAnonymousFlag(SystemPostActivity.this) == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }
                            // The share area has three states: 0 shows only the help count, 2
                            // shows the empty red-packet icon when there is no count, and 1 shows
                            // the red-packet icon plus a one-time tip. Any other value leaves
                            // these views as they were.
                            if (getLastScrollState(SystemPostActivity.this) == 0) {
                                imvRedPacket.setVisibility(View.GONE);
                                // share_help_num must be a decimal integer string. Empty and "0"
                                // are treated alike, and any other non-numeric text throws
                                // NumberFormatException out of onSuc.
                                if (!StringUtil.isEmpty(mParams.getShare_help_num()) && Integer.valueOf(mParams.getShare_help_num()) != 0) {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(mParams.getShare_help_num());
                                } else {
                                    post_share_num.setVisibility(View.GONE);
                                }
                                share_tip.setVisibility(View.GONE);
                            } else if (getLastScrollState(SystemPostActivity.this) == 2) {
                                share_tip.setVisibility(View.GONE);
                                if (StringUtil.isEmpty(mParams.getShare_help_num()) || Integer.valueOf(mParams.getShare_help_num()) == 0) {
                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                    imvRedPacket.setVisibility(View.VISIBLE);
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    imvRedPacket.setVisibility(View.GONE);
                                    post_share_num.setText(mParams.getShare_help_num());
                                }
                            } else if (getLastScrollState(SystemPostActivity.this) == 1) {
                                // The share tip appears at most once per process, and only when
                                // the audit state is 0. The main handler hides it again after 5000
                                // ms.
                                if (!hasShowShareIcon && AppSettings.getInstance().getAuditState() == 0) {
                                    share_tip.setVisibility(View.VISIBLE);
                                    share_tip.setText("分享领红包");
                                    getMainHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                                                     @Override
                                                                     public void run() {
                                                                         share_tip.setVisibility(View.GONE);
                                                                     }
                                                                 }
                                            , 5000);
                                    hasShowShareIcon = true;
                                } else {
                                    share_tip.setVisibility(View.GONE);
                                }
                                if (StringUtil.isEmpty(mParams.getShare_help_num()) || Integer.valueOf(mParams.getShare_help_num()) == 0) {
                                    imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                    imvRedPacket.setVisibility(View.VISIBLE);
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    imvRedPacket.setVisibility(View.GONE);
                                    post_share_num.setText(mParams.getShare_help_num());
                                }

                            }
                            if (mParams.package_open == 1) {
                                isPackageOpen = true;
                            } else {
                                isPackageOpen = false;
                            }
                            //审核未通过但有分享链接时设置标记
                            if (mParams.getIfcheck() == 0 && !TextUtils.isEmpty(getShareLink(SystemPostActivity.this))){
                                setLoaded(SystemPostActivity.this, true);
                            }else {
                                setLoaded(SystemPostActivity.this, false);
                            }
                            refreshPosts(SystemPostActivity.this);
                            // The float frame and the reply-task tip are applied only when the
                            // audit state is 0.
                            if (AppSettings.getInstance().getAuditState() == 0) {
                                postBottomRedPacket.setFloatFrame(mParams.getShow_float_frame(), mParams.getFloat_frame_icon(), mParams.getFloat_frame_direct());
                                if (mParams.getTask_reply_info() != null) {
                                    postBottomRedPacket.setTaskInfo(mParams.getTask_reply_info());
                                    postBottomRedPacket.updateTaskTip(mParams.getTask_reply_info());
                                    // The praise tip needs ping_open to be 1 and the share tip to
                                    // be hidden, so the two tips never show together. Like the
                                    // share tip, it appears at most once per process.
                                    if (mParams.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        getMainHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                                                         @Override
                                                                         public void run() {
                                                                             praise_tip.setVisibility(View.GONE);
                                                                         }
                                                                     }
                                                , 5000);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }
                                }


                            }
                            // The post id string is parsed as an int. A parse or record failure is
                            // caught and printed so the rest of the view update still runs.
                            try {
                                RecordHelper.getInstance().record(1, Integer.valueOf(getPostUrl(SystemPostActivity.this)), getReplyCount(SystemPostActivity.this));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Liking is shown only when allow_like is exactly 1.
                            if (mParams.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);

                            }
                            // Unless allow_reply is exactly 1, the reply box is disabled and shows
                            // the closed hint.
                            if (mParams.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                // Falls back to the built-in hint when none is configured.
                                if (StringUtil.isEmpty(AppSettings.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(AppSettings.getInstance().getReplyHint());

                                }
                                llWriteComment.setEnabled(true);
                            } else {
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(AppSettings.getInstance().getReplyClosedHint());

                                llWriteComment.setEnabled(false);

                            }

                        }
                        // This runs for deleted posts as well, because it sits outside the else
                        // branch. It uses the same rule as icon_share: shown when ifcheck is 1 or
                        // a share link exists.
                        if (mParams.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(getShareLink(SystemPostActivity.this))) {
                            post_share.setVisibility(View.VISIBLE);
                        } else {
                            post_share.setVisibility(View.GONE);
                        }


                    }
                    LogUtil.e("onResponse", "" + data.getData().getData());
                    // Every success path ends here except the early return for a missing
                    // webContainer.
                    hideLoading(SystemPostActivity.this);
                }

                @Override
                public void onOtherRet(BaseEntity<PostData> data, int ret) {
                    // The server answered with a non-success ret. The failed view shows that code,
                    // and tapping it calls submitComment.
                    if (getProgressView(SystemPostActivity.this) != null) {
                        getEmptyView(SystemPostActivity.this).dismissLoadingView();
                        getErrorView(SystemPostActivity.this).showFailed(ret);
                        getRetryView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitComment(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onFail(Call<BaseEntity<PostData>> call, Throwable t, int code) {
                    // The request itself failed. The failed view shows the transport code, and
                    // tapping it calls submitComment.
                    if (getTimeoutView(SystemPostActivity.this) != null) {
                        getHintView(SystemPostActivity.this).dismissLoadingView();
                        getOverlayView(SystemPostActivity.this).showFailed(code);
                        getBannerView(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                submitComment(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onAfter() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
