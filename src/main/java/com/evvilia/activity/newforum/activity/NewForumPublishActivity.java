/*
 * Hosts a post editor that loads or builds one PublishForumPageData, shows its items in a
 * drag-sortable RecyclerView with an inflated header for the title and type tags, and writes every
 * user choice back into that object. Three static launchers pack a ForumPublishPageParmer whose
 * forumPublishEnterFrom value (2 from a draft, 3 from forumId, 4 from fid) selects how init fills
 * the data before fetching the forum's PublishInitConfig. Each successful config fetch, and each
 * result callback from the picker screens, updates publishForumPageData and then calls updataUi,
 * which builds the adapter on its first call and afterwards only refreshes views. The config is
 * kept in the ForumPublishDataManager singleton, where updataUi reads it back. Leaving always goes
 * through onBackPressed, which may offer to save the data as JSON into the draft store.
 */
package com.evvilia.activity.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.api.ForumApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import io.reactivex.functions.Function;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.evvilia.activity.MainTabActivity;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.ForumPublishSelectActivity;
import com.evvilia.activity.activity.My.SelectContactsActivity;
import com.evvilia.activity.activity.Pai.Pai_Publish_ChooseTopicActivity;
import com.evvilia.activity.activity.Pai.TemporaryStorageLocationActivity;
import com.evvilia.activity.newforum.adapter.ForumPublishAdapter;
import com.evvilia.activity.newforum.adapter.TypesBeanAdapter;
import com.evvilia.activity.newforum.callback.PostItemTouchCallback;
import com.evvilia.activity.newforum.entity.ForumPublishPageParmer;
import com.evvilia.activity.newforum.utils.ForumPublishDataManager;
import com.evvilia.activity.newforum.widget.ExpressionView;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.forum.newforum.ShowRangeBean;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;
import com.qianfanyun.base.retrofit.rx.BaseObserver;
import com.qianfanyun.base.retrofit.rx.RxResultTransformer;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.dbhelper.model.SongEntity;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.StringUtil;
import com.wangjing.utilslibrary.LogUtil;

import settings.AppSettings;
import album.AlbumSelector;

import constants.AppConstants;

import draft.DraftDataHelper;

import event.SelectForumEvent;

import java.util.ArrayList;
import java.util.List;

import network.ApiClient;

import user.UserSession;


/**
 * Registered on the application bus from init until onDestroy, so onEvent receives a
 * SelectForumEvent when another forum is picked from the title-bar forum selector.
 */
