/*
 * An HTTP callback for a live-info request that hands a successful response to the activity's
 * onLiveStarted with false, and ignores failures and other return codes.
 */
package com.evvilia.activity.activity.live

import com.evvilia.activity.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.HttpCallback
import retrofit2.Call

class LiveInfoCallback(private val activity: StartLiveActivity) : HttpCallback<BaseEntity<LiveEntity>>() {
    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        activity.onLiveStarted(response, false)
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {
    }

    /**
     * Closes the progress dialog if one is shown and enables the switch and start buttons in both
     * the top and bottom start panels again.
     */
    override fun onAfter() {
        activity.progressDialog?.dismiss()
        activity.binding.startPanelTop.btnSwitch.isEnabled = true
        activity.binding.startPanel.btnSwitch.isEnabled = true
        activity.binding.startPanelTop.btnStart.isEnabled = true
        activity.binding.startPanel.btnStart.isEnabled = true
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
    }
}
