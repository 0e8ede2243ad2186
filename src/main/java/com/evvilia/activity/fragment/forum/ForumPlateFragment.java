/*
 * Shows one forum board: header modules in a RecyclerView, a tabbed ViewPager of post lists, and
 * filter, type, publish, search and share controls. initData takes the forum id from the arguments
 * or, outside a module, from the host activity's intent, including a VIEW deep link. When an id is
 * found it runs initViews, bindListeners and loadForumData in that order. One network request then
 * fills the header, top ad, tabs, filter options, type list, share data and title, though the
 * pager adapter is built only on the first success. Bus events change typeId, publish button
 * visibility and the refresh spinner; typeId and sortId are sent with each request.
 */
package com.evvilia.activity.fragment.forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import android.support.v4.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.SelectTypeActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.evvilia.activity.fragment.adapter.ForumPlatePagerAdapter;
import com.evvilia.activity.newforum.activity.NewForumPublishActivity;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.wedgit.AlphaMaskLayout;
import com.evvilia.activity.wedgit.ForumFilterPopupWindow;
import com.evvilia.activity.wedgit.ForumTypePopupWindow;
import com.evvilia.activity.wedgit.NoHScrollFixedViewPager;
import com.evvilia.activity.wedgit.PagerSlidingTabStrip;
import com.evvilia.activity.wedgit.QFSwipeRefreshLayout;
import com.evvilia.activity.wedgit.dialog.ShareDialog;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.AdHelper;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.FeatureFlagUtil;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.UrlBuilder;

import callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.ForumService;

import settings.AppSettings;

import listener.OnDoubleClickListener;

import network.ApiClient;

import retrofit2.Call;

import event.ForumRefreshEvent;
import event.PublishButtonEvent;
import event.RefreshCompleteEvent;
import event.TypeSelectedEvent;

/**
 * Fragment for one forum board. The KEY_ constants name intent extras read from the host activity:
 * KEY_FNAME on the non-deep-link path, and the other two when reading the share source.
 */
public class ForumPlateFragment extends BaseHomeFragment {
    public static final String TAG = "ForumPlateActivity";
    public static final String KEY_FROM_SOURCE_BY_ALLPLAT = "from_source_by_allplat";
    public static final String KEY_F_CHILD_PLAT_INDEX = "f_child_plat_index";
    public static final String KEY_FID = "fid";
    public static final String KEY_FNAME = "FNAME";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;
    /**
     * Created in initFilterPopup on every initData call, including when no fid was found.
     * onDestroy closes it and sets it to null.
     */
    public ForumFilterPopupWindow filterPopup;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;


    @BindView(R.id.icon_share)
    LinearLayout icon_share;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;

    @BindView(R.id.appBar)
    AppBarLayout barLayout;

    /**
     * Forum data from the last successful load. shareForum passes it, and its favour flag, into
     * the local share entity.
     */
    public InfoFlowForumExtEntity forumInfo;

    /**
     * Null until the first successful load builds it. Double-tap handlers check for null before
     * refreshing the current page.
     */
    public ForumPlatePagerAdapter pagerAdapter;
    public ForumPlateShareEntity shareInfo;
    public InfoFlowForumExtEntity forumExt;
    /**
     * Sort options from the last load. A non-empty list makes the filter icon visible, except on
     * page 2.
     */
    public List<ForumPlateFilterEntity> filterList;
    public List<TypesBean> typeList;

    public ForumTypePopupWindow typePopup;

    public ShareDialog shareDialog;


    /**
     * When true, the pager uses the child fragment manager and the host activity's intent is not
     * read.
     */
    public boolean fromModule;

    /**
     * Tab definitions from the last load. They are indexed by pager position to look up tabId.
     */
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;

    /**
     * Taken from the forum's is_sort on each load. A value of 1 sends the publish button to
     * SelectTypeActivity.
     */
    public int sortFlag;
    /**
     * 分类主题
     */
    public ThemeTypeEntity themeType;

    public ForumPlateHeadDelegateAdapter headAdapter;

    /**
     * 当前类型
     */
    public int typeId;
    /**
     * 排序类型
     */
    public int sortId;

