/*
 * Pages SelectImageEntity paths for a ViewPager, each page a PhotoImageView built in code that
 * reports taps with its position to an optional PreviewPhotoClickListener.
 */
package com.evvilia.activity.activity.photo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.photo.SelectImageEntity;
import com.evvilia.activity.photoview.PhotoImageView.PhotoImageView;

import imageviewer.TapListener;

import java.util.List;

public class PreviewPhotoAdapter extends PagerAdapter {

    public Context context;
    public List<SelectImageEntity> entities;
    public PreviewPhotoClickListener listener;
    public Drawable placeholderDrawable;
    public Drawable blackDrawable;

    public PreviewPhotoAdapter(Context context, Activity activity, List<SelectImageEntity> entities) {
        this.context = context;
        this.entities = entities;
        placeholderDrawable = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
    }

    public static PreviewPhotoClickListener getListener(PreviewPhotoAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(PreviewPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every current page as stale, so after notifyDataSetChanged each page
        // is destroyed and instantiated again from the current list.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The page view is also the key object, matching the identity check in isViewFromObject
        // and the cast in destroyItem.
        PhotoImageView imageView = new PhotoImageView(container.getContext());
        imageView.setImagePath(entities.get(position).getPath());
        // position is captured at creation; because pages are rebuilt on every data change, it
        // stays in step with the list.
        imageView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
                // The listener is null until setListener is called, and taps are dropped in that
                // case.
                if (listener != null) {
                    listener.onPhotoSelected(position);
                }
            }
        });
        // An exception from addView is printed, and the view is still returned as the page key.
        try {
            container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface PreviewPhotoClickListener {
        void onPhotoSelected(int pos);
    }
}
