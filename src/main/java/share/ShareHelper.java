package share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * Shares one item (a post: its tid, title, link, text, picture, share type, WeChat mini program and
 * author): through the share panel, or straight to a platform. No share SDK is in this build, so a
 * platform gets the title and link through the system's share sheet, aimed at that platform's app
 * when it is installed.
 */
public class ShareHelper {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WEIBO = "com.sina.weibo";

    public final Context context;
    public final FragmentManager fragmentManager;
    public final String tid;
    public final String title;
    public final String link;
    public final String content;
    public final String image;
    public final int from;
    public final int shareType;
    public final WxParams wxParams;
    public final String author;
    public Bitmap screenshot;

    public ShareHelper(Context context, FragmentManager fragmentManager, String tid, String title, String link,
            String content, String image, int from, int shareType, WxParams wxParams, String author) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.image = image;
        this.from = from;
        this.shareType = shareType;
        this.wxParams = wxParams;
        this.author = author;
    }

    public void setScreenshot(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    public void showShareDialog(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        new ShareDialog.Builder(context, from).build().showShare(shareEntity, localShareEntity, bitmap);
    }

    /**
     * The panel with the collect and report entries too, as showCollect and showReport ask.
     */
    public void showFullShareDialog(boolean showCollect, boolean showReport, ShareEntity shareEntity,
            LocalShareEntity localShareEntity, Bitmap bitmap) {
        new ShareDialog.Builder(context, from).setShowCollect(showCollect).setShowReport(showReport).build()
                .showShare(shareEntity, localShareEntity, bitmap);
    }

    public void shareToWechat() {
        shareTo(WECHAT);
    }

    public void shareToMoments() {
        shareTo(WECHAT);
    }

    public void shareToQQ() {
        shareTo(QQ);
    }

    public void shareToQzone() {
        shareTo(QQ);
    }

    public void shareToWeibo() {
        shareTo(WEIBO);
    }

    private void shareTo(String appPackage) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? link : title + " " + link);
        send.setPackage(appPackage);
        if (send.resolveActivity(context.getPackageManager()) == null) {
            send.setPackage(null);
            send = Intent.createChooser(send, "分享到");
        }
        send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(send);
    }
}
