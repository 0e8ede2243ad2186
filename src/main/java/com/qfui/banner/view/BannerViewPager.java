package com.qfui.banner.view;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qfui.banner.indicator.NormalIndicator;

import java.util.List;

/**
 * A pager of pictures (a banner): each page is made from one layout and bound to one item. While
 * looping it turns to the next page every LOOP_INTERVAL ms, back to the first after the last; the
 * loop stops when the owner's lifecycle ends.
 */
public class BannerViewPager extends ViewPager {
    public static final long LOOP_INTERVAL = 3000;

    public NormalIndicator indicator;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows one page per item of data, each inflated from layoutId and filled by binder.
     */
    public <T> BannerViewPager setData(Lifecycle lifecycle, final List<T> data, final int layoutId, final OnBindView<T> binder) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
                binder.onBind(page, data.get(position), position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        lifecycle.addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    stopLoop();
                }
            }
        });
        return this;
    }

    /**
     * The indicator shows how many pages there are and which one is shown.
     */
    public BannerViewPager setIndicator(final NormalIndicator indicator) {
        this.indicator = indicator;
        indicator.setCount(getAdapter() == null ? 0 : getAdapter().getCount());
        indicator.setCurrent(getCurrentItem());
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setCurrent(position);
            }
        });
        return this;
    }

    public void startLoop() {
        removeCallbacks(loopTask);
        postDelayed(loopTask, LOOP_INTERVAL);
    }

    public void stopLoop() {
        removeCallbacks(loopTask);
    }

    /**
     * Fills a page's view with its item.
     */
    public interface OnBindView<T> {
        void onBind(View page, T data, int position);
    }
}
