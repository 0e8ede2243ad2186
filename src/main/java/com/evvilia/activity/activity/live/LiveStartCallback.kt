/*
 * An HTTP callback for the request that ends a live session. When not silent, a success stops
 * streaming and any playing music, collects the session figures into a bundle, opens
 * LiveFinishActivity and finishes the current activity. Any other return code only stops streaming
 * and finishes. With silent set, both paths do nothing, and failures are always ignored.
 */
package com.evvilia.activity.activity.live

import android.content.Intent
import android.os.Bundle
import com.evvilia.activity.entity.live.LiveEntity
import com.qianfanyun.base.entity.BaseEntity
import callback.HttpCallback
import liveutil.LiveManager
import liveutil.MusicPlayer
import retrofit2.Call

class LiveStartCallback(private val silent: Boolean, private val activity: StartLiveActivity) : HttpCallback<BaseEntity<LiveEntity>>() {
    override fun onSuc(response: BaseEntity<LiveEntity>?) {
        if (!silent) {
            try {
                activity.isLiveFinished = true
                LiveManager.stopStreaming()
                if (MusicPlayer.isPlaying()) {
                    MusicPlayer.stop()
                }
                val bundle = Bundle()
                val avatar = activity.liveBean?.data?.user?.avatar
                bundle.putString("avatar", avatar)
                bundle.putString("duration", activity.duration)
                bundle.putString("hot", activity.binding.topBar.hotLayout.tvHot.text.toString())
                // The watch-count label has "观看" stripped, so a label of "120观看" is passed on as
                // "120".
                bundle.putString("look", activity.binding.topBar.tvWatchCount.text.toString().replace("观看", "", false))
                // Falls back to "0" when the response, its data or its gift_num is null.
                val gift_num = response?.data?.gift_num ?: "0"
                bundle.putString("gift", gift_num)
                // Concatenation with an empty string turns a null live_num into the text "null".
                bundle.putString("num", "" + response?.data?.live_num)
                activity.startActivity(
                        Intent(activity, LiveFinishActivity::class.java).putExtras(bundle)
                )
                activity.finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onFail(call: Call<BaseEntity<LiveEntity>>?, t: Throwable?, httpCode: Int) {
    }

    override fun onAfter() {
    }

    override fun onOtherRet(response: BaseEntity<LiveEntity>?, ret: Int) {
        if (!silent) {
            LiveManager.stopStreaming()
            activity.finish()
        }
    }
}
