package com.evvilia.activity.activity.expression;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Sorts the user's expression (emoji) packs.
 */
public class ExpressionSortActivity extends BaseActivity {
}
