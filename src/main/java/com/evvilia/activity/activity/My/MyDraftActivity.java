/*
 * Shows the user's forum drafts in three swipeable tabs and can publish a forum post built from a
 * draft. After a login check, init builds the pager, and it registers on the app bus before that
 * check, so onDestroy's unregister always has a matching register. uploadForum sends the post,
 * stores the request and result in publishData and publishResult, and then either opens payment or
 * calls publishForumSuccess straight away. When payment is needed, a later PayResultEvent
 * completes the flow through the same method. draftId, set by uploadForum, tells
 * publishForumSuccess which stored draft to remove afterwards.
 */
package com.evvilia.activity.activity.My;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.ForumPlateActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.adapter.MyDraftPagerAdapter;
import com.evvilia.activity.activity.My.fragment.PublishFailDraftFragment;
import com.evvilia.activity.activity.My.fragment.PublishUploadingFragment;
import com.evvilia.activity.activity.My.fragment.WaitForPublishDraftFragment;
import com.evvilia.activity.activity.My.wallet.PayActivity;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.evvilia.activity.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.PayResultEvent;
import com.qianfanyun.base.entity.event.pai.UpdateDraftEvent;
import com.qianfanyun.base.entity.forum.newforum.ForumPublishResultData;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.wangjing.utilslibrary.LoginStateUtil;

import java.util.ArrayList;
import java.util.List;

import callback.HttpCallback;

import im.ImLoginManager;

import com.evvilia.activity.api.ForumApi;

import retrofit2.Call;

import database.UserDataStore;

import user.UserSession;

import database.MyDraftManager;

import network.ApiClient;

public class MyDraftActivity extends BaseActivity {
    public static String TAG = MyDraftActivity.class.getSimpleName();
    public List<Fragment> fragments = new ArrayList<>();
    public MyDraftPagerAdapter adapter;
    public int currentTab = 0;

