/*
 * Shows the weather detail layout and binds its views with ButterKnife in init. No code here sets
 * text, images or listeners, so every view keeps what the layout gives it. The fields form groups:
 * header, wind, ray and index readings, a 24-hour view, three day rows, advice rows, and a toolbar
 * with an ad pager.
 */
package com.evvilia.activity.activity.weather;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.CircleIndicator;
import com.evvilia.activity.wedgit.CyclePaiViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.WeatherView.Weather24HourView;

/**
 * The weather detail screen: its views; nothing fills them.
 */
public class WeatherDetailActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields through generated code, so they must not be private or
     * static; each id must exist in activity_weather_detail or binding throws.
     */
    @BindView(R.id.sdv_weather_head)
    ImageView sdvHead;
    @BindView(R.id.imv_weather_term)
    ImageView imvWeatherTerm;
    @BindView(R.id.tv_header_temperature)
    TextView tvHeaderTemperature;
    @BindView(R.id.tv_header_city)
    TextView tvHeaderCity;
    @BindView(R.id.tv_lunar)
    TextView tv_lunar;
    @BindView(R.id.view_header_line)
    View viewHeaderLine;
    @BindView(R.id.tv_header_weather)
    TextView tvHeaderWeather;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_wind_value)
    TextView tvWindValue;
    @BindView(R.id.tv_ray)
    TextView tvRay;
    /**
     * The field is declared as Weather24HourView, so the view under this id in the layout must be
     * of that class or binding fails with a cast error.
     */
    @BindView(R.id.weather24HourView)
    Weather24HourView weather24HourView;
    @BindView(R.id.tv_ray_value)
    TextView tvRayValue;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_index_value)
    TextView tvIndexValue;
    /**
     * Each of the three day rows repeats the same six views: image, day, weather, line, index and
     * temperature.
     */
    @BindView(R.id.imv_weather_first)
    ImageView imvWeatherFirst;
    @BindView(R.id.tv_first_day)
    TextView tvFirstDay;
    @BindView(R.id.tv_first_day_weather)
    TextView tvFirstDayWeather;
    @BindView(R.id.view_first_day_line)
    View viewFirstDayLine;
    @BindView(R.id.tv_first_day_index)
    TextView tvFirstDayIndex;
    @BindView(R.id.tv_first_day_temperature)
    TextView tvFirstDayTemperature;
    @BindView(R.id.imv_weather_second)
    ImageView imvWeatherSecond;
    @BindView(R.id.tv_second_day)
    TextView tvSecondDay;
    @BindView(R.id.tv_second_day_weather)
    TextView tvSecondDayWeather;
    @BindView(R.id.view_second_day_line)
    View viewSecondDayLine;
    @BindView(R.id.tv_second_day_index)
    TextView tvSecondDayIndex;
    @BindView(R.id.tv_second_day_temperature)
    TextView tvSecondDayTemperature;
    @BindView(R.id.imv_weather_third)
    ImageView imvWeatherThird;
    @BindView(R.id.tv_third_day)
    TextView tvThirdDay;
    @BindView(R.id.tv_third_day_weather)
    TextView tvThirdDayWeather;
    @BindView(R.id.view_third_day_line)
    View viewThirdDayLine;
    @BindView(R.id.tv_third_day_index)
    TextView tvThirdDayIndex;
    @BindView(R.id.tv_third_day_temperature)
    TextView tvThirdDayTemperature;
    @BindView(R.id.tv_see_15_day)
    TextView tvSee15Day;
    /**
     * Each of the four advice rows has an image, a title text and a detail text.
     */
    @BindView(R.id.imv_advise_temperature)
    ImageView imvAdviseTemperature;
    @BindView(R.id.tv_advise_temperature)
    TextView tvAdviseTemperature;
    @BindView(R.id.tv_advise_temperature_detail)
    TextView tvAdviseTemperatureDetail;
    @BindView(R.id.imv_advise_ray)
    ImageView imvAdviseRay;
    @BindView(R.id.tv_advise_ray)
    TextView tvAdviseRay;
    @BindView(R.id.tv_advise_ray_detail)
    TextView tvAdviseRayDetail;
    @BindView(R.id.imv_advise_pm)
    ImageView imvAdvisePm;
    @BindView(R.id.tv_advise_pm)
    TextView tvAdvisePm;
    @BindView(R.id.tv_advise_pm_detail)
    TextView tvAdvisePmDetail;
    @BindView(R.id.imv_advise_clothes)
    ImageView imvAdviseClothes;
    @BindView(R.id.tv_advise_clothes)
    TextView tvAdviseClothes;
    @BindView(R.id.tv_advise_clothes_detail)
    TextView tvAdviseClothesDetail;
    @BindView(R.id.activity_weather_detail)
    FrameLayout activityWeatherDetail;
    /**
     * These fields use underscored names; ButterKnife matches views by the annotation's id, not by
     * the field name.
     */
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_add_city)
    ImageView iv_add_city;
    @BindView(R.id.rl_ad)
    RelativeLayout rl_ad;
    /**
     * The ad pager and its indicator are bound but not connected to any adapter in this class.
     */
    @BindView(R.id.cycleViewpager)
    CyclePaiViewPager cycleViewpager;
    @BindView(R.id.indicator_default)
    CircleIndicator indicator_default;
    @BindView(R.id.tv_ad_divide)
    View tv_ad_divide;

    @Override
    public void init(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the ids up in the inflated
        // content.
        setContentView(R.layout.activity_weather_detail);
        ButterKnife.bind(this);
    }
}
