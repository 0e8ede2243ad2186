/*
 * Quick adapter that binds each image path string into the iv_image view of a row through
 * ImageLoader. Each bound row gets an ImageClickListener holding this adapter and the path. The
 * adapter keeps the owning activity so the listener can reach its full path list.
 */
package com.evvilia.activity.activity.Setting;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evvilia.activity.R;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import image.ImageLoader;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseView> {

    public final CredentialsImageActivity activity;

    public ImageAdapter(CredentialsImageActivity activity, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * Static accessor for the adapter's mContext, used by ImageClickListener as the Context for
     * opening the viewer.
     */
    public static Context contextOf(ImageAdapter adapter) {
        return adapter.mContext;
    }

    @Override
    public void convert(@NonNull BaseView baseView, String s) {
        ImageView imageView = baseView.getView(R.id.iv_image);
        ImageLoader.INSTANCE.loadImage(imageView, s);
        // A fresh listener is attached on each bind, so a recycled row opens the path it currently
        // shows.
        imageView.setOnClickListener(new ImageClickListener(this, s));
    }
}
