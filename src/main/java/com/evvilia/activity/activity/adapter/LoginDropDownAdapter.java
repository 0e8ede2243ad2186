/*
 * Backs a drop-down list of saved login accounts, where each row shows one UserLoginEntity's user
 * name. Taps are passed out by position to two listeners that the owning screen sets: a row tap
 * goes to the click listener, and a tap on the row's delete icon goes to the delete listener. The
 * adapter itself never edits the list, so the owner must change the shared list and then call
 * notifyDataSetChanged for the rows to follow.
 */
package com.evvilia.activity.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/**
 * The login screen's list of kept accounts: a tap picks one, its delete icon asks to drop it.
 */
public class LoginDropDownAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private final Context context;
    /**
     * Held by reference, not copied, so the positions reported to the listeners index into this
     * same list.
     */
    private final List<UserLoginEntity> items;
    /**
     * Both listeners must be set before the first tap, because getView's handlers call them
     * without a check.
     */
    private OnItemClickListener clickListener;
    private OnItemDeleteListener deleteListener;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when an item before them is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given; otherwise a new one is inflated without attaching
        // it, since the list adds it itself.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_login_account, parent, false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(items.get(position).getUserName());
        // Listeners are set anew on every bind, so a recycled row reports its current position
        // rather than the one it first showed.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.onItemDelete(position);
            }
        });
        return view;
    }
}
