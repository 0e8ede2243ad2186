/*
 * Each label's colour comes from its TypesBean's select flag. A tap sets the flag on the tapped
 * bean alone, redraws every label and passes the bean's typeid to the callback. The selection
 * lives in the beans, so the caller's list carries it.
 */
package com.evvilia.activity.newforum.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.R;
import com.wangjing.dbhelper.model.TypesBean;

import java.util.List;

import callback.ResultCallback;

/**
 * A forum's theme types as a row of labels; tapping one selects it alone and reports its typeid.
 */
public class TypesBeanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TypesBean> types;
    private final ResultCallback<Integer> callback;

    public TypesBeanAdapter(List<TypesBean> types, ResultCallback<Integer> callback) {
        this.types = types;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.forum_type_padding);
        view.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TypesBean type = types.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(type.getTypename());
        // Selected labels take the skin's main colour, the others color_666666.
        view.setTextColor(ContextCompat.getColor(view.getContext(), type.isSelect() ? R.color.qf_skin_color_main : R.color.color_666666));
        view.setOnClickListener(v -> {
            for (TypesBean other : types) {
                // Compared by reference, so only the tapped bean is selected even when two beans
                // share a typeid.
                other.setSelect(other == type);
            }
            // The whole list is redrawn because the previously selected label's position is not
            // tracked.
            notifyDataSetChanged();
            callback.getData(type.getTypeid());
        });
    }
}
