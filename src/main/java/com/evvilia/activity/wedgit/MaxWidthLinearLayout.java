/*
 * Limits a LinearLayout's measured width to maxWidth by rewriting the width measure spec before
 * normal measurement. The limit is set in pixels, or as a fraction of the screen width read once
 * at construction. Zero, the default, means no limit.
 */
package com.evvilia.activity.wedgit;

import android.content.Context;
import android.widget.LinearLayout;

import com.wangjing.utilslibrary.DensityUtil;

/**
 * 限制宽度的LinearLayout
 */
public class MaxWidthLinearLayout extends LinearLayout
{

    public int maxWidth;
    public int screenWidth;
    public MaxWidthLinearLayout(Context context)
    {
        super(context);
        // The screen width is read only here, so setMaxWidthPercent always uses the width at
        // construction time.
        screenWidth = DensityUtil.getScreenWidth(context);
    }

    /**
     * 获取最大宽度
     * 
     * @return 最大宽度
     */
    public int getMaxWidth()
    {
        return maxWidth;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Adjust width as necessary
        if (maxWidth == 0)
        {
            // With no limit set, the incoming spec is measured unchanged.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        else
        {
            // EXACTLY and AT_MOST keep their mode and only cap the size; UNSPECIFIED becomes AT_MOST maxWidth.
            // Example: EXACTLY 1080 with maxWidth 600 becomes EXACTLY 600.
            int specModel = MeasureSpec.getMode(widthMeasureSpec);
            int specSize = MeasureSpec.getSize(widthMeasureSpec);
            if (specModel == MeasureSpec.EXACTLY)
            {

                if (specSize > maxWidth)
                {
                    specSize = maxWidth;
                }
            }
            if (specModel == MeasureSpec.UNSPECIFIED)
            {

                // Once rewritten to AT_MOST maxWidth, the AT_MOST check below leaves the size at
                // maxWidth.
                specSize = maxWidth;
                specModel = MeasureSpec.AT_MOST;
            }
            if (specModel == MeasureSpec.AT_MOST)
            {

                if (specSize > maxWidth)
                {
                    specSize = maxWidth;

                }
            }
            // Re-Measure
            super.onMeasure(MeasureSpec.makeMeasureSpec(specSize, specModel), heightMeasureSpec);
        }

    }

    /**
     * 直接设置最大宽度
     * 
     * @param maxWidth
     *            最大宽度
     */
    public void setMaxWidth(int maxWidth)
    {
        // The value is in pixels and is read by onMeasure on the next measure pass.
        this.maxWidth = maxWidth;
    }

    /**
     * 设置相对于屏幕宽度的百分比
     * 
     * @param scale
     *            百分比
     */
    public void setMaxWidthPercent(float scale)
    {
        // scale is a fraction, not a percent: 0.8 on a 1080 px screen gives 864.
        maxWidth = (int) (screenWidth * scale);
    }
}
