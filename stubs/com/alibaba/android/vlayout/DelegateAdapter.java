// Stand-in for alibaba vlayout's DelegateAdapter (not served): joins sub-adapters into one list.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its sub-adapters' rows one after another. A view type is kept per sub-adapter and local
 * type, so each sub-adapter creates its own holders. A change in a sub-adapter refreshes the list.
 */
public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A block of the list, with the layout it asks for.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();

        /**
         * Called after onBindViewHolder with the row's position in the whole list.
         */
        protected void onBindViewHolderWithOffset(VH holder, int position, int offsetTotal) {
        }
    }

    public final List<Adapter> adapters = new ArrayList<>();
    public final List<Object[]> viewTypes = new ArrayList<>();
    /**
     * Any change in any sub-adapter redraws the whole list here, while vlayout shifts the changed
     * range by the sub-adapter's start and reports only that range.
     */
    public final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /**
     * The layout manager is ignored here, so no sub-adapter's LayoutHelper ever reaches it;
     * vlayout's DelegateAdapter passes the sub-adapters' helpers to its VirtualLayoutManager in
     * setAdapters.
     */
    public DelegateAdapter(VirtualLayoutManager layoutManager) {
    }

    public void setAdapters(List<Adapter> list) {
        for (Adapter adapter : adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        adapters.clear();
        adapters.addAll(list);
        for (Adapter adapter : adapters) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Adapter adapter : adapters) {
            if (position < adapter.getItemCount()) {
                int localType = adapter.getItemViewType(position);
                for (int i = 0; i < viewTypes.size(); i++) {
                    if (viewTypes.get(i)[0] == adapter && (int) viewTypes.get(i)[1] == localType) {
                        return i;
                    }
                }
                viewTypes.add(new Object[]{adapter, localType});
                return viewTypes.size() - 1;
            }
            position -= adapter.getItemCount();
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] type = viewTypes.get(viewType);
        return ((Adapter) type[0]).onCreateViewHolder(parent, (int) type[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int offset = position;
        for (Adapter adapter : adapters) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
                adapter.onBindViewHolderWithOffset(holder, position, offset);
                return;
            }
            position -= adapter.getItemCount();
        }
    }
}
