/*
 * Splits the list from DisplayRules.getAll() into grid pages of 20 and shows them in a ViewPager.
 * The adapter passes each fragment only its page number. Every PageFragment reads the shared list
 * again and slices its own range, so that list's order and size must not change while the pager is
 * shown. Each tap goes out on the app bus together with the page's item list and grid, so the
 * receiver can tell an emoji (non-null item) from the delete cell (null).
 */
package com.evvilia.activity.activity.Forum.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.event.publish.EmojiEvent;
import com.qianfan.DisplayRules;
import com.qianfanyun.base.entity.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's emoji panel: pages of PAGE_SIZE emoji and a delete cell; a tap is posted as
 * EmojiEvent "type_emoji" (its index in the page's items, the delete cell last).
 */
public class EmojiPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Emoji per page, not counting the delete cell, so a full page has 21 cells, which fill three
     * rows of the seven columns.
     */
    private static final int PAGE_SIZE = 20;

    public EmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment each call. The page number travels in the arguments, so a fragment
        // restored by FragmentStatePagerAdapter still finds its range.
        PageFragment page = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("page", position);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        // Ceiling division: 41 emoji give (41 + 19) / 20 = 3 pages, 40 give 2, and an empty list
        // gives 0 pages.
        return (DisplayRules.getAll().size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /**
     * One page: its emoji, then the delete cell (null).
     */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<Emojicon> all = DisplayRules.getAll();
            // With 41 emoji, page 2 starts at 40 and ends at min(60, 41) = 41, so it holds one
            // emoji plus the delete cell.
            int from = getArguments().getInt("page") * PAGE_SIZE;
            // Copied into a new list because subList is a view of the shared list, and adding the
            // delete cell to the view would write into that list.
            final List<Emojicon> items = new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
            items.add(null);
            final GridView grid = new GridView(getContext());
            grid.setNumColumns(7);
            // Resource id 0 is never inflated, because getView builds every cell itself.
            grid.setAdapter(new ArrayAdapter<Emojicon>(getContext(), 0, items) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    Emojicon emoji = getItem(position);
                    if (emoji == null) {
                        TextView delete = new TextView(getContext());
                        delete.setText("⌫");
                        delete.setGravity(Gravity.CENTER);
                        return delete;
                    }
                    ImageView icon = new ImageView(getContext());
                    icon.setImageResource(emoji.getIcon());
                    return icon;
                }
            });
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    EmojiEvent event = new EmojiEvent("type_emoji");
                    // position indexes items, so items.get(index) is null exactly for the delete
                    // cell, which is 20 on a full page.
                    event.index = position;
                    event.items = items;
                    event.gridView = grid;
                    MyApplication.getBus().post(event);
                }
            });
            return grid;
        }
    }
}
