/*
 * Lets the user edit a dating nickname, seeded from the "name" intent extra, with suggestions from
 * the "list" extra shown in a wrapping list whose taps fill the field. A text watcher keeps
 * nameValid and the save button in step with a 2 to 12 character rule. Saving, either directly or
 * from the dialog that back shows when nameValid is true, sends the name to DatingService.
 * NameSaveCallback then posts a UserInfoEvent carrying the new nickname on the application bus and
 * closes the screen, or shows a toast on failure.
 */
package com.evvilia.activity.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import api.DatingService

import com.evvilia.activity.MyApplication
import com.evvilia.activity.R
import com.evvilia.activity.activity.adapter.EditDatingNameAdapter
import com.evvilia.activity.databinding.ActivityEditDatingnameBinding
import com.evvilia.activity.entity.my.BasicInfoEntity
import com.evvilia.activity.wedgit.AutoLineFeedLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.ClickUtils

import dialog.TwoButtonDialog

import callback.HttpCallback

import event.UserInfoEvent

import retrofit2.Call

import network.ApiClient

class EditDatingNameActivity : BaseActivity() {

    /**
     * The first access inflates the layout, runs initExtraViews and calls setContentView, so the
     * content view is set when init first touches binding.
     */
    private val binding: ActivityEditDatingnameBinding by lazy { ActivityEditDatingnameBinding.inflate(layoutInflater).also { initExtraViews();setContentView(it.root) }}
    lateinit var mAdapter: EditDatingNameAdapter
    /**
     * True while the field holds a length the watcher accepted; onBackPressed uses it to decide
     * whether to offer saving.
     */
    var nameValid = false



    override fun init(savedInstanceState: Bundle?) {

        // The watcher is added further down, so this initial text neither changes nameValid nor
        // enables the save button.
        binding.nickname.setText(intent?.getStringExtra("name") ?: "")

        binding.rvNicknames.layoutManager = AutoLineFeedLayoutManager()
        // Setting the text goes through the watcher, so nameValid ends up following the length
        // rule for the picked name rather than staying true.
        mAdapter = EditDatingNameAdapter(this) { name ->
            nameValid = true
            binding.nickname.setText(name)
        }
        binding.rvNicknames.adapter = mAdapter

        binding.nickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Runs after every edit. For example, one character shows the low_limit toast and 13
            // characters show the most_limit toast, and both disable save, while 2 to 12
            // characters enable it.
            override fun afterTextChanged(p0: Editable?) {
                when {
                    p0.isNullOrEmpty() -> {
                        nameValid = false
                        binding.nickname.hint = resources.getString(R.string.set_dating_nickname)
                        canEnabled(false)
                    }
                    p0.length < 2 -> {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.low_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    }
                    p0.length > 12 -> {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.most_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    }
                    else -> {
                        nameValid = true
                        canEnabled(true)
                    }
                }
            }

        })


        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvSave.setOnClickListener {
            updateName()
        }

        binding.btnCopy.setOnClickListener {
            val clipboardManager: ClipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the current field text, including an unsaved edit.
            val clipData = ClipData.newPlainText("username", "${binding.nickname.text}")
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(mContext, resources.getString(R.string.dating_nickname_copy), Toast.LENGTH_SHORT).show()
        }

        val list = intent?.getStringArrayListExtra("list")
        list?.let {
            mAdapter.setData(list)
        }
    }

    override fun onBackPressed() {
        // With an accepted name, back asks first: confirm dismisses the dialog and sends the name,
        // while cancel dismisses it and closes without saving.
        if (nameValid) {
            val dialogSaveHint = TwoButtonDialog(this)
            dialogSaveHint.showInfo(
                resources.getString(R.string.dialog_nearby_hint_hint),
                resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            dialogSaveHint.getConfirmButton().setOnClickListener {
               dialogSaveHint.dismiss()
                updateName()
            }
            dialogSaveHint.getCancelButton().setOnClickListener {
                dialogSaveHint.dismiss()
                finish()
            }
        } else {
            finish()
        }

    }

    /**
     * The disabled state uses the same gray with an 80 alpha prefix, about half opacity.
     */
    fun canEnabled(enabled: Boolean) {
        if (enabled) {
            binding.tvSave.isEnabled = true
            binding.tvSave.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.tvSave.isEnabled = false
            binding.tvSave.setTextColor(Color.parseColor("#80666666"))
        }
    }

    override fun setAppTheme() {

    }

    fun updateName() {
        // No request is sent when ClickUtils.isFastClick() returns true.
        if(ClickUtils.isFastClick()){
            return
        }

        val name = binding.nickname.text.toString()
        val call  = ApiClient.getInstance().create(DatingService::class.java).updateDatingNickname(name)
        // If the service returns no Call, nothing is sent and the screen stays open.
        call?.enqueue(NameSaveCallback(name, this))

    }


    /**
     * A nested rather than inner class, so it reaches the activity only through the reference
     * passed in.
     */
    class NameSaveCallback(val name: String, val activity: EditDatingNameActivity) : HttpCallback<BaseEntity<Any>>() {
        override fun onSuc(response: BaseEntity<Any>?) {
          // Creates basic info when the event has none, so setNickname has a target, before
          // posting and finishing.
          var  event = UserInfoEvent()
            event.setType(23)
            if (event.getBasicInfo() == null) {
                val basicInfoEntity = BasicInfoEntity()
                event.setBasicInfo(basicInfoEntity)
            }
            event.getBasicInfo().setNickname(name)
            MyApplication.getBus().post(event)
            activity.finish()
        }

        override fun onFail(call: Call<BaseEntity<Any>>?, throwable: Throwable?, httpCode: Int) {
            // The activity stays open, so the user can try again.
            Toast.makeText(activity, activity.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show()
        }

        override fun onOtherRet(response: BaseEntity<Any>?, code: Int) {

        }

        override fun onAfter() {
            activity.mLoadingView.dismissLoadingView()
        }
    }

}
