/*
 * Lists sort orders as plain text rows and remembers the picked one by position, starting with the
 * first. A tap repaints all rows so only the picked one gets the highlight color, then reports the
 * order.
 */
package com.evvilia.activity.fragment.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView
import com.qianfanyun.base.entity.CouponEntity

/**
 * The coupon list's sort orders; a tap marks one and hands it to onPick, unless the menu is disabled.
 */
class CouponMenuAdapter(private val context: Context, private val onPick: (CouponEntity.Order) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val orders = ArrayList<CouponEntity.Order>()
    private var picked = 0
    private var enabled = true

    /**
     * picked is not reset, so after new data the same position stays highlighted, or none if the
     * list got shorter.
     */
    fun setData(list: List<CouponEntity.Order>) {
        orders.clear()
        orders.addAll(list)
        notifyDataSetChanged()
    }

    fun setMenuEnabled(enabled: Boolean) {
        // There is no rebind here: rows look the same and only their taps are ignored while
        // disabled.
        this.enabled = enabled
    }

    override fun getItemCount() = orders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(context).apply { setPadding(30, 20, 30, 20) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        view.text = orders[position].name
        view.setTextColor(if (position == picked) Color.parseColor("#FF6A00") else Color.parseColor("#666666"))
        view.setOnClickListener {
            if (enabled) {
                picked = position
                notifyDataSetChanged()
                onPick(orders[position])
            }
        }
    }
}
