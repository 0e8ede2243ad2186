/*
 * Handles the reply to a send-code request that ThirdLoginBindPhoneActivity.requestSms enqueues. A
 * ret of 0 puts the activity's get-code button into its countdown state. Ret 705 shows the tip
 * dialog, using a fallback message when the server text is empty, and gives its OK button a
 * DialogDismissListener. Any other nonzero ret fetches a new captcha and clears both code fields,
 * unless skipImageCode is set. onAfter closes the sending dialog that the activity opened before
 * the request.
 */
package com.evvilia.activity.activity.login;

import com.qianfanyun.base.entity.BaseEntity;
import com.wangjing.utilslibrary.StringUtil;

import callback.HttpCallback;

import retrofit2.Call;

public class BindSmsCallback extends HttpCallback<BaseEntity<String>> {
    /**
     * True when the request went out without an image code (sendPhoneSms passes true). A rejection
     * then neither reloads the captcha nor clears the code fields.
     */
    public final boolean skipImageCode;
    public final ThirdLoginBindPhoneActivity activity;
    public BindSmsCallback(ThirdLoginBindPhoneActivity activity, boolean skipImageCode) {
        this.activity = activity;
        this.skipImageCode = skipImageCode;
    }

    @Override
    public void onSuc(BaseEntity<String> entity) {
        if (entity.getRet() == 0) {
            ThirdLoginBindPhoneActivity.runSetGetMessageState(activity, ThirdLoginBindPhoneActivity.STATE_COUNT_DOWN);
        }
    }

    @Override
    public void onOtherRet(BaseEntity<String> entity, int ret) {
        String message = entity.getText();
        if (ret == 705) {
            if (StringUtil.isEmpty(message)) {
                message = "该手机已被注册";
            }
            ThirdLoginBindPhoneActivity.getTipDialog(activity).showWithOkOnly(message, "确定");
            // The listener is set after showWithOkOnly. It replaces whatever handler the OK button
            // had, so pressing OK runs the clearing steps in DialogDismissListener.
            ThirdLoginBindPhoneActivity.getTipDialog(activity).getOkButton().setOnClickListener(new DialogDismissListener(this));
            if (!skipImageCode) {
                activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));
            }
        } else {
            if (!skipImageCode) {
                activity.getAllowOpenImageVerify_v5(ThirdLoginBindPhoneActivity.getSessKey5(activity));
                activity.etChecksms.setText("");
                activity.etCheck.setText("");
            }
        }
    }

    @Override
    public void onFail(Call<BaseEntity<String>> call, Throwable t, int ret) {

    }

    @Override
    public void onAfter() {
        ThirdLoginBindPhoneActivity.getSendingDialog(activity).dismiss();
    }
}
