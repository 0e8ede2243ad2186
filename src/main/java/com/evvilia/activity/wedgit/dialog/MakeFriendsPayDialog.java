package com.evvilia.activity.wedgit.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells the user that the make-friends (交友) service must be paid for first, with "去开通" and
 * "取消". "去开通" closes the dialog and calls onPay with type. type says where it was raised
 * (1: the meet list, 3: a server reply); an empty msg shows the standard text.
 */
public class MakeFriendsPayDialog extends MessageDialog {

    public final int type;

    public MakeFriendsPayDialog(Context context, final int type, String msg, final Function1<Integer, Unit> onPay) {
        super(context);
        this.type = type;
        messageView.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.make_friends_pay_tip) : msg);
        okButton.setText("去开通");
        cancelButton.setText("取消");
        okButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onPay.invoke(type);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
