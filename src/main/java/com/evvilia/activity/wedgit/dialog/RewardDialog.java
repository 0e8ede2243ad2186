/*
 * Runs the reward panel as a BaseDialog fragment. initData reads the RewardDataEntity argument and
 * loads the receiver's name and avatar, initView builds the gold and cash tabs, and initListener
 * wires up close, the five amount cells and the send button. selectStep, the tab listener and
 * reward all share step, the index of the chosen preset. Sending builds one RewardApi request from
 * data and the amount; the result is shown as a toast and posted on the app bus as a RewardEvent
 * for the page named by the "tag" argument.
 */
package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.base.BaseDialog;
import com.evvilia.activity.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.entity.reward.RewardInfoEntity;
import com.qianfanyun.base.entity.reward.RewardResultEntity;

import api.RewardApi;
import butterknife.BindView;
import butterknife.BindViews;
import callback.HttpCallback;
import image.ImageLoader;
import network.ApiClient;
import rewardevent.RewardEvent;

/**
 * The reward (打赏) panel for a target (arguments: "data" a RewardDataEntity, "tag" the page asking): the
 * receiver, a gold / cash tab, five preset amounts or a typed one and a message; btnReward sends it (RewardApi)
 * and posts a RewardEvent (scene 1; status 1 with rewardType 4 gold or 3 cash, or status 2 with the error).
 */
public class RewardDialog extends BaseDialog {
    /**
     * Preset amounts, counted in gold or yuan depending on the tab. Index i pairs with
     * llGoldNums[i] and tvStep[i], so the three arrays must stay the same length.
     */
    private static final int[] STEPS = {1, 2, 5, 10, 20};

    @BindView(R.id.imv_close) ImageView imvClose;
    @BindView(R.id.dv_head) SimpleDraweeView dvHead;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_reward_publish) TextView tvRewardPublish;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.et_gold_num) EditText etGoldNum;
    @BindView(R.id.et_reward_des) EditText etRewardDes;
    @BindView(R.id.btn_reward) Button btnReward;
    @BindView(R.id.tv_explain) TextView tvExplain;
    @BindView(R.id.ll_et_gold_num) LinearLayout llGoldNum;
    @BindView(R.id.divider_tab) View dividerTab;
    @BindView(R.id.userLayout) UserLevelLayout levelLayout;
    @BindViews({R.id.ll_gold_num_0, R.id.ll_gold_num_1, R.id.ll_gold_num_2, R.id.ll_gold_num_3, R.id.ll_gold_num_4})
    LinearLayout[] llGoldNums;
    @BindViews({R.id.tv_gold_num_0, R.id.tv_gold_num_1, R.id.tv_gold_num_2, R.id.tv_gold_num_3, R.id.tv_gold_num_4})
    TextView[] tvStep;

    private RewardDataEntity data;
    /**
     * Index into STEPS of the highlighted cell; it stays 0 until a cell is tapped.
     */
    private int step;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward;
    }

    @Override
    protected void initData() {
        // The "data" argument must be set; without it, data.toUid throws on the next line.
        data = (RewardDataEntity) getArguments().getSerializable("data");
        api().getUserInfo(data.toUid).enqueue(new Callback<RewardInfoEntity>() {
            @Override
            public void onSuc(BaseEntity<RewardInfoEntity> response) {
                tvUsername.setText(response.getData().username);
                ImageLoader.INSTANCE.loadImage(dvHead, response.getData().avatar);
            }
        });
    }

    @Override
    protected void initView() {
        tabLayout.addTab(tabLayout.newTab().setText("金币"));
        tabLayout.addTab(tabLayout.newTab().setText("现金"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relabels the cells in the new unit and keeps the same cell chosen; for example,
                // step 2 on the cash tab reads 5元.
                selectStep(step);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        selectStep(0);
    }

    @Override
    protected void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        for (int i = 0; i < llGoldNums.length; i++) {
            final int index = i;
            llGoldNums[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the typed amount makes reward fall back to this cell's value.
                    etGoldNum.setText("");
                    selectStep(index);
                }
            });
        }
        btnReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reward();
            }
        });
    }

    @Override
    protected void initWindow(Dialog dialog) {
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Position 0 is gold and position 1 is cash, in the order initView adds them.
     */
    private boolean isCash() {
        return tabLayout.getSelectedTabPosition() == 1;
    }

    private void selectStep(int index) {
        step = index;
        for (int i = 0; i < STEPS.length; i++) {
            // For example, index 1 on the gold tab labels the cells 1金币 to 20金币, tints only the
            // second cell and clears the rest to no color.
            tvStep[i].setText(STEPS[i] + (isCash() ? "元" : "金币"));
            llGoldNums[i].setBackgroundColor(i == index ? 0x33FF5D3E : 0);
        }
    }

    /** The typed amount, else the chosen step's. */
    private void reward() {
        String typed = etGoldNum.getText().toString().trim();
        final float amount;
        try {
            // Empty input uses the preset; for example, step 3 sends 10. Otherwise the text must
            // parse as a float, so "2.5" is sent as it is, while "abc" stops here with a toast.
            amount = typed.isEmpty() ? STEPS[step] : Float.parseFloat(typed);
        } catch (NumberFormatException e) {
            Toast.makeText(getContext(), "请输入正确的数量", Toast.LENGTH_SHORT).show();
            return;
        }
        final String desc = etRewardDes.getText().toString();
        // The event uses 3 for cash and 4 for gold; the request below uses 2 for cash and 1 for
        // gold.
        final int rewardType = isCash() ? 3 : 4;
        final String tag = getArguments().getString("tag", "");
        // Blocks a second send while this one is in flight; onAfter turns the button back on.
        btnReward.setEnabled(false);
        api().reward(isCash() ? 2 : 1, data.targetTid, data.targetType, data.targetLink, data.targetSource, data.toUid, amount, desc)
                .enqueue(new Callback<RewardResultEntity>() {
            @Override
            public void onSuc(BaseEntity<RewardResultEntity> response) {
                // The dialog may be detached by the time the reply arrives, and then getContext is
                // null.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "打赏成功", Toast.LENGTH_SHORT).show();
                }
                // Success event: scene 1, status 1, with the message also carried in the extra.
                MyApplication.getBus().post(new RewardEvent(tag, 1, 1, rewardType, 0, amount, desc, null, new RewardEvent.Extra(desc), null));
                dismiss();
            }

            @Override
            public void onOtherRet(BaseEntity<RewardResultEntity> response, int ret) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), response.getText(), Toast.LENGTH_SHORT).show();
                }
                // Failure event: status 2, carrying the server's text. The dialog stays open so
                // the user can try again.
                MyApplication.getBus().post(new RewardEvent(tag, 1, 2, rewardType, 0, amount, desc, response.getText(), null, null));
            }

            @Override
            public void onAfter() {
                // The view field is checked in case it is no longer set when the call finishes.
                if (btnReward != null) {
                    btnReward.setEnabled(true);
                }
            }
        });
    }

    private static RewardApi api() {
        // Asks the shared ApiClient for a RewardApi each time one is needed.
        return ApiClient.getInstance().create(RewardApi.class);
    }

    /** An HttpCallback that ignores what a step does not handle. */
    private abstract static class Callback<T> extends HttpCallback<BaseEntity<T>> {
    }
}
