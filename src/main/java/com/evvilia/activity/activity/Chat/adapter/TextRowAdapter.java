/*
 * Subclasses supply textOf and may override onItemClick; setData replaces the adapter's own copy
 * of the items and redraws every row. Each row is a plain TextView built in code, full width with
 * 8 dp padding on every side. Binding attaches a click listener that hands that row's item to
 * onItemClick.
 */
package com.evvilia.activity.activity.Chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.utilslibrary.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one-line text rows inside a chat bubble (push articles, template rows, keywords);
 * each subclass says a row's text and what a tap on it does.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    /**
     * setData copies the items in, so later changes to the caller's list only reach the rows on
     * the next setData call.
     */
    private final List<T> data = new ArrayList<>();

    protected TextRowAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    protected abstract CharSequence textOf(T item);

    /**
     * Does nothing by default, so a tap is ignored unless a subclass overrides this.
     */
    protected void onItemClick(T item) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = DensityUtil.dp2px(context, 8);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = data.get(position);
        ((TextView) holder.itemView).setText(textOf(item));
        // The listener is set again at each bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
