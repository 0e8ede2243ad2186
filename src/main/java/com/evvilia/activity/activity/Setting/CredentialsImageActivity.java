/*
 * Shows the license images listed in AppSettings in a list with refresh and paging turned off.
 * ImageAdapter loads each image, and a click opens a photo viewer over the whole list. The public
 * fields let the click listener read the same list.
 */
package com.evvilia.activity.activity.Setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvilia.activity.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

import java.util.List;

import settings.AppSettings;

import listener.NoDoubleClickListener;

public class CredentialsImageActivity extends BaseActivity {

    /**
     * Public so that it can be reached from outside this class.
     */
    public PullRefreshRecycleView recyclerView;

    /**
     * The list handed to the adapter; ImageClickListener reads it through adapter.activity to
     * build the preview list.
     */
    public List<String> imagePaths;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_credentials_image);
        ImageView backView = findViewById(R.id.iv_back);
        // Read before the adapter is built, so the adapter and the click listener share this one
        // list.
        imagePaths = AppSettings.getInstance().getCredentialsImages();
        recyclerView = findViewById(R.id.recyclerView);
        backView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_toolbar_title);
        tvTitle.setText("相关许可证");
        // Pull-to-refresh and load-more are both turned off, because the list is shown once from
        // settings with no paging requests.
        recyclerView.setPullRefreshEnabled(false)
                .setLoadMoreEnabled(false)
                .setQuickAdapter(new ImageAdapter(this, R.layout.item_image_for_renzhegn, imagePaths));
        recyclerView.setmPageSize(999);
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * Static helper that starts this screen from any Context.
     */
    public static void naveToActivity(Context context) {
        Intent intent = new Intent(context, CredentialsImageActivity.class);
        context.startActivity(intent);
    }

}
