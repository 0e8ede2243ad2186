package com.evvilia.activity.fragment.pai;

import android.support.v4.app.Fragment;

/** The paged video feed; playState is its player's state (3 playing, 4 paused), read by the items. */
public class NewDetailVideoFragment extends Fragment {
    public static int playState;
}
