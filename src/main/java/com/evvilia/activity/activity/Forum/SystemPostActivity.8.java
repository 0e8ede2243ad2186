package com.evvilia.activity.activity.Forum;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import account.UserDataManager;

import api.ApiClient;

import asset.AssetUtil;

import bitmap.BitmapUtil;

import butterknife.BindView;

import circletask.CircleTaskEvent;
import circletask.CircleTaskManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.event.my.JsOpenRedPacketEvent;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_HideMenuEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetOutOpenEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetSharableEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareInfoEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareFailedEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_ShareSuccessEvent;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.util.PostManageUtil;
import com.qianfanyun.base.util.PosterShareUtil;
import com.qianfanyun.base.util.ShareHelper;
import com.qianfanyun.base.util.TaskUtil;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.wangjing.utilslibrary.HandlerUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import forumevent.PostSettingEvent;
import forumevent.RefreshPostEvent;

import http.HttpCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jsbridge.JsCallUtil;
import jsbridge.X5Util;

import postevent.ClosePageEvent;
import postevent.FollowUserEvent;
import postevent.PageChangeEvent;
import postevent.PostManageEvent;
import postevent.ReplyFloorEvent;
import postevent.RewardListEvent;

import retrofit2.Call;

import rewardevent.RewardEvent;

import service.UserService;

import sharemenu.ShareMenuHelper;

public class SystemPostActivity extends BaseActivity {


    public FrameLayout web_container;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    public String forumSource = null;
    public String cacheKey;
    public int pageSize2;
    public String shareLink;
    public String imageUrl, contentText, postImage2;
    public ShareMenuHelper postHelper;
    public int authorId;
    public String authorNickname;
    public int shareType2;
    public String authorName;
    public boolean followInProgress = false;
    public ShareEntity shareEntity;
    public String forumName;
    public String inputText = "";
    public boolean isLoadMore = true;
    public String posterUrl;
    public String shareFunctionName;
    public String postSource;
    public ProgressDialog progressDialog;
    public WapAppInterface wapAppInterface;
    public String collectId;
    public String newsTitle;
    public String defaultFlag = "0";
    public int intentIndex;


    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    /**
     * 分页
     */
    @BindView(R.id.tv_page)
    TextView tvPage;
    public ImageView imageView;
    public int clickCount = 0;
    public int pageSize = 2;
    public int isPrivate = 0;
    public WxParams wxParams;

    public int currentPage = 1;
    public int dataVersion = 1;
    public long lastClickTime = 0L;

    public int collectState;
    public boolean isCollected = false;
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;

