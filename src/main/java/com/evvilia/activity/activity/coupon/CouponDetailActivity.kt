/*
 * Shows the detail of a single coupon and its usage state. init reads the coupon id from the
 * intent, shows the loading view and calls getData. getData requests the coupon from CouponApi; on
 * success it fills the card: a header with or without a cover image, store info and links, a QR
 * code, expiry text and optional description sections. It then stores the status in userGetStatus
 * and calls showCon to apply the status overlay. Failures go through showFail, which offers a
 * retry that calls getData again with the same couponId.
 */
package com.evvilia.activity.activity.coupon

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import api.CouponApi
import callback.HttpCallback
import com.evvilia.activity.R
import com.evvilia.activity.databinding.ActivityCouponDetailBinding
import com.evvilia.activity.util.JumpUtils
import com.evvilia.activity.util.QrCodeHelper
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.CouponBean
import com.wangjing.utilslibrary.ClickUtils
import com.wangjing.utilslibrary.DensityUtil
import com.wangjing.utilslibrary.ViewUtils
import dateutil.DateFormatUtil
import network.ApiClient
import image.ImageLoader
import image.ImageOptions
import retrofit2.Call

/**
 * 优惠券详情页面
 */
class CouponDetailActivity : BaseActivity() {
    // 首次访问时通过反射加载布局并设置为内容视图
    val binding: ActivityCouponDetailBinding by lazy {
        // inflate is a static method, so it is invoked with a null receiver. The result is cast to
        // the binding type.
        val viewBinding = ActivityCouponDetailBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityCouponDetailBinding
        // This runs inside the lazy block, so the first read of `binding` (in init) calls
        // initExtraViews and then sets the content view. Nothing here runs again on later reads.
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }
    private var couponId = 0
    private var userGetStatus = 0

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra, or a null intent, leaves couponId at 0, and that 0 is still sent to the
        // server by getData.
        couponId = intent?.getIntExtra("coupon_id",0)?:0
        binding.backCouponDetail.setOnClickListener {
            onBackClick(it)
        }
        // The loading view is dismissed only in onSuc. On a failure it is replaced by the failed
        // state in showFail.
        mLoadingView.showLoading(true)
        getData()
    }

    override fun setAppTheme() {

    }

    fun onBackClick(view: View?) {
        finish()
    }

    fun showCon() {

        // Statuses 0, 1 and 5 show the expiry text with no overlay. Statuses 2, 3 and 4 show the
        // cover and a status icon and hide the expiry text. Any other value changes nothing, so
        // the layout's default visibility stays.
        when(userGetStatus){
            0->{
                binding.coverCouponDetail.isVisible = false
                binding.ivStatusCouponDetail.isVisible = false
                binding.tvExpireCouponDetail.isVisible = true
            }
            1->{
                binding.coverCouponDetail.isVisible = false
                binding.ivStatusCouponDetail.isVisible = false
                binding.tvExpireCouponDetail.isVisible = true
            }
            2->{
//               已使用
                binding.coverCouponDetail.isVisible = true
                binding.ivStatusCouponDetail.isVisible = true
                binding.ivStatusCouponDetail.setImageResource(R.mipmap.ic_used)
                binding.tvExpireCouponDetail.isVisible = false
            }
            3->{
//              已删除
                binding.coverCouponDetail.isVisible = true
                binding.ivStatusCouponDetail.isVisible = true
                binding.ivStatusCouponDetail.setImageResource(R.mipmap.ic_deleted)
                binding.tvExpireCouponDetail.isVisible = false
            }
            4->{
//               已过期
                binding.coverCouponDetail.isVisible = true
                binding.ivStatusCouponDetail.isVisible = true
                binding.ivStatusCouponDetail.setImageResource(R.mipmap.ic_expired)
                binding.tvExpireCouponDetail.isVisible = false
            }
            5->{
                binding.coverCouponDetail.isVisible = false
                binding.ivStatusCouponDetail.isVisible = false
                binding.tvExpireCouponDetail.isVisible = true
            }
        }
    }

    fun getData() {
        ApiClient.getInstance().create(CouponApi::class.java)
            .getCouponDetail(couponId, 0).enqueue(object : HttpCallback<BaseEntity<CouponBean>>() {
                override fun onSuc(response: BaseEntity<CouponBean>?) {
                    mLoadingView?.dismissLoadingView()
                    // A null or empty icon selects the no-image header, which shows the name and
                    // remark inside the store block instead of over an image.
                    val imgUrl =  response?.data?.icon?:""
                    if(!TextUtils.isEmpty(imgUrl)){
                        binding.llStoreNoimgCouponDetail.visibility = View.GONE
                        binding.rlTopCouponDetail.visibility = View.VISIBLE
                        binding.tvNameNoimgCouponDetail.visibility = View.GONE
                        binding.tvRemarkNoimgCouponDetail.visibility = View.GONE

                        ImageLoader.INSTANCE.loadImage(binding.ivCouponDetail, imgUrl)
                    }else{
                        binding.llStoreNoimgCouponDetail.visibility = View.VISIBLE
                        binding.rlTopCouponDetail.visibility = View.GONE
                        binding.tvNameNoimgCouponDetail.visibility = View.VISIBLE
                        binding.tvRemarkNoimgCouponDetail.visibility = View.VISIBLE
                    }

                    // Each array holds eight values, two per corner. The top arrays fill the first
                    // four values and the bottom array the last four. So whichever header is
                    // visible gets 10dp rounded top corners, and the body gets rounded bottom
                    // corners, making one white card.
                    val radius = DensityUtil.dp2px(mContext, 10f).toFloat()
                    val topRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
                    ViewUtils.setRoundBackground(binding.llStoreNoimgCouponDetail, Color.WHITE, topRadii)
                    ViewUtils.setRoundBackground(binding.rlTopCouponDetail, Color.WHITE, topRadii)
                    val bottomRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                    ViewUtils.setRoundBackground(binding.llBodyCouponDetail, Color.WHITE, bottomRadii)

                    val data = response?.data
                    // Both headers are filled with the store icon, name, coupon name and remark,
                    // because only one of them is visible, depending on the image check above.
                    ImageLoader.INSTANCE.loadImage(binding.iconNoimgCouponDetail, data?.store_icon?:"", ImageOptions.builder().build())
                    ImageLoader.INSTANCE.loadImage(binding.iconCouponDetail, data?.store_icon?:"", ImageOptions.builder().build())
                    binding.tvStoreNameNoimgCouponDetail.text = data?.store_name
                    binding.tvStoreNameCouponDetail.text = data?.store_name
                    binding.tvNameCouponDetail.text = data?.name
                    binding.tvRemarkCouponDetail.text = data?.remark
                    binding.tvNameNoimgCouponDetail.text = data?.name
                    binding.tvRemarkNoimgCouponDetail.text = data?.remark

                    binding.llStoreNoimgCouponDetail.setOnClickListener {
                        // ClickUtils.isFastClick drops repeated taps, so a double tap does not
                        // open the store target twice.
                        if (ClickUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        JumpUtils.jump(mContext, data?.store_direct ?: "",false)
                    }
                    binding.storeLayoutCouponDetail.setOnClickListener {
                        if (ClickUtils.isFastClick()) {
                            return@setOnClickListener
                        }
                        JumpUtils.jump(mContext, data?.store_direct ?: "",false)
                    }
                    val qrJson = "coupon://"+data?.qr_key
                    val qrBitmap = QrCodeHelper.createQrCode(qrJson,DensityUtil.dp2px(mContext,150f),DensityUtil.dp2px(mContext,150f))
                    binding.ivQrCodeCouponDetail.setImageBitmap(qrBitmap)
                    try{
                        // expire_at is taken as seconds and scaled to milliseconds before
                        // formatting, for example 60 becomes 60000. If the conversion or the
                        // formatting throws, the exception is printed and the expiry text keeps
                        // its previous content.
                        val timestamp = data?.expire_at?.toLong()?.times(1000)
                        val datetime = DateFormatUtil.formatTimestamp(timestamp, "yyyy-MM-dd HH:mm:ss")
                        binding.tvExpireCouponDetail.text = datetime+"过期"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A null or empty store description hides its whole section. The same rule
                    // applies to the coupon description below.
                    if(TextUtils.isEmpty(data?.store_desc)){
                        binding.storeDescLayoutCouponDetail.visibility = View.GONE
                    }else{
                        binding.storeDescLayoutCouponDetail.visibility = View.VISIBLE
                        binding.tvStoreDescCouponDetail.text = data?.store_desc
                    }
                    if(TextUtils.isEmpty(data?.desc)){
                        binding.descLayoutCouponDetail.visibility = View.GONE
                    }else{
                        binding.descLayoutCouponDetail.visibility = View.VISIBLE
                        binding.tvDescCouponDetail.text = data?.desc
                    }
                    // The status defaults to 0 when data or the field is missing. It must be
                    // assigned before showCon, which reads only this field.
                    userGetStatus = data?.user_get_status?:0
                    showCon()
                }

                override fun onFail(
                    call: Call<BaseEntity<CouponBean>>?,
                    t: Throwable?,
                    httpCode: Int
                ) {
                    // onFail passes the HTTP code, while onOtherRet passes the server's ret value.
                    // Both reach the same failed view.
                    showFail(httpCode)
                }

                override fun onOtherRet(response: BaseEntity<CouponBean>?, ret: Int) {
                    showFail(ret)
                }

                override fun onAfter() {

                }
            })
    }

    fun onRetryClick(view: View?) {
        getData()
    }

    /**
     * Each failure sets the retry listener again. A retry calls getData directly, without showing
     * the loading state first.
     */
    fun showFail(code: Int) {
        mLoadingView.showFailed(true, code)
        mLoadingView.setOnFailedClickListener { onRetryClick(it) }
    }
}
