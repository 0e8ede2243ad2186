/*
 * Shows name suggestions as chip-styled TextViews built in code, and calls onPick with the name of
 * the tapped chip. setData swaps in the list without copying it and redraws everything.
 */
package com.evvilia.activity.activity.adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.ViewUtils

/**
 * The suggested dating nicknames as chips; a tap hands the name to onPick.
 */
class EditDatingNameAdapter(private val context: Context, private val onPick: (String) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var names: List<String> = emptyList()

    fun setData(list: List<String>) {
        names = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = names.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val chip = TextView(context)
        val padding = DensityUtil.dp2px(context, 10f)
        // With padding p, a chip gets p at the sides and p / 2 above and below by integer
        // division, so 25 px gives 12.
        chip.setPadding(padding, padding / 2, padding, padding / 2)
        chip.setTextColor(Color.parseColor("#666666"))
        ViewUtils.setRoundedBackground(chip, Color.parseColor("#F5F5F5"), padding)
        val params = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margins only at the right and bottom leave a gap of p between neighbouring chips.
        params.setMargins(0, 0, padding, padding)
        chip.layoutParams = params
        return object : RecyclerView.ViewHolder(chip) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = names[position]
        (holder.itemView as TextView).text = name
        // The listener is set on each bind so a reused chip reports the name of its current row.
        holder.itemView.setOnClickListener { onPick(name) }
    }
}
