package com.qianfanyun.base.base

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A fragment's view binding as a property: made by bind on the first read (after the view exists), then kept.
 */
class FragmentBindingDelegate<T>(private val bind: () -> T) : ReadOnlyProperty<Any, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): T = binding ?: bind().also { binding = it }
}
