package com.evvilia.activity.activity.weather;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Searches a city for the weather.
 */
public class SearchCityActivity extends BaseActivity {
}
