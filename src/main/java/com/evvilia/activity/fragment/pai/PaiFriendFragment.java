package com.evvilia.activity.fragment.pai;

import com.evvilia.activity.fragment.PlainTabFragment;

/**
 * The make-friends (交友) tab.
 */
public class PaiFriendFragment extends PlainTabFragment {
}
