package com.qianfanyun.base.wedgit.WeatherView;

import android.content.Context;
import android.util.AttributeSet;

/** The weather screen's 24-hour temperature chart (drawn by the original; blank here). */
public class Weather24HourView extends android.view.View {

    public Weather24HourView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
