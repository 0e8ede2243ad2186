/*
 * Shows past coupons as three swipeable tabs: used, expired and deleted. Each tab is a
 * CouponHistoryFragment built with the status code that CouponDetailActivity.showCon treats as
 * that state (2, 4, 3). init fills the titles and fragments, hands them to CouponPagerAdapter, and
 * binds the tab strip to the pager.
 */
package com.evvilia.activity.activity.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.evvilia.activity.R
import com.evvilia.activity.activity.adapter.CouponPagerAdapter
import com.evvilia.activity.databinding.ActivityCouponHistoryBinding
import com.evvilia.activity.fragment.coupon.CouponHistoryFragment
import com.qianfanyun.base.base.BaseActivity
import java.util.ArrayList

/**
 * 历史优惠券页面
 */
class CouponHistoryActivity : BaseActivity() {
    // 首次访问时通过反射加载布局并设置为内容视图
    val binding: ActivityCouponHistoryBinding by lazy {
        val viewBinding = ActivityCouponHistoryBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCouponHistoryBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    override fun init(savedInstanceState: Bundle?) {
        val listTitle: MutableList<String?> = ArrayList()
        listTitle.add(resources.getString(R.string.already_used))
        listTitle.add(resources.getString(R.string.already_expired))
        listTitle.add(resources.getString(R.string.already_deleted))
        val listFragment: MutableList<Fragment> = ArrayList()
        // Titles and fragments are paired by index, so the order 2, 4, 3 must match the title
        // order used, expired, deleted.
        listFragment.add(CouponHistoryFragment(2))
        listFragment.add(CouponHistoryFragment(4))
        listFragment.add(CouponHistoryFragment(3))
        val couponPagerAdapter = CouponPagerAdapter(
            supportFragmentManager!!,
            listFragment, listTitle as List<String?>
        )
        binding.viewPagerCouponHistory.adapter = couponPagerAdapter
        // The tab strip is linked only after the pager has its adapter, so it can read the pages
        // and their titles.
        binding.tabCouponHistory.setViewPager(binding.viewPagerCouponHistory)
        binding.backCouponHistory.setOnClickListener {
            onBackClick(it)
        }
    }
    override fun setAppTheme() {

    }
    fun onBackClick(view: View?) {
        finish()
    }
}
