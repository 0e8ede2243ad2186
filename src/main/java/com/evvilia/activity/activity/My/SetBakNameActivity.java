package com.evvilia.activity.activity.My;

import android.os.Bundle;
import android.widget.EditText;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import callback.HttpCallback;
import network.ApiClient;
import remark.RemarkNameEvent;
import service.UserApi;

/**
 * Sets a remark (备注) name for a user (extras user_id; user_name: the remark name, or on the first entry,
 * first_enter, the user's own name, offered as the hint). Saved on the server, then told on the app bus.
 */
public class SetBakNameActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_bak_name);
        final EditText name = findViewById(R.id.et_bak_name);
        if (getIntent().getBooleanExtra("first_enter", false)) {
            name.setHint(getIntent().getStringExtra("user_name"));
        } else {
            name.setText(getIntent().getStringExtra("user_name"));
        }
        final int uid = getIntent().getIntExtra("user_id", 0);
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            final String remark = name.getText().toString().trim();
            ApiClient.getInstance().create(UserApi.class).setRemarkName(uid, remark).enqueue(new HttpCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> response) {
                    MyApplication.getBus().post(new RemarkNameEvent(uid, remark));
                    finish();
                }
            });
        });
    }
}
