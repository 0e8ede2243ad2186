package com.evvilia.activity.activity.Forum;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import callback.HttpCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.evvilia.activity.wedgit.dialog.PostBottomDialog;
import com.evvilia.activity.wedgit.dialog.LoadingDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.pai.PaiPostLikeEvent;
import com.qianfanyun.base.entity.forum.CheckAnonymous;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.mmkv.MMKV;
import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.ViewHistoryItemEntity;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtil;

import dbstore.UserDataStore;
import forumapi.ForumService;
import forumstate.ForumViewStateHelper;
import java.util.HashMap;
import java.util.Map;

import jsbridge.JsBridge;
import network.ApiClient;
import record.ImLoginManager;
import session.UserSession;
import settings.AppSettings;

public class SystemPostActivity extends BaseActivity {
    public String shareTitle;
    public String shareUrl;
    public LoadingDialog loadingDialog;
    public ImageView imageView;
    public FrameLayout frameLayout;
    public WapAppInterface wapAppInterface;
    public PostBottomDialog bottomDialog;
    public String forumId;
    public String forumName;
    public int position;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    public int fid;
    public int totalPage;
    public int authorId;
    public String postCategory;
    public int likeState;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    public int replyCount;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public JsReplyView jsReplyView;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public ReplyConfig replyConfig;
    public int collectState;
    public WxParams wxParams;
    public int shareNum;
    public String forumSource = null;
    public String defaultPid = "0";
    public boolean isFollow = false;
    public boolean isPageLoaded = false;
    public boolean isFirstLoad2 = true;
    public int clickCount = 0;
    public int pageSize = 2;
    public int isPrivate = 0;
    public int currentPage = 1;
    public int dataVersion = 1;
    public Handler handler = new Handler();
    public long lastClickTime = 0L;

    /**
     * Saves the current web view scroll offset for this post, keyed by forumSource parsed as an
     * int. forumSource starts as null, so it must hold a numeric id before this runs or parseInt
     * throws. A new record is created when none exists; otherwise only its scrollY is updated and
     * re-saved.
     */
    public final void saveViewState() {
        ForumViewStateEntity stateEntity = ForumViewStateHelper.getState(Integer.parseInt(forumSource));
        if (stateEntity == null) {
            ForumViewStateHelper.saveState(Integer.parseInt(forumSource), getIWebview().getScrollY2(), 1);
        } else {
            stateEntity.setScrollY(getIWebview().getScrollY2());
            UserDataStore.getForumStore().save(stateEntity);
        }
    }

    /**
     * Sends the collect request with the given state. The success branch is chosen by the stored
     * collect state at response time: 0 means this call collected the post, and anything else
     * means it uncollected it.
     */
    public final void toggleCollect(int fid, int collectState) {
        ApiClient.getInstance().create(ForumService.class)
                .collect(fid, collectState)
                .e(new HttpCallback<BaseEntity<Void>>() {
                    @Override
                    public void onSuc(BaseEntity<Void> data) {
                        if (getCollectState(SystemPostActivity.this) == 0) {
                            // After collecting, the stored value becomes 1 and the icon is tinted
                            // with the main color. The other branch stores 0 and uses the grey
                            // unselected icon.
                            setCurrentPage(SystemPostActivity.this, 1);
                            imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getSafeContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(getTaskContext(SystemPostActivity.this))));
                            Toast.makeText(SystemPostActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            ImLoginManager.getInstance().saveRecord(UserSession.getInstance().getUserId() + "", fid + "", getShareContent(SystemPostActivity.this), "4", true);
                        } else {
                            setCurrentPage(SystemPostActivity.this, 0);
                            imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getBindContext(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(getHolderContext(SystemPostActivity.this), R.color.color_666666)));
                            Toast.makeText(SystemPostActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            ImLoginManager.getInstance().saveRecord(UserSession.getInstance().getUserId() + "", fid + "", getShareContent(SystemPostActivity.this), "4", false);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> data, int code) {
                    }

                    @Override
                    public void onAfter() {
                        // The progress dialog is dismissed only while the activity is not
                        // finishing, so a late response after leaving the page does not touch a
                        // dying window.
                        if (!isFinishing() && getProgressDialog(SystemPostActivity.this) != null) {
                            getProgressDialog(SystemPostActivity.this).dismiss();
                        }
                    }

                    @Override
                    public void onFail(retrofit2.b_2<BaseEntity<Void>> call, Throwable throwable, int errcode) {

                    }
                });
    }

