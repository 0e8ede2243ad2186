/*
 * Shows the upload tasks in task state 1 and keeps that list current. lazyLoad registers the
 * fragment on the application bus, builds the list and adapter, and starts a self-reposting
 * refresh every 3000 ms. Bus events, becoming visible again after being hidden, and the timer all
 * lead to reloadTasks, which refills the shared list and notifies the view. onDestroy unregisters
 * from the bus and removes the pending timer callback.
 */
package com.evvilia.activity.activity.My.fragment;

import android.os.Handler;

import butterknife.BindView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.utilslibrary.DensityUtil;

import task.TaskAddedEvent;
import task.TaskChangedEvent;
import task.TaskFinishedEvent;
import task.TaskRemovedEvent;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import upload.UploadTaskManager;

public class PublishUploadingFragment extends BaseLazyFragment {

    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;
    /**
     * The same list object is handed to the adapter in initTaskList, and reloadTasks only clears
     * and refills it in place.
     */
    public List<UploadTask> uploadTasks=new ArrayList<>();

    /**
     * Set when the fragment is hidden; onUserVisible reloads only if it is true, and nothing shown
     * resets it.
     */
    public boolean need_refresh=false;
    public Handler handler;
    public Runnable runnable;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publish_uploading;
    }

    @Override
    public void lazyLoad() {
        // Registration happens here, not at creation, so events are handled only once the lazy
        // load has run; onDestroy undoes it.
        MyApplication.getBus().register(this);
        mLoadingView.showLoading(false);
        initTaskList();
        handler = new Handler();
        // The runnable schedules itself again after each reload, so the polling continues until
        // its callback is removed.
        runnable = new Runnable() {
            @Override
            public void run() {
                reloadTasks();
                //每3秒执行一次runnable.
                handler.postDelayed(this, 3000);
            }
        };
        // The first run is delayed too, since initTaskList has just loaded the list.
        handler.postDelayed(runnable, 3000);
    }



    @Override
    public void initData() {

    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        need_refresh=true;
    }

    @Override
    public void onUserVisible() {
        // Returning to view scrolls to the top and reloads; without a prior hide, nothing happens.
        if (need_refresh){
            pullRecyclerView.scrollToTop();
            reloadTasks();
            return;
        }
    }



    /**
     * Every event type below triggers the same full reload of the list from the task manager.
     */
    public void onEvent(TaskChangedEvent event) {
         reloadTasks();

    }

    public void onEvent(TaskFinishedEvent event) {
        reloadTasks();
    }

    public void onEvent(TaskAddedEvent event) {
        reloadTasks();
    }


    public void onEvent(TaskRemovedEvent event) {
        reloadTasks();
    }

    public void onEvent(FileEntity fileEntity) {
        reloadTasks();
    }

    /**
     * Must run once, before reloadTasks, because it creates the adapter and sets it on
     * pullRecyclerView.
     */
    public final void initTaskList() {
        for (UploadTask uploadTask : UploadTaskManager.getInstance().taskList) {
            // Only tasks whose state equals 1 are listed; reloadTasks applies the same filter.
            if (uploadTask.getTaskState() == 1){
                uploadTasks.add(uploadTask);
            }

        }
        if (uploadTasks.size() == 0) {
            mLoadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();
        }
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        PublishUploadingAdapter adapter = new PublishUploadingAdapter(this, R.layout.item_my_draft_uploading, uploadTasks);
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtil.dp2px(getActivity(), 14.0f),true));
    }

    public final void reloadTasks() {
        // The list is cleared first so tasks that left state 1 drop out; the manager's list is
        // then scanned again.
        uploadTasks.clear();
        for (UploadTask uploadTask : UploadTaskManager.getInstance().taskList) {
            if (uploadTask.getTaskState() == 1){
                uploadTasks.add(uploadTask);
            }

        }
        // The view is notified before the empty state is chosen, so an empty list shows the empty
        // message over an empty list.
        pullRecyclerView.notifyDataSetChanged();
        if (uploadTasks.size() == 0) {
            mLoadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        } else {
            mLoadingView.dismissLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Both fields are null if lazyLoad never ran, and the check skips removal in that case.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);

        }
    }
}
