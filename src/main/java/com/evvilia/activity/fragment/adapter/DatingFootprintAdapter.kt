/*
 * Binds meet records to a RecyclerView as user cards, with one footer row always at the end that
 * shows the paging state. The owning screen supplies rows through setData and addData and drives
 * the footer through setFooterState. Taps on the footer's load-more or retry view are sent back as
 * Handler messages whose code matches the footer state. On a card, the say-hi button fetches
 * greeting options through DatingHiUtil and opens JiaoYouSelectDialog. A tap anywhere else on the
 * card opens DatingHomeActivity for that user.
 */
package com.evvilia.activity.fragment.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import android.support.v7.widget.RecyclerView

import com.evvilia.activity.R
import com.evvilia.activity.activity.DatingHomeActivity
import com.evvilia.activity.entity.MeetRecordListEntity
import com.evvilia.activity.entity.home.DatingHomeHeaderEntity
import com.evvilia.activity.util.ActivityNavigator
import com.evvilia.activity.util.DatingHiUtil
import com.evvilia.activity.wedgit.dialog.JiaoYouSelectDialog
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.ViewUtils

import image.ImageLoader
import image.ImageOptions

import user.UserSession

import java.util.regex.Pattern

/**
 * When type is 1, each card shows its visit-record line. mHandler receives the footer's 1104 and
 * 1106 click messages.
 */
