package com.qianfanyun.base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.qianfanyun.base.wedgit.LoadingView;

import statusbar.StatusBarUtil;

/**
 * The base of the app's screens: setAppTheme runs before the window is made, init builds the
 * screen, and mLoadingView covers the content while a screen loads.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public Context mContext;

    public LoadingView mLoadingView;

    /** Builds the screen; a screen with nothing to show (only opened, with extras) needs none. */
    public void init(Bundle savedInstanceState) {
    }

    /** Sets a theme of the screen's own before its window is made; most screens keep the app's. */
    public void setAppTheme() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        setAppTheme();
        super.onCreate(savedInstanceState);
        mLoadingView = new LoadingView(this);
        init(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    /**
     * The loading view is laid over the content, hidden until a screen asks for it.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        if (mLoadingView != null && mLoadingView.getParent() == null) {
            addContentView(mLoadingView, new android.view.ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void setSlideBack() {
    }

    public void setSlideBack(com.qianfanyun.base.wedgit.slideback.SwipePanel.OnFullSwipeListener listener) {
        setSlideBack();
    }

    /**
     * Runs before a view-binding screen sets its content view; screens with views of their own to
     * add override it.
     */
    public void initExtraViews() {
    }

    /**
     * Dark status bar icons (for a light top) or light ones.
     */
    public void setStatusBarIconDark(boolean dark) {
        if (dark) {
            StatusBarUtil.setDarkFont(this);
        } else {
            StatusBarUtil.setLightFont(this);
        }
    }

    /**
     * Hides the soft keyboard if it is shown for this screen.
     */
    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        android.view.inputmethod.InputMethodManager imm =
                (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Closes this screen and opens the main tab screen, for a screen that was the only one of its
     * task (opened from a link).
     */
    public void finishAndGoToMain() {
        startActivity(new android.content.Intent(this, com.evvilia.activity.MainTabActivity.class));
        finish();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A toolbar with the title and a back arrow that closes the screen.
     */
    public void setBaseBackToolbar(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(com.evvilia.activity.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gives a screen's title the app's title style.
     */
    public void setUniversalTitle(TextView title) {
        title.getPaint().setFakeBoldText(true);
    }

    /**
     * Shows the fragment as the content of the container.
     */
    public void loadRootFragment(int containerId, android.support.v4.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
