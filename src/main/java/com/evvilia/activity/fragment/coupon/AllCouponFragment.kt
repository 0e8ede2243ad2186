/*
 * Lists coupons with paging, a filter menu and batch deletion. initView reads the coupon type,
 * wires the horizontal menu and the vertical list, and makes the first request. Refresh, filter
 * taps, scroll-to-end and retry all go back through loadCoupons, which reads the shared page,
 * couponType and filterType fields. The list adapter counts a trailing footer, so coupon counts
 * are itemCount minus one throughout. Manage mode shows the delete bar, puts the list in edit mode
 * and disables the menu until cancel or a successful delete restores them.
 */
package com.evvilia.activity.fragment.coupon

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvilia.activity.R
import com.evvilia.activity.activity.coupon.CouponHistoryActivity
import com.evvilia.activity.databinding.FragmentCouponBinding
import com.evvilia.activity.fragment.adapter.CouponListAdapter
import com.evvilia.activity.fragment.adapter.CouponMenuAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.base.FragmentBindingDelegate
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import com.wangjing.utilslibrary.ClickUtils

import callback.HttpCallback

import api.CouponApi

import retrofit2.Call

import network.ApiClient

class AllCouponFragment : BaseFragment() {
    // Binds the view root through the generated binding's static bind method.
    private val binding by FragmentBindingDelegate<FragmentCouponBinding> {
        FragmentCouponBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, viewRoot) as FragmentCouponBinding
    }
    /**
     * Read from the "type" argument in initView (default 0) and sent with every list request.
     */
    private var couponType: Int = 0
    /**
     * Set from the tapped menu order's type, or 0 when that is null, and kept for every later
     * request.
     */
    private var filterType = 0

    lateinit var bodyAdapter: CouponListAdapter
    lateinit var menuAdapter: CouponMenuAdapter
    /**
     * True from the start of loadCoupons until its onAfter runs, so the scroll listener won't
     * request another page in between.
     */
    private var isLoading = false
    /**
     * Page number sent to the API. Page 1 replaces the list and higher pages append.
     */
    private var page = 1
    /**
     * Set from each response's list size. While it is false, scrolling to the end requests
     * nothing.
     */
    private var hasMore = true
    /**
     * Set through setUpdateTabNum and invoked only after a successful delete.
     */
    private var updateTabNum: (() -> Unit)? = null
    /**
     * True when every coupon is selected. It picks the select-all icon and decides what
     * toggleSelectMode does next.
     */
    private var isSelectMode = false

    fun setUpdateTabNum(updateTabNum: () -> Unit) {
        this.updateTabNum = updateTabNum
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    override fun initView() {
        couponType = arguments?.getInt("type", 0) ?: 0

        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        val couponOrderManger = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMenu.layoutManager = couponOrderManger
        menuAdapter = CouponMenuAdapter(mContext) { order ->
            val itemCount = bodyAdapter.itemCount
            val type = order.type
            // With only the footer left, a filter tap just shows a toast. Otherwise it resets to
            // page 1 and reloads with the new filter.
            if (itemCount <= 1) {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show()
            } else {
                page = 1
                filterType = type ?: 0
                loadCoupons()
            }
        }
        binding.rvMenu.adapter = menuAdapter

        val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvCoupon.layoutManager = manager
        bodyAdapter = CouponListAdapter(mContext, { selectCount ->
            if (selectCount > 0) {
                val totalSize = bodyAdapter.itemCount
                // Because the footer is counted, selectCount + 1 == itemCount means every coupon
                // is selected. For example, 4 selected with itemCount 5 turns select-all on.
                if (selectCount + 1 == totalSize) {
                    isSelectMode = true
                    binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
                } else {
                    isSelectMode = false
                    binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
                }
                binding.tvDelete.setEnabled(true)
                binding.tvDelete.text = getString(R.string.forum_delete) + "(" + selectCount + ")"
            } else {
                isSelectMode = false
                updateDeleteButton(false, 0)
            }
        }, {
            // This is the adapter's load-more callback. page advances only when coupons are shown,
            // so an empty list re-requests the current page.
            if (bodyAdapter.itemCount > 1) {
                page++
            }
            loadCoupons()
        })
        binding.rvCoupon.adapter = bodyAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { refreshList() }
        binding.rvCoupon.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()
                // Fires only once scrolling stops with the footer fully visible. For example,
                // itemCount 11 needs last completely visible position 10.
                if (lastVisibleItem + 1 == bodyAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading || !hasMore || mLoadingView.isShowing()) {
                        return
                    }
                    // footer: loading more
                    bodyAdapter.setFooterState(1103)
                    // page is raised before the request, so a failed load leaves it raised and a
                    // retry asks for that same page.
                    page++
                    loadCoupons()
                }
            }
        })
        binding.tvHistory.setOnClickListener { openHistory() }
        binding.tvManage.setOnClickListener { onDeleteClick() }
        binding.llSelectAll.setOnClickListener { toggleSelectMode(it) }
        binding.tvCancel.setOnClickListener { cancelSelectMode() }
        binding.tvDelete.setOnClickListener { onBatchDeleteClick() }
        // While this loading view shows, the scroll listener will not page. onSuc dismisses it.
        mLoadingView.showLoading(false)
        loadCoupons()
    }

    /**
     * Sends the adapter's selected ids in one request. On success it removes those rows locally
     * instead of reloading, then leaves edit mode.
     */
    fun deleteSelected() {
        ApiClient.getInstance().create(
            CouponApi::class.java
        ).deleteCoupons(bodyAdapter.getSelectedIds()).enqueue(object :
            HttpCallback<BaseEntity<String?>>() {
            override fun onAfter() {
            }

            override fun onFail(
                call: Call<BaseEntity<String?>>?,
                t: Throwable?,
                httpCode: Int
            ) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show()
            }

            override fun onSuc(entity: BaseEntity<String?>?) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                bodyAdapter.removeSelected()
                updateDeleteButton(false, 0)
                if (bodyAdapter.itemCount <= 1) {
                    binding.llDeleteBar.visibility = View.GONE
                    // footer: no more data
                    bodyAdapter.setFooterState(1105)
                }
                isSelectMode = false
                binding.llDeleteBar.visibility = View.GONE
                bodyAdapter.setEditMode(false)
                menuAdapter.setMenuEnabled(true)
                updateTabNum?.invoke()
            }

            override fun onOtherRet(entity: BaseEntity<String?>?, what: Int) {
            }
        })
    }

    /**
     * Sets the select-all icon and the delete button together. Enabled shows the checked icon and
     * the label with the count; disabled shows the unchecked icon and the plain label.
     */
    fun updateDeleteButton(enabled: Boolean, count: Int) {
        if (enabled) {
            binding.ivSelectAll.setImageResource(R.mipmap.select_vip_card)
            binding.tvDelete.setEnabled(true)
            binding.tvDelete.text = getString(R.string.forum_delete) + "(" + count + ")"
        } else {
            binding.ivSelectAll.setImageResource(R.mipmap.icon_checkbox_unselect)
            binding.tvDelete.setEnabled(false)
            binding.tvDelete.text = getString(R.string.forum_delete)
        }
    }

    /**
     * The page, couponType and filterType fields are read when the call is built, so callers must
     * set them first.
     */
    fun loadCoupons() {
        isLoading = true

        ApiClient.getInstance().create(
            CouponApi::class.java
        ).getCouponList(couponType, filterType, page).enqueue(object :
            HttpCallback<BaseEntity<CouponEntity>>() {
            override fun onAfter() {
                // Stops the swipe-refresh spinner and clears isLoading, which lets scroll paging
                // run again.
                binding.swipeRefreshLayout.setRefreshing(false)
                isLoading = false
            }

            override fun onFail(
                call: Call<BaseEntity<CouponEntity>>?,
                t: Throwable?,
                httpCode: Int
            ) {
                showLoadError(httpCode)
            }

            override fun onSuc(entity: BaseEntity<CouponEntity>?) {
                mLoadingView?.let {
                    if (it.isLoadingShowing())
                        it.dismissLoadingView()
                }
                entity?.data?.order?.let {
                    // The filter menu is refreshed from a response's order list when one is
                    // present.
                    menuAdapter.setData(it)
                }


                // Page 1 replaces the list and later pages append. An empty first page clears the
                // old items and marks "no more data".
                if (page == 1) {
                    val list = entity?.data?.list
                    // A null list on page 1 still clears the adapter. The size check below is then
                    // skipped, so hasMore stays false.
                    if (list == null || list.isEmpty()) {
                        bodyAdapter.setData(list ?: emptyList())
                        // footer: no more data
                        bodyAdapter.setFooterState(1105)
                        hasMore = false
                    } else {
                        bodyAdapter.setData(list)
                    }
                } else {
                    bodyAdapter.addData(entity?.data?.list)
                }

                val list = entity?.data?.list
                if (list != null) {
                    // More than 6 items means another page may exist. For example, 10 items sets
                    // hasMore true, while 6 or fewer sets it false. A null list leaves the footer
                    // and hasMore unchanged.
                    if (list.size > 6) {
                        // footer: more data available
                        bodyAdapter.setFooterState(1104)
                        hasMore = true
                    } else {
                        // footer: no more data
                        bodyAdapter.setFooterState(1105)
                        hasMore = false
                    }
                }
            }

            override fun onOtherRet(
                entity: BaseEntity<CouponEntity>?,
                what: Int
            ) {
                // Non-success results use the same failure view as network errors, with the result
                // code shown.
                showLoadError(what)
            }
        })
    }

    /**
     * The failed view's retry tap reloads with the current page and filter.
     */
    fun showLoadError(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener { onRetryClick() }
    }

    private fun refreshList() {
        // Pull-to-refresh restarts at page 1. hasMore is reset only by the response's list size.
        page = 1
        loadCoupons()
    }

    private fun openHistory() {
        if (ClickUtils.isFastClick()) {
            return
        }
        val intent = Intent(mContext, CouponHistoryActivity::class.java)
        startActivity(intent)
    }

    private fun onDeleteClick() {
        if (ClickUtils.isFastClick()) {
            return
        }
        // An itemCount of 1 or less means only the footer is left, so there is nothing to manage.
        if (bodyAdapter.itemCount <= 1) {
            Toast.makeText(mContext, "暂无数据可操作", Toast.LENGTH_SHORT).show()
        } else {
            if (binding.llDeleteBar.visibility == View.GONE) {
                binding.llDeleteBar.visibility = View.VISIBLE
                bodyAdapter.setEditMode(true)
            }
            // The menu stays disabled while editing. cancelSelectMode or a successful delete turns
            // it back on.
            menuAdapter.setMenuEnabled(false)
        }
    }

    private fun toggleSelectMode(view: View) {
        // Toggles selection: when every coupon is selected it clears all, otherwise it selects
        // all. The adapter gets the new state after the button updates.
        if (isSelectMode) {
            isSelectMode = false
            updateDeleteButton(false, 0)
        } else {
            isSelectMode = true
            // the last item is the footer, not a coupon
            updateDeleteButton(true, bodyAdapter.itemCount - 1)
        }
        bodyAdapter.setSelectAll(isSelectMode)
    }

    /**
     * Resets the button, delete bar, edit mode, selection and menu together, matching the state a
     * successful delete leaves.
     */
    private fun cancelSelectMode() {
        updateDeleteButton(false, 0)
        isSelectMode = false
        binding.llDeleteBar.visibility = View.GONE
        bodyAdapter.setEditMode(false)
        bodyAdapter.setSelectAll(false)
        menuAdapter.setMenuEnabled(true)
    }

    private fun onBatchDeleteClick() {
        if (ClickUtils.isFastClick()) {
            return
        }
        deleteSelected()
    }

    private fun onRetryClick() {
        loadCoupons()
    }
}
