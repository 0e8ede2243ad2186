package com.qianfanyun.base.module.base;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

/**
 * The adapter of one info-flow module inside a BaseQfDelegateAdapter: it holds the module's data
 * (getModuleData) and binds its rows in onBindData, which also gets the row's position in the
 * whole list (offsetTotal).
 */
public abstract class QfModuleAdapter<T, VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    public abstract T getModuleData();

    public abstract void onBindData(VH holder, int position, int offsetTotal);

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    @Override
    protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        onBindData(holder, position, offsetTotal);
    }
}
