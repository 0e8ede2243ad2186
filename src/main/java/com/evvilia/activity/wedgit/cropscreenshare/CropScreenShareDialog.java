/*
 * Builds a titleless Dialog in code. The screenshot file is decoded once into a Bitmap, shown in
 * an ImageView half the screen tall, and the same Bitmap is handed to the share panel when the row
 * is tapped. Nothing opens when the activity is null or already finishing.
 */
package com.evvilia.activity.wedgit.cropscreenshare;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilia.activity.wedgit.dialog.MenuDialog;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * Offered after the user took a screenshot of a post: the screenshot, and "分享" to share the post
 * with it (the share panel).
 */
public class CropScreenShareDialog {

    public void show(final BaseActivity activity, String path, final ShareEntity entity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // BitmapFactory.decodeFile returns null for a path it cannot read, in which case the image
        // stays empty and the share panel receives null.
        final Bitmap screenshot = BitmapFactory.decodeFile(path);
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(screenshot);
        // Example: a 1920 px tall screen gives a 960 px image area, inside which adjustViewBounds
        // keeps the screenshot's proportions.
        int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        content.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        TextView share = MenuDialog.row(activity, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the share panel is built, so only the panel
                // remains on screen.
                dialog.dismiss();
                new ShareDialog.Builder(activity, entity.getFrom()).build().showShare(entity, null, screenshot);
            }
        });
        content.addView(share);
        dialog.setContentView(content);
        dialog.show();
    }
}
