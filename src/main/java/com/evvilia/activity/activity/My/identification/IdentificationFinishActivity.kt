/*
 * Shows a finish screen that closes itself when a countdown ends or when either button is tapped.
 * init wires the buttons and starts a timer of show_time milliseconds. Every exit path sends
 * message 1 to the handler, which stops the timer, posts FinishEvent(0) on the application bus and
 * finishes the activity.
 */
package com.evvilia.activity.activity.My.identification

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.evvilia.activity.MyApplication
import com.evvilia.activity.databinding.ActivityIdentificationFinishBinding
import com.evvilia.activity.wedgit.CountDownTimerBase
import com.qianfanyun.base.base.BaseActivity
import event.FinishEvent

class IdentificationFinishActivity : BaseActivity() {

    var myCountDownTimer: MyCountDownTimer? = null
    /**
     * Countdown length in milliseconds, passed to the timer in init with a 1000 ms interval.
     */
    var show_time: Long = 6000

    // Inflating the binding also sets up the extra views and the content view
    val binding by lazy {
        val inflated = ActivityIdentificationFinishBinding.inflate(layoutInflater)
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }


    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is the only handled code; any other value is ignored.
            when (msg.what) {
                1 -> {
                    if (myCountDownTimer != null) {
                        myCountDownTimer?.cancel()
                        // Nulling the field leaves nothing for onDestroy to cancel a second time.
                        myCountDownTimer = null
                    }
                    MyApplication.getBus().post(FinishEvent(0))
                    finish()
                }

                else -> {

                }
            }

        }
    }

    inner class MyCountDownTimer : CountDownTimerBase {
        constructor(millisInFuture: Long, countDownInterval: Long) :
                super(millisInFuture, countDownInterval)

        override fun onFinish() {
            handler.sendEmptyMessage(1)
        }

        override fun onTick(time: Long) {
            try {
                // Integer division truncates, so 5999 displays as 5s.
                val sec = time / 1000

                // The catch keeps an error raised while updating the view from leaving onTick.
                binding.countDownText.text = "${sec}s后自动返回"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun onCloseClick(view: View) {
        handler.sendEmptyMessage(1)
    }

    private fun onReturnClick(view: View) {
        handler.sendEmptyMessage(1)
    }


    override fun init(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener(this::onCloseClick)
        binding.returnButton.setOnClickListener(this::onReturnClick)
        myCountDownTimer = MyCountDownTimer(show_time, 1000)
        myCountDownTimer?.start()
    }

    override fun setAppTheme() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer if the activity is destroyed before the handler has cleared it.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
            myCountDownTimer = null
        }
    }


}
