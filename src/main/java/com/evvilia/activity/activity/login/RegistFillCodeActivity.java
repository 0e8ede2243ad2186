/*
 * Checks the SMS code for a phone number being registered. The number comes from the regist_phone
 * extra, and the next button sends it with the typed code to checkVerifyCode. Only a success reply
 * opens RegistUserInfoActivity with the number and closes this screen.
 */
package com.evvilia.activity.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.UserLoginApi;
import callback.HttpCallback;
import network.ApiClient;

/**
 * Second step of phone registration: the SMS code sent to regist_phone is checked, then the
 * account is filled in (RegistUserInfoActivity).
 */
public class RegistFillCodeActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_fill_code);
        final String phone = getIntent().getStringExtra("regist_phone");
        final EditText code = findViewById(R.id.et_check_sms);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so leading or trailing spaces are not sent.
                checkCode(phone, code.getText().toString().trim());
            }
        });
    }

    private void checkCode(final String phone, String code) {
        Map<String, Object> params = new HashMap<>();
        // phone and verifyCode are the request's parameter names.
        params.put("phone", phone);
        params.put("verifyCode", code);
        ApiClient.getInstance().create(UserLoginApi.class).checkVerifyCode(params).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> response) {
                // The number is passed on under a different key, regist_key_phone_number, with
                // canStPrivacy set to true.
                startActivity(new Intent(mContext, RegistUserInfoActivity.class)
                        .putExtra("regist_key_phone_number", phone).putExtra("canStPrivacy", true));
                // Finishing removes this step, so going back from the next screen skips it.
                finish();
            }
        });
    }

    /**
     * The empty body means the base class's setAppTheme does not run for this screen.
     */
    @Override
    public void setAppTheme() {
    }
}
