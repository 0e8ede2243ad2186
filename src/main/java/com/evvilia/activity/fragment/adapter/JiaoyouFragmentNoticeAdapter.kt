/*
 * Shows a dating announcement as a single-row module in a vlayout list. The adapter always reports
 * one item and inflates one notice layout. It binds the icon, text and optional close button from
 * the entity passed in at construction. The close button does not remove the row itself: it writes
 * a preference flag and posts an event on the application bus.
 */
package com.evvilia.activity.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import android.support.v7.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.evvilia.activity.MyApplication
import com.evvilia.activity.R
import com.evvilia.activity.entity.home.DatingAnnouncementEntity
import com.qianfanyun.base.module.base.QfModuleAdapter

import image.ImageLoader
import image.ImageOptions

import preference.PreferenceManager

class JiaoyouFragmentNoticeAdapter(mContext: Context, private val announcementEntity: DatingAnnouncementEntity) : QfModuleAdapter<DatingAnnouncementEntity,JiaoyouFragmentNoticeAdapter.ItemHold>() {
    private var inflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun getItemCount(): Int =  1

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getModuleData(): DatingAnnouncementEntity {
        return  announcementEntity
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHold {
        var view = inflater.inflate(R.layout.item_jiaoyou_notice, parent, false)
        return ItemHold(view)
    }

    override fun onBindData(holder: ItemHold, position: Int, offsetTotal: Int) {
        // A null icon URL becomes an empty string, so the ic_tip placeholder and error image are
        // shown in its place.
        ImageLoader.INSTANCE.loadImage(holder.icon,  announcementEntity.icon ?: "", ImageOptions.builder().placeholder(R.mipmap.ic_tip).error(R.mipmap.ic_tip).build())
        holder.content.text = announcementEntity.content
        // Only a show_close value of exactly 1 shows the close button. A null or any other value
        // hides it with GONE, so it takes no space.
        if (announcementEntity.show_close != null && announcementEntity.show_close == 1) {
            holder.close.visibility = View.VISIBLE
            holder.close.setOnClickListener {
                // The dismissal is stored under show_meet_notice before the event is posted, so
                // the flag is already written when listeners react.
                PreferenceManager.getInstance().putBoolean("show_meet_notice", false)
                MyApplication.getBus().post("close_meet_notice")
            }
        } else holder.close.visibility = View.GONE
    }

    inner class ItemHold(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var icon: ImageView = itemView.findViewById(R.id.iv_tip_jiaoyou)
        var content: TextView = itemView.findViewById(R.id.tv_tip_jiaoyou)
        var close: ImageView = itemView.findViewById(R.id.iv_close_tip_jiaoyou)
    }
}
