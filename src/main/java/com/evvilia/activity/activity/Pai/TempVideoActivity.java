/*
 * Shows the locally stored temporary videos in a three-column grid and lets the user leave the
 * screen or switch the grid into edit mode. init builds the screen in a fixed order: it inflates
 * the layout, registers on the app bus, finds the views, loads the list and the "content" extra
 * from TempVideoService and the intent, and then wires the RecyclerView and click listeners.
 * onResume reloads the data and refreshes the adapter each time the screen returns. A CloseEvent
 * posted on the bus, the back key or the finish area all close the activity.
 */
package com.evvilia.activity.activity.Pai;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Pai.adapter.TempVideoAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.evvilia.activity.entity.pai.TempVideoEntity;
import com.evvilia.activity.event.video.CloseEvent;
import com.evvilia.activity.service.TempVideoService;
import com.wangjing.utilslibrary.LogUtil;

import java.util.List;

public class TempVideoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * List read from TempVideoService in loadData and passed to the adapter when setupRecycler
     * creates it.
     */
    private List<TempVideoEntity> videoEntities;

    private TempVideoAdapter adapter;

    private RecyclerView recyclerView;

    private GridLayoutManager layoutManager;

    private RelativeLayout finishLayout;

    private TextView toolRight;

    private String content;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temp_video);
        // Registered here and unregistered in onDestroy, so CloseEvent posts reach onEvent only
        // while the activity exists.
        MyApplication.getBus().register(this);
        // findViews and loadData must run before setupRecycler, which uses recyclerView,
        // finishLayout and toolRight and builds the adapter from videoEntities and content.
        findViews();
        loadData();
        setupRecycler();
    }

    private void setupRecycler() {

        layoutManager = new GridLayoutManager(this, 3);

        // 类型为3的条目占满一整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup reads the adapter when the grid lays out, after adapter has been
                // assigned below. A type-3 item takes all 3 columns, so it fills a row by itself,
                // and any other type takes 1 column, so three of them share a row.
                if (adapter.getItemViewType(position) == 3) {
                    return 3;
                }
                return 1;
            }
        });

        adapter = new TempVideoAdapter(this, videoEntities);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Passes on the string taken from the intent extra, which is null when the extra is absent
        // and "" only if reading it threw.
        adapter.setContent(content);
        finishLayout.setOnClickListener(this);
        toolRight.setOnClickListener(this);
    }


    private void loadData() {
        // Refreshes the service's data before reading it, so each call to loadData returns the
        // current set of temp videos.
        TempVideoService.refresh();
        videoEntities = TempVideoService.getTempVideos();
        LogUtil.log("--------videoentity size:" + videoEntities.size());
        try {
            content = getIntent().getStringExtra("content");
        } catch (Exception e) {
            content = "";
        }
    }

    private void findViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        finishLayout = (RelativeLayout) findViewById(R.id.rl_finish);
        toolRight = (TextView) findViewById(R.id.tool_right);

    }

    @Override
    protected void onResume() {
        // Depends on init having created the adapter, because notifyDataSetChanged is called right
        // after the list is reloaded.
        super.onResume();
        loadData();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void setAppTheme() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                closeActivity();
                break;
            case R.id.tool_right:
                // The button's own label holds the state: "编辑" becomes "完成" on entering edit mode,
                // and the reverse on leaving it, while the adapter toggles in step.
                if (toolRight.getText().toString().equals("编辑")) {
                    toolRight.setText("完成");
                } else {
                    toolRight.setText("编辑");
                }
                adapter.toggleEditMode();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes through closeActivity so the slide-out animation is used, and the
        // event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Delivered by the app bus while the activity is registered, and finishes it without the
     * custom exit animation.
     */
    public void onEvent(CloseEvent event) {
        this.finish();
    }
}