    /**
     * 关注用户以及取消关注
     *
     * @param event 是否关注
     */
    public void onEvent(final FollowUserEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        int follow;
        if (event.getFollowState() == 1) {
            follow = 0;
        } else {
            follow = 1;
        }
        if (followInProgress) {
            return;
        }
        try {
            followInProgress = true;
            if (follow == 1) {
                setProgressMessage("正在关注用户...");
            } else if (follow == 0) {
                setProgressMessage("正在取消关注用户...");
            }
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final int fin = follow;
        ApiClient.getInstance().create(UserService.class).followUser("" + pageSize2, follow).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                try {
                    SystemPostActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setFollowInProgress(SystemPostActivity.this, false);
                            if (!SystemPostActivity.this.isFinishing()
                                    && getProgressDialogOf(SystemPostActivity.this) != null) {
                                getProgressDialogOf(SystemPostActivity.this).dismiss();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }


            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable t, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> result, int rt) {

            }


            @Override
            public void onSuc(BaseEntity<String> result) {
                if (result.getRet() == 0) {
                    JsCallUtil.callJs(getWebviewOf(SystemPostActivity.this), event.getCallbackName() + "(" + fin + ");");
                    if (fin == 1) {
                        Toast.makeText(SystemPostActivity.this, "关注用户成功", Toast.LENGTH_SHORT).show();
                        TaskUtil.INSTANCE.finishTask(getContextOf(SystemPostActivity.this), 2);
                    } else {
                        Toast.makeText(SystemPostActivity.this, "取消关注用户成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * 评论成功后返回回来的数据
     */
    public void onEvent(final ForumReplySuccessEvent event) {
        try {
            if (!event.getTag().equals(forumSource)) {
                return;
            }
            TaskUtil.INSTANCE.finishTask(mContext, 4);


            String url, pid;
            if (isLoadMore) {
                pid = inputText;
            } else {
                pid = "0";
            }
            authorNickname = ("" + event.getReplyContent()).replace("'", "\\'");

            // 把表情代码替换成 base64 图片
            Pattern pattern = Pattern.compile("\\[s:[0-9]+\\]");
            Matcher matcher = pattern.matcher(authorNickname);
            while (matcher.find()) {

                String item = matcher.group();

                for (ExpressionClassification expression : ExpressionManager.getInstance().getClassifications()) {
                    for (EveryExpression item2 : expression.allExpression) {
                        if (item2.getName().equals(item)) {
                            String path = item2.getLocalSmilePath();
                            Bitmap bitmap;
                            if (path.startsWith(ExpressionManager.LOCAL_PATH)) {
                                bitmap = BitmapFactory.decodeFile(path);
                            } else {
                                bitmap = AssetUtil.loadBitmap(mContext, path);
                            }
                            String img = "<img src='data:image/png;base64," + BitmapUtil.toBase64(bitmap) + "' " +
                                    "width='24' height='24' />";


                            authorNickname = authorNickname.replace(item, img).replace("\n", "").replace("\r", "");
                        }
                    }
                }


            }

            url = "javascript:client_comment_user(" + jsString(pid) + "," + jsString(UserDataManager.getInstance().getUserName()) + "," + jsString(UserDataManager.getInstance().getFaceUrl()) + "," + authorNickname + "," + jsString(event.getReply_username()) + "," + jsString(event.getReply_avatar()) + "," + jsString(event.getPid()) + ")";
            LogUtil.e("ForumReplySuccessEvent", "url: " + url);
            if (X5Util.isX5(getIWebview())) {
                getIWebview().getX5WebView().evaluateJavascript(url, new com.tencent.smtt.sdk.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                        LogUtil.e("onReceiveValue", "s==>" + s);
                    }
                });
            } else {
                getIWebview().getWebView().evaluateJavascript(url, new android.webkit.ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        LogUtil.e("onReceiveValue", "s==>" + s);
                    }
                });
            }
            collectState++;
            tv_reply_num.setText(String.valueOf(collectState));
            tv_reply_num.setVisibility(View.VISIBLE);
            refreshLastPage();
            int dataPost = Integer.parseInt(postSource);
            dataPost++;
            postSource = dataPost + "";
            dataVersion = getPageCount(dataPost);
            updatePage(dataVersion, currentPage);
            HandlerUtil.getInstance().postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (event.getTask_reply_info() != null) {
                        SystemPostActivity.this.postBottomRedPacket.updateTaskInfo(event.getTask_reply_info());
                        SystemPostActivity.this.postBottomRedPacket.showTaskInfo(event.getTask_reply_info());
                    }

                }
            }, 1000L);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void onEvent(PostManageEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        if (!UserDataManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
            return;
        }
        PostManageUtil.manage(mContext, Integer.valueOf(forumSource), Integer.valueOf(event.getUid()),
                Integer.valueOf(event.getPid()));
    }

    public void onEvent(PageChangeEvent event) {
        try {
            if (!event.getTag().equals(cacheKey)) {
                return;
            }
            if (currentPage <= dataVersion) {
                currentPage = event.getPage();
            }
            if (tvPage != null) {
                tvPage.setText(currentPage + "/" + dataVersion);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void onEvent(ReplyFloorEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        if (authorId == 0) {
            Toast.makeText(mContext, "加载中，请稍后操作...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!PermissionChecker.check(mContext, 3)) {
            return;
        }
        if (FaceAuthLimitUtil.INSTANCE.checkLimit(1)) {
            return;
        }
        String authorNickname = event.getUserName();
        if (!TextUtils.isEmpty(event.getUserLabel())) {
            if (event.getUserLabel().contains("楼主")) {
                authorNickname = event.getUserName() + "(楼主)";
            }
        }
        showReplyDialog(event.getPid(), "回复", authorNickname, event.getQuoteContent(), null, 1, null);

        isLoadMore = true;
        inputText = event.getPid();
    }

    public void onEvent(RewardListEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.d("linfeng", "postActivity rewardlist");
        event.getIndex();
        event.getTid();
        String type_header = event.getTypeHeader();

        Intent intent = new Intent(this, RankListActivity.class);
        intent.putExtra("tid", StringUtil.isEmpty(forumSource) ? 0 : Integer.valueOf(forumSource));
        intent.putExtra("type", 1);
        intent.putExtra("type_header", type_header);
        startActivity(intent);
    }

    public void onEvent(QfH5_RefreshEvent event) {
        if (!cacheKey.equals(event.getTag())) {  // 标识符判断
            return;
        }
        resetPageState();
        loadWebUrl();
    }

    public void onEvent(RefreshPostEvent event) {
        resetPageState();
        loadWebUrl();
    }

    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        LogUtil.e("PostActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        ShareHelper sh = new ShareHelper(mContext,
                getSupportFragmentManager(), forumSource + "",
                getShareTitle() + "",
                shareLink + "",
                postImage2 + "",
                contentText + "",
                0,
                shareType2,
                wxParams,
                authorName
        );
        sh.setScreenshot(getIWebview().getIView().getDrawingCache());
        switch (event.getPlatform()) {
            case 1:
                sh.shareToWechat();
                break;
            case 2:
                sh.shareToMoments();
                break;
            case 3:
                sh.shareToQQ();
                break;
            case 4:
                sh.shareToQzone();
                break;
            case 5:
                sh.shareToWeibo();
                break;
            case 6:
                shareEntity = new ShareEntity(forumSource + "",
                        getShareTitle() + "",
                        shareLink + "",
                        postImage2 + "",
                        contentText + "",
                        0,
                        shareType2, posterUrl);
                PosterShareUtil.share(mContext, shareEntity);
                break;
            default:
                if (!StringUtil.isEmpty(shareFunctionName)) {
                    JSONObject object = new JSONObject();
                    object.put("error", "" + "分享平台错误，platforum:0不存在");
                    JsCallUtil.callback(getIWebview(), 0, object.toString(), shareFunctionName);
                }
                break;
        }
    }

    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        imageUrl = event.getTitle() + "";
        shareLink = event.getUrl() + "";
        contentText = event.getImage() + "";
        postImage2 = event.getDescription() + "";
        shareType2 = event.getShareType();
        posterUrl = event.getShareAppLink();
        isCollected = event.isFromNewJS();
        shareFunctionName = event.getFunctionName();
        LogUtil.e("PostActivity", "QfH5_SetShareInfoEvent===>threadTitle: "
                + imageUrl + "; shareLink : "
                + shareLink + ": sahreimg: "
                + contentText + "; sharecontent: "
                + postImage2 + "; fromNewJs: "
                + isCollected + "; shareFunctionName: "
                + shareFunctionName);
    }

    public void onEvent(final QfH5_ShareSuccessEvent event) {
        if (StringUtil.isEmpty(shareFunctionName)) {
            return;
        }
        if (web_container != null) {
            web_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtil.e("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getPlatType());
                        JSONObject object = new JSONObject();
                        object.put("type", event.getPlatType());
                        if (isShareCallbackEnabled(SystemPostActivity.this)) {
                            JsCallUtil.callback(getWebviewOf(SystemPostActivity.this), 1, object.toString(),
                                    getShareCallbackName(SystemPostActivity.this));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 500L);
        }

    }

    public void onEvent(final QfH5_ShareFailedEvent event) {
        if (StringUtil.isEmpty(shareFunctionName)) {
            return;
        }
        if (web_container != null) {
            web_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject object = new JSONObject();
                    object.put("error", event.getFailedReason() + "");

                    if (isShareCallbackEnabled(SystemPostActivity.this)) {
                        JsCallUtil.callback(getWebviewOf(SystemPostActivity.this), 0, object.toString(),
                                getShareCallbackName(SystemPostActivity.this));
                    }
                }
            }, 500L);
        }
    }

    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        if (event.getType() == 2) {
            if (event.getHideMenu() == 1) {//1是隐藏
                icon_share.setVisibility(View.GONE);
                rlCollect.setVisibility(View.GONE);

            } else {//显示
                icon_share.setVisibility(View.VISIBLE);
                rlCollect.setVisibility(View.VISIBLE);

            }
        }
    }

    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {
            //隐藏分享按钮
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>hide");

            if (postHelper != null) {
                postHelper.setShareHidden(true);
            }
        } else {
            //显示分享按钮
            LogUtil.e("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (postHelper != null) {
                postHelper.setShareHidden(false);
            }
        }

    }

    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHideOut());
        if (event.getHideOut() == 1) {
            //隐藏浏览器打开按钮
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>hide");

            if (postHelper != null) {
                postHelper.setOutOpenHidden(true);
            }
        } else {
            //显示浏览器打开按钮
            LogUtil.e("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (postHelper != null) {
                postHelper.setOutOpenHidden(false);
            }
        }

    }

    public void onEvent(ClosePageEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        if (event.getType() == 1) {
            Intent intent = new Intent(SystemPostActivity.this, MainTabActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    public int index;
    public String postContent;
    public float rewardGold;

    public void onEvent(RewardEvent event) {
        if (!event.getSourceTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        if (event.getScene() == 1) {
            if (event.getStatus() == 1) {
                if (event.getRewardType() == 4) {
                    try {
                        String data = "";
                        String content = event.getExtra().getContent();
                        if (!StringUtil.isEmpty(content)) {
                            data = content;
                        } else {
                            String desch = event.getExtra().getContent();
                            if (!StringUtil.isEmpty(desch)) {
                                data = desch;
                            }
                        }
                        JSONObject object = new JSONObject();
                        object.put("order_id", 0);
                        object.put("cash", 0);
                        object.put("gold", event.getGold());
                        object.put("desc", data);

                        JsCallUtil.callback(getIWebview(), 1, object.toString(), event.getFunctionName());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if (event.getRewardType() == 3) {
                    index = event.getOrderId();
                    rewardGold = event.getGold();
                    postContent = event.getDesc();
                }
            } else if (event.getStatus() == 2) {
                JSONObject object = new JSONObject();
                object.put("error", event.getError() + "");

                JsCallUtil.callback(getIWebview(), 2, object.toString(), event.getFunctionName());
            }
        }

    }

    public void onEvent(final JsOpenRedPacketEvent event) {
        try {
            JSONArray roots = new JSONArray();


            JSONObject object;
            if (event.object != null) {
                object = (JSONObject) JSON.toJSON(event.object);
            } else {
                object = new JSONObject();

            }
            object.put("open", event.open);
            object.put("err", event.err);

            roots.add(object);
            JsCallUtil.callback(getIWebview(), event.open, roots.toString(), event.getFunctionName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onEvent(CircleTaskEvent event) {
        CircleTaskManager.getInstance().updateProgress(circle_task_progress, forumSource);
    }

    public void onEvent(final PayResultEvent event) {
        if (!cacheKey.equals(event.getTag())) {  // 标识符判断
            return;
        }
        if (event.getResultCode() == 9000) {//支付成功状态
            if (index == event.getOrderId()) {
                String url = "javascript:client_reward_success(" + UserDataManager.getInstance().getUid() + ","
                        + jsString(UserDataManager.getInstance().getFaceUrl()) + ","
                        + jsString(UserDataManager.getInstance().getUserName()) + ",2," + rewardGold + "," + jsString(postContent) + ")";

                if (web_container != null) {
                    getIWebview().loadUrl(url);
                }
            } else {
                if (event.getResultCode() == 9000) {
                    HandlerUtil.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject object = new JSONObject();
                            object.put("order_id", event.getOrderId());
                            JsCallUtil.callback(getWebviewOf(SystemPostActivity.this), 1, object.toString(), event.getFunctionName());
                        }
                    }, 200L);

                }
            }
        } else {
            JSONObject object = new JSONObject();
            object.put("error", event.getResultText());
            JsCallUtil.callback(getIWebview(), event.getResultCode(), object.toString(), event.getFunctionName());
        }
    }

    private static String jsString(Object value) {
        return JSON.toJSONString("" + value);
    }

    public void onEvent(PostSettingEvent event) {
        if (!event.getTag().equals(cacheKey)) {  // 标识符判断
            return;
        }
        clickCount = event.getClickCount();
        pageSize = event.getPageSize();
        isPrivate = event.getIsPrivate();

    }
}
