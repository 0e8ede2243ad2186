package com.evvilia.activity.fragment.home;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * The all-forums (全部板块) tab.
 */
public class HomeAllForumFragment extends PlainTabFragment {
}
