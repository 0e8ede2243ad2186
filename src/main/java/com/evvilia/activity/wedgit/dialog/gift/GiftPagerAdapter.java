/*
 * Splits the gift list into pages of PAGE_SIZE, and each page is a four-column grid built in code
 * with its own cell adapter over a subList of that page. Each page registers an item listener with
 * the shared GiftSelectionManager under key position + 1. A selection made on any page therefore
 * redraws every registered grid, and the highlight moves.
 */
package com.evvilia.activity.wedgit.dialog.gift;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvilia.activity.entity.gift.GiftDialogEntity;

import java.util.List;

import image.ImageLoader;

/**
 * The gifts in pages of PAGE_SIZE (4 a row): picture, name and price; a tap selects the gift
 * (GiftSelectionManager), which is shown framed.
 */
public class GiftPagerAdapter extends PagerAdapter {

    private static final int PAGE_SIZE = 8;

    private final Context context;
    private final List<GiftDialogEntity> gifts;

    public GiftPagerAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, the last holding one gift, and
        // an empty list gives 0 pages.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page's slice runs from position * PAGE_SIZE up to the end of the list. For page 2 of
        // 17 gifts that is index 16 alone. subList is a view over the backing list, not a copy.
        final List<GiftDialogEntity> page = gifts.subList(position * PAGE_SIZE, Math.min((position + 1) * PAGE_SIZE, gifts.size()));
        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        final BaseAdapter cells = new BaseAdapter() {
            @Override
            public int getCount() {
                return page.size();
            }

            @Override
            public Object getItem(int i) {
                return page.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                final GiftDialogEntity gift = page.get(i);
                LinearLayout cell = new LinearLayout(context);
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER);
                // Identity comparison with the selected gift decides the translucent highlight, so
                // a different object with the same data is not framed.
                cell.setBackgroundColor(gift == GiftSelectionManager.getInstance().getSelectedGift() ? 0x33FF5D3E : Color.TRANSPARENT);
                ImageView cover = new ImageView(context);
                ImageLoader.INSTANCE.loadImage(cover, gift.getCover());
                // 48 dp in pixels: at density 3 the cover is 144 px square.
                int size = (int) (48 * context.getResources().getDisplayMetrics().density);
                cell.addView(cover, new LinearLayout.LayoutParams(size, size));
                TextView name = new TextView(context);
                name.setText(gift.getName() + "\n" + gift.getGold());
                name.setGravity(Gravity.CENTER);
                cell.addView(name);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GiftSelectionManager.getInstance().select(gift);
                    }
                });
                return cell;
            }
        };
        grid.setAdapter(cells);
        // Keying by position + 1 means that building the same page again replaces its listener
        // instead of adding a second one. Both callbacks only redraw the cells, which re-evaluates
        // the highlight against the current selection.
        GiftSelectionManager.getInstance().setItemListener(position + 1, new GiftSelectionManager.GiftItemListener() {
            @Override
            public void onGiftSelected(GiftDialogEntity gift) {
                cells.notifyDataSetChanged();
            }

            @Override
            public void onNoGift() {
                cells.notifyDataSetChanged();
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