class DatingFootprintAdapter(
        context: Context,
        var type: Int,
        private val mHandler: Handler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Public so the nested click listener classes can build intents and dialogs from it.
     */
    var mContext: Context = context
    /**
     * View type codes. The footer type is given only to the last position, and every other
     * position is an item.
     */
    private val itemViewType = 0
    private val footerViewType = 1
    private val inflater: LayoutInflater

    // 1103: loading, 1104: load more, 1105: no more, 1106: load again
    private var footerState = 1104
    /**
     * The list reference is held as given. Both null and empty produce zero rows and no footer.
     */
    private var entities: MutableList<MeetRecordListEntity>? = null
    /**
     * 15dp converted to pixels. It is the last argument to ViewUtils.setRoundedBackground for
     * every colored badge on a card.
     */
    private var padding: Int = DensityUtil.dp2px(mContext, 15f)
    /**
     * Replaces the whole backing list and redraws every row, including the footer.
     */
    fun setData(list: MutableList<MeetRecordListEntity>?) {
        this.entities = list
        notifyDataSetChanged()
    }

    /**
     * Inserts after the last existing record, where the footer was. For example, 10 records plus
     * the footer, then adding 5, announces inserts at positions 10 to 14 and moves the footer to
     * 15.
     */
    fun addData(data: List<MeetRecordListEntity>) {
        val start = if (entities == null) 0 else entities!!.size
        entities?.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * The footer is always the last adapter position, so only that row is rebound with the new
     * state.
     */
    fun setFooterState(type: Int) {
        footerState = type
        notifyItemChanged(itemCount - 1)
    }

    /**
     * One extra slot for the footer is added only when there is at least one record. For example,
     * 10 records give 11 positions, and 0 records give 0.
     */
    override fun getItemCount(): Int {
        val size = if (entities == null) 0 else entities!!.size
        return if (size == 0) 0 else size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position + 1 == itemCount) footerViewType else itemViewType
    }

    /**
     * Each known state shows exactly one of the four footer views. A state outside 1103 to 1106
     * leaves the views as they were. Only the load-more and retry views get click handlers, and
     * each sends its own state code to mHandler.
     */
    fun bindFooter(viewHolder: FooterHolder) {
        when (footerState) {
            1103 -> {
                viewHolder.progressBar.visibility = View.VISIBLE
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.againView.visibility = View.GONE
            }
            1104 -> {
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.loadMoreView.visibility = View.VISIBLE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.againView.visibility = View.GONE
                viewHolder.loadMoreView.setOnClickListener {
                    mHandler.sendEmptyMessage(1104)
                }
            }
            1105 -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.VISIBLE
                viewHolder.againView.visibility = View.GONE
            }
            1106 -> {
                viewHolder.loadMoreView.visibility = View.GONE
                viewHolder.progressBar.visibility = View.GONE
                viewHolder.noMoreView.visibility = View.GONE
                viewHolder.againView.visibility = View.VISIBLE
                viewHolder.againView.setOnClickListener {
                    mHandler.sendEmptyMessage(
                            1106)
                }
            }
        }
    }

    /**
     * Footer positions are detected by holder type rather than by position, because
     * onCreateViewHolder chose the holder from getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHolder) {
            val itemHolder = holder
            // position is always below the list size here, since the last position is the footer.
            val meetRecordEntity = entities?.get(position)
            if (this.type == 1) {
                itemHolder.numView.visibility = View.VISIBLE
            } else {
                itemHolder.numView.visibility = View.GONE
            }
            // Any exception thrown while binding is printed and swallowed. The row then keeps
            // whatever the recycled holder showed for the fields not yet set.
            try {
                val user = meetRecordEntity?.getUser()
                if (user != null) {
                    val bean = user.getData()
                    if (bean != null) {
                        // A null avatar URL becomes an empty string, so the default-avatar
                        // placeholder and error image apply.
                        ImageLoader.INSTANCE.loadImage(itemHolder.avatarView, if (bean.getAvatar() == null) "" else bean.getAvatar(), ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build())
                        itemHolder.nameView.text = bean.getUsername()
                        val vip = bean.is_vip()
                        if (vip != null && vip == 1) {
                            itemHolder.vipView.visibility = View.VISIBLE
                        } else {
                            itemHolder.vipView.visibility = View.GONE
                        }
                        val gender = bean.getGender()
                        // Only gender 1 gets the blue badge and boy icon. Any other value,
                        // including null, gets the pink badge.
                        if (gender != null && gender == 1) {
                            ViewUtils.setRoundedBackground(itemHolder.ageLayout, Color.parseColor("#3BC9FF"), padding)
                            itemHolder.sexView.setImageResource(R.mipmap.icon_boy)
                        } else {
                            ViewUtils.setRoundedBackground(itemHolder.ageLayout, Color.parseColor("#FF6596"), padding)
                            itemHolder.sexView.setImageResource(R.mipmap.icon_gril)
                        }
                        itemHolder.ageView.text = bean.getAge()
                        if (TextUtils.isEmpty(bean.getHeight())) {
                            itemHolder.heightView.visibility = View.GONE
                        } else {
                            itemHolder.heightView.visibility = View.VISIBLE
                            itemHolder.heightView.text = bean.getHeight()
                        }
                        if (TextUtils.isEmpty(bean.getEducation())) {
                            itemHolder.educationView.visibility = View.GONE
                        } else {
                            itemHolder.educationView.visibility = View.VISIBLE
                            itemHolder.educationView.text = bean.getEducation()
                        }
                        itemHolder.optionView.text = mContext.getString(R.string.sayhi)
                        // Tapping the close icon does nothing.
                        itemHolder.closeView.setOnClickListener { }
                        // Listeners are replaced on every bind, so a recycled holder always acts
                        // on the user currently bound.
                        itemHolder.optionView.setOnClickListener(OnClickListener1(this, bean))
                        itemHolder.itemView.setOnClickListener(OnClickListener2(this, bean))
                    }
                }
                // For example, times "Visited 3 times" and access "2 hours ago" give "Visited 3
                // times · 2 hours ago".
                val record = meetRecordEntity?.getTimes_desc() + " · " + meetRecordEntity?.getLast_access_desc()
                val stringBuffer =
                        SpannableStringBuilder(record)
                val span = ForegroundColorSpan(Color.parseColor("#757BF7"))
                // Only the first run of digits is highlighted. In the example that is "3",
                // spanning offsets 8 to 9.
                val pattern = Pattern.compile("[0-9]+")
                val matcher = pattern.matcher(meetRecordEntity?.getTimes_desc())
                if (matcher.find()) {
                    stringBuffer.setSpan(span, matcher.start(), matcher.start() + matcher.group().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                val spanColor = ForegroundColorSpan(Color.parseColor("#999999"))
                // Adding 3 skips the " · " separator, so the gray span covers only the last-access
                // text. In the example it runs from offset 18 to the end.
                stringBuffer.setSpan(spanColor, (meetRecordEntity?.getTimes_desc()?.length ?: 0) + 3, record.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                itemHolder.numView.text = stringBuffer
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            bindFooter(holder as FooterHolder)
        }
    }

    /**
     * Any unexpected view type falls back to an item card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == itemViewType) {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        } else if (viewType == footerViewType) {
            val view = inflater.inflate(R.layout.item_footer, parent, false)
            FooterHolder(view)
        } else {
            val view = inflater.inflate(R.layout.item_dating_footprint, parent, false)
            ItemHolder(view)
        }
    }

    /**
     * Declared inner because its init block reads the adapter's padding.
     */
    inner class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var closeView: ImageView = itemView.findViewById(R.id.iv_close_dating_footprint)
        var optionView: TextView = itemView.findViewById(R.id.tv_option_dating_footprint)
        var avatarView: ImageView = itemView.findViewById(R.id.avatar_item_dating_footprint)
        var nameView: TextView = itemView.findViewById(R.id.name_item_dating_footprint)
        var vipView: ImageView = itemView.findViewById(R.id.vip_item_dating_footprint)
        var ageLayout: LinearLayout = itemView.findViewById(R.id.ll_age_dating_footprint)
        var sexView: ImageView = itemView.findViewById(R.id.iv_sex_dating_footprint)
        var ageView: TextView = itemView.findViewById(R.id.age_item_dating_footprint)
        var heightView: TextView = itemView.findViewById(R.id.height_item_dating_footprint)
        var educationView: TextView = itemView.findViewById(R.id.education_item_dating_footprint)
        var numView: TextView = itemView.findViewById(R.id.num_item_dating_footprint)

        /**
         * The height and education backgrounds are set once when the holder is created, not on
         * every bind. Binding only changes their text and visibility.
         */
        init {
            ViewUtils.setRoundedBackground(heightView, Color.parseColor("#7C92FC"), padding)
            ViewUtils.setRoundedBackground(educationView, Color.parseColor("#469BFC"), padding)
        }
    }

    /**
     * Nested rather than inner because it needs no adapter state. footerLayout is looked up but
     * never used by the adapter.
     */
    class FooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var progressBar: ProgressBar = itemView.findViewById(R.id.pro_footer)
        var noMoreView: TextView = itemView.findViewById(R.id.tv_footer_nomore)
        var againView: TextView = itemView.findViewById(R.id.tv_footer_again)
        var loadMoreView: TextView = itemView.findViewById(R.id.tv_footer_loadmore)
        var footerLayout: LinearLayout = itemView.findViewById(R.id.ll_footer)
    }

    /**
     * inflater is a val without an initializer, so it must be assigned here. This block runs after
     * the property initializers declared above it.
     */
    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Handles the say-hi button. Rapid repeat taps are dropped. A logged-out user is sent to login
     * and no request is made.
     */
    private class OnClickListener1(
            private val datingFootprintAdapter: DatingFootprintAdapter,
            private val bean: DatingHomeHeaderEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickUtils.isFastClick()) {
                return
            }
            if (!UserSession.getInstance().isLogin()) {
                ActivityNavigator.toLogin()
                return
            }
            datingFootprintAdapter.getHiData(bean)
        }
    }

    /**
     * Opens the user's home page, passing the user id as a String extra under "user_id".
     */
    private class OnClickListener2(
            private val datingFootprintAdapter: DatingFootprintAdapter,
            private val bean: DatingHomeHeaderEntity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickUtils.isFastClick()) {
                return
            }
            val intent = Intent(datingFootprintAdapter.mContext, DatingHomeActivity::class.java)
            intent.putExtra("user_id", bean.getUser_id().toString() + "")
            datingFootprintAdapter.mContext.startActivity(intent)
        }
    }

    /**
     * Requests the greeting list for the user, using id 0 when the id is null. Only state 0 is
     * handled; any other state does nothing. A non-empty list opens the selection dialog with the
     * user's avatar, name and VIP flag (true only when is_vip is 1). A missing or empty list shows
     * the response text as a toast.
     */
    fun getHiData(bean: DatingHomeHeaderEntity) {
        DatingHiUtil.requestHiList(bean.getUser_id()?.toInt() ?: 0) { t, state ->
            if (state == 0) {
                val hiEntities = t?.getData()
                if (hiEntities != null && hiEntities.isNotEmpty()) {
                    val dialog = JiaoYouSelectDialog(mContext, "DatingFootprintActivity")
                    dialog.showHiList(bean.getUser_id()?.toInt() ?: 0, hiEntities, bean.getAvatar(),
                            bean.getUsername(), bean.is_vip() != null && bean.is_vip() == 1)
                } else {
                    Toast.makeText(mContext, "" + t?.getText(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
