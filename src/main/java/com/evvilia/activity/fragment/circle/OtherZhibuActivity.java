package com.evvilia.activity.fragment.circle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The page of another party branch (支部).
 */
public class OtherZhibuActivity extends BaseActivity {
}
