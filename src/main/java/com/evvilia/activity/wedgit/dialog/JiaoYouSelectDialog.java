package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.entity.pai.PaiHiEntity;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import java.util.List;

import image.ImageLoader;
import image.ImageOptions;

/**
 * The greeting picker: the greeted user's avatar and name (VIPs marked), then one row a
 * greeting. A tap posts a PaiGreetEvent carrying the dialog's tag, so the page that opened it
 * sends the greeting, and closes the dialog.
 */
public class JiaoYouSelectDialog extends Dialog {

    public final String tag;
    public final ImageView avatarView;
    public final TextView nameView;
    public final LinearLayout listView;

    /**
     * tag names the opening page; it is put on the greeting events.
     */
    public JiaoYouSelectDialog(Context context, String tag) {
        super(context);
        this.tag = tag;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_jiaoyou_select);
        avatarView = findViewById(R.id.iv_hi_avatar);
        nameView = findViewById(R.id.tv_hi_name);
        listView = findViewById(R.id.ll_hi_list);
    }

    public void showHiList(final int uid, List<PaiHiEntity.PaiHiData> his, String avatar, String username, boolean isVip) {
        ImageLoader.INSTANCE.load(avatarView, avatar,
                ImageOptions.Companion.builder().placeholder(R.mipmap.icon_default_avatar).build());
        nameView.setText(isVip ? username + " VIP" : username);
        listView.removeAllViews();
        for (final PaiHiEntity.PaiHiData hi : his) {
            TextView row = new TextView(getContext());
            row.setText(hi.getText());
            row.setTextSize(15);
            row.setTextColor(0xFF333333);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getBus().post(new PaiGreetEvent(tag, uid, hi.getId()));
                    dismiss();
                }
            });
            listView.addView(row);
        }
        show();
    }
}
