/*
 * Pages a list of image path strings for a ViewPager. Each page is a PhotoImageView built in code
 * that reports taps with the page's position to an optional SelectPhotoClickListener.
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
import com.evvilia.activity.photoview.PhotoImageView.PhotoImageView;

import imageviewer.TapListener;

import java.util.List;

public class SelectPhotoAdapter extends PagerAdapter {

    public Context context;
    public Activity activity;
    public List<String> paths;
    public SelectPhotoClickListener listener;
    public Drawable placeholderDrawable;
    public Drawable blackDrawable;

    public SelectPhotoAdapter(Context context, Activity activity, List<String> paths) {
        this.context = context;
        this.activity = activity;
        this.paths = paths;
        placeholderDrawable = ContextCompat.getDrawable(context, R.mipmap.preview_default);
        blackDrawable = ContextCompat.getDrawable(this.context, R.color.black);
    }

    public static SelectPhotoClickListener getListener(SelectPhotoAdapter adapter) {
        return adapter.listener;
    }

    public void setListener(SelectPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports POSITION_NONE, so notifyDataSetChanged destroys and recreates all
        // pages. That keeps each tap listener's captured position matching the current paths list
        // after items are removed or reordered.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The view is built from the adapter's stored context rather than the container's. It is
        // then added at full size and returned as the page key for isViewFromObject and
        // destroyItem.
        PhotoImageView imageView = new PhotoImageView(context);
        imageView.setImagePath(paths.get(position));
        imageView.setOnTapListener(new TapListener() {
            @Override
            public void onTap() {
                // Taps are ignored before setListener is called or after it is given null.
                if (listener != null) {
                    listener.onPhotoSelected(position);
                }
            }
        });
        container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface SelectPhotoClickListener {
        void onPhotoSelected(int pos);
    }
}
