package com.qianfanyun.base.base

import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding as a property: made by bind on the first read (after the view exists), then kept
 * while the fragment keeps that view; a view made again gets its own binding.
 */
class FragmentBindingDelegate<T>(private val bind: () -> T) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    private var view: View? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        if (binding == null || view !== thisRef.view) {
            binding = bind()
            view = thisRef.view
        }
        return binding!!
    }
}
