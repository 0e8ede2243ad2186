/*
 * Shows a paged list of coupons fetched from CouponApi. initView sets up the list and its adapter,
 * then requests the first page. The adapter's load-more callback raises page and calls load again,
 * and each reply is appended to the adapter. A failed request covers the list with a failure view
 * whose click calls load again for the same page.
 */
package com.evvilia.activity.fragment.coupon

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import api.CouponApi
import callback.HttpCallback
import com.evvilia.activity.R
import com.evvilia.activity.fragment.adapter.CouponListAdapter
import com.qianfanyun.base.BaseFragment
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponEntity
import androidx.recyclerview.widget.LinearLayoutManager
import network.ApiClient
import retrofit2.Call

/**
 * A tab of CouponHistoryActivity: the user's coupons of one status (2 used, 4 expired, 3 deleted), page by page.
 */
class CouponHistoryFragment(status: Int = 0) : BaseFragment() {
    init {
        // Kept as an argument, so the tab the system makes again (after a rotation) lists the same status.
        arguments = Bundle().apply { putInt("status", status) }
    }

    /**
     * Reads the status back from arguments on every access; it is 0 when there are none.
     */
    private val status get() = arguments?.getInt("status") ?: 0
    private lateinit var adapter: CouponListAdapter
    /**
     * Page to request next. Only the load-more callback raises it, and nothing lowers it.
     */
    private var page = 1

    override fun getLayoutId() = R.layout.fragment_coupon_history

    override fun initView() {
        val list = mRootView as RecyclerView
        list.layoutManager = LinearLayoutManager(mContext)
        adapter = CouponListAdapter(mContext, {}, {
            page++
            load()
        })
        list.adapter = adapter
        mLoadingView.showLoading(false)
        load()
    }

    private fun load() {
        ApiClient.getInstance().create(CouponApi::class.java).getCouponList(status, 0, page)
            .enqueue(object : HttpCallback<BaseEntity<CouponEntity>>() {
                override fun onSuc(response: BaseEntity<CouponEntity>?) {
                    val coupons = response?.data?.list ?: emptyList()
                    // The empty view appears only when the first page is empty; an empty later
                    // page just dismisses the loading view.
                    if (page == 1 && coupons.isEmpty()) mLoadingView.showEmpty(false) else mLoadingView.dismissLoadingView()
                    adapter.addData(coupons)
                    // The footer state depends on the reply size: 7 coupons give 1104, and 6 or
                    // fewer give 1105.
                    adapter.setFooterState(if (coupons.size > 6) 1104 else 1105)
                }

                override fun onFail(call: Call<BaseEntity<CouponEntity>>?, t: Throwable?, httpCode: Int) {
                    showFailed(httpCode)
                }

                override fun onOtherRet(response: BaseEntity<CouponEntity>?, ret: Int) {
                    showFailed(ret)
                }

                override fun onAfter() {
                }
            })
    }

    private fun showFailed(code: Int) {
        mLoadingView.showFailed(false, code)
        mLoadingView.setOnFailedClickListener { load() }
    }
}
