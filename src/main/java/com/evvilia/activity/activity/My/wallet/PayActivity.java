package com.evvilia.activity.activity.My.wallet;

import android.os.Bundle;

import com.evvilia.activity.MyApplication;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;

import pay.PayClient;

/**
 * The payment screen for an order (extra "pay_info", its id; none for a service bought without an
 * order): hands it to the payment service, tells its outcome and posts it as a PayResultEvent.
 */
public class PayActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        PayResultEvent event = new PayResultEvent(PayClient.pay(getIntent().getIntExtra("pay_info", 0)));
        event.setOrderId(getIntent().getIntExtra("pay_info", 0));
        showToast(event.getResultCode() == PayResultEvent.RESULT_SUCCESS ? "支付成功" : "支付未完成");
        MyApplication.getBus().post(event);
        finish();
    }
}