    /**
     * Toggles the like on the post. Nothing is sent while isFollow is true.
     */
    public final void toggleLike(String methodFirst) {
        if (isFollow) {
            return;
        }
        // 已点赞时取消（0），否则点赞（1）
        final int thumbs = likeState == 1 ? 0 : 1;
        // Set before the request so repeated taps are ignored while this flag stays true.
        isFollow = true;
        ApiClient.getInstance().create(ForumService.class)
                .thumbsUp(thumbs, authorId + "", forumSource + "", postCategory, 3)
                .e(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ThumbsUpEntity> data) {
                        String userid = UserSession.getInstance().getUserId() + "";
                        String username = UserSession.getInstance().getNickname() + "";
                        String useravatar = UserSession.getInstance().getAvatarUrl() + "";
                        PaiPostLikeEvent event = new PaiPostLikeEvent();
                        event.setFid(Integer.valueOf(getPostUrl(SystemPostActivity.this)));
                        // The like state is read before it is flipped below, so 0 here means this
                        // call was a like.
                        event.setLike(getLikeState(SystemPostActivity.this) == 0 ? true : false);
                        MyApplication.getBus().post(event);
                        if (getLikeState(SystemPostActivity.this) == 0) {
                            // An empty count is treated as 0, so the first like shows "1".
                            int like_num = 0;
                            if (!StringUtil.isEmpty(post_zan_num.getText().toString())) {
                                String like_num_str = post_zan_num.getText().toString();
                                like_num = Integer.parseInt(like_num_str);
                            }
                            like_num = like_num + 1;
                            post_zan_num.setVisibility(View.VISIBLE);
                            post_zan_num.setText(String.valueOf(like_num));
                        } else {
                            int like_num = Integer.parseInt(post_zan_num.getText().toString());
                            like_num = like_num - 1;
                            // At zero or below, the count is hidden and its text cleared, so the
                            // next like starts again from the empty case, 0 to 1.
                            if (like_num <= 0) {
                                post_zan_num.setVisibility(View.GONE);
                                post_zan_num.setText("");
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(String.valueOf(like_num));
                            }
                        }
                        hideLoading(SystemPostActivity.this);
                        // When this check returns true, the icon is tinted and the JS function
                        // named by methodFirst is called. Otherwise the fixed client_ping_thread
                        // function is called. JSON.toJSONString turns the nickname and avatar into
                        // quoted, escaped JS string literals, while userid is inserted as is.
                        if (isWebError(SystemPostActivity.this)) {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getCommentContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getRewardContext(SystemPostActivity.this))));
                            JsBridge.evaluate(getWebviewInterface(SystemPostActivity.this), methodFirst + "(" + userid + "," + JSON.toJSONString(username) + "," + JSON.toJSONString(useravatar) + ");");
                        } else {
                            getWebviewInterface(SystemPostActivity.this).executeJs("javascript:client_ping_thread(" + userid + "," + JSON.toJSONString(username) + "," + JSON.toJSONString(useravatar) + ")");
                        }
                        // The state is flipped only after the count and JS updates, because those
                        // branches depend on the value before the toggle.
                        if (getLikeState(SystemPostActivity.this) == 0) {
                            setLikeState(SystemPostActivity.this, 1);
                        } else {
                            setLikeState(SystemPostActivity.this, 0);
                        }
                        getLikeHelper(SystemPostActivity.this).setState(getLikeState(SystemPostActivity.this));
                        // Record type 1 is saved for a like and 2 for an unlike. The choice uses
                        // thumbs, which was fixed before the request.
                        if (thumbs == 1)
                            ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), getPostUrl(SystemPostActivity.this), getShareContent(SystemPostActivity.this), 1, "4");
                        else
                            ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), getPostUrl(SystemPostActivity.this), getShareContent(SystemPostActivity.this), 2, "4");
                        // Task info and the red packet are shown only on a like, and only when the
                        // response carries task_info.
                        if (thumbs == 1 && data.getData() != null && data.getData().task_info != null) {
                            postBottomRedPacket.showTaskInfo(data.getData().task_info);
                            postBottomRedPacket.showPacket(data.getData().task_info);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int code) {
                        // On a non-success reply, the helper and icon are restored from the
                        // unchanged like state.
                        getLikeHelper(SystemPostActivity.this).setState(getLikeState(SystemPostActivity.this));
                        if (getLikeState(SystemPostActivity.this) == 0) {
                            imageView.setImageResource(R.mipmap.ic_forum_like_unselected);
                        } else {
                            imageView.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(getWebContext(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(getAdContext(SystemPostActivity.this))));
                        }
                    }

                    @Override
                    public void onFail(retrofit2.b_2<BaseEntity<ThumbsUpEntity>> call, Throwable throwable, int errcode) {
                        getLikeHelper(SystemPostActivity.this).setState(getLikeState(SystemPostActivity.this));
                        setFullScreen(SystemPostActivity.this, false);
                    }

                    @Override
                    public void onAfter() {
                        setFullScreen(SystemPostActivity.this, false);
                    }
                });
    }

    /**
     * Restores the paging fields to the same values as their initializers.
     */
    public final void resetPagingState() {
        clickCount = 0;
        pageSize = 2;
        isPrivate = 0;
        currentPage = 1;
        dataVersion = 1;
    }

    public final void saveReadHistory(Params params) {
        // Reading history is saved unless the "not_save_read_history" flag is set. A missing key
        // counts as false.
        if (MMKV.defaultMMKV().getBoolean("not_save_read_history", false)) {
            return;
        }
        ViewHistoryItemEntity viewHistoryItemEntity = new ViewHistoryItemEntity();
        viewHistoryItemEntity.setUid(UserSession.getInstance().getUserId());
        viewHistoryItemEntity.setSide_id(params.getTid());
        viewHistoryItemEntity.setContent(params.getThreadTitle());
        viewHistoryItemEntity.setNum_replay(params.getReplies());
        viewHistoryItemEntity.setType(1);
        // Type and like count are fixed values for every history entry written here.
        viewHistoryItemEntity.setNum_like(-1);
        UserDataStore.getHistoryStore().save(viewHistoryItemEntity);
    }

    /**
     * Positions the reply, like and share counters over their icons. Widths and heights are only
     * known after layout, so each listener removes itself on the first layout pass and positions
     * its counter once.
     */
    public final void alignCounters() {
        TextView xItem = tv_reply_num;
        xItem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                xItem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //数字右对齐icon水平中心
                xItem.setX(imvComment.getRight() - xItem.getWidth() / 2.2f);
                //数字上对齐icon
                xItem.setTranslationY(-xItem.getHeight() / 4);
            }
        });


        TextView yitem = post_zan_num;
        yitem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                yitem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //数字右对齐icon水平中心
                yitem.setX(imvLike.getRight()-yitem.getWidth()/2.2f);

                //数字上对齐icon
                LogUtil.debug("post_zan_num_x===>" + post_zan_num.getX() + "post_zan_num_trans===>" + post_zan_num.getTranslationX() + "width===>" + post_zan_num.getWidth());
                yitem.setTranslationY(-yitem.getHeight()/4);
            }
        });

        TextView zitem = post_share_num;
        zitem.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                zitem.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                //数字右对齐icon水平中心
                zitem.setX(pai_image_share.getRight() - zitem.getWidth()/2.2f);
                //数字上对齐icon
                zitem.setTranslationY(-zitem.getHeight()/4);
            }
        });
    }

    /**
     * Example: currentPage 3 and totalPage 10 show "3/10".
     */
    public final void showPage(int totalPage, int currentPage) {
        tvPage.setVisibility(View.VISIBLE);
        // 根据当前页和总页数来更新页码显示
        tvPage.setText(currentPage + "/" + totalPage);
        tvPage.setVisibility(View.VISIBLE);
    }

    public final void setRefreshEnabled(boolean isRefreshEnabled) {
        // The bound view can be null, for example when the layout has no swipe container, so the
        // call is skipped then.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isRefreshEnabled);
        }
    }

    /**
     * Opens the JS reply dialog once the anonymous-reply check returns. The view and config are
     * created lazily and reused across calls.
     */
    public final void openReplyDialog(String from, String placeholder, String hint, String ats, String notes_config, int noteid, Map<String, String> extern_params) {
        if (jsReplyView == null) {
            jsReplyView = new JsReplyView();
        }
        if (replyConfig == null) {
            replyConfig = new ReplyConfig();
        }

        ForumService forumService = ApiClient.getInstance().create(ForumService.class);

        Map<String, Object> map = new HashMap<>();
        map.put("fid", fid);
        map.put("tid", forumSource);
        forumService.checkAnonymous(map).e(new HttpCallback<BaseEntity<CheckAnonymous>>() {
            @Override
            public void onSuc(BaseEntity<CheckAnonymous> data) {
                // hideUser is 2 when anonymous replies are allowed and the selector button is on,
                // 1 when they are allowed without the button, and 0 otherwise. Non-success replies
                // and failures also set 0.
                if (data.getData().anonymous == 1) {
                    if (data.getData().select_anonymous_btn == 1) {
                        getReplyConfig(SystemPostActivity.this).hideUser = 2;
                    } else {
                        getReplyConfig(SystemPostActivity.this).hideUser = 1;
                    }
                } else {
                    getReplyConfig(SystemPostActivity.this).hideUser = 0;
                }
                getReplyConfig(SystemPostActivity.this).setCheckAnonymous(data.getData());
            }

            @Override
            public void onOtherRet(BaseEntity<CheckAnonymous> data, int code) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            @Override
            public void onFail(retrofit2.b_2<BaseEntity<CheckAnonymous>> call, Throwable throwable, int errcode) {
                getReplyConfig(SystemPostActivity.this).hideUser = 0;
            }

            // onAfter runs whatever the check result, so the dialog still opens after a failed
            // check, with hideUser set to 0.
            @Override
            public void onAfter() {
                getReplyConfig(SystemPostActivity.this).page_title_pre = placeholder;
                getReplyConfig(SystemPostActivity.this).page_title_after = hint;
                if (TextUtils.isEmpty(AppSettings.getInstance().getCommentHint())) {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = getFeedContext(SystemPostActivity.this).getResources().getString(R.string.video_comment_hint);
                } else {
                    getReplyConfig(SystemPostActivity.this).contentPlaceholder = AppSettings.getInstance().getCommentHint();
                }
                getReplyConfig(SystemPostActivity.this).login = 0;
                getReplyConfig(SystemPostActivity.this).content = 1;
                getReplyConfig(SystemPostActivity.this).style = 0;
                // Without notes_config, emoticons and @ are on and attach is 3. With it, each flag
                // is read from the JSON, and "section" maps attach to 1 or 0.
                if (TextUtils.isEmpty(notes_config)) {
                    getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    getReplyConfig(SystemPostActivity.this).at = 1;
                    getReplyConfig(SystemPostActivity.this).attach = 3;
                } else {
                    JSONObject jsonObject = JSON.parseObject(notes_config);
                    boolean emoji = jsonObject.getBoolean("emoji");
                    if (emoji) {
                        getReplyConfig(SystemPostActivity.this).emoticon = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).emoticon = 0;

                    }

                    boolean at = jsonObject.getBoolean("at");
                    if (at) {
                        getReplyConfig(SystemPostActivity.this).at = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).at = 0;
                    }

                    boolean section = jsonObject.getBoolean("section");
                    if (section) {
                        getReplyConfig(SystemPostActivity.this).attach = 1;
                    } else {
                        getReplyConfig(SystemPostActivity.this).attach = 0;
                    }

                    String textPlaceholder = jsonObject.getString("textPlaceholder");
                    // A non-empty textPlaceholder overrides the title parts taken from placeholder
                    // and hint. "回复" is stripped, so "回复楼主" becomes "楼主" after "回复给".
                    if (!TextUtils.isEmpty(textPlaceholder)) {
                        getReplyConfig(SystemPostActivity.this).page_title_pre = "回复给";
                        getReplyConfig(SystemPostActivity.this).page_title_after = textPlaceholder.replace("回复", "");
                    }

                }
                getReplyConfig(SystemPostActivity.this).filter_type = 0;
                getReplyConfig(SystemPostActivity.this).callBackName = "";
                getReplyConfig(SystemPostActivity.this).attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                getReplyConfig(SystemPostActivity.this).position = 1;
                // The reply view is not shown if the fragment manager was destroyed while the
                // request was pending, for example after the activity closed. The post id from
                // getPostUrl must parse as an int.
                if (!getSupportFragmentManager().isDestroyed())
                    getJsReplyView(SystemPostActivity.this).showReplyView(getSupportFragmentManager(), getReplyConfig(SystemPostActivity.this), getWebviewInterface(SystemPostActivity.this), true, noteid, getReplyCount(SystemPostActivity.this), Integer.parseInt(getPostUrl(SystemPostActivity.this)), from, getPageSize(SystemPostActivity.this) + "", ats, getShareContent(SystemPostActivity.this), extern_params);
            }
        });

    }

    public final void applyPosterBitmap(Bitmap p2048) {
    }

    /**
     * Returns true when the URL is handled here and the WebView should not load it.
     */
    public final boolean afterShouldOverrideUrlLoading(WebResourceRequest request) {
        LogUtil.error("aaaa", request.getUrl().toString() + "");
        String url = "" + request.getUrl().toString();
        // tel: links open the dialer with the number filled in. ACTION_DIAL does not place the
        // call.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        } else if (url.startsWith(getString(R.string.app_name_pinyin))) {
            JumpUtils.openUrl(mContext, url, false);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) { // 如果是网页
            // Below API 26, web links are loaded through loadWebUrl and the method returns true.
            // From API 26 on, it returns false and the WebView loads them itself.
            if (Build.VERSION.SDK_INT < 26) {
                loadWebUrl();
            }

        } else {
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // 有应用能打开此链接时才跳转
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return Build.VERSION.SDK_INT < 26;
    }

}
