package com.evvilia.activity.wedgit.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.qianfanyun.base.util.ImageSaveUtil;

/**
 * The menu of a picture pressed long in a post page: save it to the album or share it (its
 * address, with the post's title), or cancel. setShareData names the post first.
 */
public class BottomDialog extends MenuDialog {

    public String tid;
    public String title;
    public int type;
    public String imageUrl;

    public BottomDialog(Context context) {
        super(context);
        addItem("保存图片", new Runnable() {
            @Override
            public void run() {
                ImageSaveUtil.save(imageUrl, new ImageSaveUtil.SaveCallback() {
                    @Override
                    public void onSuccess(String path) {
                        Toast.makeText(getContext(), "图片保存成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        addItem("分享图片", new Runnable() {
            @Override
            public void run() {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? imageUrl : title + " " + imageUrl);
                Intent chooser = Intent.createChooser(send, "分享到");
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(chooser);
            }
        });
        addItem("取消", new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * The post the picture is in (tid, title; type 0 a forum post).
     */
    public void setShareData(String tid, String title, int type) {
        this.tid = tid;
        this.title = title;
        this.type = type;
    }

    /**
     * Shows the menu for the picture at url.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;
        show();
    }
}
