/*
 * Binds LikeEachOtherFragment's swipeRefreshLayout and recyclerView fields to views looked up by
 * id under the given root view, and sets them back to null on unbind.
 */
package com.evvilia.activity.fragment.my;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvilia.activity.R;

public class LikeEachOtherFragment_ViewBinding implements Unbinder {
    private LikeEachOtherFragment target;

    /**
     * findRequiredViewAsType throws, naming the field, if the id is absent under source or the
     * view is not of the requested class.
     */
    public LikeEachOtherFragment_ViewBinding(LikeEachOtherFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LikeEachOtherFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind finds null and
        // throws; each binder can be unbound once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any later use of these fields in the fragment sees null.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
    }
}
