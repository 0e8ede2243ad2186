/*
 * Holds the coupons in a local list plus one trailing footer row, so positions 0 to size-1 are
 * coupons and position size is the footer (view type 1). Selection is kept as coupon ids, not
 * positions, and it survives setData and addData until edit mode is switched or the selection is
 * removed. The owner drives paging through setData, addData and setFooterState, and edit actions
 * through setEditMode, setSelectAll, getSelectedIds and removeSelected.
 */
package com.evvilia.activity.fragment.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evvilia.activity.R
import com.evvilia.activity.activity.coupon.CouponDetailActivity
import com.qianfanyun.base.entity.CouponBean
import dateutil.DateFormatUtil

/**
 * The user's coupons and a footer row (1103 loading, 1104 more: a tap calls onFooterClick, 1105 no more).
 * A tap on a coupon opens its detail; in edit mode it selects it instead and onSelectChanged hears how many are
 * selected.
 */
class CouponListAdapter(
    private val context: Context,
    private val onSelectChanged: (Int) -> Unit,
    private val onFooterClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val coupons = ArrayList<CouponBean>()
    /**
     * Insertion order is kept, so getSelectedIds lists ids in tap order: tapping coupons 7 then 3
     * gives "7,3"; a duplicate id counts once.
     */
    private val selected = LinkedHashSet<Int>()
    private var editMode = false
    /**
     * Starts in the no-more state, so an empty list shows only that footer.
     */
    private var footerState = 1105

    fun setData(list: List<CouponBean>) {
        coupons.clear()
        addData(list)
    }

    fun addData(list: List<CouponBean>?) {
        list?.let { coupons.addAll(it) }
        notifyDataSetChanged()
    }

    fun setFooterState(state: Int) {
        footerState = state
        // The footer sits at index coupons.size, so only that row rebinds.
        notifyItemChanged(coupons.size)
    }

    fun setEditMode(on: Boolean) {
        editMode = on
        selected.clear()
        notifyDataSetChanged()
    }

    fun setSelectAll(all: Boolean) {
        selected.clear()
        // onSelectChanged is not called here or in removeSelected; only row taps report the count.
        if (all) coupons.forEach { selected.add(it.id) }
        notifyDataSetChanged()
    }

    /** The selected coupons' ids, comma separated. */
    fun getSelectedIds() = selected.joinToString(",")

    fun removeSelected() {
        coupons.removeAll { it.id in selected }
        selected.clear()
        notifyDataSetChanged()
    }

    /**
     * The extra row is the footer, shown even when there are no coupons.
     */
    override fun getItemCount() = coupons.size + 1

    override fun getItemViewType(position: Int) = if (position == coupons.size) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 1) TextView(context).apply { gravity = Gravity.CENTER; setPadding(0, 30, 0, 30) }
        else LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == coupons.size) {
            (view as TextView).text = when (footerState) { 1103 -> "加载中..."; 1104 -> "点击加载更多"; else -> "没有更多了" }
            // Taps on the footer are ignored while loading or when nothing more remains.
            view.setOnClickListener { if (footerState == 1104) onFooterClick() }
            return
        }
        val coupon = coupons[position]
        view.findViewById<TextView>(R.id.tv_name).text = coupon.name
        view.findViewById<TextView>(R.id.tv_store).text = coupon.store_name
        view.findViewById<TextView>(R.id.tv_expire).text = DateFormatUtil.formatTimestamp(coupon.expire_at * 1000, "yyyy-MM-dd") + "过期"
        val check = view.findViewById<ImageView>(R.id.iv_check)
        check.visibility = if (editMode) View.VISIBLE else View.GONE
        check.setImageResource(if (coupon.id in selected) R.mipmap.select_vip_card else R.mipmap.icon_checkbox_unselect)
        view.setOnClickListener {
            if (editMode) {
                // remove returns false when the id was not selected, so one tap toggles it either
                // way.
                if (!selected.remove(coupon.id)) selected.add(coupon.id)
                notifyItemChanged(position)
                onSelectChanged(selected.size)
            } else {
                context.startActivity(Intent(context, CouponDetailActivity::class.java).putExtra("coupon_id", coupon.id))
            }
        }
    }
}
