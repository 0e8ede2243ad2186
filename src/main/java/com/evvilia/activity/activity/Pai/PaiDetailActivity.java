package com.evvilia.activity.activity.Pai;

import com.qianfanyun.base.base.BaseActivity;

/**
 * The detail page of a Pai (moment) post.
 */
public class PaiDetailActivity extends BaseActivity {
}
