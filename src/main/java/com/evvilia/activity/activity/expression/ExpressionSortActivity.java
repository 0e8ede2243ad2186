package com.evvilia.activity.activity.expression;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Sorts the user's expression (emoji) packs.
 */
public class ExpressionSortActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
    }

    @Override
    public void setAppTheme() {
    }
}
