/*
 * Finds the reward dialog's views by resource id in a root view and stores them in the dialog's
 * fields, then clears those fields again on unbind. The constructor does every lookup at once, so
 * the dialog's layout must already exist when it runs. Each instance can be unbound only once. The
 * two gold-amount arrays are filled in the order of the numbered ids 0 to 4.
 */
package com.evvilia.activity.wedgit.dialog;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.UserLevelLayout;

public class RewardDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields get filled; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private RewardDialog target;

  public RewardDialog_ViewBinding(RewardDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error message.
    target.imvClose = Utils.findRequiredViewAsType(source, R.id.imv_close, "field 'imvClose'", ImageView.class);
    target.dvHead = Utils.findRequiredViewAsType(source, R.id.dv_head, "field 'dvHead'", SimpleDraweeView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvRewardPublish = Utils.findRequiredViewAsType(source, R.id.tv_reward_publish, "field 'tvRewardPublish'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.etGoldNum = Utils.findRequiredViewAsType(source, R.id.et_gold_num, "field 'etGoldNum'", EditText.class);
    target.etRewardDes = Utils.findRequiredViewAsType(source, R.id.et_reward_des, "field 'etRewardDes'", EditText.class);
    target.btnReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'btnReward'", Button.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.llGoldNum = Utils.findRequiredViewAsType(source, R.id.ll_et_gold_num, "field 'llGoldNum'", LinearLayout.class);
    // Looked up without a type check, so any kind of View under this id is accepted.
    target.dividerTab = Utils.findRequiredView(source, R.id.divider_tab, "field 'dividerTab'");
    target.levelLayout = Utils.findRequiredViewAsType(source, R.id.userLayout, "field 'levelLayout'", UserLevelLayout.class);

    // Required lookups throw instead of returning null, so the null filter never drops an entry
    // here and the array always holds five layouts, with index i coming from ll_gold_num_i.
    target.llGoldNums = Utils.arrayFilteringNull(new LinearLayout[] {
        Utils.findRequiredViewAsType(source, R.id.ll_gold_num_0, "field 'llGoldNums'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_gold_num_1, "field 'llGoldNums'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_gold_num_2, "field 'llGoldNums'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_gold_num_3, "field 'llGoldNums'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_gold_num_4, "field 'llGoldNums'", LinearLayout.class)
    });

    // Built the same way, so tvStep[i] comes from tv_gold_num_i and shares its index with
    // llGoldNums[i].
    target.tvStep = Utils.arrayFilteringNull(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.tv_gold_num_0, "field 'tvStep'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_gold_num_1, "field 'tvStep'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_gold_num_2, "field 'tvStep'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_gold_num_3, "field 'tvStep'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_gold_num_4, "field 'tvStep'", TextView.class)
    });
  }

  @Override
  public void unbind() {
    RewardDialog target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and fails here
    // instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the dialog object no longer holds its views.
    target.imvClose = null;
    target.dvHead = null;
    target.tvUsername = null;
    target.tvRewardPublish = null;
    target.tabLayout = null;
    target.etGoldNum = null;
    target.etRewardDes = null;
    target.btnReward = null;
    target.tvExplain = null;
    target.llGoldNum = null;
    target.dividerTab = null;
    target.levelLayout = null;
    target.llGoldNums = null;
    target.tvStep = null;
  }
}
