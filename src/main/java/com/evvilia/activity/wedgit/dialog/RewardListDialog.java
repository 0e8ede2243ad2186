/*
 * Shows a paged list of rewards for one reward id and type in a dialog docked to the bottom of the
 * screen, with its height set as a fixed share of the screen height. Pages come from a list
 * loader. Pull-to-refresh resets to page 1, and scrolling to the end fetches the next page when
 * the adapter footer allows it. Each request carries a sequence number, so responses and errors
 * from superseded requests are ignored. The page counter, loading flag and footer state together
 * decide whether another page may be fetched.
 */
package com.evvilia.activity.wedgit.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.evvilia.activity.R;
import com.evvilia.activity.api.ListLoader;
import com.evvilia.activity.callback.ResponseCallback;
import com.evvilia.activity.base.BaseDialog;
import com.evvilia.activity.entity.reward.RewardListEntity;
import com.wangjing.utilslibrary.LogUtil;
import com.evvilia.activity.util.ResourceUtil;
import com.evvilia.activity.wedgit.StateLayout;
import com.evvilia.activity.wedgit.adapter.RewardListAdapter;

public class RewardListDialog extends BaseDialog {
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.swiperefreshlayout) SwipeRefreshLayout swipeRefreshLayout;
  private RewardListAdapter adapter;
  private LinearLayoutManager layoutManager;
  private StateLayout stateLayout;
  private ListLoader<RewardListEntity> rewardLoader;
  /**
   * page is the next page to request; it starts at 1 and only advances when a response brings
   * items.
   */
  private int page = 1, rewardId, rewardType;
  private Handler handler;
  /**
   * Set when a request starts and cleared by the current request's response or error; blocks a
   * second scroll-triggered load.
   */
  boolean loading;
  /**
   * Incremented by every request; callbacks compare their captured value against it to drop stale
   * results.
   */
  private int requestSeq;

  @Override protected int getLayoutId() {
    return R.layout.dialog_reward_list;
  }

  @Override protected void initData() {
    adapter = new RewardListAdapter(getContext(), handler);
    rewardLoader = new ListLoader<>();
    // Arguments must hold id and type before initData runs; they select which rewards are loaded.
    rewardId = getArguments().getInt("id");
    rewardType = getArguments().getInt("type");
    stateLayout = getStateLayout();
    requestRewards();
  }

  @Override protected void initView() {
    swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
        android.R.color.holo_orange_light, android.R.color.holo_red_light);

    layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setSmoothScrollbarEnabled(true);
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(layoutManager);

    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void initListener() {
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        page = 1;
        requestRewards();
      }
    });

    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Loads the next page only when the last item is fully visible, scrolling has stopped, the
        // footer is in state 10 and nothing is loading; for example, with 11 items the last
        // completely visible position must be 10.
        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

        if (lastVisibleItem + 1 == adapter.getItemCount()
            && newState == RecyclerView.SCROLL_STATE_IDLE
            && adapter.getFooterState() == 10 && !loading) {
          requestRewards();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }
    });
  }

  @Override protected void initWindow(Dialog dialog) {
    int screenWidth = ResourceUtil.getScreenWidth(getContext());
    // 按设计稿高度 1334 中 722 的比例计算弹窗高度
    float dialogHeight = (float) ((float) (ResourceUtil.getScreenHeight(getContext()) / 1334.0) * 722.0);
    LogUtil.debug("jdoe", "高度:"+dialogHeight);
    dialog.getWindow().setLayout(screenWidth, Float.valueOf(dialogHeight).intValue());
    dialog.getWindow().setGravity(Gravity.BOTTOM);
  }

  private void requestRewards() {
    // Captured per request, so a refresh started while a page is in flight makes the older
    // callbacks return early.
    final int seq = ++requestSeq;
    rewardLoader.loadRewardList(rewardId, rewardType, page, new ResponseCallback<RewardListEntity>() {
      @Override public void onSuccess(RewardListEntity response) {
        super.onSuccess(response);
        if (seq != requestSeq) return;
        stateLayout.showContent();
        loading = false;

        if (response.getRet() == 0) {
          int num = response.getData().getCash().size() + response.getData().getGold().size();

          // A first-page response replaces the list instead of appending to it, and an empty first
          // page shows the empty state.
          if (page == 1) {
            adapter.clear();

            if (num == 0) stateLayout.showEmpty(false);
          }

          if (num > 0) {
            // The page advances only when items arrived; for example, 7 items on page 1 move page
            // to 2 and set footer 12, so the scroll listener stops asking for more.
            page++;
            adapter.addData(response.getData());

            //这里设置的是如果此次获取的数量小于10（即获取了所有的了），那么就没有下拉的数据了
            if (num < 10) adapter.setFooterState(12);
            else adapter.setFooterState(10);
          } else {
            adapter.setFooterState(12);
          }
        } else {
          // A non-zero ret counts as failure; on page 1 the whole view switches to a failure
          // state, and clicking it requests page 1 again.
          adapter.setFooterState(13);
          if (page == 1) {
            stateLayout.showFailed(false, response.getRet());
            stateLayout.setOnFailedClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                requestRewards();
              }
            });
          }
        }
      }

      @Override public void onBefore(okhttp3.Request request) {
        // Marks loading before the call goes out; first-page loads show the full loading state.
        loading = true;
        if (page == 1) stateLayout.showLoading(false);
        super.onBefore(request);
      }

      @Override public void onAfter() {
        super.onAfter();
        // Only the latest request stops the refresh spinner; the null check covers the view having
        // already been unbound.
        if (seq == requestSeq && swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
          swipeRefreshLayout.setRefreshing(false);
        }
      }

      @Override public void onError(okhttp3.Request request, Exception e, int id) {
        // A network failure is handled like a non-zero ret: footer 13, and on page 1 a failure
        // state whose click retries.
        if (seq != requestSeq) return;
        loading = false;
        adapter.setFooterState(13);
        if (page == 1) {
          stateLayout.showFailed(false, id);
          stateLayout.setOnFailedClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              requestRewards();
            }
          });
        }
      }
    });
  }
}
