/*
 * Shows the details of a received reward red packet, built from an EnvelopeDetail passed in the
 * launching Intent. init inflates the layout and calls initView. initView reads the detail, picks
 * one of three body setups (story carousel, custom cover or plain), fills the brand, story and
 * award views, and wires the clicks. When story items exist, setupBanner sizes the carousel and
 * binds each page through bindStoryImage, and a MoveGroupView listener crossfades the cover image
 * against the carousel as the body moves. A static callback stored by navToActivity is called once
 * with an empty string when the screen is destroyed.
 */
package com.evvilia.activity.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.RedPacketListActivity;
import com.evvilia.activity.activity.My.wallet.MyWalletDetailActivity;
import com.evvilia.activity.activity.coupon.CouponDesActivity;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.wedgit.AlignedImageView;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.StringUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import callback.ResultCallback;

import user.UserSession;

import transform.BlurTransform;

public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {
    public RelativeLayout topLayout;
    public LinearLayout goToAccountLayout;
    public ImageView shareImage, brandNameImage;
    public RelativeLayout brandNameLayout;
    public RelativeLayout historyLayout;
    public TextView brandDescText, storyDescText, awardDescText;
    public TextView storyTitleText;
    public TextView brandNameText;
    public TextView packetNameText;
    public TextView awardNameMiddleText;
    public TextView otherAwardText;
    public TextView replyAwardText;
    public TextView expireText;
    public TextView moneyText;
    public RelativeLayout bodyLayout;
    public LinearLayout bottomBodyLayout;

    public MoveGroupView moveGroupView;
    public RelativeLayout topBodyLayout;
    public ImageView backImage;
    public AlignedImageView backgroundImage;
    public ImageView brandLogoImage;
    public ImageView blueImage;
    public BannerViewPager bannerViewPager;
    public NormalIndicator indicator;
    /**
     * Screen width in pixels, captured in init before initView runs. Every height and margin ratio
     * in initView and setupBanner multiplies it, so those sizes would be 0 if they were computed
     * before init sets it.
     */
    public int screenWidth = 0;
    /**
     * Static so that navToActivity can hand it over before the activity instance exists. Each
     * launch replaces it, and onDestroy clears it after a single call.
     */
    public static ResultCallback<String> dataListener;
    /**
     * Read from the "data" extra in initView. Every later method reads from it without checking it
     * again.
     */
    public EnvelopeDetail envelopeDetail;
    public LinearLayout redCouponLayout;
    public TextView couponPriceText, couponNameText, couponDescText;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        // The loading view stays up until getData runs as the last step of initView.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        // Must be set before initView, because the header heights and banner margins are all
        // derived from this width.
        screenWidth = DensityUtil.getScreenWidth(LoginStateUtil.getCurrentActivity());
        initView();
    }


    private void initView() {
        topLayout = findViewById(R.id.rl_top);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        shareImage = findViewById(R.id.iv_share);
        brandNameImage = findViewById(R.id.iv_brand_name);
        storyTitleText = findViewById(R.id.tv_story_title);
        bodyLayout = findViewById(R.id.ll_body);
        bottomBodyLayout = findViewById(R.id.ll_bottom_body);
        backImage = findViewById(R.id.iv_back);
        backgroundImage = findViewById(R.id.iv_pic_bg);
        brandLogoImage = findViewById(R.id.iv_logger);
        blueImage = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        topBodyLayout = findViewById(R.id.rl_top_body);
        historyLayout = findViewById(R.id.rl_history);
        brandNameLayout = findViewById(R.id.rl_brand_name);
        brandDescText = findViewById(R.id.tv_brand_desc);
        storyDescText = findViewById(R.id.tv_story_desc);
        awardDescText = findViewById(R.id.tv_award_desc);
        brandNameText = findViewById(R.id.tv_brand_name);
        packetNameText = findViewById(R.id.tv_packet_name);
        awardNameMiddleText = findViewById(R.id.tv_award_name_middle);
        otherAwardText = findViewById(R.id.tv_other_jiangli);
        replyAwardText = findViewById(R.id.tv_reply_jiangli);
        expireText = findViewById(R.id.tv_expire);

        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        moneyText = findViewById(R.id.tv_money);
        bannerViewPager = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator_item_headline);
        // Expects the "data" extra that navToActivity adds; the branching below is driven entirely
        // by this object.
        envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        redCouponLayout = findViewById(R.id.ll_red_coupon);
        couponPriceText = findViewById(R.id.tv_price_red_coupon);
        couponNameText = findViewById(R.id.tv_name_red_coupon);
        couponDescText = findViewById(R.id.tv_des_red_coupon);
        awardNameMiddleText.getPaint().setFakeBoldText(true);
        // The cover starts fully visible. The story branch below overrides this to 0 so that the
        // carousel shows first.
        backgroundImage.setAlpha(1f);
        // Story branch: with at least one story item, the body is set up in mode 2 and the header
        // takes 75% of the width, for example 810 px on a 1080 px screen. The carousel starts
        // looping, the cover is hidden and the lower body is dimmed to half alpha, matching the
        // state that the open() callback restores later.
        if (envelopeDetail.getStory_items() != null && envelopeDetail.getStory_items().size() > 0) {
            moveGroupView.setup(bodyLayout, 2, 0);
            RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            topLayoutParams.height = (int) (screenWidth * 0.75);
            topBodyLayout.setLayoutParams(topLayoutParams);
            brandNameImage.setVisibility(View.VISIBLE);
            setupBanner();
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            bannerViewPager.startLoop();
            backgroundImage.setAlpha(0f);
            // Tapping the dimmed lower body closes the MoveGroupView when it is open. The state
            // listener's close() then restores full alpha and stops the carousel loop.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (moveGroupView.isOpen()) {
                        moveGroupView.close();
                    }
                }
            });
        } else {
            brandNameImage.setVisibility(View.GONE);
            // Without stories, custom_cover 0 selects mode 0 with a negative offset of 30% of the
            // width (−324 px at 1080 px) and hides the brand-name bar. Any other value selects
            // mode 1 with no offset. Both cases use a header 45% of the width, which is 486 px at
            // 1080 px.
            if (envelopeDetail.getCustom_cover() == 0) {
                brandNameLayout.setVisibility(View.GONE);
                moveGroupView.setup(bodyLayout, 0, -(int) (DensityUtil.getScreenWidth(LoginStateUtil.getCurrentActivity()) * 0.3));
                RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topLayoutParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(topLayoutParams);
            } else {
                moveGroupView.setup(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topLayoutParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(topLayoutParams);
            }
        }

        // For a coupon award in the normal state, this text is shown again further down and
        // overwritten with the coupon's expire text.
        if (StringUtil.isEmpty(envelopeDetail.getAward_desc())) {
            awardDescText.setVisibility(View.GONE);
        } else {
            awardDescText.setVisibility(View.VISIBLE);
            awardDescText.setText(envelopeDetail.getAward_desc());
        }

        // The logo is hidden only when both the coupon store icon and the brand logo are empty.
        // When both exist, the store icon is the one loaded.
        boolean noLogo = false;
        if (envelopeDetail.getAward_coupon() == null || TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())) {
            noLogo = true;
        }
        if (StringUtil.isEmpty(envelopeDetail.getBrand_logo()) && noLogo) {
            brandLogoImage.setVisibility(View.GONE);
        } else {
            brandLogoImage.setVisibility(View.VISIBLE);
            if (envelopeDetail.getAward_coupon() != null && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())) {
                // Corners are rounded by 3 dp converted to pixels, with a margin of 0.
                Glide.with(mContext).load("" + envelopeDetail.getAward_coupon().getStore_icon())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(mContext, 3), 0)))
                        .into(brandLogoImage);
            } else {
                Glide.with(mContext).load("" + envelopeDetail.getBrand_logo())
                        .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(mContext, 3), 0)))
                        .into(brandLogoImage);
            }
        }
        // An empty story description uses INVISIBLE, which keeps its space in the layout, unlike
        // the GONE used for the other empty texts.
        if (StringUtil.isEmpty(envelopeDetail.getStory_desc())) {
            storyDescText.setVisibility(View.INVISIBLE);
        } else {
            storyDescText.setVisibility(View.VISIBLE);
            storyDescText.setText(envelopeDetail.getStory_desc());
        }
        // With no brand name, the app's own name is shown instead.
        if (StringUtil.isEmpty(envelopeDetail.getBrand_name())) {
            brandNameText.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameText.setText(envelopeDetail.getBrand_name());
        }
        if (StringUtil.isEmpty(envelopeDetail.getStory_title())) {
            storyTitleText.setVisibility(View.GONE);
        } else {
            storyTitleText.setVisibility(View.VISIBLE);
            storyTitleText.setText(envelopeDetail.getStory_title());
        }
        // A coupon award supplies both the description and the title. Otherwise brand_desc and the
        // packet name are used.
        if (envelopeDetail.getAward_coupon() != null) {
            brandDescText.setText(envelopeDetail.getAward_coupon().getRemark());
            packetNameText.setText(envelopeDetail.getAward_coupon().getName());
        } else {
            brandDescText.setText(envelopeDetail.getBrand_desc());
            packetNameText.setText(envelopeDetail.getPacketName());
        }
        packetNameText.getPaint().setFakeBoldText(true);
        // The award area takes one of three forms, checked in order. Status 7 hides every award
        // view and shows a notice that contains a link to the red packet list. A non-empty
        // award_empty_notice shows that notice instead. Otherwise a coupon card or the money line
        // is shown, together with the go-to-account button.
        if (envelopeDetail.getStatus() == 7) {
            moneyText.setVisibility(View.GONE);
            otherAwardText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            // LinkMovementMethod is what lets the ClickableSpan inside this text receive taps.
            expireText.setMovementMethod(LinkMovementMethod.getInstance());
            expireText.setText(new SpanUtils()
                    .append("该红包已过期。如已领取，\n可在“")
                    .append("红包记录").setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the red packet list with type 0, the same extra the
                            // go-to-account button passes. It is started from the activity that
                            // LoginStateUtil reports as current.
                            final Intent historyActivity = new Intent(mContext, RedPacketListActivity.class);
                            historyActivity.putExtra("type", 0);
                            LoginStateUtil.getCurrentActivity().startActivity(historyActivity);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // The link segment is coloured and drawn without the default
                            // underline.
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);
                        }
                    }).append("”中查看。")
                    .create());
        } else {
            if (!StringUtil.isEmpty(envelopeDetail.getAward_empty_notice())) {
                moneyText.setVisibility(View.GONE);
                awardNameMiddleText.setVisibility(View.GONE);
                otherAwardText.setVisibility(View.GONE);
                redCouponLayout.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.GONE);
                expireText.setVisibility(View.VISIBLE);
                expireText.setText(envelopeDetail.getAward_empty_notice());
            } else {
                expireText.setVisibility(View.GONE);
                goToAccountLayout.setVisibility(View.VISIBLE);
                // The coupon card shows the coupon cash and a label picked from the coupon type.
                // Types 1 to 4 map to fixed labels; any other type leaves the label empty.
                if (envelopeDetail.getAward_coupon() != null) {
                    redCouponLayout.setVisibility(View.VISIBLE);
                    moneyText.setVisibility(View.GONE);
                    otherAwardText.setVisibility(View.GONE);
                    couponPriceText.setText(envelopeDetail.getAward_coupon().getCash());
                    int couponType = envelopeDetail.getAward_coupon().getType();
                    String couponTypeName = "";
                    switch (couponType) {
                        case 1:
                            couponTypeName = "实物核销券";
                            break;
                        case 2:
                            couponTypeName = "现金核销券";
                            break;
                        case 3:
                            couponTypeName = "福利券";
                            break;
                        case 4:
                            couponTypeName = "商城券";
                            break;
                        default:
                            break;
                    }
                    couponNameText.setText(couponTypeName);
                    couponDescText.setText(envelopeDetail.getAward_coupon().getRemark());
                    // Forced visible here even if award_desc was empty above, because the coupon's
                    // expire text replaces it.
                    awardDescText.setVisibility(View.VISIBLE);
                    awardDescText.setText(envelopeDetail.getAward_coupon().getExpire_text());
                } else {
                    redCouponLayout.setVisibility(View.GONE);
                    // The money line shows award_name in bold followed by award_name_unit at font
                    // size 13. It is hidden when award_name is empty.
                    if (StringUtil.isEmpty(envelopeDetail.getAward_name())) {
                        moneyText.setVisibility(View.GONE);
                    } else {
                        moneyText.setVisibility(View.VISIBLE);
                        moneyText.setText(new SpanUtils().append(envelopeDetail.getAward_name()).setBold().append(envelopeDetail.getAward_name_unit()).setFontSize(13, true).create());
                    }
                    if (StringUtil.isEmpty(envelopeDetail.getAward_sub_name())) {
                        otherAwardText.setVisibility(View.GONE);
                    } else {
                        otherAwardText.setVisibility(View.VISIBLE);
                        otherAwardText.setText(envelopeDetail.getAward_sub_name());
                    }
                    if (StringUtil.isEmpty(envelopeDetail.getAward_name_middle())) {
                        awardNameMiddleText.setVisibility(View.GONE);
                    } else {
                        awardNameMiddleText.setVisibility(View.VISIBLE);
                        awardNameMiddleText.setText(envelopeDetail.getAward_name_middle());
                    }
                }
            }
        }
        // The footer text appears in every award state, including status 7 and the empty-notice
        // state.
        if (!StringUtil.isEmpty(envelopeDetail.getFoot())) {
            replyAwardText.setVisibility(View.VISIBLE);
            replyAwardText.setText(envelopeDetail.getFoot());
        } else {
            replyAwardText.setVisibility(View.GONE);
        }
        // The history row is shown only when a link exists; tapping it opens that link in onClick.
        if (!StringUtil.isEmpty(envelopeDetail.getLink())) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
        // onMove receives an alpha and crossfades with it. For example, at 0.3 the cover and brand
        // bar are drawn at 0.3 while the carousel and indicator are at 0.7. close() shows the
        // brand bar, restores the body's alpha and stops the loop, and open() reverses all three.
        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onStartMove() {
                bottomBodyLayout.setAlpha(1f);
            }

            @Override
            public void onMove(float alpha) {
                backgroundImage.setAlpha(alpha);
                bannerViewPager.setAlpha(1 - alpha);
                indicator.setAlpha(1 - alpha);
                brandNameLayout.setAlpha(alpha);
            }

            @Override
            public void close() {
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                bannerViewPager.stopLoop();
            }

            @Override
            public void open() {
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                bannerViewPager.startLoop();
            }
        });
        // The cover is loaded as a Bitmap so that the MATRIX scale type and bottom alignment are
        // set together, only after the image has arrived.
        Glide.with(mContext).asBitmap().load(envelopeDetail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                backgroundImage.setImageBitmap(bitmap);
                backgroundImage.setScaleType(ImageView.ScaleType.MATRIX);
                backgroundImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }

        });
        // All five views route to onClick, which dispatches on the view id.
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);
        // Runs last, so the loading view is dismissed only after every view above has been filled.
        getData();
    }

    /**
     * Binds one carousel page by loading the story item at the given position into the page's
     * iv_pic view. It reads the URL from envelopeDetail by position, not from the data argument.
     */
    private void bindStoryImage(View holder, EnvelopeDetail.MyImage data, int position) {
        ImageView pic = holder.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(envelopeDetail.getStory_items().get(position).url).into(pic);
    }

    /**
     * Sizes the carousel for story_type and then binds the pages. Type 2 fills the header. Type 1
     * places a strip below the top, for example a 205 px top margin and a 373 px height at 1080
     * px, with a blurred copy of the first story image behind it. Any other type keeps the
     * layout's own sizes.
     */
    public final void setupBanner() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerViewPager.getLayoutParams();
        if (envelopeDetail.getStory_type() == 2) {
            layoutParams.topMargin = 0;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            bannerViewPager.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParamsIndicator = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            // The indicator sits 17.7% of the width above the bottom, which is 191 px at 1080 px.
            layoutParamsIndicator.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(layoutParamsIndicator);

            RelativeLayout.LayoutParams storyDescTextDesc = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            // The story description sits 5.6% of the width above the bottom (60 px at 1080 px)
            // when there is no link row, or 10% (108 px) when the history row is shown.
            if (StringUtil.isEmpty(envelopeDetail.getLink())) {
                storyDescTextDesc.bottomMargin = (int) (screenWidth * 0.056f);
            } else {
                storyDescTextDesc.bottomMargin = (int) (screenWidth * 0.1f);
            }
            storyDescText.setLayoutParams(storyDescTextDesc);
        }
        if (envelopeDetail.getStory_type() == 1) {
            RelativeLayout.LayoutParams layoutParamsIndicator = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            layoutParamsIndicator.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(layoutParamsIndicator);

            layoutParams.topMargin = (int) (screenWidth * 0.19f);
            layoutParams.height = (int) (screenWidth * 0.346f);
            bannerViewPager.setLayoutParams(layoutParams);
            // Uses get(0) on the story list; initView calls this method only when that list is
            // non-empty.
            Glide.with(mContext).load(envelopeDetail.getStory_items().get(0).url)
                    .apply(RequestOptions.bitmapTransform(new BlurTransform(25, 8)))
                    .into(blueImage);

            RelativeLayout.LayoutParams storyDescTextDesc = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            storyDescTextDesc.bottomMargin = (int) (screenWidth * 0.1f);
            storyDescText.setLayoutParams(storyDescTextDesc);
        }
        // The item count is passed as the offscreen limit, so every story page is kept created.
        bannerViewPager.setOffscreenPageLimit(envelopeDetail.getStory_items().size());
        // Each page inflates red_packet_history_item and is filled by bindStoryImage, and the
        // indicator is attached to the banner.
        bannerViewPager.setData(((BaseActivity) mContext).getLifecycle(), envelopeDetail.getStory_items(), R.layout.red_packet_history_item, this::bindStoryImage).setIndicator(indicator);
        // The indicator is shown only when there is more than one page.
        if (envelopeDetail.getStory_items().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Only dismisses the loading view. It has no null check, unlike init, so it relies on the
     * loading view existing.
     */
    public final void getData() {
        mLoadingView.dismissLoadingView();
    }

    /**
     * Launch entry point. It stores the detail under "data", which initView reads, and stores the
     * listener in the static field before starting, replacing any earlier listener.
     */
    public static void navToActivity(Context mContext, EnvelopeDetail envelopeDetail, ResultCallback<String> listener) {
        Intent intent = new Intent(mContext, RewardRedPackDetailActivity.class);
        intent.putExtra("data", envelopeDetail);
        dataListener = listener;
        mContext.startActivity(intent);
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_share:
                if (!UserSession.getInstance().isLogin()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    intent = new Intent(mContext, MyWalletDetailActivity.class);
                }
                mContext.startActivity(intent);
                break;
            case R.id.rl_brand_name:
                moveGroupView.open();
                break;
            case R.id.rl_history:
                JumpUtils.openLink(mContext, envelopeDetail.getLink(), true);
                break;
            case R.id.tv_go_to_account:
                if (envelopeDetail.getAward_coupon() != null) {
                    intent = new Intent(mContext, CouponDesActivity.class);
                    intent.putExtra("coupon_id", envelopeDetail.getAward_coupon().getUser_coupon_id());
                    LoginStateUtil.getCurrentActivity().startActivity(intent);
                } else {
                    intent = new Intent(mContext, RedPacketListActivity.class);
                    intent.putExtra("type", 0);
                    LoginStateUtil.getCurrentActivity().startActivity(intent);
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the caller's listener with an empty string, then clears the static reference so it
        // is called only once.
        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }

}
