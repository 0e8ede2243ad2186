package com.evvilia.activity.activity.video;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The video record/pick screen.
 */
public class RecordVideoActivity extends BaseActivity {
}
