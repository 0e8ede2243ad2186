/*
 * Lets the user choose a night mode (follow system, light or dark) and passes a changed choice to
 * MainTabActivity in a restart intent. init binds the views, builds a tinted check mark and shows
 * the starting selection from initialMode. The toggle and the two text rows then set pendingMode
 * and redraw the screen through updateThemeSelection, which calls updateFollowSystem. The confirm
 * button compares pendingMode with initialMode and with the -100 "untouched" marker, so a choice
 * that ends where it started closes the page without a dialog.
 */
package com.evvilia.activity.activity.Setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.ToggleButton;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.ThemeUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

/**
 * des: 深色模式选择页
 */
public class DarkThemeActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tlb_follow_system)
    ToggleButton tlbFollowSystem;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_white)
    TextView tvWhite;
    @BindView(R.id.tv_night)
    TextView tvNight;

    /**
     * Tinted check icon shared by the light and dark rows; updateThemeSelection gives it to one
     * row and sets the other row's right drawable to null.
     */
    public Drawable checkDrawable;
    // 初始页面选中
    public int initialMode = ThemeUtil.getNightMode();
    // 页面选中变量 默认未修改
    public int pendingMode = -100;


    @Override
    public void setAppTheme() {
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dark_theme);
        ButterKnife.bind(this);
        setSlideBack();
        // Tints the check icon with the main skin color, so the mark follows the app's theme
        // color.
        checkDrawable = DrawableTintUtil.tint(ContextCompat.getDrawable(this, R.mipmap.icon_private_check), getResources().getColor(R.color.qf_skin_color_main));
        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so without these bounds the check mark would have zero
        // size.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        // Shows the mode read when the activity object was built; a value other than -1, 1 or 2
        // matches no switch case and leaves the layout in its default state.
        updateThemeSelection(initialMode);
        toolbar.setContentInsetsAbsolute(0, 0);
        rlFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DarkThemeActivity.this.finish();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -100 means nothing was tapped, and equal values mean the user came back to the
                // start, e.g. initialMode 2, tap light (1), then tap dark (2). In both cases there
                // is nothing to apply, so the page just closes.
                if (initialMode == pendingMode || pendingMode == -100) {
                    finish();
                    return;
                }

                final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                dialog.getOkButton()
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Intent intent = new Intent(mContext, MainTabActivity.class);
                                // CLEAR_TOP brings an existing MainTabActivity to the front; the
                                // "restart" and "new_mode" extras carry the choice, and nothing is
                                // stored by this page itself.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("restart", true);
                                intent.putExtra("new_mode", pendingMode);
                                startActivity(intent);
                                finish();
                            }
                        });
                dialog.getCancelButton()
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.showInfo("新的设置需要重启app才能生效", "确定", "取消");
            }
        });
        tlbFollowSystem.setOnToggleChanged(new ToggleButton.ToggleListener() {
            @Override
            public void onToggle(boolean on) {
                // Turning follow-system off always selects light (1), not the explicit choice made
                // before.
                if (on) {
                    pendingMode = -1;
                } else {
                    pendingMode = 1;
                }
                updateThemeSelection(pendingMode);
            }
        });

        tvWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingMode = 1;
                updateThemeSelection(1);
            }
        });
        tvNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingMode = 2;
                updateThemeSelection(2);
            }
        });
    }

    // -1: 跟随系统, 1: 浅色, 2: 深色
    public final void updateThemeSelection(int mode) {
        // Case -1 only hides the list and leaves the check marks as they were; cases 1 and 2 show
        // the list again and move the check.
        switch (mode) {
            case 1:
                updateFollowSystem(false);
                tvWhite.setCompoundDrawables(null, null, checkDrawable, null);
                tvNight.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                updateFollowSystem(false);
                tvNight.setCompoundDrawables(null, null, checkDrawable, null);
                tvWhite.setCompoundDrawables(null, null, null, null);
                break;
            case -1:
                updateFollowSystem(true);
                break;
        }
    }

    public final void updateFollowSystem(boolean followSystem) {
        // Keeps the toggle state and the light/dark list in step: the list is hidden while
        // following the system and shown otherwise.
        if (followSystem) {
            tlbFollowSystem.toggleOn();
            llChoose.setVisibility(View.GONE);
        } else {
            tlbFollowSystem.toggleOff();
            llChoose.setVisibility(View.VISIBLE);
        }
    }
}
