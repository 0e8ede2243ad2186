package com.evvilia.activity.activity.weather;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The weather detail screen.
 */
public class WeatherDetailActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
