package com.evvilia.activity.activity.weather;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Searches a city for the weather.
 */
public class SearchCityActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
