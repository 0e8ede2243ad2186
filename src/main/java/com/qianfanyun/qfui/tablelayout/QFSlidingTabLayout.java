/*
 * Draws a horizontal strip of tab titles over a ViewPager and keeps the two in step. setViewPager
 * builds one TextView per adapter page into tabsContainer and registers a page listener. A tap on
 * another tab only moves the pager; the pager's onPageSelected then calls select, which restyles
 * the titles, scrolls the strip and tells the listener. currentTab is the state shared by
 * updateTabStyles and onDraw. The indicator setters only store pixel values and invalidate; the
 * bar's geometry is worked out in onDraw.
 */
package com.qianfanyun.qfui.tablelayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tab.OnTabSelectListener;

/**
 * A scrolling strip of tab titles bound to a ViewPager: one tab a page (titled by the adapter's
 * getPageTitle), tapping a tab opens its page, and a bar under the selected title follows the
 * pager. Sizes given as float are dp.
 */
public class QFSlidingTabLayout extends HorizontalScrollView {

    /**
     * Two taps on the same tab within this many ms count as a double tap.
     */
    private static final long DOUBLE_CLICK_MS = 300;

    /**
     * The only child of the scroll view. It holds the tabs in page order, so a child's index
     * equals its page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Time of the previous tap on any tab; onTabClick compares against it to detect a double tap.
     */
    private long lastClickTime;
    /**
     * 0 normal titles, 1 the selected title bold, 2 all titles bold.
     */
    private int textBold;
    /**
     * Kept as given; every style draws the bar under the title.
     */
    private int indicatorStyle;
    /**
     * This and the following margins are in px, converted from dp by the setters.
     */
    private float indicatorHeight;
    private float indicatorCornerRadius;
    private boolean indicatorWidthEqualTitle;
    private boolean indicatorWidthHalfTitle;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;

    public QFSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tabs to at least this view's width when the titles are
        // narrower. setWillNotDraw(false) makes sure onDraw runs, which is where the indicator is
        // painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFF4B8DFF);
        // The default bar is 2dp tall in a fixed colour. Setting a height of 0 or less hides it,
        // because onDraw returns early.
        indicatorHeight = dp(2);
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = dp(radius);
        invalidate();
    }

    public void setIndicatorHeight(float height) {
        indicatorHeight = dp(height);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean equal) {
        indicatorWidthEqualTitle = equal;
        invalidate();
    }

    /**
     * true makes the bar half as wide as the title.
     */
    public void setIndicatorWidthHalfTitle(boolean half) {
        indicatorWidthHalfTitle = half;
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        indicatorMarginLeft = dp(left);
        indicatorMarginTop = dp(top);
        indicatorMarginRight = dp(right);
        indicatorMarginBottom = dp(bottom);
        invalidate();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Makes one tab per page of the pager's adapter and follows the pager's page.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Swipes and setCurrentItem both report through here, so select is the one path that
        // changes currentTab.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager with no adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        // Set directly rather than through select, so the starting page causes no scroll and no
        // listener calls.
        currentTab = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) dp(12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(position);
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void onTabClick(int position) {
        long now = System.currentTimeMillis();
        // A tap on the selected tab does not change page. If it comes within 300 ms of the
        // previous tap it is a double tap, otherwise a reselect. For example, taps at 1000 and
        // 1200 ms give 200 < 300, so the second one is a double tap.
        if (position == currentTab) {
            if (listener != null) {
                if (now - lastClickTime < DOUBLE_CLICK_MS) {
                    listener.onTabDoubleClick(position);
                } else {
                    listener.onTabReselect(position);
                }
            }
        } else {
            // currentTab is left unchanged here; it changes when the pager reports the page to
            // select.
            viewPager.setCurrentItem(position);
        }
        // Recorded on every tap, including taps that switch page.
        lastClickTime = now;
    }

    private void select(int position) {
        // Ignores repeat reports for the page that is already current, so listeners see each
        // change only once.
        if (position == currentTab) {
            return;
        }
        int old = currentTab;
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab in the strip, clamped at 0 for tabs near the start. For example, a
            // tab with left 600 and width 100 in a 400-wide view scrolls to 600 - (400 - 100) / 2
            // = 450.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        if (listener != null) {
            // The old page's unselect is sent before the new page's select.
            listener.onTabUnselect(old);
            listener.onTabSelect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? 0xFF333333 : 0xFF999999);
            // textBold 2 bolds every title and 1 bolds only the selected one. Fake bold thickens
            // the strokes and keeps the typeface.
            tab.getPaint().setFakeBoldText(textBold == 2 || (textBold == 1 && selected));
            tab.invalidate();
        }
        // Redraws this view too, so onDraw moves the indicator to the new currentTab.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt gives null when there are no tabs, and then nothing is drawn.
        TextView tab = (TextView) tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // By default the bar spans the whole tab, including its 12dp side padding. The title
        // options centre it on the measured text width, or half of it; half wins when both are
        // set. For example, a tab from 100 to 220 with 80px text and half set gives width 40,
        // centre 160, so the bar runs from 140 to 180.
        if (indicatorWidthEqualTitle || indicatorWidthHalfTitle) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            float width = indicatorWidthHalfTitle ? textWidth / 2 : textWidth;
            float center = (left + right) / 2;
            left = center - width / 2;
            right = center + width / 2;
        }
        // The bar's bottom sits indicatorMarginBottom above this view's bottom. A top margin
        // shrinks the bar from above, and the left and right margins inset it.
        float bottom = getHeight() - indicatorMarginBottom;
        indicatorRect.set(left + indicatorMarginLeft, bottom - indicatorHeight + indicatorMarginTop,
                right - indicatorMarginRight, bottom);
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }

    /**
     * Multiplies by the display density; for example, 2dp at density 3 gives 6px.
     */
    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
