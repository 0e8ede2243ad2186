/*
 * Shows the text of each BaseJiaoyouEntity as one row inflated from item_base_info, and setData
 * swaps the whole list and then rebinds every row.
 */
package com.evvilia.activity.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import android.support.v7.widget.RecyclerView

import com.evvilia.activity.R
import com.evvilia.activity.entity.home.BaseJiaoyouEntity

class DatingHomeBaseInfoAdapter(
    private var context: Context,
    private var entities: List<BaseJiaoyouEntity>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no position is ever bound.
        return entities?.size?:0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates MyHolder, and adding another
        // holder type would make it throw.
        holder as MyHolder
        val entity = entities?.get(position)
        // A null entity or null text leaves the row's TextView empty.
        holder.baseInfoText.text = entity?.text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_base_info, parent, false)
        val myHolder = MyHolder(view)
        return myHolder
    }

    fun setData(datas: List<BaseJiaoyouEntity>?) {
        this.entities = datas
        // The whole list is replaced, so every visible row is rebound without per-item animations.
        notifyDataSetChanged()
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var baseInfoText: TextView = itemView.findViewById(R.id.tv_dating_baseinfo)

    }
}
