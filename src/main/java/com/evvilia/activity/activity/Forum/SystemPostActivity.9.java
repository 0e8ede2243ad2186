package com.evvilia.activity.activity.Forum;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.activity.advertisement.RewardVideoActivity;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.CusShareEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.JsAddRedPacketEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.webview.CusShareEvent;
import com.qianfanyun.base.entity.event.webview.FullVideoSizeEvent;
import com.qianfanyun.base.entity.event.webview.InspireVideoEvent;
import com.qianfanyun.base.entity.event.webview.JsUploadEvent;
import com.qianfanyun.base.entity.event.webview.PostSideEvent;
import com.qianfanyun.base.entity.event.webview.PostThreadEvent;
import com.qianfanyun.base.entity.event.webview.PreloadInspireEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_OpenShareDialogEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_SetShareWordEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_jumpNewWebviewEvent;
import com.qianfanyun.base.entity.event.webview.UpdateInsipreTask;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.ImageSaveUtil;
import com.qianfanyun.base.util.InspireVideoUtil;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtil;

import task.TaskAddedEvent;
import task.TaskChangedEvent;
import task.TaskFinishedEvent;
import task.TaskRemovedEvent;
import share.CusShareHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.UserSession;
import jsbridge.JsCallbackUtil;
import redpacket.RedPacketChangedEvent;
import reply.JsReplyEvent;
import inspire.InspireVideoResultEvent;
import imageviewer.CloseImageViewerEvent;
import imageviewer.ImageViewerManager;
import image.SaveImageEvent;

/**
 * Hosts a post page in a web view and answers its JS bridge requests; most handlers act only when
 * the event's tag equals cacheKey, so that events meant for other pages are ignored.
 */
public class SystemPostActivity extends BaseActivity {

    public CusShareHelper postHelper;

    @BindView(com.evvilia.activity.R.id.tv_reply_num)
    TextView tv_reply_num;

    @BindView(com.evvilia.activity.R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;

    public String shareCallbackName;
    public String cacheKey;
    public String forumSource = null;
    public String forumName;
    public String forumId;

    public int collectState;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout webContainer;
    public ImageView imageView;

    public String authorName;

    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        try {
            showShareDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(final TaskFinishedEvent event) {
        if (TextUtils.isEmpty(forumId))
            return;

        // Concatenating with "" turns the value into a string; a null sid would be sent as "null",
        // and 42 would be sent as "42".
        String url = "" + event.getSid();
        String content = "" + UserSession.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", url);
        jsonObject.put("uid", content);
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), forumId);
        LogUtil.e("UploadPaiSuccessEvent", "webview本地圈发布成功");
    }

    public void onEvent(final TaskRemovedEvent event) {
        if (TextUtils.isEmpty(forumId))
            return;
        JSONObject jsonObject = new JSONObject();
        String content = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", "" + content);
        // State 0 reports failure to the local-circle callback; state 1 in the handler above
        // reports success.
        JsCallbackUtil.callback(getIWebview(), 0, jsonObject.toJSONString(), forumId);
        LogUtil.e("UploadPaiFailedEvent", "本地圈发布失败");
    }

    public String faceUrl;

    public void onEvent(final PostSideEvent event) {
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        // Despite its name, forumId holds the JS function name that receives the local-circle
        // publish results below; when it is empty those results are not reported.
        forumId = event.getFunctionName();
    }

