/*
 * Scrolls a ViewPager forward one page every four seconds while it is attached to a window. A
 * java.util.Timer fires AutoScrollTask on its own thread, and that task posts scrollRunnable to a
 * Handler built with this view, so the page change runs on the Handler's thread. Scrolling starts
 * on attach, stops on detach (the restart listener then gets the adapter's start position), pauses
 * while a finger is down or moving, and resumes on release. With an AutoPagerAdapter of one or
 * zero real pages, scrolling and touch interception are switched off.
 */
package com.evvilia.activity.wedgit.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 支持自动滚动的Viewpager
 */
public class AutoViewPager extends ViewPager {

    private Timer timer;
    private int currentPage;
    /**
     * Created when the view is constructed, so it binds to the looper of the constructing thread.
     */
    private UiHandler handler = new UiHandler();
    private OnRestartListener restartListener;
    private AutoPagerAdapter autoAdapter;
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            currentPage = getCurrentItem();
            // Steps to the next page and wraps from the last adapter position back to 0.
            if (currentPage == getAdapter().getCount() - 1) {
                currentPage = 0;
            } else {
                currentPage++;
            }
            setCurrentItem(currentPage);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
        setupAttachListener();
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAttachListener();
    }

    /**
     * 添加依附的监听
     */
    private void setupAttachListener() {
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startAutoScroll();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopAutoScroll();
                if (restartListener != null) {
                    // Relies on autoAdapter, which is only set when an AutoPagerAdapter was passed
                    // to setAdapter.
                    restartListener.onRestart(autoAdapter.getStartPosition());
                }
            }
        });

    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Other adapter types are accepted by the pager but leave autoAdapter unchanged, so the
        // real-count checks are skipped.
        if (adapter instanceof AutoPagerAdapter) {
            autoAdapter = (AutoPagerAdapter) adapter;
        }
    }

    /**
     * 开始自动滚动, 默认4秒
     */
    public void startAutoScroll() {
        //清理之前的任务
        stopAutoScroll();
        // A null autoAdapter does not stop scheduling; only a known real count of 0 or 1 does.
        if (autoAdapter != null && autoAdapter.getRealCount() <= 1) {
            return;
        }
        if (timer == null) {
            timer = new Timer();
        }
        // First scroll after 4000 ms, then one every 4000 ms.
        timer.schedule(new AutoScrollTask(), 4000, 4000);
    }

    public AutoPagerAdapter getAutoAdapter(){
        return  autoAdapter;
    }

    /**
     * 停止自动滚动
     */
    public void stopAutoScroll() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is cleared and startAutoScroll
            // builds a new one.
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 重启自动滚动
     */
    public void resumeAutoScroll() {
        startAutoScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves touches on a single-page pager to its children.
        if (autoAdapter != null && autoAdapter.getRealCount() <= 1) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move cancel the timer; up or cancel schedules a fresh one, so the next
                // scroll comes a full 4000 ms after release.
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resumeAutoScroll();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnRestartListener(OnRestartListener listener){
        this.restartListener = listener;
    }

    private static final class UiHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    private class AutoScrollTask extends TimerTask {

        @Override
        public void run() {
            handler.post(scrollRunnable);
        }
    }

    public static interface OnRestartListener{
        public void onRestart(int startPosition);
    }
}
