/*
 * Shows a guide screen whose only action is a close button that finishes the activity. The binding
 * is inflated and set as the content view on its first access in init.
 */
package com.evvilia.activity.activity.My

import android.os.Bundle

import com.evvilia.activity.databinding.ActivityPersonInfoGuideBinding
import com.qianfanyun.base.base.BaseActivity

class PersonInfoGuideActivity : BaseActivity() {


    private val binding: ActivityPersonInfoGuideBinding by lazy { ActivityPersonInfoGuideBinding.inflate(layoutInflater).also { initExtraViews();setContentView(it.root) }}

    override fun init(savedInstanceState: Bundle?) {

        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    override fun setAppTheme() {

    }
}
