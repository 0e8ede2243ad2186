package com.evvilia.activity.activity.My.fragment;

import android.text.TextUtils;
import android.view.View;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import database.MyDraftManager;

/**
 * A draft box page: the user's saved post drafts in one state (getDraftState), by title (or text),
 * the most recently saved first; a row reopens its draft in the post editor. It loads when first
 * shown and again whenever the drafts change (UpdateDraftEvent).
 */
public abstract class DraftListFragment extends BaseLazyFragment {

    /**
     * The adapter shows this list, so it is refilled in place.
     */
    public final List<NewDraftEntity> drafts = new ArrayList<>();
    public PullRefreshRecycleView pullRecyclerView;

    /**
     * MyDraftEntity.STATE_WAIT or MyDraftEntity.STATE_FAILED.
     */
    public abstract int getDraftState();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_draft_list;
    }

    @Override
    public void initData() {
        pullRecyclerView = mRootView.findViewById(R.id.pull_recyclerView);
        pullRecyclerView.setAdapter(new BaseQuickAdapter<NewDraftEntity, BaseView>(R.layout.item_my_draft, drafts) {
            @Override
            protected void convert(BaseView helper, final NewDraftEntity item) {
                helper.setText(R.id.tv_draft_title, TextUtils.isEmpty(item.title) ? item.content : item.title);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewForumPublishActivity.navToActivityFromDraft(mContext, item);
                    }
                });
            }
        });
    }

    @Override
    public void lazyLoad() {
        MyApplication.getBus().register(this);
        refresh();
    }

    /**
     * Reads the drafts again; before the page's view is made there is nothing to refresh.
     */
    public void refresh() {
        if (pullRecyclerView == null) {
            return;
        }
        drafts.clear();
        drafts.addAll(MyDraftManager.getDrafts(getDraftState()));
        pullRecyclerView.notifyDataSetChanged();
        if (drafts.isEmpty()) {
            mLoadingView.showEmpty(getString(R.string.draft_empty), false);
        } else {
            mLoadingView.dismissLoadingView();
        }
    }

    public void onEventMainThread(UpdateDraftEvent event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().unregister(this);
        }
    }
}
