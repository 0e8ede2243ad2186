/*
 * Opens through navToActivity, which packs the photos, the start page and the counter flag into
 * the intent. init unpacks them into a ViewPager whose adapter gets an ActivityHandler, so a page
 * can ask the screen to close, and a counter text follows the selected page.
 */
package com.evvilia.activity.activity.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evvilia.activity.activity.photo.adapter.PhotoSeeAndSaveChatAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.PhotoPreviewEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Views and saves photos sent in a chat: the photos (extra photo_list) paged from position, with
 * an "n/m" counter when show_index is set; a tap on a photo closes the screen.
 */
public class PhotoSeeAndSaveChatActivity extends BaseActivity {

    /**
     * What a page tells the screen: 1203, the photo was tapped.
     */
    public class ActivityHandler extends Handler {
        /**
         * Bound to the main looper, so finish runs on the UI thread whichever thread sends the
         * message.
         */
        ActivityHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other what value is ignored.
            if (msg.what == 1203) {
                finish();
            }
        }
    }

    public static void navToActivity(Context context, List<PhotoPreviewEntity> photos, int position, boolean showIndex) {
        Intent intent = new Intent(context, PhotoSeeAndSaveChatActivity.class);
        // Copied into an ArrayList so the list goes in as a Serializable extra whatever List type
        // the caller passed.
        intent.putExtra("photo_list", new ArrayList<>(photos));
        intent.putExtra("position", position);
        intent.putExtra("show_index", showIndex);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        final List<PhotoPreviewEntity> photos = (List<PhotoPreviewEntity>) getIntent().getSerializableExtra("photo_list");
        FrameLayout root = new FrameLayout(this);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PhotoSeeAndSaveChatAdapter(this, photos, new ActivityHandler()));
        root.addView(pager);
        // Created and updated even when hidden; it is attached to the root only when show_index is
        // true.
        final TextView index = new TextView(this);
        if (getIntent().getBooleanExtra("show_index", false)) {
            // -2 is LayoutParams.WRAP_CONTENT for both width and height.
            root.addView(index, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are 0-based, so page 2 of 5 shows 3/5.
                index.setText((position + 1) + "/" + photos.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Set directly because setCurrentItem to the page already shown fires no page-selected
        // event, as with position 0.
        index.setText((position + 1) + "/" + photos.size());
        setContentView(root);
    }
}
