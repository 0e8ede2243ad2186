/*
 * Shows one user's make-friends profile in a scrolling page. It loads MakeFriendsData for the uid
 * passed to newInstance and copies the join, privacy, friend, review and VIP flags into fields.
 * From those flags updateTipsStatus derives maskStatus and tipsStatus, and these decide which
 * photo, declaration, voice, tag, auth-label and detail rows are shown. The lists and adapters
 * made in initViews must exist before the load callback fills them in place, and showPhotoDetail
 * and onClick later read the same state. Bus events reload the data, liker taps come back through
 * countHandler, and a single MediaPlayer plays the voice note until pause, destroy or completion
 * releases it.
 */
package com.evvilia.activity.fragment.person;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.EditPersonInfoActivity;
import com.evvilia.activity.activity.My.PayMakeFriendsActivity;
import com.evvilia.activity.activity.My.adapter.PersonLevelAdapter;
import com.evvilia.activity.activity.photo.MakeFriendPhotoActivity;
import com.evvilia.activity.activity.photo.PhotoSeeAndSaveActivity;
import com.evvilia.activity.entity.pai.PaiFriendChooseEntity;
import com.evvilia.activity.fragment.adapter.HorizontalPhotoAdapter;
import com.evvilia.activity.fragment.adapter.LikerAdapter;
import com.evvilia.activity.wedgit.AutoLineFeedLayoutManager;
import com.evvilia.activity.wedgit.ThreeItemDialog;
import com.evvilia.activity.wedgit.labelLayout.LabelLayout;
import com.qianfanyun.base.base.fragment.BaseScrollFragment;
import com.qianfanyun.base.entity.AttachesEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.my.UserTagEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableChild;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import makefriends.MakeFriendsApi;

import settings.AppSettings;

import api.MeetApi;

import retrofit2.Call;

import network.ApiClient;

import user.UserSession;

import callback.HttpCallback;

import event.RefreshEvent;
import event.ReviewStatusEvent;

import location.DistanceEvent;

