package com.evvilia.activity.activity.Forum;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * A classified-info post (sid) at the reply reply_id; isFromChat when opened from a chat (scenario).
 */
public class SidePostActivity extends BaseActivity {

    public String sid;
    public String reply_id;
    public String scenario;
    public boolean isFromChat;
    public String pagettitle;
    public String toComment;

    @Override
    public void init(Bundle savedInstanceState) {
        sid = getIntent().getStringExtra("sid");
        reply_id = getIntent().getStringExtra("reply_id");
        scenario = getIntent().getStringExtra("scenario");
        isFromChat = getIntent().getBooleanExtra("isFromChat", false);
        pagettitle = getIntent().getStringExtra("pagettitle");
        toComment = getIntent().getStringExtra("toComment");
    }
}
