package com.evvilia.activity.fragment.video;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * The video (视频) tab listing paid content videos.
 */
public class HomeContentPayVideoListOutFragment extends PlainTabFragment {
}
