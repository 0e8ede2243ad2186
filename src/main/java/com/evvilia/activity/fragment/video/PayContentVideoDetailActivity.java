package com.evvilia.activity.fragment.video;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail page of a paid video.
 */
public class PayContentVideoDetailActivity extends BaseActivity {
}
