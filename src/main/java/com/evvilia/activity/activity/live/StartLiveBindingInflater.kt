/*
 * A factory function that inflates the start-live layout binding through reflection, makes its
 * root the activity's content view and returns it.
 */
package com.evvilia.activity.activity.live

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.evvilia.activity.databinding.ActivityStartliveBinding
import com.qianfanyun.base.base.BaseActivity

class StartLiveBindingInflater(private val thisBinding: BaseActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = thisBinding.layoutInflater
        val binding = ActivityStartliveBinding::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ActivityStartliveBinding
        // initExtraViews runs after inflation and before the root becomes the content view.
        thisBinding.initExtraViews()
        thisBinding.setContentView(binding.root)
        return binding
    }

}
