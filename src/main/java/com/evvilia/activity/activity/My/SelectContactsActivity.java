package com.evvilia.activity.activity.My;

import android.app.Activity;
import android.content.Intent;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.List;

import callback.ResultCallback;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Picks contacts.
 */
public class SelectContactsActivity extends BaseActivity {

    /** Where the forum editor gets the picked contacts (null when nothing was picked). */
    public static ResultCallback<List<ContactsDetailEntity>> forumCallback;

    public static void navToActivityFromForum(Activity activity, ResultCallback<List<ContactsDetailEntity>> callback) {
        forumCallback = callback;
        activity.startActivity(new Intent(activity, SelectContactsActivity.class));
    }
}
