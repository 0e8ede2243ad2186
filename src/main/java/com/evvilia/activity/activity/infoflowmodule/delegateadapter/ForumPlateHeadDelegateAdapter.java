package com.evvilia.activity.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * The header of a forum plate: the modules of the plate reply's "head" list (e.g. its pinned
 * threads), shown as in the feed; setData replaces them, cleanData removes them.
 */
public class ForumPlateHeadDelegateAdapter extends ForumPlateTopDelegateAdapter {

    public ForumPlateHeadDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool,
                                         VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }
}
