/*
 * Shows a bottom sheet with a paged popularity ranking for one room, fetched from RankApi six
 * entries per page. Construction runs initView, which sets up the sheet behaviour and list and
 * requests page 1; scrolling idle at the last item requests the next page. The scroll listener and
 * the network callbacks share page, requestSeq, loading and hasMore, and only the newest request
 * may change the list or clear loading. show and onStart force the sheet to expanded and cap its
 * height at a third of the screen plus 100.
 */
package com.evvilia.activity.wedgit.dialog.live

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import com.evvilia.activity.R
import com.evvilia.activity.activity.adapter.BottomPopularityAdapter
import com.evvilia.activity.databinding.DialogLiveBottomGoodsBinding
import com.evvilia.activity.entity.forum.RankInfoEntity
import com.evvilia.activity.wedgit.Button.VariableStateButton
import com.qianfanyun.base.entity.BaseEntity
import com.wangjing.utilslibrary.DensityUtil
import image.ImageLoader
import image.ImageOptions
import callback.HttpCallback
import api.RankApi
import retrofit2.Call
import network.ApiClient

class BottomPopularityDialog : BottomSheetDialog {

    private val type: Int
    private val roomId: Int
    private var avatar: String? = null
    private var title: String? = null
    private var adapter: BottomPopularityAdapter? = null
    private val activity: Activity
    private lateinit var bottomSheet: FrameLayout
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    private var maxHeight: Int = 0
    private var page = 1
    /**
     * Incremented for every request; each callback compares its captured value, so replies to
     * superseded requests are ignored.
     */
    private var requestSeq = 0
    private var loading = false
    private var hasMore = true
    /**
     * Stays true until the sheet first reaches the collapsed state; that state then dismisses the
     * dialog once and clears the flag.
     */
    private var autoDismiss = true//首次折叠时自动关闭
    /**
     * The first access inflates the layout and installs it as the content view, so initView's
     * first binding use must come before the bottom sheet container is looked up.
     */
    private val binding by lazy {
        val binding = DialogLiveBottomGoodsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding
    }

    constructor(context: Context, type: Int, id: Int) : super(context) {
        this.type = type
        this.roomId = id
        activity = context as Activity
        // For example, a screen height of 1920 gives 640 + 100 = 740; the other constructor skips
        // this, but onStart recomputes it anyway.
        maxHeight = DensityUtil.getScreenHeight(activity) / 3 + 100
        initView()
    }

    constructor(context: Context, type: Int, id: Int, avatar: String?, name: String?) : super(context) {
        this.type = type
        this.roomId = id
        this.avatar = avatar
        this.title = name
        activity = context as Activity
        initView()
    }

    fun getGoodsButton(): VariableStateButton? {
        return findViewById(R.id.btn_bootom_goods)
    }

    fun loadRankList() {
        // The sequence number and page are captured now, because page may change while the request
        // is in flight.
        val seq = ++requestSeq
        val requestPage = page
        loading = true
        ApiClient.instance().create(RankApi::class.java).getRankList(roomId, 6, requestPage)
            .enqueue(object : HttpCallback<BaseEntity<RankInfoEntity>>() {
                override fun onFail(
                    call: Call<BaseEntity<RankInfoEntity>>?,
                    t: Throwable,
                    httpCode: Int
                ) {
                    // A failed current request rolls page back so the next scroll retries that
                    // page; page 1 is never decremented.
                    if (seq == requestSeq && page > 1) page--
                }

                override fun onOtherRet(response: BaseEntity<RankInfoEntity>?, ret: Int) {
                    if (seq == requestSeq && page > 1) page--
                }

                override fun onSuc(response: BaseEntity<RankInfoEntity>?) {
                    if (seq != requestSeq) return
                    val list = response?.data?.list
                    // An empty or missing list stops further paging; on page 1 the result replaces
                    // the data, on later pages it is appended.
                    hasMore = !list.isNullOrEmpty()
                    if (requestPage == 1) {
                        adapter?.setData(list)
                    } else {
                        list?.let { adapter?.addData(it) }
                    }
                }

                override fun onAfter() {
                    // Only the current request clears loading, so an older reply finishing late
                    // cannot unlock paging while a newer one is pending.
                    if (seq == requestSeq) loading = false
                }
            })
    }

    fun initView() {
        binding.tvTitle.text = "人气贡献榜"
        binding.tvTitle.textSize =18f
        binding.btnGoods.visibility  =View.GONE
        // 找到bottomSheet外部容器设置背景为透明
        bottomSheet = delegate.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        bottomSheet.setBackgroundColor(context.resources.getColor(R.color.transparent))
        behavior = BottomSheetBehavior.from(bottomSheet)
        behavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (autoDismiss && newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    autoDismiss = false
                    dismiss()
                }
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        setCanceledOnTouchOutside(true)
        // Type 1 shows a header with the avatar and name from the second constructor; with the
        // first constructor both are null.
        if(type == 1){
            binding.llHeader.visibility = View.VISIBLE
            findViewById<ImageView?>(R.id.iv_bootom_goods)?.let {
                val url = Uri.parse(avatar)
                ImageLoader.INSTANCE.loadImage(it, url.toString(), ImageOptions.builder().placeholder(R.mipmap.icon_default_avatar).placeholder(R.mipmap.icon_default_avatar).build())
            }
            binding.tvName.text = title
        }else{
            binding.llHeader.visibility = View.GONE
        }
        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        manager.isSmoothScrollbarEnabled = true
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        adapter = BottomPopularityAdapter(activity, type)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter?.let { adapter ->
                        if (!loading && hasMore && adapter.itemCount > 0 && manager.findLastVisibleItemPosition()+1 == adapter.itemCount) {
                            page++
                            loadRankList()
                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        loadRankList()
    }

    /**
     * The new sequence number from loadRankList makes any in-flight page reply ignored, and page 1
     * replaces the list.
     */
    fun resetAndLoad() {
        page = 1
        loadRankList()
    }


    override fun show() {
        super.show()

        // Posted so the expanded state is applied after the sheet has been laid out.
        bottomSheet.post {
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 设置最大高度
     */
    override fun onStart() {
        super.onStart()
        maxHeight = DensityUtil.getScreenHeight(activity) / 3 + 100
        binding.clContent.maxHeight = maxHeight
        // Example: content 400 high against a cap of 740 gives a peek height of 400; content of
        // 900 gives 740.
        if (binding.clContent.height < maxHeight) {
            behavior?.peekHeight = binding.clContent.height
        } else {
            behavior?.peekHeight = maxHeight
        }
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
