/*
 * Binds the views of the activity_pay_dating layout to typed final fields, with a FrameLayout as
 * the root. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already-inflated root to bind directly. bind resolves each id under the
 * root in a fixed order and calls the constructor only when all of them are found; the constructor
 * just stores the references. A missing view aborts binding with a NullPointerException naming the
 * resource, so any variant of the layout must contain every one of these ids.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evvilia.activity.R;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;

/**
 * All fields are final and set once in the constructor, so a binding never switches to different
 * views after creation; a re-inflated layout needs a new binding.
 */
public final class ActivityPayDatingBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, obtained there by a cast, and returned unchanged by
   * getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Bound from R.id.iv_avatar_pay_dating in bind; field names here drop or rename the id's prefix,
   * so search by the id, not the field name, when editing the layout.
   */
  @NonNull
  public final RImageView avatarPayDating;

  @NonNull
  public final ImageView checkAgreementVip;

  @NonNull
  public final ImageView openPayDating;

  /**
   * Bound from R.id.iv_timevip_pay_dating, while tvTimevipPayDating comes from
   * R.id.tv_timevip_pay_dating; the two ids differ only in their prefix and are easy to confuse
   * when editing the layout.
   */
  @NonNull
  public final ImageView timeVipPayIcon;

  @NonNull
  public final ImageView yearVipPayIcon;

  /**
   * Bound from R.id.ll_des_timevip and typed as RLinearLayout rather than the platform
   * LinearLayout, so the layout element with this id must be that class or a subclass.
   */
  @NonNull
  public final RLinearLayout desTimeVip;

  @NonNull
  public final RLinearLayout desYearVip;

  @NonNull
  public final LinearLayout menuPayDating;

  @NonNull
  public final LinearLayout timeVipPayLayout;

  @NonNull
  public final LinearLayout timeVipPriceDating;

  @NonNull
  public final LinearLayout vipPayDating;

  @NonNull
  public final LinearLayout yearVipPayLayout;

  @NonNull
  public final LinearLayout yearVipPriceDating;

  /**
   * Bound from R.id.rl_back_pay_dating; like the other fields, its declared type follows the
   * layout element, so changing the element's class in XML means changing the type here and in
   * bind.
   */
  @NonNull
  public final RelativeLayout backPayDating;

  /**
   * monthCard, quarterCard, yearCard and the three time cards each have a name, a price and an
   * average-price TextView declared below, bound from ids such as R.id.tv_month_card_name and
   * R.id.tv_monthCard_price.
   */
  @NonNull
  public final RelativeLayout monthCard;

  @NonNull
  public final RelativeLayout quarterCard;

  @NonNull
  public final RelativeLayout time10Card;

  @NonNull
  public final RelativeLayout time5Card;

  @NonNull
  public final RelativeLayout timeCard;

  @NonNull
  public final RelativeLayout yearCard;

  /**
   * Bound from R.id.rv_yearvip_detail; bind only finds this view and sets no adapter or layout
   * manager on it, so whoever uses the binding has to supply them.
   */
  @NonNull
  public final CustomRecyclerView yearVipDetail;

  @NonNull
  public final TextView titlePayDating;

  @NonNull
  public final TextView tvAgreementVip;

  @NonNull
  public final TextView tvCurrentValidityTime;

  /**
   * Bound from R.id.tv_monthCard_monthlyAverage_price; R field names are generated from the layout
   * ids, so the mixed-case segments must match the XML spelling exactly.
   */
  @NonNull
  public final TextView tvMonthCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvMonthCardName;

  @NonNull
  public final TextView tvMonthCardPrice;

  @NonNull
  public final TextView tvNamePayDating;

  @NonNull
  public final TextView tvNumCardPayPrivileges;

  @NonNull
  public final TextView tvQuarterCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvQuarterCardName;

  @NonNull
  public final TextView tvQuarterCardPrice;

  @NonNull
  public final TextView tvTime10AveragePrice;

  @NonNull
  public final TextView tvTime10CardName;

  @NonNull
  public final TextView tvTime10Price;

  @NonNull
  public final TextView tvTime5AveragePrice;

  @NonNull
  public final TextView tvTime5CardName;

  @NonNull
  public final TextView tvTime5Price;

  @NonNull
  public final TextView tvTimeAveragePrice;

  @NonNull
  public final TextView tvTimeCardName;

  @NonNull
  public final TextView tvTimePrice;

  @NonNull
  public final TextView tvTimevipPayDating;

  @NonNull
  public final TextView tvYearCardMonthlyAveragePrice;

  @NonNull
  public final TextView tvYearCardName;

  @NonNull
  public final TextView tvYearCardPrice;

  /**
   * Looked up last in bind, so a missing tv_yearvip_pay_dating is reported only when every other
   * id has resolved.
   */
  @NonNull
  public final TextView tvYearvipPayDating;

  /**
   * Stores views that have already been found, with no lookup and no null checks; bind is the path
   * that guarantees non-null values. Many parameters share the TextView type, so swapping two of
   * them in bind's argument list still compiles but puts views in the wrong fields. Keep this
   * parameter order and the call in bind aligned.
   */
  public ActivityPayDatingBinding(@NonNull FrameLayout rootView, @NonNull RImageView avatarPayDating,
      @NonNull ImageView checkAgreementVip, @NonNull ImageView openPayDating,
      @NonNull ImageView timeVipPayIcon, @NonNull ImageView yearVipPayIcon,
      @NonNull RLinearLayout desTimeVip, @NonNull RLinearLayout desYearVip,
      @NonNull LinearLayout menuPayDating, @NonNull LinearLayout timeVipPayLayout,
      @NonNull LinearLayout timeVipPriceDating, @NonNull LinearLayout vipPayDating,
      @NonNull LinearLayout yearVipPayLayout, @NonNull LinearLayout yearVipPriceDating,
      @NonNull RelativeLayout backPayDating, @NonNull RelativeLayout monthCard,
      @NonNull RelativeLayout quarterCard, @NonNull RelativeLayout time10Card,
      @NonNull RelativeLayout time5Card, @NonNull RelativeLayout timeCard,
      @NonNull RelativeLayout yearCard, @NonNull CustomRecyclerView yearVipDetail,
      @NonNull TextView titlePayDating, @NonNull TextView tvAgreementVip,
      @NonNull TextView tvCurrentValidityTime, @NonNull TextView tvMonthCardMonthlyAveragePrice,
      @NonNull TextView tvMonthCardName, @NonNull TextView tvMonthCardPrice,
      @NonNull TextView tvNamePayDating, @NonNull TextView tvNumCardPayPrivileges,
      @NonNull TextView tvQuarterCardMonthlyAveragePrice, @NonNull TextView tvQuarterCardName,
      @NonNull TextView tvQuarterCardPrice, @NonNull TextView tvTime10AveragePrice,
      @NonNull TextView tvTime10CardName, @NonNull TextView tvTime10Price,
      @NonNull TextView tvTime5AveragePrice, @NonNull TextView tvTime5CardName,
      @NonNull TextView tvTime5Price, @NonNull TextView tvTimeAveragePrice,
      @NonNull TextView tvTimeCardName, @NonNull TextView tvTimePrice,
      @NonNull TextView tvTimevipPayDating, @NonNull TextView tvYearCardMonthlyAveragePrice,
      @NonNull TextView tvYearCardName, @NonNull TextView tvYearCardPrice,
      @NonNull TextView tvYearvipPayDating) {
    this.rootView = rootView;
    this.avatarPayDating = avatarPayDating;
    this.checkAgreementVip = checkAgreementVip;
    this.openPayDating = openPayDating;
    this.timeVipPayIcon = timeVipPayIcon;
    this.yearVipPayIcon = yearVipPayIcon;
    this.desTimeVip = desTimeVip;
    this.desYearVip = desYearVip;
    this.menuPayDating = menuPayDating;
    this.timeVipPayLayout = timeVipPayLayout;
    this.timeVipPriceDating = timeVipPriceDating;
    this.vipPayDating = vipPayDating;
    this.yearVipPayLayout = yearVipPayLayout;
    this.yearVipPriceDating = yearVipPriceDating;
    this.backPayDating = backPayDating;
    this.monthCard = monthCard;
    this.quarterCard = quarterCard;
    this.time10Card = time10Card;
    this.time5Card = time5Card;
    this.timeCard = timeCard;
    this.yearCard = yearCard;
    this.yearVipDetail = yearVipDetail;
    this.titlePayDating = titlePayDating;
    this.tvAgreementVip = tvAgreementVip;
    this.tvCurrentValidityTime = tvCurrentValidityTime;
    this.tvMonthCardMonthlyAveragePrice = tvMonthCardMonthlyAveragePrice;
    this.tvMonthCardName = tvMonthCardName;
    this.tvMonthCardPrice = tvMonthCardPrice;
    this.tvNamePayDating = tvNamePayDating;
    this.tvNumCardPayPrivileges = tvNumCardPayPrivileges;
    this.tvQuarterCardMonthlyAveragePrice = tvQuarterCardMonthlyAveragePrice;
    this.tvQuarterCardName = tvQuarterCardName;
    this.tvQuarterCardPrice = tvQuarterCardPrice;
    this.tvTime10AveragePrice = tvTime10AveragePrice;
    this.tvTime10CardName = tvTime10CardName;
    this.tvTime10Price = tvTime10Price;
    this.tvTime5AveragePrice = tvTime5AveragePrice;
    this.tvTime5CardName = tvTime5CardName;
    this.tvTime5Price = tvTime5Price;
    this.tvTimeAveragePrice = tvTimeAveragePrice;
    this.tvTimeCardName = tvTimeCardName;
    this.tvTimePrice = tvTimePrice;
    this.tvTimevipPayDating = tvTimevipPayDating;
    this.tvYearCardMonthlyAveragePrice = tvYearCardMonthlyAveragePrice;
    this.tvYearCardName = tvYearCardName;
    this.tvYearCardPrice = tvYearCardPrice;
    this.tvYearvipPayDating = tvYearvipPayDating;
  }

  /**
   * ViewBinding declares View as the return type; this override narrows it to FrameLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater gives the root no layout params from a container.
   */
  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayDatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root rather than
    // parent; a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_pay_dating, parent, false);
    // Attaching is done by hand; if attachToParent is true, parent must be non-null, or addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  /**
   * If rootView is not a FrameLayout and a view is also missing, the missing view is reported,
   * because the cast runs only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityPayDatingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id for the error.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below and skips
    // the return, so the constructor is never called with a null view.
    missingId: {
      // id is set before each lookup so that, on a break, it names exactly the view that was not
      // found. Reordering these pairs changes which id is reported when several are missing: with
      // both iv_check_agreement_vip and tv_yearvip_pay_dating absent, only iv_check_agreement_vip
      // appears in the message.
      id = R.id.iv_avatar_pay_dating;
      // findChildViewById looks through the views beneath rootView and returns null when none has
      // the id. Its generic result is cast to the declared local type, so a view of another class
      // with this id fails here with ClassCastException instead of breaking.
      RImageView avatarPayDating = ViewBindings.findChildViewById(rootView, id);
      if (avatarPayDating == null) {
        break missingId;
      }

      id = R.id.iv_check_agreement_vip;
      ImageView checkAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementVip == null) {
        break missingId;
      }

      id = R.id.iv_openpay_dating;
      ImageView openPayDating = ViewBindings.findChildViewById(rootView, id);
      if (openPayDating == null) {
        break missingId;
      }

      id = R.id.iv_timevip_pay_dating;
      ImageView timeVipPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_yearvip_pay_dating;
      ImageView yearVipPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPayIcon == null) {
        break missingId;
      }

      id = R.id.ll_des_timevip;
      RLinearLayout desTimeVip = ViewBindings.findChildViewById(rootView, id);
      if (desTimeVip == null) {
        break missingId;
      }

      id = R.id.ll_des_yearvip;
      RLinearLayout desYearVip = ViewBindings.findChildViewById(rootView, id);
      if (desYearVip == null) {
        break missingId;
      }

      id = R.id.ll_menu_pay_dating;
      LinearLayout menuPayDating = ViewBindings.findChildViewById(rootView, id);
      if (menuPayDating == null) {
        break missingId;
      }

      id = R.id.ll_timevip_pay_dating;
      LinearLayout timeVipPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_timevip_price_dating;
      LinearLayout timeVipPriceDating = ViewBindings.findChildViewById(rootView, id);
      if (timeVipPriceDating == null) {
        break missingId;
      }

      id = R.id.ll_vip_pay_dating;
      LinearLayout vipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (vipPayDating == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_pay_dating;
      LinearLayout yearVipPayLayout = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPayLayout == null) {
        break missingId;
      }

      id = R.id.ll_yearvip_price_dating;
      LinearLayout yearVipPriceDating = ViewBindings.findChildViewById(rootView, id);
      if (yearVipPriceDating == null) {
        break missingId;
      }

      id = R.id.rl_back_pay_dating;
      RelativeLayout backPayDating = ViewBindings.findChildViewById(rootView, id);
      if (backPayDating == null) {
        break missingId;
      }

      id = R.id.rl_month_card;
      RelativeLayout monthCard = ViewBindings.findChildViewById(rootView, id);
      if (monthCard == null) {
        break missingId;
      }

      id = R.id.rl_quarter_card;
      RelativeLayout quarterCard = ViewBindings.findChildViewById(rootView, id);
      if (quarterCard == null) {
        break missingId;
      }

      id = R.id.rl_time10_card;
      RelativeLayout time10Card = ViewBindings.findChildViewById(rootView, id);
      if (time10Card == null) {
        break missingId;
      }

      id = R.id.rl_time5_card;
      RelativeLayout time5Card = ViewBindings.findChildViewById(rootView, id);
      if (time5Card == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      RelativeLayout timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.rl_year_card;
      RelativeLayout yearCard = ViewBindings.findChildViewById(rootView, id);
      if (yearCard == null) {
        break missingId;
      }

      id = R.id.rv_yearvip_detail;
      CustomRecyclerView yearVipDetail = ViewBindings.findChildViewById(rootView, id);
      if (yearVipDetail == null) {
        break missingId;
      }

      // Unlike most ids here, title_pay_dating has no type prefix, but it is still bound as a
      // TextView, so the layout element must be a TextView or a subclass.
      id = R.id.title_pay_dating;
      TextView titlePayDating = ViewBindings.findChildViewById(rootView, id);
      if (titlePayDating == null) {
        break missingId;
      }

      id = R.id.tv_agreement_vip;
      TextView tvAgreementVip = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementVip == null) {
        break missingId;
      }

      id = R.id.tv_current_validity_time;
      TextView tvCurrentValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentValidityTime == null) {
        break missingId;
      }

      id = R.id.tv_monthCard_monthlyAverage_price;
      TextView tvMonthCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_month_card_name;
      TextView tvMonthCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardName == null) {
        break missingId;
      }

      id = R.id.tv_monthCard_price;
      TextView tvMonthCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_name_pay_dating;
      TextView tvNamePayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePayDating == null) {
        break missingId;
      }

      id = R.id.tv_num_card_pay_privileges;
      TextView tvNumCardPayPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCardPayPrivileges == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_monthlyAverage_price;
      TextView tvQuarterCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_quarter_card_name;
      TextView tvQuarterCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardName == null) {
        break missingId;
      }

      id = R.id.tv_quarterCard_price;
      TextView tvQuarterCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuarterCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_average_price;
      TextView tvTime10AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time10_card_name;
      TextView tvTime10CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10CardName == null) {
        break missingId;
      }

      id = R.id.tv_time10_price;
      TextView tvTime10Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime10Price == null) {
        break missingId;
      }

      id = R.id.tv_time5_average_price;
      TextView tvTime5AveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5AveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time5_card_name;
      TextView tvTime5CardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5CardName == null) {
        break missingId;
      }

      id = R.id.tv_time5_price;
      TextView tvTime5Price = ViewBindings.findChildViewById(rootView, id);
      if (tvTime5Price == null) {
        break missingId;
      }

      id = R.id.tv_time_average_price;
      TextView tvTimeAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_time_card_name;
      TextView tvTimeCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardName == null) {
        break missingId;
      }

      id = R.id.tv_time_price;
      TextView tvTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_timevip_pay_dating;
      TextView tvTimevipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvTimevipPayDating == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_monthlyAverage_price;
      TextView tvYearCardMonthlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardMonthlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_year_card_name;
      TextView tvYearCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardName == null) {
        break missingId;
      }

      id = R.id.tv_yearCard_price;
      TextView tvYearCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearvip_pay_dating;
      TextView tvYearvipPayDating = ViewBindings.findChildViewById(rootView, id);
      if (tvYearvipPayDating == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the cast requires the layout root
      // to be a FrameLayout, matching the field type and getRoot.
      return new ActivityPayDatingBinding((FrameLayout) rootView, avatarPayDating,
          checkAgreementVip, openPayDating, timeVipPayIcon, yearVipPayIcon, desTimeVip, desYearVip,
          menuPayDating, timeVipPayLayout, timeVipPriceDating, vipPayDating, yearVipPayLayout,
          yearVipPriceDating, backPayDating, monthCard, quarterCard, time10Card, time5Card,
          timeCard, yearCard, yearVipDetail, titlePayDating, tvAgreementVip, tvCurrentValidityTime,
          tvMonthCardMonthlyAveragePrice, tvMonthCardName, tvMonthCardPrice, tvNamePayDating,
          tvNumCardPayPrivileges, tvQuarterCardMonthlyAveragePrice, tvQuarterCardName,
          tvQuarterCardPrice, tvTime10AveragePrice, tvTime10CardName, tvTime10Price,
          tvTime5AveragePrice, tvTime5CardName, tvTime5Price, tvTimeAveragePrice, tvTimeCardName,
          tvTimePrice, tvTimevipPayDating, tvYearCardMonthlyAveragePrice, tvYearCardName,
          tvYearCardPrice, tvYearvipPayDating);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // names the layout id rather than an integer. The id, not the view, is what is carried out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to catch
    // it; it signals that the layout resource lacks an id this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
