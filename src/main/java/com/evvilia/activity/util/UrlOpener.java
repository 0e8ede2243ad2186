package com.evvilia.activity.util;

import android.content.Context;
import android.os.Bundle;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.entity.chat.ResultContactsEntity;
import com.evvilia.activity.event.chat.MentionEvent;
import com.evvilia.activity.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import api.ChatGroupApi;
import callback.HttpCallback;
import network.ApiClient;

/**
 * Opens a link (web page or app link) from the older screens.
 */
public class UrlOpener {

    public static void openUrl(Context context, String url, Bundle bundle) {
        ActivityNavigator.jumpToUrl(context, url, bundle);
    }

    /**
     * Lists the user's fans to mention (@); the one picked is posted as a MentionEvent for editor
     * block tag at text position index.
     */
    public static void showMentionDialog(final Context context, final String tag, final int index) {
        ApiClient.getInstance().create(ChatGroupApi.class).getFollowers().enqueue(new HttpCallback<BaseEntity<ResultContactsEntity.ContactsDataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ResultContactsEntity.ContactsDataEntity> response) {
                MenuDialog dialog = new MenuDialog(context);
                for (final ContactsDetailEntity contact : response.getData().getList()) {
                    dialog.addItem("@" + contact.getNickname(), () -> MyApplication.getBus().post(new MentionEvent(index, tag, contact)));
                }
                dialog.addItem("取消", () -> {
                });
                dialog.show();
            }
        });
    }
}
