package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The page of one Pai tag.
 */
public class PaiTagActivity extends BaseActivity {
}
