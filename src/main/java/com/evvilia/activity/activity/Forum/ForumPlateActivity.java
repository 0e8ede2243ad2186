package com.evvilia.activity.activity.Forum;

import android.os.Bundle;

import com.evvilia.activity.fragment.forum.ForumPlateFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * The page of one forum plate (board): ForumPlateFragment, which reads the forum from this screen's intent (the
 * "fid" extra, or a link's fid, typeid and sortid).
 */
public class ForumPlateActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            loadRootFragment(android.R.id.content, ForumPlateFragment.newInstance(null, false, ""));
        }
    }
}
