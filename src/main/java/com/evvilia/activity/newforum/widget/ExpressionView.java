/*
 * The grid's adapter is built in initView over the list DisplayRules.getAll() returns, so until
 * initView runs nothing shows; each cell shows an emoji's icon resource, and a tap passes the
 * Emojicon at that position to the callback.
 */
package com.evvilia.activity.newforum.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.qianfan.DisplayRules;
import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.List;

import callback.ResultCallback;

/**
 * The emoji panel: every built-in emoji (DisplayRules) in a grid; a tap reports the emoji.
 */
public class ExpressionView extends GridView {

    public ExpressionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super has read the XML attributes, so this overrides any column count given
        // there.
        setNumColumns(7);
    }

    public void initView(FragmentManager fragmentManager, final ResultCallback<Emojicon> callback) {
        // Read once per initView call; the adapter and the click listener both use this same list.
        final List<Emojicon> emojis = DisplayRules.getAll();
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.size();
            }

            @Override
            public Object getItem(int position) {
                return emojis.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when the grid offers one, else makes a new one.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                view.setImageResource(emojis.get(position).getIcon());
                return view;
            }
        });
        // The position indexes the same list the adapter reads, so the reported emoji is the one
        // shown.
        setOnItemClickListener((parent, view, position, id) -> callback.getData(emojis.get(position)));
    }
}