    public VirtualLayoutManager layoutManager;
    public boolean fromSourceAllPlat = false;
    /**
     * Stays -1 unless the host intent carries KEY_F_CHILD_PLAT_INDEX. It is passed unchanged into
     * the local share entity.
     */
    public int childPlatIndex = -1;
    //分页适配器是否已构造
    public boolean hasColumnEdit = false;
    public String[] slots = new String[3];
    public String fid = null;
    public String forumName = null;
    //判断入口为特殊跳转
    public boolean taskRoot = false;

    /**
     * Created when the fragment is constructed, so it is ready before initData enqueues the first
     * request.
     */
    public ForumService forumApi = ApiClient.getInstance().create(ForumService.class);
    /**
     * True from the moment a request is enqueued until the callback's onAfter runs. While true,
     * shareForum refuses to open the share dialog.
     */
    public boolean loading;
    /**
     * The id of the selected tab, -1 until the first load picks one. Pull-to-refresh sends it in
     * ForumRefreshEvent.
     */
    public int tabId = -1;
    /**
     * Tracks whether the filter popup is open, so one icon can both open and close it. The dismiss
     * listener resets it.
     */
    public boolean filterOpen;
    /**
     * Set by pull-to-refresh. While it is true, a successful load leaves the filter popup's data
     * unchanged.
     */
    public boolean refreshing=false;

    /**
     * Defaults to "1" until initViews reads the feature flag. The publish button is shown only
     * when the value is "1".
     */
    public String publishSwitch = "1";
    public String pageTitle="";