    public static final String TABINDEX = "tabIndex";
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_page)
    ViewPager view_page;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_clean)
    TextView tv_clean;

    @BindView(R.id.tool_bar)
    Toolbar toolbar;


    public PublishForumPageData publishData;
    public ForumPublishResultData publishResult;
    /**
     * -1 means there is no stored draft behind the current publish, so publishForumSuccess skips
     * the delete.
     */
    public Long draftId = -1l;


    /**
     * Removes a draft and the rows hanging off it; a draft with a pid also owns a publish entity,
     * that entity's video and image paths keyed by the pid.
     */
    public void deleteDateById(Long pid) {
        MyDraftEntity myDraftEntity = MyDraftManager.getDraftById(pid);
        if (myDraftEntity.getPid() != null) {
            // The publish entity is read before it is deleted so its video reference can still be
            // found and removed.
            Pai_PublishEntity pai_publishEntity = UserDataStore.getPaiPublishDao().get(myDraftEntity.getPid());
            if (pai_publishEntity != null) {
                UserDataStore.getPublishVideoDao().delete(pai_publishEntity.getVideo());
            }
            UserDataStore.getPaiPublishDao().delete(myDraftEntity.getPid());
            UserDataStore.getImagePathDao().deleteByParent(myDraftEntity.getPid());
        }
        // The draft row and its images are keyed by the draft's own id, not the pid, so they are
        // removed whether or not a pid was set.
        UserDataStore.getMyDraftDao().delete(myDraftEntity.getId());
        UserDataStore.getImageDao().deleteByParent(myDraftEntity.getId());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_draft);
        ButterKnife.bind(this);
        MyApplication.getBus().register(this);
        setSlideBack();
        // Without a session the screen hands over to login and returns before initView, so no
        // views or fragments are set up.
        if (!UserSession.getInstance().isLogin()) {//调到登录页
            startActivity(new Intent(mContext, LoginActivity.class));
            finish();
            return;
        }
        initView();
    }

    @Override
    public void setAppTheme() {

    }

    public final void initView() {

        toolbar.setContentInsetsAbsolute(0, 0);
        WaitForPublishDraftFragment waitForPublishDraftFragment = new WaitForPublishDraftFragment();
        PublishUploadingFragment publishUploadingFragment = new PublishUploadingFragment();
        PublishFailDraftFragment publishFailDraftFragment = new PublishFailDraftFragment();
        // The list order sets the tab order: 0 waiting to publish, 1 uploading, 2 failed;
        // publishForumSuccess casts index 0 to WaitForPublishDraftFragment.
        fragments.add(waitForPublishDraftFragment);

        fragments.add(publishUploadingFragment);
        fragments.add(publishFailDraftFragment);
        // A limit of 3 with three pages keeps every fragment attached, so the first tab can be
        // refreshed from any tab.
        view_page.setOffscreenPageLimit(3);
        adapter = new MyDraftPagerAdapter(getSupportFragmentManager(), fragments);
        view_page.setAdapter(adapter);
        tabLayout.setViewPager(view_page);
        // The caller picks the opening tab with the TABINDEX extra; with no extra it opens on tab
        // 0.
        currentTab = getIntent().getIntExtra(TABINDEX, 0);
        view_page.setCurrentItem(currentTab);
    }

    public void onEvent(UpdateDraftEvent event) {
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.rl_finish, R.id.tv_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish://返回
                finish();
                break;
            case R.id.tv_clean://清空
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void onBackPressed() {
        this.finish();

    }

    /**
     * 需要处理发贴相关工作
     */
    public void uploadForum(PublishForumPageData pageData, Long draftId) {
        // These fields outlive the request: the pay-result handler and publishForumSuccess read
        // them after the network call has returned.
        publishData = pageData;
        this.draftId = draftId;
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(true);
        progressDialog.show();
        ApiClient.getInstance().create(ForumApi.class).publishForum(pageData)
                .enqueue(new HttpCallback<BaseEntity<ForumPublishResultData>>() {
                    @Override
                    public void onSuc(BaseEntity<ForumPublishResultData> data) {
                        // Records the published post for the signed-in IM user, with the target
                        // id, the items serialised to JSON with fastjson, and the title.
                        ImLoginManager.getInstance().savePublishRecord(String.valueOf(UserSession.getInstance().getImuserid()), String.valueOf(pageData.target_id), JSON.toJSONString(pageData.items_data), pageData.title, "4");

                        // The result is stored before the branch so that a later PayResultEvent
                        // can check its order_id.
                        publishResult = data.getData();
                        // A positive order_id means the post must be paid for: payment opens with
                        // that id and success waits for the pay event; an order_id of 0 finishes
                        // at once.
                        if (data.getData().order_id > 0) {
                            Intent intent = new Intent(mContext, PayActivity.class);
                            intent.putExtra("pay_info", data.getData().order_id);
                            mContext.startActivity(intent);
                        } else {
                            publishForumSuccess();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ForumPublishResultData> data, int statusCode) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ForumPublishResultData>> call, Throwable
                            throwable, int statusCode) {

                    }

                    @Override
                    public void onAfter() {
                        // The dialog is closed here in onAfter rather than in onSuc, so the
                        // success path does not have to handle it.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Closes the publish screen, opens the forum plate named in publishData, deletes the draft
     * that was published and refreshes the waiting tab.
     */
    public final void publishForumSuccess() {
        LoginStateUtil.finishActivity(NewForumPublishActivity.class);
        Intent intent = new Intent(mContext, ForumPlateActivity.class);
        // REORDER_TO_FRONT brings a plate screen that is already open to the top instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("fid", "" + publishData.target_fid);
        intent.putExtra("FNAME", "" + publishData.forum_name);
        // target_id is set only after the intent extras are filled, so the new post id is not
        // passed to the plate screen.
        if (publishResult != null) {
            publishData.target_id = publishResult.id;
        }
        intent.putExtra("isGoToMain", false);
        startActivity(intent);

        if (draftId != -1l) {
            MyDraftManager.deleteDraft(draftId);
        }
        // The guard checks the list size before casting the first fragment; when initView has not
        // run the list is empty and nothing is refreshed.
        if (fragments.size() > 1)
            ((WaitForPublishDraftFragment) fragments.get(0)).refresh();

    }


    public void onEvent(PayResultEvent payResultEvent) {
        // The handler acts only for a paid publish started here: both stored objects must exist
        // and the order id must be positive. For example, a result with order_id 0 was already
        // finished in onSuc and is ignored.
        if (payResultEvent == null || publishData == null || publishResult == null || publishResult.order_id <= 0) {
            return;
        }
        publishForumSuccess();
        // Clearing publishData makes a repeated pay event fail the guard, so navigation and the
        // draft deletion run once.
        publishData = null;
    }
}
