/*
 * Shows a list of attachment images as a three-column grid of equal cells whose height is 1.113
 * times their width, with a fixed gap between cells. setAttaches adds or removes child ImageViews
 * so their count matches the list, then asks for a new layout. onMeasure works out the cell size
 * and the total height from the number of children, and onLayout uses that size to place the
 * cells. onLayout also loads each image and sets the click handler that reports the cell index to
 * the listener.
 */
package com.evvilia.activity.wedgit.AlbumLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvilia.activity.R;
import com.qianfanyun.base.entity.AttachesEntity;
import com.wangjing.utilslibrary.StringUtil;

import image.ImageLoader;
import image.ImageOptions;

import listener.OnAlbumClickListener;

import java.util.ArrayList;
import java.util.List;

import util.DimenUtil;

public class AlbumLayout extends ViewGroup {

    public static final int COLUMN_COUNT = 3;//列数

    public static final float ASPECT_RATIO = 1.113f;//高宽比
    public Context context;

    //图片间距
    public final int spacing = DimenUtil.dp2px(getContext(), 8.0F);

    /**
     * Kept in the same order as the child views added by setAttaches, so index i in this list is
     * also child i.
     */
    public List<ImageView> imageViews;
    public int itemWidth;
    public int itemHeight;
    public List<AttachesEntity> attaches;
    public OnAlbumClickListener listener;

    public AlbumLayout(Context context) {
        this(context, null);
    }

    public AlbumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        imageViews = new ArrayList<>();
    }

    /**
     * An empty or null URL leaves the view as it is, with no placeholder set.
     */
    public final void loadImage(ImageView v, String url) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        ImageLoader.INSTANCE
                .load(v, url, ImageOptions.Companion.builder()
                        .placeholder(R.color.color_c3c3c3)
                        .error(R.color.color_c3c3c3)
                        .build());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //相对于AlbumLayout布局的位置
        int left = 0;
        int top = 0;
        int right = left + itemWidth;
        int bottom = top + itemHeight;
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView childView = imageViews.get(i);
            childView.measure(itemWidth, itemHeight);
            childView.layout(left, top, right, bottom);
            //一行满3个时换行
            if (i % COLUMN_COUNT == COLUMN_COUNT - 1) {
                left = 0;
                top += spacing + itemHeight;
                right = left + itemWidth;
                bottom = top + itemHeight;
            } else {
                left += spacing + itemWidth;
                right = left + itemWidth;
            }
            // Images and click handlers are set again on every layout pass, and attaches must hold
            // at least as many entries as there are image views.
            if (attaches.get(i) != null) {
                loadImage(childView, attaches.get(i).getUrl());
            }
            final int index = i;
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAlbumClick(index);
                }
            });
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //预先计算之后需要的布局
        //AlbumLayout宽度
        itemWidth = (getMeasuredWidth() - 2 * spacing) / COLUMN_COUNT;
        itemHeight = (int) (itemWidth * ASPECT_RATIO);
        // Rows are (n - 1) / 3 + 1 and gaps are one fewer. For 5 images that is 2 * 382 + 1 * 24 =
        // 788. For 0 images, Java's integer division gives one row with no gap.
        setMeasuredDimension(getMeasuredWidth(), ((imageViews.size() - 1) / COLUMN_COUNT + 1) * itemHeight
                + ((imageViews.size() - 1) / 3) * spacing
        );
    }

    /**
     * 设置图片
     */
    public void setAttaches(List<AttachesEntity> attaches) {
        this.attaches = attaches;
        // Only grows the list when there are more attachments than views, and each new view is
        // added as a child in the same order.
        if (attaches != null && attaches.size() > imageViews.size()) {
            int count = attaches.size() - imageViews.size();
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageViews.add(imageView);
                addView(imageView);
            }
        } else {
            try {
                int startSite = imageViews.size();
                int endSide = imageViews.size();
                if (attaches != null) {
                    // Removes the surplus from the end. With 5 views and 2 attachments, endSide is
                    // 3 and indices 4, 3 and 2 go. A null list removes every view.
                    endSide = imageViews.size() - attaches.size();
                }
                for (int i = 0; i < endSide; i++) {
                    int site = startSite - i - 1; //计算要移除的位置
                    removeViewAt(site);
                    imageViews.remove(site);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        requestLayout();
    }

    public void setOnAlbumClickListener(OnAlbumClickListener listener) {
        this.listener = listener;
    }
}