    /**
     * Packs the forum id, module flag and page title into the arguments. initData reads them back
     * with the same keys, including "pagettitle", so both places must change together.
     */
    public static ForumPlateFragment newInstance(String fid, boolean fromModule,String pageTitle) {
        Bundle args = new Bundle();
        args.putString("fid", fid);
        args.putBoolean("isFromModule", fromModule);
        args.putString("pagettitle", pageTitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The title shows the forum name only while no type is selected (typeId 0), so a chosen type's
     * name stays visible. forumName is always updated and is used again when the user goes back to
     * type 0.
     */
    public void updateForumName(InfoFlowForumExtEntity entity) {
        if (typeId == 0) {
            tv_forum_name.setText(entity.getName());
        }
        forumName = "" + entity.getName();
    }

    /**
     * The null check lets this run from onResume and from bus events whether or not the bar view
     * was bound.
     */
    public final void refreshMainTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * A non-null bottom module replaces the toolbar with the main tab bar and hides the publish
     * button. A double tap on the bar reloads the current pager page, as a double tap on the
     * toolbar does. A null module changes nothing.
     */
    @Override
    public void onModuleChanged(com.qianfanyun.skinlibrary.bean.config.Module bottomModule) {
        if (bottomModule != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.setModule(bottomModule);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new OnDoubleClickListener() {
                @Override
                public void onDoubleClick() {
                    if (pagerAdapter != null) {
                        pagerAdapter.refreshItem(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    @Override
    public void onSkinChanged() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    /**
     * Destroys the top ad view if one was added to flAd, stops receiving bus events and closes the
     * filter popup so it does not outlive the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flAd != null && flAd.getChildCount() > 0) {
            AdHelper.destroyAd(flAd.getChildAt(0));
        }
        MyApplication.getBus().unregister(this);
        if (filterPopup != null) {
            filterPopup.close();
            filterPopup = null;
        }

    }


    /**
     * State 0 hides the publish button. State 1 shows it only when the publish feature flag is
     * "1". Any other state is ignored.
     */
    @SuppressWarnings("unused")
    public void onEvent(PublishButtonEvent mMessageEvent) {
        if (mMessageEvent.getState() == 0) {
            if (iv_publish!=null){
                iv_publish.hide();
            }
        } else if (mMessageEvent.getState() == 1) {
            if (iv_publish!=null) {
                if ("1".equals(publishSwitch)) {
                    iv_publish.show();
                }
            }


        }
    }


    @SuppressWarnings("unused")
    public void onEventMainThread(LoginOutEvent e) {
        refreshMainTabBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshMainTabBar();
    }

    @Override
    public void initData() {
        // The isRegistered check stops a second initData call from registering this fragment on
        // the bus twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (getArguments() != null) {
            fromModule = getArguments().getBoolean("isFromModule");
            fid = getArguments().getString("fid");
            pageTitle = getArguments().getString("pagettitle");
        }
        // Outside a module, the host activity's intent overrides the fid from the arguments. The
        // whole block is wrapped in a catch, so a failure here, such as missing extras, is logged
        // and fid keeps whatever value it had reached.
        if (!fromModule) {
            try {
                // Deep link path: fid, typeid and sortid come from the URI query. For example,
                // typeid=5&sortid=x gives typeId 5 and, after the parse error, sortId 0. A bad
                // typeid leaves typeId unchanged.
                if (Intent.ACTION_VIEW.equals(getActivity().getIntent().getAction())) {
                    Uri uri = getActivity().getIntent().getData();
                    if (uri != null) {
                        // Prefixing an empty string turns the query value into a String before it
                        // is assigned.
                        fid = "" + uri.getQueryParameter("fid");
                        String typeStr = uri.getQueryParameter("typeid");
                        String sortStr = uri.getQueryParameter("sortid");
                        try {
                            if (!TextUtils.isEmpty(typeStr)) {
                                typeId = Integer.parseInt(typeStr);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!TextUtils.isEmpty(sortStr)) {
                                sortId = Integer.parseInt(sortStr);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            sortId = 0;
                        }
                        forumName = "";
                        // Records whether the deep link opened this activity as the root of its
                        // task.
                        if (getActivity().isTaskRoot()) {
                            taskRoot = true;
                        } else {
                            taskRoot = false;
                        }
                    }
                } else {
                    fid = getActivity().getIntent().getStringExtra("fid");
                    forumName = getActivity().getIntent().getExtras().getString(KEY_FNAME, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no forum id, only the empty state is shown: views are not initialised, listeners
        // are not bound and nothing is loaded.
        if (!StringUtil.isEmpty(fid)) {
            mLoadingView.showLoading(true);
            initViews();
            bindListeners();
            loadForumData();
        } else {
            mLoadingView.showEmpty(true);
        }
        // These run whether or not a fid was found. The load's success handler uses typeList,
        // typePopup and filterPopup, which the two init calls below create. filterPopup must exist
        // before setTabIndex is called on it.
        fromSourceAllPlat = getActivity().getIntent().getBooleanExtra(KEY_FROM_SOURCE_BY_ALLPLAT, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(KEY_F_CHILD_PLAT_INDEX, -1);
        initTypePopup();
        initFilterPopup();
        filterPopup.setTabIndex(0);
    }

    @Override
    public void onLazyLoad() {

    }

    public final void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen. Otherwise, permission
                // check 1 must pass. A forum with is_sort 1 publishes through SelectTypeActivity.
                // Otherwise, publish types 0 and 1 open the post editor (NewForumPublishActivity) in
                // this forum; any other value does nothing.
                if (user.UserSession.getInstance().isLogin()) {
                    if (!PermissionChecker.check(mContext, 1)) {
                        return;
                    }
                    if (sortFlag == 1) {
                        Intent intent = new Intent(mContext, SelectTypeActivity.class);
                        intent.putExtra("fname", forumName + "");
                        intent.putExtra("fid", fid + "");
                        mContext.startActivity(intent);
                    } else {
                        if (AppSettings.getInstance().getPublishType() == 0) {
                            //发布
                            if (FaceAuthLimitUtil.INSTANCE.isLimited(0)) {
                                return;
                            }
                            NewForumPublishActivity.navToActivityWithFid(mContext, Integer.valueOf(fid));
                        } else if (AppSettings.getInstance().getPublishType() == 1) {
                            NewForumPublishActivity.navToActivityWithFid(mContext,
                                    Integer.valueOf(fid));
                        }
                    }
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        rl_toolbar.setOnDoubleTapListener(new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                if (pagerAdapter != null) {
                    pagerAdapter.refreshItem(viewpager.getCurrentItem());
                }
            }
        });
        // Marks the reload as a refresh and reloads the board data. It also posts
        // ForumRefreshEvent with the current tabId so the selected tab's list can reload. The
        // spinner stops only when a RefreshCompleteEvent arrives.
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing=true;
                loadForumData();
                ForumRefreshEvent event = new ForumRefreshEvent();
                event.setTabId(tabId);
                MyApplication.getBus().post(event);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 2 never shows the filter icon. On other pages the icon reappears only if sort
            // options exist, and the popup is told the new index. tabId then follows the selected
            // page through the tabs list.
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (filterList != null && filterList.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    // 点击Tab条目时，viewPager滑的时候刷新index

                    if (filterPopup != null) {
                        filterPopup.setTabIndex(position);
                    }


                }
                if (tabs != null) {
                    tabId = tabs.get(position).getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareForum();
            }
        });

    }

    /**
     * The filter icon toggles the popup. Opening it tints the icon with the main colour, shows the
     * popup below the toolbar and shows the mask. Closing it restores the grey icon.
     */
    public final void initFilterPopup() {
        filterPopup = new ForumFilterPopupWindow(getActivity());

        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterOpen) {
                    imv_filter.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, com.evvilia.activity.R.mipmap.ic_filtrer_select),
                            ConfigHelper.getColorMainInt(mContext)));
                    filterOpen = true;
                    filterPopup.showBelow(toolbar);
                } else {
                    filterOpen = false;
                    imv_filter.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, com.evvilia.activity.R.mipmap.ic_filtrer_normal),
                            ContextCompat.getColor(mContext, R.color.color_666666)));

                    if (filterPopup != null) {
                        filterPopup.close();
                    }
                }
                if (filterOpen) {
                    aml_layout.showMask();
                }
            }
        });
        // Also runs when the popup is dismissed by other means, such as a touch outside it, so the
        // mask, the open flag and the icon are always reset together.
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterOpen = false;
                imv_filter.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, com.evvilia.activity.R.mipmap.ic_filtrer_normal),
                        ContextCompat.getColor(mContext, R.color.color_666666)));

            }
        });
    }

    /**
     * Both the title and the arrow open the type popup below the title. The isShowing check stops
     * a second tap from showing it again. typeList starts empty and is filled by each successful
     * load.
     */
    public final void initTypePopup() {
        typeList = new ArrayList<>();
        typePopup = new ForumTypePopupWindow(getActivity());

        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.showBelow(tv_forum_name);
                }
            }
        });
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.showBelow(tv_forum_name);
                }
            }
        });
    }

    /**
     * Requests the board with the current typeId, fid and sortId. Failure shows the failed view
     * with a tap-to-retry that calls this method again. A non-success ret shows the failed view
     * with the response's own ret code and sets no retry listener here.
     */
    public final void loadForumData() {
        loading = true;
        forumApi.getForumPlate(1, typeId, fid, 0, sortId, null).enqueue(
                new HttpCallback<BaseEntity<ModuleDataEntity.DataEntity>>(){
                    @Override
                    public void onAfter() {
                        loading = false;
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t,
                                       int errorNo) {
                        mLoadingView.showFailed(errorNo);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadForumData();
                            }
                        });
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response,
                                           int ret) {
                        mLoadingView.showFailed(response.getRet());
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                        mLoadingView.dismissLoadingView();

                        // The head adapter is cleared and then given the new head modules, so
                        // reloads replace the header instead of appending to it.
                        if (response.getData() != null) {
                            headAdapter.cleanData();
                            headAdapter.setData(response.getData().getHead());
                            if (AdHelper.adEnabled) {
                                AdHelper.showTopAd(getActivity(),
                                        response.getData().getTop(), flAd, "8_3");
                            }
                            ModuleDataEntity.DataEntity.ExtEntity extEntity = response.getData().getExt();
                            if (extEntity != null) {
                                int tabId = extEntity.getTab_id();
                                "getTab_id: ".concat("" + tabId);
                                tabs = extEntity.getTabs();
                                for (int i = 0; i < tabs.size(); i++) {
                                    "getTab_name: ".concat("" + tabs.get(i).getTab_name());
                                    "getTab_id: ".concat("" + tabs.get(i).getTab_id());
                                }

                                // The pager is built only once, so later reloads do not rebuild
                                // the tab fragments. A module page hosts the tabs with the child
                                // fragment manager. Otherwise it falls back to the activity's
                                // manager if none is attached. If the activity is gone it returns
                                // before setting hasColumnEdit, so the next success tries again.
                                if (!hasColumnEdit) {//只构造一次
                                    viewpager.removeAllViews();
                                    FragmentManager fm;
                                    if (fromModule) {
                                        fm = getChildFragmentManager();
                                    } else {
                                        fm = getFragmentManager();
                                        if (fm == null && isAdded()) {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            fm = getActivity().getSupportFragmentManager();
                                        }
                                    }
                                    pagerAdapter = new ForumPlatePagerAdapter(fm, fid, typeId, tabs, sortId);
                                    viewpager.setAdapter(pagerAdapter);
                                    tabLayout.setViewPager(viewpager);
                                    // A limit of 3 keeps up to three pages on each side of the
                                    // current one alive, so switching tabs does not recreate their
                                    // fragments.
                                    viewpager.setOffscreenPageLimit(3);
                                    // This picks the last tab whose id equals the tabid reported
                                    // in ext, or the first tab if none matches, then takes the
                                    // initial tabId from that tab.
                                    int index = 0;
                                    for (int i = 0; i < tabs.size(); i++) {
                                        if (extEntity.getTabid() == tabs.get(i).getTab_id()) {
                                            index = i;
                                        }
                                    }
                                    viewpager.setCurrentItem(index);
                                    ForumPlateFragment.this.tabId = tabs.get(index).getTab_id();

                                    hasColumnEdit = true;
                                }

                                forumExt = extEntity.getForum();
                                if (forumExt != null) {

                                    // Sort options decide whether the filter icon shows. A refresh
                                    // reload leaves the popup's current data as it is.
                                    filterList = forumExt.getSort();
                                    if (filterList != null && filterList.size() > 0) {
                                        imv_filter.setVisibility(View.VISIBLE);
                                        if (!refreshing) {
                                            filterPopup.setFilterData(filterList, sortId);
                                        }
                                    } else {
                                        imv_filter.setVisibility(View.GONE);
                                    }
                                    themeType = forumExt.getType();
                                    if (themeType != null) {
                                        List<TypesBean> listType = themeType.getTypes();
                                        // For a non-empty type list, a synthetic typeid 0 entry is
                                        // inserted at the front. Example: with typeId 12 and types
                                        // [12 "A", 15 "B"], entry 12 is selected, the title
                                        // becomes "A" and the new entry is unselected. With typeId
                                        // 99 nothing matches, so entry 0 is selected and the title
                                        // falls back to the forum name. With typeId 0, entry 0 is
                                        // selected.
                                        if (listType != null && listType.size() > 0) {
                                            if (typeId > 0) {
                                                boolean found = false;
                                                for (TypesBean item : listType) {
                                                    if (item.getTypeid() == typeId) {
                                                        found = true;
                                                        item.setSelect(true);
                                                        tv_forum_name.setText("" + item.getTypename());
                                                        break;
                                                    }
                                                }
                                                TypesBean all = new TypesBean();
                                                all.setTypeid(0);
                                                all.setTypename("全部");
                                                all.setSelect(!found);
                                                listType.add(0, all);
                                                if (!found) {
                                                    tv_forum_name.setText("" + extEntity.getForum().getName());
                                                }
                                            } else {
                                                TypesBean bean = new TypesBean();
                                                bean.setTypeid(0);
                                                bean.setTypename("全部");
                                                bean.setSelect(true);
                                                listType.add(0, bean);
                                            }
                                            // Contents are copied into the list the popup and
                                            // TypeSelectedEvent handler already hold, instead of
                                            // replacing the reference.
                                            typeList.clear();
                                            typeList.addAll(listType);

                                            iv_forward.setVisibility(View.VISIBLE);
                                            tv_forum_name.setEnabled(true);
                                            typePopup.setTypeData(typeList);
                                        } else {
                                            // With no types, the arrow is hidden and the title is
                                            // disabled, so the type popup cannot be opened.
                                            iv_forward.setVisibility(View.GONE);
                                            tv_forum_name.setEnabled(false);
                                        }
                                    }

                                    sortFlag = forumExt.getIs_sort();

                                }

                                // Share data, the title and forumInfo are refreshed on every
                                // successful load, not only the first one.
                                shareInfo = extEntity.getShare();
                                updateForumName(extEntity.getForum());
                                forumInfo = extEntity.getForum();
                            }
                        }

                    }
                }
        );

    }


    /**
     * Share is refused with a toast while a request is in flight. Nothing happens if no share data
     * has arrived yet. The dialog is built on first use and reused afterwards, and each call
     * builds new share entities from the current shareInfo and forumInfo.
     */
    public final void shareForum() {
        if (loading) {
            Toast.makeText(mContext, "正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareInfo != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog.Builder(mContext, 6).build();
            }
            ShareEntity shareEntity = new ShareEntity(fid, shareInfo.getTitle(), shareInfo.getUrl(),
                    shareInfo.getDesc(), shareInfo.getImage(), 6, 0, 0, 1, shareInfo.getDirect());
            LocalShareEntity shareEntity1 = new LocalShareEntity(fid, shareInfo.getUrl(), 6, forumInfo.getIsfavor(), fromSourceAllPlat, childPlatIndex, forumInfo);
            shareDialog.showShare(shareEntity, shareEntity1, null);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(UpdateUserInfoEvent e) {
        refreshMainTabBar();
    }


    /**
     * Closes the type popup and selects only the entry whose typeid matches the event, clearing
     * all others. Type 0 restores the forum name as the title, and any other type shows its type
     * name. The new typeId is sent by the next loadForumData call. Exceptions are swallowed,
     * leaving the selection as far as it got.
     */
    @SuppressWarnings("unused")
    public void onEvent(TypeSelectedEvent event) {
        typePopup.close();
        try {
            for (int i = 0; i < typeList.size(); i++) {
                TypesBean bean = typeList.get(i);
                if (bean.getTypeid() == event.getTypeId()) {
                    bean.setSelect(true);
                    if (bean.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(bean.getTypename());
                    }
                    typeId = event.getTypeId();
                } else {
                    bean.setSelect(false);
                }
            }
        } catch (Exception e1) {

        }
    }

    /**
     * Stops the pull-to-refresh spinner started in the refresh listener.
     */
    @SuppressWarnings("unused")
    public void onEvent(RefreshCompleteEvent e) {
        srf_refresh.setRefreshing(false);
    }

    public final void initViews() {
        refreshMainTabBar();

        // The publish feature flag is read once here. The PublishButtonEvent handler checks the
        // stored value later.
        publishSwitch = FeatureFlagUtil.getString(R.string.bbs_publish);
        if ("1".equals(publishSwitch)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }

        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);


        toolbar.setContentInsetsAbsolute(0, 0);
        // The title starts as forumName and stays disabled until a load brings a non-empty type
        // list. The filter icon stays hidden until a load brings sort options.
        tv_forum_name.setText("" + forumName);
        tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);
        // Search type 2 shows a search icon. Its click builds a powerfulsearch link with type
        // "thread" and category_id set to this forum and opens it through JumpUtils.
        if (AppSettings.getInstance().getSearchType() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> intentMap = new HashMap<>();
                    intentMap.put("type", "thread");
                    intentMap.put("category_id", fid);
                    String url = UrlBuilder.INSTANCE.build(FeatureFlagUtil.getString(R.string.app_name_pinyin), "powerfulsearch", intentMap);
                    JumpUtils.jump(mContext, url, false);
                }
            });
        } else {
            imvSearch.setVisibility(View.GONE);
        }

        layoutManager = new VirtualLayoutManager(mContext);
        rv_content.setLayoutManager(layoutManager);

        // The head adapter shares the RecyclerView's recycled view pool and the virtual layout
        // manager. The divider below is built from the same sub-adapters.
        headAdapter = new ForumPlateHeadDelegateAdapter(
                mContext, rv_content.getRecycledViewPool(), layoutManager);
        if (rv_content.getItemAnimator() != null) {
            // A change duration of 0 makes item updates redraw at once, without the default change
            // animation.
            rv_content.getItemAnimator().setChangeDuration(0);
        }

        rv_content.addItemDecoration(new ModuleDivider(mContext, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0). Any
        // upward offset disables it, so a downward drag during scrolling does not start a reload.
        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offs) {
                if (offs >= 0) {
                    srf_refresh.setEnabled(true);
                } else {
                    srf_refresh.setEnabled(false);
                }
            }
        });
        setTitleText(tv_forum_name, pageTitle);
    }

}
