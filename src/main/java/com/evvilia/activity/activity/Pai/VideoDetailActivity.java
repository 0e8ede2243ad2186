package com.evvilia.activity.activity.Pai;

import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Short videos paged from a first one (its target type, id and relate id) in a mode; mCursor is
 * where paging starts, SCENARIO where the user came from.
 */
public class VideoDetailActivity extends BaseActivity {

    public int mode;
    public int firstTargetType;
    public String firstTargetId;
    public int firstRelateId;
    public String cursor;
    public String scenario;

    @Override
    public void init(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("mode", 3);
        firstTargetType = getIntent().getIntExtra("first_target_type", 0);
        // a link's target_id comes as text, the default as the number 0
        firstTargetId = String.valueOf(getIntent().getExtras().get("first_target_id"));
        firstRelateId = getIntent().getIntExtra("first_relate_id", 0);
        cursor = getIntent().getStringExtra("mCursor");
        scenario = getIntent().getStringExtra("SCENARIO");
    }
}