public class DataListFragment extends BaseScrollFragment implements ScrollableChild {
    /**
     * Paired by index with LABEL_COLORS: tag i takes entry i % 4 from both arrays, so the fifth
     * tag reuses the first drawable and colour.
     */
    public static final int[] LABEL_DRAWABLES = {R.drawable.label_selected_fffa9a9, R.drawable.label_selected_15bfff, R.drawable.label_selected_50d165, R.drawable.label_selected_ff961b};
    public static final int[] LABEL_COLORS = {R.color.color_ffa9a9, R.color.color_15bfff, R.color.color_50d165, R.color.color_ff961b};
    @BindView(R.id.lbl_label)
    LabelLayout lbl_label;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_photo_num)
    TextView tv_photo_num;
    @BindView(R.id.rv_jiaoyou_photo)
    RecyclerView rv_jiaoyou_photo;
    @BindView(R.id.ll_jiaoyou_photo)
    LinearLayout ll_jiaoyou_photo;
    @BindView(R.id.ll_jiaoyou_info)
    LinearLayout ll_jiaoyou_info;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rl_constellation)
    RelativeLayout rl_constellation;
    @BindView(R.id.line_constellation)
    View lineConstellation;

    /**
     * LikerAdapter keeps this same list object, so loadFriendsData clears and refills it in place
     * instead of assigning a new list; a new list would leave the adapter showing stale data.
     */
    public List<MakeFriendsData.Liker> likers;
    /**
     * Uid of the profile shown, read from the "uid" argument in onCreate (0 if there are no
     * arguments). It is sent to the profile and choice requests and compared with myGender to spot
     * the viewer's own profile.
     */
    public int userId;


    /**
     * isFriend and privacyStatus are copied from each successful response and read only by
     * updateTipsStatus, except that isFriend == 2 also hides the detail-info block in
     * loadFriendsData.
     */
    public int isFriend;
    public int privacyStatus;

    /**
     * Per-field visibility flags from the response; a field reading 0 hides its row even when the
     * text is present, and the constellation row is shown only when its flag is 1. While null,
     * rows depend on their text alone.
     */
    public MakeFriendsData.UserInfoStatus userInfoStatus;
    /**
     * Both come from the response. joinStatus belongs to the profile shown and joinStatusMe to the
     * viewer; the values 0 and 2 on either side push updateTipsStatus toward tipsStatus 5 or 3.
     */
    public int joinStatus;
    public int joinStatusMe;

    /**
     * Created once in initViews and reused; every branch of showPhotoDetail overwrites their texts
     * and click listeners before use, so listeners from an earlier tap never survive.
     */
    public ThreeItemDialog tipDialog;
    public Custom2btnDialog twoButtonDialog;
    /**
     * Written only by updateTipsStatus and 0 until then. Value 3 unlocks the full attachment list
     * and fillUserInfo. Branches that set only tipsStatus leave it at its value from the previous
     * load.
     */
    public int maskStatus;

    public MakeFriendsData friendsData;
    public HorizontalPhotoAdapter photoAdapter;
    /**
     * Backing list of photoAdapter: the returned photos followed by empty PhotoInfoEntity
     * placeholders until its size reaches photos_num.
     */
    public ArrayList<PhotoInfoEntity> photoInfos;

    /**
     * Holds the session uid taken in onCreate; equality with userId marks the viewer's own profile
     * (liker row hidden, full access granted).
     */
    public int myGender;
    /**
     * At most one player is kept: playAudio releases any previous one, and completion, onPause and
     * onDestroy release it and set the field to null.
     */
    public MediaPlayer mediaPlayer;
    public AnimationDrawable audioAnimation;
    public int pendingStatus;
    public int pendingCount;
    public boolean hasPendingUpdate;

    /**
     * -1 means the viewer's review state is unknown, and showPhotoDetail skips the review dialogs
     * while it is -1. Observed values are 0 (pending dialog) and 2 (rejected dialog).
     */
    public int reviewStatusMe = -1;
    /**
     * -1 until updateTipsStatus runs. From the dialog texts: 0 lets photos open, 1 privacy set, 2
     * friends only, 3 complete your own profile, 4 log in, 6 paid membership; 5 hides the
     * make-friends sections and has no tap action.
     */
    public int tipsStatus = -1;
    /**
     * Boxed and null until the first successful load. updateTipsStatus unboxes both, so it must
     * not run before loadFriendsData has assigned them, or it throws NullPointerException.
     */
    public Boolean adminNeedVip;
    public Boolean isMeetVip;
    /**
     * What the photo viewer receives. It holds only real photos, so it is shorter than photoInfos
     * whenever placeholders were added; for example photos_num 5 with 2 photos gives sizes 2 and
     * 5.
     */
    public ArrayList<AttachesEntity> attachList;

    @BindView(R.id.ll_yuyintiao)
    LinearLayout ll_yuyintiao;
    @BindView(R.id.rl_yuyin)
    RelativeLayout rl_yuyin;
    @BindView(R.id.rl_jiaoyou)
    RelativeLayout rl_jiaoyou;
    @BindView(R.id.rl_photo)
    RelativeLayout rl_photo;
    @BindView(R.id.div_yuyin)
    View div_yuyin;
    @BindView(R.id.div_jiaoyou)
    View div_jiaoyou;
    @BindView(R.id.div_jiaoyou2)
    View div_jiaoyou2;
    @BindView(R.id.btn_play_anim)
    Button btn_play_anim;
    @BindView(R.id.iv_loading)
    ImageView iv_loading;
    @BindView(R.id.tv_yuyin_time)
    TextView tv_yuyin_time;
    @BindView(R.id.tv_declaration)
    TextView tv_declaration;
    /**
     * Two hosts for the auth-label block. loadFriendsData inflates it into vs_auth_info when the
     * detail section is hidden, and into vs_auth_jiaoyou otherwise, and hides the other host.
     */
    @BindView(R.id.ll_auth_info)
    LinearLayout vs_auth_info;
    @BindView(R.id.vs_info)
    ViewStub vs_info;
    @BindView(R.id.ll_auth_jiaoyou)
    LinearLayout vs_auth_jiaoyou;

    /**
     * True when the auth labels went into vs_auth_info. Together with a hidden tv_more and a
     * non-empty levelAdapter, it hides lineConstellation after a load.
     */
    public boolean isListVisible;
    public LikerAdapter likerAdapter;
    /**
     * levelAdapter and lineFeedLayoutManager are built once in initViews and attached by
     * showAuthGroups to whichever host's rv_auth levelRecycler currently points at.
     */
    public PersonLevelAdapter levelAdapter;
    public RecyclerView levelRecycler;
    public AutoLineFeedLayoutManager lineFeedLayoutManager;

    @BindView(R.id.div_jiaoyou_info)
    View div_jiaoyou_info;
    @BindView(R.id.div_jiaoyou_age)
    View div_jiaoyou_age;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;
    @BindView(R.id.v_bottom_gradient)
    View v_bottom_gradient;
    @BindView(R.id.sv_root)
    ScrollView svRoot;

    /**
     * Stores the uid under "uid", the key onCreate reads back; that round trip through arguments
     * keeps the uid when the system recreates the fragment.
     */
    public static DataListFragment newInstance(int userId) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt("uid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defers to the root ScrollView, so an enclosing scroll layout hands vertical drags to this
     * page only while svRoot can still move that way (negative direction up, positive down).
     */
    @Override
    public boolean canScroll(int direction) {
        return svRoot.canScrollVertically(direction);
    }

    /**
     * Called only when maskStatus is 3. For each detail row it hides the row when its text is
     * empty or when userInfoStatus reports 0 for that field; height is checked for emptiness only.
     * Any exception is swallowed, leaving the rows already set as they are.
     */
    public final void fillUserInfo(MakeFriendsData.UserInfo list) {

        MakeFriendsData.UserInfo info = list;
        // With the full details on screen there is nothing more to unlock, so the "more" link is
        // always hidden here.
        tv_more.setVisibility(View.GONE);
        // A ViewStub inflates only once, so later calls look the rows up in the content it
        // already inflated.
        try {
            View fl_info = vs_info.getParent() != null ? vs_info.inflate() : rootView;
            RelativeLayout rl_stature = fl_info.findViewById(R.id.rl_stature);
            TextView tv_stature = fl_info.findViewById(R.id.tv_stature);
            if (StringUtil.isEmpty(info.getHeight())) {
                rl_stature.setVisibility(View.GONE);
            } else {
                rl_stature.setVisibility(View.VISIBLE);
                tv_stature.setText(info.getHeight());
            }
            RelativeLayout rl_weight = fl_info.findViewById(R.id.rl_weight);
            TextView tv_weight = fl_info.findViewById(R.id.tv_weight);
            if (StringUtil.isEmpty(info.getWeight())) {
                rl_weight.setVisibility(View.GONE);
            } else {
                // For example, a non-empty weight with userInfoStatus.getWeight() == 0 hides the
                // row; with userInfoStatus null the same weight is shown.
                if (userInfoStatus != null && userInfoStatus.getWeight() == 0) {
                    rl_weight.setVisibility(View.GONE);
                } else {
                    rl_weight.setVisibility(View.VISIBLE);
                    tv_weight.setText(info.getWeight());
                }
            }
            RelativeLayout rl_education = fl_info.findViewById(R.id.rl_education);
            TextView tv_education = fl_info.findViewById(R.id.tv_education);

            if (StringUtil.isEmpty(info.getEducation())) {
                rl_education.setVisibility(View.GONE);
            } else {
                if (userInfoStatus != null && userInfoStatus.getEducation() == 0) {
                    rl_education.setVisibility(View.GONE);
                } else {
                    rl_education.setVisibility(View.VISIBLE);
                    tv_education.setText(info.getEducation());
                }
            }
            RelativeLayout rl_profession = fl_info.findViewById(R.id.rl_profession);
            TextView tv_profession = fl_info.findViewById(R.id.tv_profession);
            if (StringUtil.isEmpty(info.getJob())) {
                rl_profession.setVisibility(View.GONE);
            } else {
                if (userInfoStatus != null && userInfoStatus.getJob() == 0) {
                    rl_profession.setVisibility(View.GONE);
                } else {
                    rl_profession.setVisibility(View.VISIBLE);
                    tv_profession.setText(info.getJob());
                }
            }
            RelativeLayout rl_income = fl_info.findViewById(R.id.rl_income);
            TextView tv_income = fl_info.findViewById(R.id.tv_income);
            if (StringUtil.isEmpty(info.getIncome())) {
                rl_income.setVisibility(View.GONE);
            } else {
                if (userInfoStatus != null && userInfoStatus.getIncome() == 0) {
                    rl_income.setVisibility(View.GONE);
                } else {
                    rl_income.setVisibility(View.VISIBLE);
                    tv_income.setText(info.getIncome());
                }
            }
            RelativeLayout rl_addr = fl_info.findViewById(R.id.rl_addr);
            TextView tv_addr = fl_info.findViewById(R.id.tv_addr);
            if (StringUtil.isEmpty(info.getHouse())) {
                rl_addr.setVisibility(View.GONE);
            } else {
                if (userInfoStatus != null && userInfoStatus.getHouse() == 0) {
                    rl_addr.setVisibility(View.GONE);
                } else {
                    rl_addr.setVisibility(View.VISIBLE);
                    tv_addr.setText(info.getHouse());
                }

            }
            RelativeLayout rl_car = fl_info.findViewById(R.id.rl_car);
            TextView tv_car = fl_info.findViewById(R.id.tv_car);
            if (StringUtil.isEmpty(info.getCar())) {
                rl_car.setVisibility(View.GONE);
            } else {
                if (userInfoStatus != null && userInfoStatus.getCar() == 0) {
                    rl_car.setVisibility(View.GONE);
                } else {
                    rl_car.setVisibility(View.VISIBLE);
                    tv_car.setText(info.getCar());
                }
            }
            RelativeLayout rl_feeling = fl_info.findViewById(R.id.rl_feeling);
            TextView tv_feeling = fl_info.findViewById(R.id.tv_feeling);
            if (StringUtil.isEmpty(info.getMarital_status())) {
                rl_feeling.setVisibility(View.GONE);
            } else {
                if (userInfoStatus != null && userInfoStatus.getMarital_status() == 0) {
                    rl_feeling.setVisibility(View.GONE);
                } else {
                    rl_feeling.setVisibility(View.VISIBLE);
                    tv_feeling.setText(info.getMarital_status());
                }
            }


        } catch (Exception e) {
            //主动捕获异常
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamiclist;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets the onEvent methods receive RefreshEvent and LoginEvent; onDestroy
        // unregisters, so events reach the fragment for its whole created lifetime.
        MyApplication.getBus().register(this);
        myGender = UserSession.getInstance().getUid();

        if (getArguments() != null) {
            userId = getArguments().getInt("uid");
        }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs before the base class's onActivityCreated.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRetry() {
        // Clears the loading state, then rebuilds through initViews, which makes fresh lists,
        // adapters and dialogs before reloading.
        if (loadingView != null) {
            loadingView.setLoading(false);
        }
        initViews();
    }

    /**
     * Each call replaces attachList, photoInfos, likers and their adapters with new objects, so
     * anything holding the old lists stops seeing updates.
     */
    public final void initViews() {
        attachList = new ArrayList<>();
        tipDialog = new ThreeItemDialog(context);
        twoButtonDialog = new Custom2btnDialog(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv_jiaoyou_photo.setLayoutManager(manager);
        photoInfos = new ArrayList<>();
        photoAdapter = new HorizontalPhotoAdapter(context, photoInfos);
        rv_jiaoyou_photo.setAdapter(photoAdapter);
        likers = new ArrayList<>();
        likerAdapter = new LikerAdapter(context, likers);
        // The liker adapter posts its like messages to countHandler, which turns them into a
        // choice request.
        likerAdapter.handler = countHandler;
        RecyclerView likerList = rootView.findViewById(R.id.rv_liker);
        likerList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        likerList.setAdapter(likerAdapter);
        // Own profile (session uid equals userId) hides the liker row; every other profile shows
        // it.
        likerList.setVisibility(myGender == userId ? View.GONE : View.VISIBLE);
        // Starts with no data; showAuthGroups supplies the groups after a load.
        levelAdapter = new PersonLevelAdapter(context, null);
        lineFeedLayoutManager = new AutoLineFeedLayoutManager();
        // The request is asynchronous, so setPhotoClickListener runs before any data arrives; that
        // works only because photoAdapter was already created above.
        loadFriendsData();
        setPhotoClickListener();


    }


    /**
     * Fetches the profile for userId. On ret 0 with data it copies the flags, refills likers,
     * posts the review status, computes maskStatus and tipsStatus, then shows or hides each
     * section. Failure shows the error view with a retry that calls this method again. Every call
     * rebuilds the photo lists.
     */
    public final void loadFriendsData() {
        ApiClient.getInstance().create(MakeFriendsApi.class).setUserId(userId).enqueue(new HttpCallback<BaseEntity<MakeFriendsData>>() {
            @Override
            public void onSuc(BaseEntity<MakeFriendsData> entity) {
                // Content is shown for every success callback, including ones whose ret is not 0,
                // which leave the views untouched.
                loadingView.showContent();
                if (entity.getRet() == 0) {
                    friendsData = entity.getData();
                    StringBuilder sb = new StringBuilder();
                    sb.append("").append(String.valueOf(entity.getData()));
                    if (friendsData != null) {
                        userInfoStatus = friendsData.getList_visible();
                        joinStatus = friendsData.getJoin_status();
                        joinStatusMe = friendsData.getJoin_status_me();
                        isFriend = friendsData.getIs_friend();
                        privacyStatus = friendsData.getPrivacy_status();
                        reviewStatusMe = friendsData.getReview_status_me();
                        likers.clear();
                        if (friendsData.getLikers() != null) {
                            likers.addAll(friendsData.getLikers());
                        }
                        likerAdapter.notifyDataSetChanged();
                        // Other bus subscribers learn the viewer's review state from this post.
                        MyApplication.getBus().post(new ReviewStatusEvent(reviewStatusMe));
                        if (friendsData.getAdmin_need_vip() == 1) {
                            adminNeedVip = true;
                        } else {
                            adminNeedVip = false;
                        }
                        if (friendsData.getIs_meet_vip() == 1) {
                            isMeetVip = true;
                        } else {
                            isMeetVip = false;
                        }
                        // Must come after adminNeedVip and isMeetVip are assigned, because
                        // updateTipsStatus unboxes both.
                        updateTipsStatus();
                        List<UserTagEntity.GroupsBean> groups = null;

                        if (friendsData.getAuths() != null) {
                            groups = friendsData.getAuths().getGroups();
                        }

                        // The detail-info block is hidden when isFriend is 2 or joinStatus is 0 or
                        // 2; the auth labels then move up under the basic info instead.
                        if (isFriend == 2 || joinStatus == 2 || joinStatus == 0) {
                            ll_jiaoyou_info.setVisibility(View.GONE);
                            div_jiaoyou_info.setVisibility(View.GONE);
                            if (groups != null && groups.size() > 0) {
                                // Checking for rv_auth before inflating keeps a reload from adding
                                // a second copy of the auth layout to the same host.
                                if (vs_auth_info.findViewById(R.id.rv_auth) == null) {
                                    vs_auth_info.addView(LayoutInflater.from(context).inflate(R.layout.layout_auth_person, null));
                                }
                                levelRecycler = vs_auth_info.findViewById(R.id.rv_auth);
                                isListVisible = true;
                                vs_auth_jiaoyou.setVisibility(View.GONE);
                                showAuthGroups(groups, vs_auth_info);
                            }
                        } else {
                            ll_jiaoyou_info.setVisibility(View.VISIBLE);
                            div_jiaoyou_info.setVisibility(View.VISIBLE);
                            if (groups != null && groups.size() > 0) {
                                if (vs_auth_jiaoyou.findViewById(R.id.rv_auth) == null) {
                                    vs_auth_jiaoyou.addView(LayoutInflater.from(context).inflate(R.layout.layout_auth_person, null));
                                }
                                levelRecycler = vs_auth_jiaoyou.findViewById(R.id.rv_auth);
                                vs_auth_jiaoyou.findViewById(R.id.line_top_auth).setVisibility(View.GONE);
                                v_bottom_gradient.setVisibility(View.GONE);
                                isListVisible = false;
                                vs_auth_info.setVisibility(View.GONE);
                                showAuthGroups(groups, vs_auth_jiaoyou);
                            }
                        }

                        // photoInfos and attachList are both cleared on each load.
                        if (photoInfos != null) {
                            photoInfos.clear();
                        }
                        if (attachList != null) {
                            attachList.clear();
                        }
                        // tipsStatus 5 hides every make-friends section: photos, declaration,
                        // voice and tags.
                        if (tipsStatus == 5) {
                            ll_jiaoyou_photo.setVisibility(View.GONE);
                            tv_declaration.setVisibility(View.GONE);
                            rl_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou.setVisibility(View.GONE);
                            div_jiaoyou2.setVisibility(View.GONE);
                            ll_yuyintiao.setVisibility(View.GONE);
                            rl_yuyin.setVisibility(View.GONE);
                            div_yuyin.setVisibility(View.GONE);
                            ll_tags.setVisibility(View.GONE);

                        } else {
                            // Paid-membership case: photos are listed but declaration, voice and
                            // tags are hidden, and tv_more is shown so a tap reaches
                            // showPhotoDetail(-1) and its membership dialog.
                            if (tipsStatus == 6) {
                                List<PhotoInfoEntity> photos = friendsData.getPhotos();
                                if (photos != null && photos.size() != 0) {
                                    ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                    // The count text uses photos_num from the server, not the
                                    // length of the returned list.
                                    tv_photo_num.setText("共" + friendsData.getPhotos_num() + "张");
                                    for (int i = 0; i < photos.size(); i++) {
                                        AttachesEntity entity1 = new AttachesEntity();
                                        PhotoInfoEntity entity2 = photos.get(i);
                                        // Each photo carries the current maskStatus so the adapter
                                        // can draw it masked or clear.
                                        entity2.setMaskStatus(maskStatus);
                                        entity1.setUrl(entity2.getUrl());
                                        entity1.setBig_url(entity2.getBig_url());
                                        entity1.setWidth(entity2.getWidth());
                                        entity1.setHeight(entity2.getHeight());
                                        entity1.setVideo_url(entity2.getVideo_url());
                                        attachList.add(entity1);

                                    }
                                    photoInfos.addAll(photos);

                                    try {
                                        // Pads with empty entries so the strip shows photos_num
                                        // tiles. Example: photos_num 5 with 2 photos adds 3
                                        // placeholders, giving 5 tiles; attachList still has 2.
                                        if (friendsData.getPhotos_num() > photos.size()) {
                                            for (int i = 0; i < friendsData.getPhotos_num() - photos.size(); i++) {
                                                PhotoInfoEntity entity2 = new PhotoInfoEntity();
                                                entity2.setMaskStatus(maskStatus);
                                                photoInfos.add(entity2);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }

                                    photoAdapter.notifyDataSetChanged();
                                } else {
                                    ll_jiaoyou_photo.setVisibility(View.GONE);
                                }
                                tv_declaration.setVisibility(View.GONE);
                                rl_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou.setVisibility(View.GONE);
                                div_jiaoyou2.setVisibility(View.GONE);
                                ll_yuyintiao.setVisibility(View.GONE);
                                rl_yuyin.setVisibility(View.GONE);
                                div_yuyin.setVisibility(View.GONE);
                                tv_more.setVisibility(View.VISIBLE);
                                ll_tags.setVisibility(View.GONE);
                            } else {
                                // Every other tipsStatus (0 to 4, or -1) shows photos, and shows
                                // declaration, voice and tags when they have content.
                                List<PhotoInfoEntity> photos = friendsData.getPhotos();
                                if (photos != null && photos.size() != 0) {
                                    ll_jiaoyou_photo.setVisibility(View.VISIBLE);
                                    tv_photo_num.setText("共" + friendsData.getPhotos_num() + "张");
                                    if (attachList != null) {

                                    } else {
                                        attachList = new ArrayList<>();
                                    }
                                    if (photoInfos != null) {

                                    } else {
                                        photoInfos = new ArrayList<>();
                                    }
                                    for (int i = 0; i < photos.size(); i++) {
                                        AttachesEntity entity1 = new AttachesEntity();
                                        PhotoInfoEntity entity2 = photos.get(i);
                                        entity2.setMaskStatus(maskStatus);
                                        entity1.setUrl(entity2.getUrl());
                                        entity1.setBig_url(entity2.getBig_url());
                                        entity1.setWidth(entity2.getWidth());
                                        entity1.setHeight(entity2.getHeight());
                                        entity1.setVideo_url(entity2.getVideo_url());
                                        attachList.add(entity1);

                                    }
                                    // Real photos go first, so indices below photos.size() match
                                    // between photoInfos and attachList.
                                    photoInfos.addAll(photos);
                                    try {
                                        if (friendsData.getPhotos_num() > photos.size()) {
                                            for (int i = 0; i < friendsData.getPhotos_num() - photos.size(); i++) {
                                                PhotoInfoEntity entity2 = new PhotoInfoEntity();
                                                entity2.setMaskStatus(maskStatus);
                                                photoInfos.add(entity2);
                                            }
                                        }
                                    } catch (Exception e) {

                                    }
                                    if (photoAdapter == null) {
                                        photoAdapter = new HorizontalPhotoAdapter(context, photoInfos);
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                } else {
                                    ll_jiaoyou_photo.setVisibility(View.GONE);
                                }

                                if (StringUtil.isEmpty(friendsData.getDeclaration())) {
                                    tv_declaration.setVisibility(View.GONE);
                                    rl_jiaoyou.setVisibility(View.GONE);
                                    div_jiaoyou.setVisibility(View.GONE);
                                    div_jiaoyou2.setVisibility(View.GONE);
                                } else {
                                    tv_declaration.setVisibility(View.VISIBLE);
                                    rl_jiaoyou.setVisibility(View.VISIBLE);
                                    div_jiaoyou.setVisibility(View.VISIBLE);
                                    div_jiaoyou2.setVisibility(View.VISIBLE);
                                    tv_declaration.setText(friendsData.getDeclaration());
                                }
                                AudioInfoEntity audioEntity = friendsData.getAudio();
                                // Reads getAudio() without a null check, so the response must
                                // always include an audio object.
                                if (StringUtil.isEmpty(audioEntity.getUrl())) {
                                    ll_yuyintiao.setVisibility(View.GONE);
                                    rl_yuyin.setVisibility(View.GONE);
                                    div_yuyin.setVisibility(View.GONE);
                                } else {
                                    ll_yuyintiao.setVisibility(View.VISIBLE);
                                    rl_yuyin.setVisibility(View.VISIBLE);
                                    div_yuyin.setVisibility(View.VISIBLE);
                                    // Duration label in seconds with two apostrophes, for example
                                    // 12 becomes 12''.
                                    tv_yuyin_time.setText(audioEntity.getAttach_time() + "''");
                                    setAudioLayoutWidth(audioEntity.getAttach_time());
                                }
                                if (friendsData.getTags() != null && friendsData.getTags().size() > 0) {
                                    ll_tags.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < friendsData.getTags().size(); i++) {
                                        TagsData tagsData = friendsData.getTags().get(i);
                                        // Colour and background are written into each TagsData
                                        // before setLabels, so LabelLayout draws from the data
                                        // items.
                                        tagsData.setTextColor(LABEL_COLORS[i % 4]);
                                        tagsData.setBackground(LABEL_DRAWABLES[i % 4]);
                                    }
                                    lbl_label.setLabels(friendsData.getTags(), false);
                                } else {
                                    ll_tags.setVisibility(View.GONE);
                                }

                            }
                        }
                        MakeFriendsData.UserInfo list = friendsData.getList();
                        if (list != null) {
                            tv_gender.setText(friendsData.getList().getGender());
                            // An age string of exactly "0岁" (zero years) hides the age row and its
                            // divider; any other string is shown as given.
                            if ("0岁".equals(friendsData.getList().getAge())) {
                                ll_age.setVisibility(View.GONE);
                                div_jiaoyou_age.setVisibility(View.GONE);
                            } else {
                                ll_age.setVisibility(View.VISIBLE);
                                div_jiaoyou_age.setVisibility(View.VISIBLE);
                                tv_age.setText(friendsData.getList().getAge());
                            }
                            tv_constellation.setText(friendsData.getList().getConstellation());
                            // Runs after the section branch, so joinStatus 0 or 2 hides tv_more
                            // even when tipsStatus 6 showed it.
                            if (tipsStatus == 5 || joinStatus == 2 || joinStatus == 0) {
                                tv_more.setVisibility(View.GONE);
                            }
                            if (userInfoStatus != null) {
                                if (userInfoStatus.getConstellation() == 1) {
                                    rl_constellation.setVisibility(View.VISIBLE);
                                } else {
                                    rl_constellation.setVisibility(View.GONE);
                                }

                            }
                            // Detail rows are filled only when maskStatus is 3; otherwise they
                            // keep whatever state the layout or an earlier load left.
                            if (maskStatus == 3) {
                                fillUserInfo(list);
                            }

                        }
                        // Hides the constellation divider when no "more" link follows, the auth
                        // labels sit in the basic-info host and at least one label exists.
                        if (tv_more.getVisibility() == View.GONE && isListVisible && levelAdapter.getItemCount() > 0) {
                            lineConstellation.setVisibility(View.GONE);
                        }
                        //发送距离信息
                        String distance = friendsData.getDistance();
                        // Only a non-empty distance is broadcast, as a DistanceEvent of type 3.
                        if (!StringUtil.isEmpty(distance)) {
                            DistanceEvent event = new DistanceEvent();
                            event.setType(3);
                            event.setDistance(distance);
                            MyApplication.getBus().post(event);
                        }

                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<MakeFriendsData> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable error, int id) {
                // The retry listener calls only loadFriendsData, not initViews, so the existing
                // lists and adapters are reused.
                loadingView.showError(id);
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingView.setLoading(false);
                        loadFriendsData();
                    }
                });
            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * The voice bar grows 2dp per second beyond the first from a 78dp base, capped at 60 steps.
     * Example: 10 seconds gives 78 + 2×9 = 96dp, 59 gives 194dp, and 60 or more gives 198dp. A
     * duration of 0 gives 76dp.
     */
    public final void setAudioLayoutWidth(int time) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_yuyintiao.getLayoutParams();
        if (time < 60) {
            params.width = DensityUtil.dp2px(context, 78.0F) + DensityUtil.dp2px(context, 2.0F) * (time - 1);
        } else {
            params.width = DensityUtil.dp2px(context, 78.0F) + DensityUtil.dp2px(context, 2.0F) * 60;
        }
        ll_yuyintiao.setLayoutParams(params);
    }

    /**
     * 显示已有的认证标签
     */
    public final void showAuthGroups(List<UserTagEntity.GroupsBean> groups, View view) {
        // levelRecycler must already point at the chosen host's rv_auth, which loadFriendsData
        // sets just before calling this. The view parameter is the host that is shown or hidden by
        // item count.
        levelRecycler.setLayoutManager(lineFeedLayoutManager);
        levelRecycler.setAdapter(levelAdapter);
        levelAdapter.setData(groups);
        if (levelAdapter.getItemCount() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the frame animation and restores the static icon, releases the player, then
     * unregisters from the bus so no event reloads a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioAnimation != null) {
            audioAnimation.stop();
            audioAnimation = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        MyApplication.getBus().unregister(this);
    }

    /**
     * Same audio cleanup as onDestroy, so playback never continues behind another screen; a later
     * tap builds a new player through playAudio.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (audioAnimation != null) {
            audioAnimation.stop();
            audioAnimation = null;
            btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void setPhotoClickListener() {
        // The adapter position goes straight to showPhotoDetail, where position 0 is treated
        // differently from every other tile.
        photoAdapter.setOnItemClickListener(new HorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showPhotoDetail(position);
            }
        });
    }

    /**
     * Recomputes the status first, then decides what a tap opens. Position 0 always opens the
     * viewer; other positions (and -1 from tv_more) pass the review check and then the tipsStatus
     * dialogs, and only tipsStatus 0 opens the viewer with every real photo.
     */
    public final void showPhotoDetail(int position) {

        updateTipsStatus();
        if (position == 0) {
            ArrayList<AttachesEntity> attachList1 = new ArrayList<>();
            if (maskStatus != 3) {
                // Without maskStatus 3 only the first image is passed. attachList must be
                // non-empty here, or get(0) throws.
                attachList1.add(attachList.get(0));
            } else {
                attachList1.addAll(attachList);
            }
            Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
            intent.putExtra("photo_list", attachList1);
            intent.putExtra("position", position);
            context.startActivity(intent);
        } else {
            // The review check applies only to masked viewers (maskStatus 1) whose review state is
            // known. Rejected (2) offers profile editing with type 2; pending (0) shows a notice.
            // Both return before the tipsStatus dialogs.
            if (maskStatus == 1 && reviewStatusMe != -1) {
                if (reviewStatusMe == 2) {
                    twoButtonDialog.setContent("对不起，您的资料未通过审核。更新资料并且通过，才能查看隐藏信息哦！", "去更新", "取消");
                    twoButtonDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            // User type 1 gets a toast instead of the profile editor.
                            if (AppSettings.getInstance().getUserType() == 1) {
                                String toastMessage = context.getResources().getString(R.string.is_enterprise_message);
                                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }
                    });
                    return;
                } else if (reviewStatusMe == 0) {
                    tipDialog.setTwoTexts("资料审核中，请耐心等待", "确定");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                    return;
                }
            }
            // tipsStatus 5 has no branch here, so a tap with that status does nothing.
            if (tipsStatus != 0) {
                if (tipsStatus == 1) {
                    tipDialog.setTwoTexts("对不起，该用户设置了隐私", "知道了");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                } else if (tipsStatus == 2) {
                    tipDialog.setTwoTexts("对不起，该用户设置了仅好友查看，需要相互关注哦", "知道了");
                    tipDialog.show();
                    tipDialog.setSecondClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipDialog.dismiss();
                        }
                    });
                } else if (tipsStatus == 3) {
                    twoButtonDialog.setContent("查看隐藏信息，需要先完善自己的资料哦！", "去完善", "取消");
                    twoButtonDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            if (AppSettings.getInstance().getUserType() == 1) {
                                String toastMessage = context.getResources().getString(R.string.is_enterprise_message);
                                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
                            } else {
                                Intent intent = new Intent(context, EditPersonInfoActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                } else if (tipsStatus == 4) {
                    twoButtonDialog.setContent("想看隐藏信息，也先登录下嘛~", "立即登录", "取消");
                    twoButtonDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            Intent intent = new Intent(context, LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                } else if (tipsStatus == 6) {
                    twoButtonDialog.setContent("查看隐藏信息，需要开通特权会员服务哦！", "去开通", "取消");
                    twoButtonDialog.getNegativeButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                    twoButtonDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            Intent intent = new Intent(context, PayMakeFriendsActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                Intent intent = new Intent(context, PhotoSeeAndSaveActivity.class);
                intent.putExtra("photo_list", attachList);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        }
    }

    /**
     * A scroll listener whose two callbacks do nothing.
     */
    public class EmptyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {

        }
    }

    /**
     * One handler for the voice bar, the "more" link and the photo header, told apart by view id.
     */
    @OnClick({R.id.tv_more, R.id.ll_yuyintiao, R.id.rl_photo})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yuyintiao:
                // A tap while the voice is playing is ignored and logged. Once completion has
                // nulled the player, the next tap plays from the start.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        LogUtil.d("正在播放");
                        return;
                    }
                }
                playAudio();
                break;
            case R.id.tv_more:
                // -1 never equals 0, so this always goes through the review and tipsStatus checks;
                // any exception from them is swallowed.
                try {
                    showPhotoDetail(-1);
                } catch (Exception e) {
                }

                break;

            case R.id.rl_photo:

                // The gallery screen gets photoInfos with its placeholders, plus the mask, tips
                // and review states, so it can apply the same access rules.
                Intent intent = new Intent(context, MakeFriendPhotoActivity.class);
                intent.putExtra("PHOTO_DETAIL", photoInfos);
                intent.putExtra("MASK_STATUS", maskStatus);
                intent.putExtra("TIPS_STATUS", tipsStatus);
                intent.putExtra("review_status_me", reviewStatusMe);
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts the animation, replaces any old player, prepares the URL asynchronously, and starts
     * playback in onPrepared. Completion releases the player and restores the static icon. It is
     * reachable only from the voice bar, which is visible only when the audio URL is non-empty.
     */
    public final void playAudio() {
        btn_play_anim.setBackgroundResource(R.drawable.play_audio_anim);
        // The cast requires play_audio_anim to resolve to an AnimationDrawable.
        audioAnimation = (AnimationDrawable) btn_play_anim.getBackground();
        audioAnimation.start();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(context, Uri.parse(friendsData.getAudio().getUrl()));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // onPause or onDestroy may null the field before preparation finishes; the check
                // keeps start() off a released player.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
                if (audioAnimation != null) {
                    audioAnimation.stop();
                }
                if (btn_play_anim != null) {
                    btn_play_anim.setBackgroundResource(R.mipmap.icon_yuyin3);
                }
            }
        });


    }

    /**
     * 刷新界面
     */
    public void onEvent(RefreshEvent event) {
        loadFriendsData();
    }

    /**
     * attachList is emptied here before the login reload.
     */
    public void onEvent(LoginEvent event) {
        if (attachList != null) {
            attachList.clear();
        }
        loadFriendsData();
    }

    /**
     * Reacts only to what == 1, which the liker list's like sends: it refreshes the liker list and
     * likes this user (meet/choice type 1, times "COUNT", the likers now; a missing key reads as 0).
     */
    public Handler countHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                Bundle bundle = msg.getData();
                likerAdapter.notifyDataSetChanged();
                int COUNT = bundle.getInt("COUNT");
                loadPaiFriendList(COUNT);
            }
        }
    };

    /**
     * The request is sent without using its result: all four callbacks are empty, so success and
     * failure both leave the screen unchanged.
     */
    public final void loadPaiFriendList(final int COUNT) {
        ApiClient.getInstance().create(MeetApi.class).choiceV2(userId, 1, COUNT, 0).enqueue(new HttpCallback<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>>() {
            @Override
            public void onSuc(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> entity) {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData> entity, int ret) {

            }

            @Override
            public void onFail(Call<BaseEntity<PaiFriendChooseEntity.PaiFriendChooseData>> call, Throwable error, int id) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 判断状态。
     */
    public final void updateTipsStatus() {
        if (adminNeedVip) {
            if (UserSession.getInstance().isLogin()) {
                //已经登录了
                if (((joinStatus == 2) || (joinStatus == 0)) && (joinStatusMe != 2)) {
                    tipsStatus = 5;
                } else if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                } else {
                    // Members and the profile's owner see everything (maskStatus 3, tipsStatus 0);
                    // everyone else is masked and sent to the membership dialog.
                    if (isMeetVip) {
                        maskStatus = 3;
                        tipsStatus = 0;
                    } else if (myGender == userId) {
                        maskStatus = 3;
                        tipsStatus = 0;
                    } else {
                        maskStatus = 1;
                        tipsStatus = 6;
                    }
                }
            } else {
                // Logged out, joinStatus 2 hides the sections; otherwise the viewer is masked and
                // prompted to log in.
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    maskStatus = 1;
                    tipsStatus = 4;
                }
            }
        } else {
            if (UserSession.getInstance().isLogin()) {
                //已经登录了
                if (((joinStatus == 2) || (joinStatus == 0)) && (joinStatusMe != 2)) {
                    tipsStatus = 5;
                } else if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                } else if (myGender != userId && (reviewStatusMe == 0 || reviewStatusMe == 2)) {
                    // Only maskStatus changes here; tipsStatus keeps its previous value, -1 on a
                    // first load.
                    maskStatus = 1;
                } else if (myGender == userId) {
                    maskStatus = 3;
                    tipsStatus = 0;
                } else if (((joinStatus == 0) || (joinStatus == 2)) || (isFriend == 2)) {
                    maskStatus = 1;
                    tipsStatus = 5;
                } else if (((joinStatusMe == 1) || (joinStatusMe == 2)) && (joinStatus == 1) && (privacyStatus == 2)) {
                    maskStatus = 1;
                    tipsStatus = 1;
                } else if (((joinStatusMe == 1) || (joinStatusMe == 2)) && (joinStatus == 1) && (privacyStatus == 1) && (isFriend == 0)) {
                    maskStatus = 1;
                    tipsStatus = 2;
                } else if (((joinStatusMe == 1) || (joinStatusMe == 2)) && (joinStatus == 1) && (privacyStatus == 0)) {
                    maskStatus = 3;
                    tipsStatus = 0;
                } else if (((joinStatusMe == 1) || (joinStatusMe == 2)) && (joinStatus == 1) && (privacyStatus == 1) && (isFriend == 1)) {
                    maskStatus = 3;
                    tipsStatus = 0;
                } else if (joinStatusMe == 0 || joinStatusMe == 2) {
                    maskStatus = 2;
                    tipsStatus = 3;
                }
            } else {
                if (joinStatus == 2) {
                    tipsStatus = 5;
                } else {
                    maskStatus = 1;
                    tipsStatus = 4;
                    // Resetting to -1 makes showPhotoDetail skip the review dialogs for a
                    // logged-out viewer.
                    reviewStatusMe = -1;
                }
            }
        }

    }

    @Override
    public View getScrollableView() {
        return svRoot;
    }

    /**
     * These base-class hooks are empty; loading is driven by initViews, retries and bus events
     * instead.
     */
    @Override
    public void bindModule(Module module) {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void onReselected() {

    }
}