public class NewForumPublishActivity  extends BaseActivity {
    //表情面板是否显示
    private boolean isShowExpression = false;
    /**
     * Hidden by initView and made visible only by updataUi, which fills it with the forum name;
     * tapping it opens the forum selection screen.
     */
    @BindView(R.id.publish_forum_title)
    TextView publishForumTitle;
    /**
     * Tapping opens the preview only when publishForumPageData.judgeIsPublishEnable(2) passes.
     */
    @BindView(R.id.tv_forum_preview)
    TextView tv_forum_preview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.iv_fengmian)
    ImageView ivFengmian;
    @BindView(R.id.iv_zaiyao)
    ImageView ivZaiyao;
    @BindView(R.id.iv_yingyue)
    ImageView ivYingyue;
    @BindView(R.id.iv_at)
    ImageView ivAt;
    @BindView(R.id.iv_huati)
    ImageView ivHuati;
    @BindView(R.id.iv_emoje)
    ImageView ivEmoje;
    @BindView(R.id.iv_dashang)
    ImageView ivDashang;

    @BindView(R.id.tv_choose_watch_limit)
    TextView tv_choose_watch_limit;
    @BindView(R.id.tv_choose_address)
    TextView tv_choose_address;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;

    /**
     * Emoji panel whose picks are forwarded to the adapter; shown or hidden by the emoji button
     * and hidden whenever the soft keyboard opens.
     */
    @BindView(R.id.expression_view)
    ExpressionView expression_view;
    /**
     * Rebuilt on every updataUi call in which the forum config carries type tags.
     */
    TypesBeanAdapter typesBeanAdapter;



    /**
     * Stays -1 unless the page was opened from a draft, in which case init copies that draft's id;
     * insertIntoMyDraft passes it to DraftDataHelper.insertOrUpdateDraft.
     */
    Long draftId=-1L;
    private boolean isWebviewPublishForum = false;

    private boolean finishActiityByPublishBtn = false;
    /**
     * Read by finishForumPublishActivity to decide whether to open the main tab screen before
     * finishing.
     */
    private boolean isGoToMain = false;

    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.activity_publish)
    RelativeLayout activityPublish;
    /**
     * Header views, looked up in initHeardView; they stay null until the first updataUi call
     * builds the adapter and its header.
     */
    private RelativeLayout topTip;
    private RecyclerView typeRecycleView;//分类标签rv
    private EditText et_title;
    private TextView zhifu_tip_message;
    private View line;


    /**
     * Binds views, registers on the bus, then loads data according to how the page was entered;
     * every branch ends, on success, in updataUi.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_forum_publish);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy; without it onEvent would never run.
        MyApplication.getBus().register(this);
        setSlideBack();

        // Runs before any data exists; the emoji callback it installs relies on the adapter, which
        // exists only after the first updataUi.
        initView();

        // Put into the intent by the static launchers at the bottom of this class.
        pageParmer = (ForumPublishPageParmer) getIntent().getSerializableExtra("pageParmer");

        //初始化数据开始了！
        mLoadingView.showLoading(true);

        // Value 2 comes from navToActivityFromDraft, 3 from navToActivityWithTid and 4 from
        // navToActivityWithFid.
        switch (pageParmer.forumPublishEnterFrom){
            case 2:
                // The draft's saved JSON is the same serialized PublishForumPageData written by
                // insertIntoMyDraft, so the whole editing state is restored.
                publishForumPageData = JSON.parseObject(pageParmer.myDraftEntity.getPublishJson(), PublishForumPageData.class);
                ApiClient.getInstance().create(ForumApi.class)
                        .getPublishInitConfig(publishForumPageData.target_fid, 0, 1)
                        .compose(RxSchedulers.ioMain())
                        .compose(RxResultTransformer.handleResult())
                        .subscribe(new BaseObserver<PublishInitConfig>() {
                            @Override
                            public void onSuccess(PublishInitConfig resultData)  {
                                // Stored in the shared singleton because updataUi later reads its
                                // show_range list from there.
                                ForumPublishDataManager.getInstance().publishInitConfig = resultData;
                                // Aliases the working list to items_data so adapter edits land in
                                // the object that is previewed, saved and published.
                                forumItemEntities = publishForumPageData.items_data;

                                // Forum name and type tags are taken from the fresh config rather
                                // than from what the draft stored.
                                publishForumPageData.forum_name = resultData.forum_name;
                                publishForumPageData.themeTypeEntity = resultData.forum_type;
                                updataUi();
                            }
                            @Override
                            public void onFail(Throwable t, int code) {
                                mLoadingView.showFailed(code);
                            }

                            @Override
                            public void onOtherRet(BaseEntity model, int code) {
                                mLoadingView.showFailed(code);
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
                // Set synchronously, before the config request answers, so the draft id is known
                // even if the request fails.
                draftId = pageParmer.myDraftEntity.getDraftId();
                break;
            case 3:
                // Two requests chained: first the existing post's data, then the config for the
                // forum that data names.
                ApiClient.getInstance().create(ForumApi.class)
                        .interlocutionPostPreviewData(0, pageParmer.forumId)
                        .compose(RxResultTransformer.handleResult())
                        .flatMap(new Function<PublishForumPageData, io.reactivex.Observable<PublishInitConfig>>() {
                            @Override
                            public io.reactivex.Observable<PublishInitConfig> apply(PublishForumPageData resultData) throws Exception {
                                publishForumPageData=resultData;
                                LogUtil.d("currentthread" + Thread.currentThread());
                                return ApiClient.getInstance().create(ForumApi.class)
                                        .getPublishInitConfig(resultData.target_fid, 0, 1)
                                        .compose(RxResultTransformer.handleResult());
                            }
                        })
                        .compose(RxSchedulers.ioMain())//第二次网络请求的观察者，即对第二次返回的数据作出回应
                        .subscribe(new BaseObserver<PublishInitConfig>() {
                            @Override
                            public void onSuccess(PublishInitConfig resultData) {
                                ForumPublishDataManager.getInstance().publishInitConfig = resultData;
                                // publishForumPageData was already set inside flatMap, so
                                // items_data here belongs to the post loaded by the first request.
                                forumItemEntities = publishForumPageData.items_data;
                                publishForumPageData.forum_name = resultData.forum_name;
                                publishForumPageData.themeTypeEntity = resultData.forum_type;
                                updataUi();


                            }
                            @Override
                            public void onFail(Throwable t, int code) {
                                mLoadingView.showFailed(code);
                            }

                            @Override
                            public void onOtherRet(BaseEntity model, int code) {
                                mLoadingView.showFailed(code);
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
                break;
            case 4:
                // Brand-new post: an empty page object bound to the forum id given by the
                // launcher.
                publishForumPageData = new PublishForumPageData();
                // Alias taken before the add below, so the new item goes into items_data itself.
                forumItemEntities = publishForumPageData.items_data;
                publishForumPageData.target_type = 0;
                publishForumPageData.target_fid = pageParmer.fid;
                //新建的帖子，new一个空的contentData
                ForumItemEntity forumItemEntity = new ForumItemEntity();
                // Type-7 items are the ones checkInputPublishContent, insertIntoMyDraft and the
                // picture button look for; the attaches list is created empty so those readers
                // find a non-null list.
                forumItemEntity.setType(7);
                forumItemEntity.attaches = new ArrayList<>();
                forumItemEntities .add(forumItemEntity);
                ApiClient.getInstance().create(ForumApi.class)
                        .getPublishInitConfig(publishForumPageData.target_fid, 0, 1)
                        .compose(RxSchedulers.ioMain())
                        .compose(RxResultTransformer.handleResult())
                        .subscribe(new BaseObserver<PublishInitConfig>() {
                            @Override
                            public void onSuccess(PublishInitConfig resultData) {
                                ForumPublishDataManager.getInstance().publishInitConfig = resultData;
                                forumItemEntities = publishForumPageData.items_data;
                                publishForumPageData.forum_name = resultData.forum_name;
                                publishForumPageData.themeTypeEntity = resultData.forum_type;
                                updataUi();
                            }
                            @Override
                            public void onFail(Throwable t, int code) {
                                mLoadingView.showFailed(code);
                            }

                            @Override
                            public void onOtherRet(BaseEntity model, int code) {
                                mLoadingView.showFailed(code);
                            }

                            @Override
                            public void onAfter() {
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Null until init reads the intent extra.
     */
    private ForumPublishPageParmer pageParmer;

    private View heardView;



    /**
     * Null until the first updataUi; created once and reused afterwards.
     */
    private ForumPublishAdapter adapter;
    /**
     * Same list object as publishForumPageData.items_data; it is also handed to
     * PostItemTouchCallback, so dragging rows reorders the items that get saved.
     */
    private List<ForumItemEntity> forumItemEntities;


    /**
     * Kept as a field so finishForumPublishActivity can dismiss it when still showing.
     */
    private Custom2btnDialog dialog;

    /**
     * Single holder of all editing state; every picker callback writes here before calling
     * updataUi.
     */
    private PublishForumPageData publishForumPageData;




    /**
     * Hides the forum title until data arrives, connects the emoji panel to the adapter and hides
     * the panel whenever the keyboard opens.
     */
    private void initView() {
        publishForumTitle.setVisibility(View.GONE);
        expression_view.initView(getSupportFragmentManager(), new ResultCallback<Emojicon>() {
            @Override
            public void getData(Emojicon data) {
                LogUtil.d("" + data.getEmojiStr());
                // The adapter inserts the emoji into the content it is editing.
                adapter.addEmojicon(data);
            }
        });
        //监听软键盘打开时的expression
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A positive height means the keyboard opened; a height of 0 leaves the panel as
                // it is.
                if (height > 0) {
                    expression_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(recyclerView.getWindowToken(),
                0);
    }

    /**
     * 初始化头部View
     */
    private View initHeardView() {
        // Inflated with no parent and built only once, from the first updataUi, then attached as
        // the adapter's header.
        heardView = LayoutInflater.from(this).inflate(R.layout.item_forum_heard, null);
        topTip = heardView.findViewById(R.id.top_tip);
        zhifu_tip_message = heardView.findViewById(R.id.zhifu_tip_message);
        et_title = (EditText) heardView.findViewById(R.id.et_title);
        typeRecycleView = (RecyclerView) heardView.findViewById(R.id.rv_biao_qian);
        line = heardView.findViewById(R.id.line);
        // Every edit of the title field is copied straight into publishForumPageData.title.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // updataUi calls et_title.setText with this same value, which fires this watcher
                // and writes the identical string back.
                publishForumPageData.title=s.toString();
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        return heardView;
    }


    /**
     * One handler for the title bar and toolbar buttons; the picker screens report back through
     * callbacks that edit publishForumPageData and then call updataUi.
     */
    @OnClick({R.id.iv_fengmian, R.id.tv_choose_watch_limit, R.id.tv_choose_address,
            R.id.iv_zaiyao, R.id.iv_yingyue, R.id.iv_at, R.id.iv_huati, R.id.iv_emoje,
            R.id.publish_forum_title, R.id.tv_forum_preview, R.id.iv_delete_address, R.id.tv_cancel,
            R.id.iv_dashang, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publish_forum_title:
                // The chosen forum does not come back here; it arrives later as a SelectForumEvent
                // in onEvent.
                Intent intent = new Intent(mContext, ForumPublishSelectActivity.class);
                intent.putExtra("fid", publishForumPageData.target_fid);
                intent.putExtra("has_classify", 0);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.tv_forum_preview:
                // The argument 2 is passed to both the check and the tip message so they evaluate
                // the same rule.
                if(publishForumPageData.judgeIsPublishEnable(2)){
                    ForumPreviewActivity.navToActivity(mContext, publishForumPageData);
                }else{
                    showToast(publishForumPageData.unablePublishTip(2));
                }

                break;
            case R.id.iv_fengmian:
                // Gathers attachments from every item as cover candidates; for example, items
                // holding 2 and 1 images give 3 candidates, in item order.
                List<CommonAttachEntity> entities = new ArrayList<>();
                for (ForumItemEntity forumItemEntity://找到所有图片
                        forumItemEntities) {
                    if(forumItemEntity.attaches!=null&&forumItemEntity.attaches.size()!=0)
                    {
                        entities.addAll(forumItemEntity.attaches);
                    }
                }
                // The cover result replaces attaches and show_type; any show_type other than -1
                // makes updataUi show the selected cover icon.
                SetCoverActivity.navToActivity(mContext, entities, publishForumPageData.title, (attaches, show_type) -> {
                    publishForumPageData.attaches=attaches;
                    publishForumPageData.show_type=show_type;
                    updataUi();
                });
                break;
            case R.id.iv_zaiyao:
                // The first argument tells the summary screen whether a summary already exists,
                // judged by a non-empty string.
                SummaryActivity.Instance.navToActivity(mContext, !StringUtil.isEmpty(this.publishForumPageData.summary), this.publishForumPageData.summary, data -> {
                    publishForumPageData.summary=data;
                    updataUi();
                });
                break;
            case R.id.iv_yingyue:
                // Music counts as present only when its url is non-empty; the callback stores only
                // the song's file url.
                boolean hasMusic = !StringUtil.isEmpty(this.publishForumPageData.music.url);
                ChooseMusicActivity.Instance.navToActivity(mContext, hasMusic, this.publishForumPageData.music, Position.FORUM, (SongEntity songEntity) -> {
                    publishForumPageData.music.url=songEntity.getFileUrl();
                    updataUi();
                });
                break;
            case R.id.iv_at:
                hideKeyboard();
                // The shared contact selection is cleared so the picker opens with nothing
                // preselected.
                AppSettings.selectedContacts.clear();
                AppSettings.selectedContactIds.clear();
                SelectContactsActivity.navToActivityFromForum(this, new ResultCallback<List<ContactsDetailEntity>>() {
                    @Override
                    public void getData(List<ContactsDetailEntity> data) {
                        // A null result, such as when the picker returns nothing, adds no
                        // mentions.
                        if (data == null) {
                            return;
                        }
                        for (ContactsDetailEntity contactsDetailEntity : data) {
                            if (adapter != null) {
                                adapter.addAtPerson(contactsDetailEntity);
                            }
                        }
                    }
                });

                break;
            case R.id.iv_huati:
                Pai_Publish_ChooseTopicActivity.navToActivity(this, new ResultCallback<InfoFlowTopicEntity>() {
                    @Override
                    public void getData(InfoFlowTopicEntity data) {
                        adapter.addTopic(data);
                    }
                });
                break;
            case R.id.iv_emoje:
                // Toggles the flag; the keyboard is hidden only when the panel is being shown.
                isShowExpression = !isShowExpression;
                if (isShowExpression) {
                    expression_view.setVisibility(View.VISIBLE);
                    hideKeyboard();
                } else {
                    expression_view.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_choose_watch_limit:
                ChooseWatchLimitsActivity.navToActivity(this, publishForumPageData.show_range, data -> {
                    publishForumPageData.show_range=data;
                    // The label is set here and again by updataUi, both from getShow_range_Name.
                    tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
                    updataUi();
                });
                break;

            case R.id.tv_choose_address:
                // Opens the location picker at the current coordinates, which are empty strings
                // after the location has been cleared.
                TemporaryStorageLocationActivity.navToActivity(this, publishForumPageData.latitude, publishForumPageData.longitude, AppConstants.Location.Source.FORUM, new ResultCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData data) {
                        publishForumPageData.latitude = data.latitude;
                        publishForumPageData.longitude = data.lontitude;
                        tv_choose_address.setText(data.poi_name);
                        // Getting back the same label that is shown when no location is set means
                        // no place was chosen: the address is emptied and the delete icon hidden,
                        // while the returned coordinates are still stored.
                        if("显示位置".equals(data.poi_name)){
                            publishForumPageData.address="";
                            iv_delete_address.setVisibility(View.GONE);
                        }else{
                            publishForumPageData.address=data.poi_name;
                            iv_delete_address.setVisibility(View.VISIBLE);
                        }
                        LogUtil.e("latitude:======" + publishForumPageData.latitude, "lontitude:======" + publishForumPageData.longitude + "address" + publishForumPageData.address);
                    }
                });
                break;
            case R.id.iv_pic:
                // The picked (and edited) pictures join the last text block's attachments.
                AlbumSelector.getInstance().setMaxCount(AppSettings.getInstance().getMaxImageCount()).setVideoEnabled(false)
                        .setCrop(false).start(files -> {
                    // Scans from the end, so with item types [7, x, 7, x] the pictures go to index
                    // 2; if no type-7 item exists, the files are dropped but updataUi still runs.
                    for (int i = forumItemEntities.size() - 1; i >= 0; i--) {
                        if (forumItemEntities.get(i).getItemType() == 7) {
                            // Items restored from a draft or a loaded post may lack a list, so one
                            // is created before adding.
                            if (forumItemEntities.get(i).attaches == null) {
                                forumItemEntities.get(i).attaches = new ArrayList<>();
                            }
                            for (FileEntity file : files) {
                                CommonAttachEntity attach = new CommonAttachEntity();
                                // Only the local file path is recorded, as the attachment url.
                                attach.setUrl(file.getPath());
                                forumItemEntities.get(i).attaches.add(attach);
                            }
                            break;
                        }
                    }
                    updataUi();
                });
                break;
            case R.id.iv_delete_address:
                //清除地址
                publishForumPageData.address="";
                publishForumPageData.latitude="";
                publishForumPageData.longitude="";
                tv_choose_address.setText("显示位置");
                iv_delete_address.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        checkInputPublishContent();
    }

    @Override
    public void setAppTheme() {

    }


    /**
     * 退出前检查是否已输入内容，有则提示保存草稿
     */
    private void checkInputPublishContent() {
        // Any exception, for example publishForumPageData still null because back was pressed
        // before loading finished, leads to a plain finish() that skips the prompt and the steps
        // in finishForumPublishActivity.
        try {
            boolean isInputContent = false;//标题和内容都木有

            // Only the content of type-7 items is examined; a title alone does not trigger the
            // prompt.
            for (ForumItemEntity contentData : publishForumPageData.items_data) {
                if (contentData.getItemType() == 7) {
                    if (!StringUtil.isEmpty(contentData.content)) {
                        isInputContent = true;
                    }
                }
            }

            if (isInputContent) {
                dialog = new Custom2btnDialog(mContext);
                dialog.showInfo(mContext.getString(R.string.publish_finish_remind_draft),
                        mContext.getString(R.string.ok),
                        mContext.getString(R.string.cancel));
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // For a page opened from a draft, the old draft entry is deleted first and
                        // insertIntoMyDraft then writes using draftId.
                        if(pageParmer.forumPublishEnterFrom==2){
                            DraftDataHelper.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        insertIntoMyDraft();
                        finishForumPublishActivity();
                        Toast.makeText(mContext,"保存成功", Toast.LENGTH_SHORT).show();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel also deletes the draft the page was opened from, so leaving a
                        // draft without saving removes it.
                        if(pageParmer.forumPublishEnterFrom==2){
                            DraftDataHelper.deleteDraft(pageParmer.myDraftEntity.getDraftId());
                        }
                        finishForumPublishActivity();
                    }
                });
            } else {
                // Nothing typed: leave at once without a dialog.
                finishForumPublishActivity();
            }
        } catch (Exception e) {
            finish();
        }

    }


    /**
     * Common exit path: closes the dialog, optionally opens the main screen, removes the keyboard
     * listener registered in initView, then finishes.
     */
    private void finishForumPublishActivity() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (isGoToMain) {
            // The main screen is opened only when both isGoToMain is set and the login state
            // equals 1.
            if (LoginStateUtil.getLoginState() == 1) {
                Intent intent = new Intent(mContext, MainTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        KeyboardUtils.unregisterSoftInputChangedListener(this);
        finish();
    }

    /**
     * 插入到草稿箱
     */
    private void insertIntoMyDraft() {
        // Defaults are kept when no type-7 item or no attachment exists: empty text, attachType 0
        // and an empty thumb.
        String draftContent = "";
        int attachType = 0;
        String thumb = "";
        // Only the first type-7 item supplies the draft's preview text and thumbnail; for example,
        // with attachments [image A, video B], the type and url of A are used.
        for (ForumItemEntity contentData : publishForumPageData.items_data) {
            if (contentData.getItemType() == 7) {
                draftContent = contentData.contentWithOutHtml;
                // Relies on attaches being non-null for that item; the item created for a new post
                // starts with an empty list.
                if (contentData.attaches.size() > 0) {
                    attachType = contentData.attaches.get(0).getType();
                    thumb = contentData.attaches.get(0).getUrl();
                }
                break;
            }
        }
        // The full page object is serialized to JSON, which init parses back when the page is
        // opened from this draft; the returned id is only logged.
        Long resultId = DraftDataHelper.insertOrUpdateDraft(draftId,
                publishForumPageData.target_id,
                String.valueOf(UserSession.getInstance().getUid()),
                publishForumPageData.title,
                draftContent,
                0,
                "" + publishForumPageData.target_fid,
                publishForumPageData.forum_name, attachType, thumb,
                com.alibaba.fastjson.JSON.toJSONString(publishForumPageData), 2);
        LogUtil.d("插入返回的resultId" + resultId);
    }


    @Override
    public void onDestroy() {
        // Stops bus events before the activity is torn down.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }


    /**
     * Bus callback after a forum is picked: switches the target forum, resets show_range to "0"
     * and refetches the config, since visibility options come from the new forum's config.
     */
    public void onEvent(SelectForumEvent event) {
        try {
            // A non-numeric fid throws NumberFormatException, which the catch below only prints,
            // so no request is made.
            publishForumPageData.target_fid = Integer.valueOf(event.getFid());
            publishForumPageData.forum_name = event.getForumName();
            publishForumPageData.themeTypeEntity = event.getThemeTypeEntity();
            publishForumPageData.show_range="0";
            ApiClient.getInstance().create(ForumApi.class)
                    .getPublishInitConfig(publishForumPageData.target_fid, 0, 1)
                    .compose(RxSchedulers.ioMain())
                    .compose(RxResultTransformer.handleResult())
                    .subscribe(new BaseObserver<PublishInitConfig>() {
                        @Override
                        public void onSuccess(PublishInitConfig resultData)  {
                            ForumPublishDataManager.getInstance().publishInitConfig = resultData;
                            forumItemEntities = publishForumPageData.items_data;

                            // On success the config's type tags and name overwrite those copied
                            // from the event.
                            publishForumPageData.themeTypeEntity = resultData.forum_type;
                            publishForumPageData.forum_name=resultData.forum_name;
                            updataUi();
                        }
                        @Override
                        public void onFail(Throwable t, int code) {
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onOtherRet(BaseEntity model, int code) {
                            mLoadingView.showFailed(code);
                        }

                        @Override
                        public void onAfter() {
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Pushes publishForumPageData into every view; safe to call repeatedly because only the first
     * call creates the adapter.
     */
    private void updataUi() {
        //重置标题
        publishForumTitle.setVisibility(View.VISIBLE);
        mLoadingView.dismissLoadingView();
        // The adapter, its header and the drag helper are set up once; later calls only notify the
        // adapter of changes.
        if (adapter == null) {
            //设置适配器
            adapter = new ForumPublishAdapter(forumItemEntities, recyclerView);
            adapter.addHeaderView(initHeardView());
            // Given the same list as the adapter so a drag reorders the stored items, not a copy.
            ItemTouchHelper.Callback callback = new PostItemTouchCallback(adapter, forumItemEntities);
            ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
            touchHelper.attachToRecyclerView(recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        // Show range "3" makes the payment tip visible; config entries of type "3" with a
        // non-empty need_cash trigger ConfigHelper.getAnonymous.
        if (publishForumPageData.show_range.equals("3")) {
            //要收费
            zhifu_tip_message.setVisibility(View.VISIBLE);
            for (ShowRangeBean showRangeBean : ForumPublishDataManager.getInstance().publishInitConfig.show_range) {
                if (showRangeBean.type.equals("3") && !StringUtil.isEmpty(showRangeBean.need_cash)) {
                    ConfigHelper.getAnonymous(mContext);
                }
            }
        } else {
            zhifu_tip_message.setVisibility(View.GONE);
        }
        publishForumTitle.setText(publishForumPageData.forum_name);

        // An empty address shows the same default label that the location picker result is
        // compared against.
        if (StringUtil.isEmpty(publishForumPageData.address)) {
            tv_choose_address.setText("显示位置");
        } else {
            tv_choose_address.setText(publishForumPageData.address);
        }


        tv_choose_watch_limit.setText(publishForumPageData.getShow_range_Name());
        // -1 means no cover has been set; any other value shows the selected cover icon.
        if (publishForumPageData.show_type == -1) {
            ivFengmian.setImageResource(R.mipmap.cover_normal);
        } else {
            ivFengmian.setImageResource(R.mipmap.cover_select);
        }

        if (StringUtil.isEmpty(publishForumPageData.summary)) {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_normal);
        } else {
            ivZaiyao.setImageResource(R.mipmap.zai_yao_select);
        }

        if (StringUtil.isEmpty(publishForumPageData.music.url)) {
            ivYingyue.setImageResource(R.mipmap.music_normal);
        } else {
            ivYingyue.setImageResource(R.mipmap.music_select);
        }

        // Resetting the text fires the title watcher, which writes the same value back into the
        // title.
        et_title.setText(publishForumPageData.title);
        //*****************************主题分类标签处理

        if (publishForumPageData.themeTypeEntity == null || publishForumPageData.themeTypeEntity.getTypes() == null) {
            //list设置隐藏

            line.setVisibility(View.GONE);
        } else {
            // The divider is shown only when the forum config supplied type tags.
            line.setVisibility(View.VISIBLE);


            // Marks the tag whose id equals target_sid as selected; flags are only set to true
            // here, never cleared.
            for (TypesBean typesBean : publishForumPageData.themeTypeEntity.getTypes()) {//默认选定那个restype
                if (publishForumPageData.target_sid == typesBean.getTypeid()) {
                    typesBean.setSelect(true);
                }
            }
            //list设置可见
            typeRecycleView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // A new adapter on every refresh; choosing a tag writes its id into target_sid.
            typesBeanAdapter = new TypesBeanAdapter(publishForumPageData.themeTypeEntity.getTypes(), new ResultCallback<Integer>() {
                @Override
                public void getData(Integer data) {
                    publishForumPageData.target_sid = data;
                }
            });
            typeRecycleView.setAdapter(typesBeanAdapter);
        }
        // Title mode 1 picks one hint string; any other mode picks the other.
        if (AppSettings.getInstance().getForumTitleMode() == 1) {
            et_title.setHint(getResources().getString(R.string.forum_title_hint));
        } else {
            et_title.setHint(getResources().getString(R.string.forum_title_hint_no));
        }
    }



    /**
     * 在新建帖子里面跳入草稿
     */
    public static void navToActivityFromDraft(Context context, NewDraftEntity draftEntity) {
        // When FaceAuthLimitUtil reports a limit, nothing is opened.
        if(FaceAuthLimitUtil.Companion.isLimited(0)){
            return;
        }
        Intent fromIntent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        // Enter-from 2 makes init parse the draft's saved JSON and reuse its id.
        pageParmer.forumPublishEnterFrom=2;
        pageParmer.myDraftEntity = draftEntity;
        fromIntent.putExtra("pageParmer", pageParmer);
        context.startActivity(fromIntent);
    }

    /**
     * 根据已有帖子的id进入发帖页
     */
    public static void navToActivityWithTid(Context context, int fid) {
        // When FaceAuthLimitUtil reports a limit, nothing is opened.
        if(FaceAuthLimitUtil.Companion.isLimited(0)){
            return;
        }
        Intent fromIntent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        // The fid argument is stored as forumId, which init passes to interlocutionPostPreviewData
        // in case 3.
        pageParmer.forumId = fid;
        pageParmer.forumPublishEnterFrom=3;
        fromIntent.putExtra("pageParmer", pageParmer);
        context.startActivity(fromIntent);
    }

    /**
     * Opens an empty new post for forum fid; enter-from 4 makes init build a page holding one
     * type-7 item.
     */
    public static void navToActivityWithFid(Context context, int fid) {
        if(FaceAuthLimitUtil.Companion.isLimited(0)){
            return;
        }
        Intent fromIntent = new Intent(context, NewForumPublishActivity.class);
        ForumPublishPageParmer pageParmer = new ForumPublishPageParmer();
        pageParmer.fid = fid;
        pageParmer.forumPublishEnterFrom=4;
        fromIntent.putExtra("pageParmer", pageParmer);
        context.startActivity(fromIntent);
    }
}