    public void onEvent(final TaskChangedEvent event) {
        if (TextUtils.isEmpty(forumName))
            return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "贴子发布失败");
        // State 2 is sent here with the error text, unlike the 0 used for the local-circle
        // failure.
        JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), forumName);
        LogUtil.e("UploadForumFailedlEvent", "贴子发布失败");
    }

    public void onEvent(final TaskAddedEvent event) {
        if (TextUtils.isEmpty(forumName))
            return;
        String id = "" + event.getTid();
        // This local shadows the forumId field, so "fid" comes from the event while the callback
        // name still comes from forumName.
        String forumId = "" + event.getFid();
        String title = "" + event.getTitle();
        String uid = "" + UserSession.getInstance().getUid();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", id);
        jsonObject.put("fid", forumId);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), forumName);
        LogUtil.e("UploadPublishForumSuccessEvent", "webview帖子发布成功");
    }

    // 跳转网页
    public void onEvent(QfH5_jumpNewWebviewEvent event) {
        LogUtil.e("QfH5_jumpNewWebviewEvent", "收到QfH5_jumpNewWebviewEvent 回调");
        String content = "" + event.getFunctionName();
        if (TextUtils.isEmpty(content))
            return;
        if (!cacheKey.equals(event.getFromTag())) {
            return;
        }
        // Answers the JS side with state 1 and an empty payload only when a function name is
        // present and the event came from this page.
        JsCallbackUtil.callback(getIWebview(), 1, "", event.getFunctionName());
    }

    public void onEvent(PostThreadEvent event) {
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        // forumName likewise holds a JS callback name, the one for thread publish results, not a
        // forum title.
        forumName = event.getFunctionName();
    }

    /**
     * 赠送礼物回调
     *
     * @param event
     */
    public void onEvent(GiftResultEvent event) {
        if (!cacheKey.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Only an isSuccess of 1 counts as success; any other value sends state 0 with an empty
        // object.
        if (event.getIsSuccess() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getDisplayEntity().getGiftName());
            jsonObject.put("num", event.getDisplayEntity().getGiftCount());
            JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getJsCallbackName());
            LogUtil.d("赠送礼物成功");
        } else {
            JsCallbackUtil.callback(getIWebview(), 0, jsonObject.toString(), event.getJsCallbackName());

            LogUtil.d("赠送礼物失败");
        }
    }

    public void onEvent(RedPacketChangedEvent event) {
        if (event.getTargetType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            int id = event.getTargetId();
            // forumSource holds this post's id as text, so a target id of 123 matches "123"; a
            // match reloads the page to show the claimed packet.
            if (forumSource.equals(Integer.toString(id))) {
                // 领取了
                loadWebUrl();
            }
        }
    }
    public void onEvent(RedPacketReceiveEvent event) {
        if (event.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST) {
            int id = event.getId();
            if (forumSource.equals(Integer.toString(id))) {
                // 领取了
                loadWebUrl();
            }
        }
    }
    // 多图上传结果回传给js
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.e("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        JsCallbackUtil.callback(getIWebview(), event.getState(), event.getJsonUrls(), event.getFunctionName());

    }

    //设置分享口令
    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(cacheKey)) {
            return;
        }
        LogUtil.e("webview", "收到QfH5_SetShareWordEvent==》" + event.getWord() + "\nJsCallbackName==>" + event.getJsCallbackName());
        // The share word is kept in authorName; an empty word is answered with state 2 and an
        // error message instead of 1.
        authorName = event.getWord();
        shareCallbackName = event.getJsCallbackName();
        if (!TextUtils.isEmpty(authorName)) {
            JsCallbackUtil.callback(getIWebview(), 1, "", shareCallbackName);
        } else {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "口令不能为空哦");
            JsCallbackUtil.callback(getIWebview(), 2, jsonObject.toString(), shareCallbackName);
        }
    }
    //添加红包
    public void onEvent(JsAddRedPacketEvent event) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("order_id", event.getOrder_id());
        jsonObject.put("package_id", event.getPackage_id());
        JsCallbackUtil.callback(getIWebview(), 1, jsonObject.toString(), event.getFuncationName());
    }

    // 点击回复,发起回复
    public void onEvent(JsReplyEvent event) {
        if (cacheKey.equals(event.getTag())) {
            // While the limit check is true, no reply dialog opens and the JS side gets no
            // callback.
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)){
                return;
            }
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put("additionalParams", event.getAdditionalParams());
            extraParams.put("requestUrl", event.getRequestUrl());
            extraParams.put("callbackName", event.getJsCallbackName());
            // cacheKey is passed as jsTag, the same key the reply handlers here filter on.
            extraParams.put("jsTag", cacheKey);
            showReplyDialog("", "回复 ", getReplyTitle(), "0", event.getReplyQuote(), 2, extraParams);
        }
    }

    public void onEvent(final CustomForumReplyEvent event) {
        if (cacheKey.equals(event.getTag())) {

            // collectState counts replies added on this page and is shown in tv_reply_num, so each
            // reply result increments the displayed count by one.
            collectState++;
            tv_reply_num.setText(String.valueOf(collectState));
            // The page's own callback parameters are echoed back with the anonymity flag added.
            JSONObject jsonObject = JSON.parseObject(event.getCallbackParams());
            jsonObject.put("is_anonymous", event.getAnonymous());
            JsCallbackUtil.callbackParams(getIWebview(), jsonObject.toString(), event.getCallbackName());
        }
    }

    public boolean hasPreload=false;  //是否调用了预加载
    // 刷新回复红包任务信息
    public void onEvent(UpdateInsipreTask event) {
        if (cacheKey.equals(event.getTag())) {
            postBottomRedPacket.getReplyPackageTaskInfo();
        }
    }

    // 设置自定义分享
    public void onEvent(CusShareEvent event) {
        List<CusShareEntity> shares = event.getList();
        postHelper.setShareList(shares);
        postHelper.bindWebView(getIWebview());
    }
    // 全屏播放
    public void onEvent(FullVideoSizeEvent event) {
        LogUtil.e("Debug", "收到FullVideoSizeEvent==》" + "width==>" + event.getWidth() + " height==>" + event.getHeight());
        if (customViewCallback != null ) {
            if (cacheKey.equals(event.getTag())) {
                // Only wider-than-tall videos force landscape, e.g. 1920x1080; a 720x1280 video
                // keeps the current orientation. Nothing changes unless a full-screen custom view
                // is active.
                if (event.getWidth() > event.getHeight()) { // 首先判断视频的宽高比，因为还有的视频是竖屏的
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }
    // 预加载激励视频
    public void onEvent(PreloadInspireEvent event) {
        LogUtil.e("webview", "PreloadInspireEvent==》" + event.getType() + event.getJsCallbackName());
        if (cacheKey.equals(event.getTag())) {
            // Recorded so the reward video screen knows a preload was requested for this page.
            hasPreload=true;
            InspireVideoUtil.INSTANCE.preloadVideo(mContext, event.getType(), cacheKey);
        }
    }

    // 奖励视频通知
    public void onEvent(InspireVideoEvent event) {
        LogUtil.e("webview", "收到InspireVideoEvent==》" + event.getType() + event.getJsCallbackName());
        if (cacheKey.equals(event.getTag())) {
            // The callback name is kept because the result event carries no callback name of its
            // own; it is used when the result arrives.
            faceUrl = event.getJsCallbackName();
            Intent intent = new Intent(mContext, RewardVideoActivity.class);
            intent.putExtra("sign_type", event.getType());
            intent.putExtra("wap_tag", cacheKey);
            intent.putExtra("has_preload",hasPreload);
            mContext.startActivity(intent);
        }
    }

    //播放激励视频结果回调
    public void onEvent(InspireVideoResultEvent event) {
        if (event == null || !cacheKey.equals(event.getWapTag())) {
            return;
        }
        // Cleared once a result arrives, so the next video is not treated as preloaded.
        hasPreload = false;
        InspireVideoUtil.INSTANCE.callbackResult(getIWebview(),event.getState(),event.getData(),faceUrl);
    }
    //   js关闭视频图片查看
    public void onEvent(CloseImageViewerEvent event) {
        if (event == null || !cacheKey.equals(event.getTag())) {
            return;
        }
        ImageViewerManager.getInstance().close();
    }

    //   js图片保存相册
    public void onEvent(SaveImageEvent event) {
        if (event == null || !cacheKey.equals(event.getJsTag())) {
            return;
        }
        ImageSaveUtil.saveImage(event.getImageUrl(), new ImageSaveUtil.SaveCallback() {
            @Override
            public void onError(String msg) {
                Toast.makeText(getFooterContext(SystemPostActivity.this),msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String imgPathOrUrl) {
                Toast.makeText(getHeaderContext(SystemPostActivity.this),"图片保存成功",Toast.LENGTH_SHORT).show();

            }
        });
    }

}
