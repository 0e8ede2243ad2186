package com.evvilia.activity.fragment;

import android.os.Bundle;

/**
 * The weekly/monthly hot ranking (排行) tab.
 */
public class Pai_WeekorMonthHotWithChooseFragment extends PlainTabFragment {

    /**
     * @param rankType which ranking is shown
     * @param from     where the fragment is shown, one of StaticUtil.Pai_WeekorMonthHotWithChooseFragment.TYPE
     */
    public static Pai_WeekorMonthHotWithChooseFragment newInstance(int rankType, int from) {
        Bundle args = new Bundle();
        args.putInt("rank_type", rankType);
        args.putInt("from", from);
        Pai_WeekorMonthHotWithChooseFragment fragment = new Pai_WeekorMonthHotWithChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
