/*
 * Feeds a vertical RecyclerView of short-video posts mixed with ad slots: getItemViewType reads
 * each entity's type, onCreateViewHolder builds a video or ad holder, and onBindViewHolder fills a
 * video holder through the bind* helpers for actions, author, content, follow, topic, reward and
 * gestures. Touches on the video surface drive the shared PlayerController and the like flow. The
 * like and follow buttons start network calls whose callbacks write the new state back into the
 * same PaiNewDetailEntity objects, and sometimes into PaiStateUtil. Login-gated taps set
 * followLoginPending or likeLoginPending, which the host can read and later clear with
 * resetLoginPending.
 */
package com.evvilia.activity.fragment.pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import android.support.v4.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.Forum.RankListActivity;
import com.evvilia.activity.activity.Forum.SystemPostActivity;
import com.evvilia.activity.activity.GiftListActivity;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.Pai.MapLocationHelper;
import com.evvilia.activity.activity.Pai.RewardActivity;
import com.evvilia.activity.activity.adapter.LeaderboardAdapter;
import com.evvilia.activity.entity.live.userBean;
import com.evvilia.activity.fragment.pai.NewDetailVideoFragment;
import com.evvilia.activity.util.ActivityNavigator;
import com.evvilia.activity.util.JumpUtils;
import com.evvilia.activity.wedgit.Button.VariableStateButton;
import com.evvilia.activity.wedgit.SimpleGestureListener;
import com.evvilia.activity.wedgit.VideoLikeView;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;
import com.evvilia.activity.wedgit.video.ExpandTextView;
import com.evvilia.activity.wedgit.video.JsCommentListView;
import com.evvilia.activity.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.qianfanyun.base.entity.gdt.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.AvatarLoader;
import com.qianfanyun.base.util.DigitsUtil;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.PaiStateUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.evvilia.activity.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.StringUtil;

import user.UserSession;

import ad.GdtAdListener;
import ad.GdtAdManager;

import api.ContentLikeService;
import api.FollowService;
import api.ThumbsUpService;

import callback.ResultCallback;

import settings.AppSettings;

import dialog.DialogFactory;
import helper.LikeEventHelper;

import callback.HttpCallback;

import im.ImLoginManager;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import network.ApiClient;

import player.PlayerController;

import retrofit2.Call;

import scale.ScaleUtil;

/**
 * Declared against the raw RecyclerView.Adapter type, so every bind and attach callback receives a
 * plain ViewHolder and must test it with instanceof before casting to VideoViewHolder or
 * GdtViewHolder.
 */
public class NewDetailVideoAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, show toasts, resolve drawables and colors, and start activities
     * from click handlers, so it must stay usable while items are on screen.
     */
    public Context context;
    /**
     * Only its visibility is read, once per holder in the VideoViewHolder constructor, to choose
     * the pileLayout margin; later visibility changes do not move holders that already exist.
     */
    public CircleTaskProgress taskProgress;
    /**
     * Needed for its measured width and height in checkPortraitVideo and scheduleCoverLoad, and as
     * the view whose post() delays cover loading until after layout.
     */
    public RecyclerView recyclerView;
    public Activity activity;
    public FragmentManager fragmentManager;
    public LayoutInflater inflater;
    /**
     * Lazily built once by bindLike and reused for every liked item; toggleLike and the rejection
     * path of sendLike tint a fresh drawable instead of reading this cache.
     */
    public Drawable likedDrawable;

    /**
     * Indexed by adapter position: getItemViewType, onBindViewHolder and the getAttach* helpers
     * all call entities.get(position), so any direct change to this list must be followed by a
     * matching notify call.
     */
    public List<PaiNewDetailEntity> entities = new ArrayList<>();
    /**
     * Set when an unauthenticated user taps a follow button and is sent to login; nothing here
     * clears it except resetLoginPending.
     */
    public boolean followLoginPending = false;
    /**
     * Set when an unauthenticated user taps the like icon; double-tap login redirects do not set
     * it.
     */
    public boolean likeLoginPending = false;
    /**
     * Rebuilt on every comment tap that uses a reply URL, so it only ever describes the most
     * recent reply sheet.
     */
    public ReplyConfig replyConfig;
    public JsReplyView jsReplyView;
    /**
     * Replaced on every native comment tap; the adapter keeps only the latest instance.
     */
    public VideoCommentView videoCommentView;

    /**
     * Created on first use by showProgressDialog and reused afterwards; followAuthor shows it and
     * dismisses it in onAfter.
     */
    public ProgressDialog progressDialog;
    /**
     * Passed to VideoCommentListView only; the web comment list takes the forum id from the entity
     * instead.
     */
    public int forumId;
    public String commentTag;
    /**
     * Read at bind time by bindShare, so it has to be set before items are bound; holders bound
     * earlier keep whatever listener was current then.
     */
    public View.OnClickListener shareClickListener;
    /**
     * One instance shared by the spaceView of every VideoViewHolder, so changing it changes all of
     * them at their next layout.
     */
    public LinearLayout.LayoutParams spaceLayoutParams;
    public LeaderboardAdapter rewardAdapter;
    public AdLoadFailListener adCallback;

    public GestureDetector gestureDetector;

    /**
     * Read when the publish hint is tapped, which lets markPublishFailed change the message
     * without rebinding.
     */
    public boolean publishFailed = false;


    /**
     * The activity supplies screen size for the spacer and cover scaling and is the launcher for
     * startActivityForResult; context is used for everything else.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView, CircleTaskProgress taskProgress, Activity activity, FragmentManager fragmentManager, AdLoadFailListener adCallback) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.inflater = LayoutInflater.from(context);
        this.adCallback = adCallback;
        this.spaceLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer height is twice the screen width, for example 2160 px on a 1080 px wide
        // screen.
        this.spaceLayoutParams.height = DensityUtil.getScreenWidth(activity) * 2;
    }

    /**
     * View type 501 gets the ad layout and 127 gets the video layout; these are the values
     * getItemViewType returns, taken from each entity's type or defaulted to 127.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 501:
                holder = new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));
                break;
            case 127:
                holder = new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    /**
     * Binds a video item from its entity and hands an ad item its ad entity and position; the ad
     * itself is only loaded later in onViewAttachedToWindow.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            PaiNewDetailEntity entity = entities.get(position);
            // The entity is stored on the holder first because onViewAttachedToWindow reads
            // holder.entity rather than the list.
            videoHolder.setEntity(entity);
            // A target id of zero or below marks a post that is not published yet: a tap-blocking
            // publish hint is shown and the decorations are hidden; any positive id removes the
            // hint again, since holders are recycled.
            if (entity.getTarget_id() <= 0) {
                bindPublishHint(videoHolder);
                videoHolder.decorLayout.setVisibility(View.GONE);
            } else {
                hidePublishHint(videoHolder);
                videoHolder.decorLayout.setVisibility(View.VISIBLE);
            }
            bindGestureDetector(videoHolder, entity);
            bindActions(videoHolder, entity);
            bindItem(videoHolder, entity);
            bindReward(videoHolder, entity);
            bindRewardList(videoHolder, entity);
            // Share appears only for status 1; INVISIBLE rather than GONE keeps the space, so the
            // other side buttons do not shift.
            if (entity.getStatus() == 1) {
                videoHolder.shareLayout.setVisibility(View.VISIBLE);
                videoHolder.shareText.setVisibility(View.VISIBLE);
            } else {
                videoHolder.shareLayout.setVisibility(View.INVISIBLE);
                videoHolder.shareText.setVisibility(View.INVISIBLE);
            }
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder adHolder = (GdtViewHolder) holder;
            // Position is saved so a failed ad load can report which row to drop through
            // AdLoadFailListener.
            adHolder.setAdEntity(entities.get(position).getGdtAdEntity());
            adHolder.setAdPosition(position);
        }
    }

    /**
     * The host calls this after handling a return from login, so a later unrelated return does not
     * repeat a follow or like.
     */
    public void resetLoginPending() {
        this.followLoginPending = false;
        this.likeLoginPending = false;
    }

    /**
     * A negative index is ignored; the list removal and the removal animation use the same index
     * so they stay aligned.
     */
    public void removeItem(int index) {
        if (index >= 0) {
            this.entities.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Safe to call before any dialog exists, as followAuthor's onAfter does whatever the request
     * outcome.
     */
    public final void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The button is hidden when is_followed is -1 or 1 or the author is the current user;
     * otherwise it is shown in the not-followed state. Because followAuthor syncs is_followed
     * across all items by that author, onViewAttachedToWindow calls this again so a scrolled-back
     * item reflects a follow made elsewhere.
     */
    public final void bindFollow(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getAuthor().getIs_followed() == -1 || entity.getAuthor().getIs_followed() == 1 || entity.getAuthor().getUser_id() == UserSession.getInstance().getUserId()) {
            holder.followButton.setVisibility(View.GONE);
            holder.followBgButton.setVisibility(View.GONE);
        } else {
            // isClick is false, so updateFollowState sets no listener; the listener with the real
            // entity and holder is attached just below.
            holder.updateFollowState(0, false, null, null);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When logged out the follow is not sent; followLoginPending lets the host
                    // react after the login screen returns.
                    if (UserSession.getInstance().isLogin()) {
                        followAuthor(entity, holder);
                    } else {
                        ActivityNavigator.openLogin(context);
                        followLoginPending = true;
                    }

                }
            });
        }
    }

    /**
     * Builds a fresh horizontal, reverse-ordered LeaderboardAdapter for every bind and stores it
     * in the shared rewardAdapter field, which setRewardUsers then fills, so the order of these
     * steps matters.
     */
    public final void bindRewardList(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        mLinearLayoutManager.setStackFromEnd(false);
        holder.rewardList.setLayoutManager(mLinearLayoutManager);
        rewardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        holder.rewardList.setAdapter(rewardAdapter);
        // reward_str is parsed as the total count, e.g. "12" gives 12; a value that fails to parse
        // falls back to the size of reward_list; an empty or null string skips parsing and leaves
        // 0.
        int count = 0;
        try {
            if (!TextUtils.isEmpty(entity.getReward_str())) {
                count = Integer.parseInt(entity.getReward_str());
            }
        } catch (Exception e) {
            if (entity.getReward_list() != null) {
                count = entity.getReward_list().size();
            }
        }
        setRewardUsers(entity.getReward_list(), count);
        // The "more" tap opens a rank list when reward_mode is 1 and a gift list when it is 2; any
        // other mode does nothing. Target type 1 is passed as 1 and every other type as 2.
        rewardAdapter.setOnMoreClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (entity.getReward_mode() == 1) {
                    Intent bill = new Intent(context, RankListActivity.class);
                    bill.putExtra("tid", entity.getTarget_id());
                    RewardDataEntity data = new RewardDataEntity();
                    data.setToUid(entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        data.setTargetType(1);
                        bill.putExtra("type", 1);
                    } else {
                        data.setTargetType(2);
                        bill.putExtra("type", 2);
                    }
                    data.setTargetLink("");
                    data.setTargetTid(entity.getTarget_id());
                    data.setTargetSource(0);
                    data.setNeedUrl(true);
                    bill.putExtra("data", data);
                    context.startActivity(bill);
                } else if (entity.getReward_mode() == 2) {
                    Intent giftListActivity = new Intent(context, GiftListActivity.class);
                    giftListActivity.putExtra("target_id", entity.getTarget_id());
                    giftListActivity.putExtra("author_id", entity.getAuthor().getUser_id());
                    if (entity.getTarget_type() == 1) {
                        giftListActivity.putExtra("from_type", 1);
                    } else {
                        giftListActivity.putExtra("from_type", 2);
                    }
                    // Started for a result with request code 564 through the activity, so the host
                    // activity receives the result, not this adapter.
                    activity.startActivityForResult(giftListActivity, 564);
                }
                return null;
            }
        });
    }

    /**
     * The username is shown with an "@" prefix and, like the avatar, opens the author's direct
     * link on tap.
     */
    public final void bindAuthor(VideoViewHolder holder, PaiNewDetailEntity entity) {
        holder.username.setText("@" + entity.getAuthor().getUsername());
        holder.username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * reward_mode 1 shows a reward icon that opens RewardActivity, mode 2 a gift icon that opens
     * GiftDialog, and any other mode hides the icon. Both refuse when the author is the current
     * user. A logged-out tap opens login without setting a pending flag.
     */
    public final void bindReward(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        if (entity.getReward_mode() == 1) {
            holder.giftIcon.setVisibility(View.VISIBLE);
            holder.giftIcon.setImageResource(R.mipmap.video_send_reward);
            holder.giftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserSession.getInstance().isLogin()) {
                        CommonUserEntity commonUserEntity = entity.getAuthor();
                        if (commonUserEntity.getUser_id() == UserSession.getInstance().getUserId()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                        } else {
                            RewardDataEntity data = new RewardDataEntity();
                            data.setToUid(commonUserEntity.getUser_id());
                            if (entity.getTarget_type() == 1) {
                                data.setTargetType(1);
                            } else {
                                data.setTargetType(2);
                            }
                            data.setTargetLink("");
                            data.setTargetTid(entity.getTarget_id());
                            data.setTargetSource(0);
                            data.setNeedUrl(true);
                            Intent rewardIntent = new Intent(context, RewardActivity.class);
                            rewardIntent.putExtra("data", data);
                            context.startActivity(rewardIntent);
                        }
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (entity.getReward_mode() == 2) {
            holder.giftIcon.setVisibility(View.VISIBLE);
            holder.giftIcon.setImageResource(R.mipmap.video_send_gift);
            holder.giftIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (UserSession.getInstance().isLogin()) {
                        UserSession instance = UserSession.getInstance();
                        if (instance.getUserId() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog giftDialog = new GiftDialog();
                            GiftSourceEntity data = new GiftSourceEntity();
                            data.setTargetId(entity.getTarget_id());
                            data.setToUid(entity.getAuthor().getUser_id());
                            if (entity.getTarget_type() == 1) {
                                data.setType(1);
                            } else {
                                data.setType(2);
                            }
                            giftDialog.show(fragmentManager, data);
                        }
                    } else {
                        ActivityNavigator.openLogin(context);
                    }

                }
            });
        } else {
            holder.giftIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the content-area binders in sequence; none reads another's output, but bindFollow here
     * also runs again on attach.
     */
    public final void bindItem(VideoViewHolder holder, PaiNewDetailEntity entity) {
        bindGeoLocation(holder, entity);
        bindContent(holder, entity);
        bindAvatar(holder, entity);
        bindAuthor(holder, entity);
        bindIpLocation(holder, entity);
        bindFollow(holder, entity);
        bindTopic(holder, entity);
    }

    /**
     * An empty or null IP location hides the label so recycled holders do not show a previous
     * item's text.
     */
    public final void bindIpLocation(VideoViewHolder holder, PaiNewDetailEntity entity) {
        String location = entity.getIp_location();
        if (TextUtils.isEmpty(location)) {
            holder.ipText.setVisibility(View.GONE);
        } else {
            holder.ipText.setVisibility(View.VISIBLE);
            holder.ipText.setText(location);
        }
    }

    /**
     * Only the first tag is shown and linked; with no tags the topic row is hidden.
     */
    public final void bindTopic(VideoViewHolder holder, PaiNewDetailEntity entity) {
        if (entity.getTags() != null && entity.getTags().size() > 0) {
            TopicEntity.DataEntity topic = entity.getTags().get(0);
            holder.topicLayout.setVisibility(View.VISIBLE);
            holder.topicText.setText(topic.getName() + "");
            holder.topicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpUtils.jump(context, topic.getDirect(), false);
                }
            });
        } else {
            holder.topicLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The author's avatar is loaded through AvatarLoader and a tap jumps to the author's direct
     * link, as the username does.
     */
    public final void bindAvatar(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        AvatarLoader.INSTANCE.load(holder.avatar, entity.getAuthor().getAvatar());
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtils.jump(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    /**
     * Target type 2 expands in place and keeps the state on the entity, so a rebind restores it.
     * Type 1 instead opens the thread page with replyid=0, after closing the system post screen;
     * both go through the text's own tap handler, which a click listener here would replace.
     */
    public final void bindContent(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        if (StringUtil.isEmpty(entity.getContent())) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setVisibility(View.VISIBLE);
            // The span is rebuilt on every bind from the content, tags, source and author id;
            // entity.isExpand() is passed so a recycled holder restores the stored expanded state.
            holder.contentText.setContent(DigitsUtil.buildContentSpan(context, holder.contentText, entity.getContent() + "", true, entity.getTags(), entity.getFrom(), 1, entity.getAuthor().getUser_id(), true, R.color.white_ffffff, false), DensityUtil.dp2px(context, 290), entity.isExpand(), entity.getTarget_type() == 2);
            holder.contentText.setExpandListener(new ExpandTextView.ExpandListener() {
                @Override
                public void onExpand(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        LoginStateUtil.finishActivity(SystemPostActivity.class);
                        JumpUtils.jump(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                }

                @Override
                public void onCollapse(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }
            });
        }
    }

    /**
     * Shows the liked or unliked icon from is_liked, the count through setLikeCount, and attaches
     * the tap handler. The tap stays non-clickable until sendLike's onAfter restores it, unless
     * the tap is rejected as too fast or the user is sent to login, in which case it is restored
     * at once.
     */
    public final void bindLike(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        if (entity.getIs_liked() == 1) {
            if (this.likedDrawable == null) {
                this.likedDrawable = DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context));
            }
            holder.likeIcon.setImageDrawable(this.likedDrawable);
        } else {
            holder.likeIcon.setImageResource(R.mipmap.video_zan_white);
        }

        holder.setLikeCount(entity.getLike_num() + "");
        holder.likeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clickability is dropped before anything else so a second tap during the
                // animation and request is ignored.
                holder.likeIcon.setClickable(false);
                if (UserSession.getInstance().isLogin()) {
                    if (!ClickUtils.isFastClick()) {
                        toggleLike(entity, holder, false);
                    } else {
                        holder.likeIcon.setClickable(true);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    holder.likeIcon.setClickable(true);
                    likeLoginPending = true;
                }
            }
        });

        // likeEnable() hides both the like and the reply controls; INVISIBLE keeps their space so
        // the column does not collapse.
        if (!entity.likeEnable()) {
            holder.likeIcon.setVisibility(View.INVISIBLE);
            holder.likeCount.setVisibility(View.INVISIBLE);
        } else {
            holder.likeCount.setVisibility(View.VISIBLE);
            holder.likeIcon.setVisibility(View.VISIBLE);
        }
        if (!entity.likeEnable()) {
            holder.replyIcon.setVisibility(View.INVISIBLE);
            holder.replyCount.setVisibility(View.INVISIBLE);
        } else {
            holder.replyIcon.setVisibility(View.VISIBLE);
            holder.replyCount.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Every item shares the one listener, so the listener itself has to work out which item is
     * meant.
     */
    public final void bindShare(VideoViewHolder holder) {
        holder.shareLayout.setOnClickListener(this.shareClickListener);
    }

    /**
     * A null location hides the label; otherwise a tap opens the map with latitude and longitude
     * as strings and ignores the returned address.
     */
    public final void bindGeoLocation(VideoViewHolder holder, final PaiNewDetailEntity entity) {
        if (entity.getLocation() == null) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(entity.getLocation().getString() + "");
            holder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapLocationHelper.openMap(context, entity.getLocation().getLat() + "", entity.getLocation().getLng() + "", entity.getLocation().getString(), true, "", new ResultCallback<MapAddressResultData>() {
                        @Override
                        public void getData(MapAddressResultData data) {
                        }
                    });
                }
            });

        }
    }

    /**
     * Zero hides the red packet icon; any other value shows it.
     */
    public void bindRedPacket(VideoViewHolder holder, int hasPackage) {
        if (hasPackage == 0) {
            holder.redPacketIcon.setVisibility(View.GONE);
        } else {
            holder.redPacketIcon.setVisibility(View.VISIBLE);
            holder.redPacketIcon.setImageResource(R.mipmap.icon_pai_red_packet);
        }
    }

    /**
     * The comment hint opens the reply composer through onCommentClick, and the reply icon opens
     * the comment list: a native VideoCommentListView when reply_url is empty, otherwise a
     * JsCommentListView. Every reply callback adds one to reply_num on the entity and updates the
     * label, so the count survives rebinds.
     */
    public final void bindComment(VideoViewHolder holder, PaiNewDetailEntity entity) {
        holder.commentHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick(holder, entity, false);
            }
        });
        holder.replyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(entity.getReply_url())) {
                    // The list is stored on the holder and cleared in onViewDetachedFromWindow.
                    holder.commentListView = new VideoCommentListView();
                    holder.commentListView.setReplyListener(new VideoCommentListView.ReplyListener() {
                        @Override
                        public void onReply(PaiReplyCallBackEntity info) {
                            int replyCount = entity.getReply_num() + 1;
                            entity.setReply_num(replyCount);
                            holder.setReplyCount(replyCount + "");
                        }
                    });

                    // The forumId field is passed here, along with the author's name plus a suffix
                    // marking the original poster.
                    holder.commentListView.show(context, fragmentManager, entity.getTarget_id(), entity.getReply_num(), forumId, entity.getContent(), entity.getReply_anonymous_type(), entity.getAuthor().getUsername() + "(楼主)", entity.getAuthor());
                } else {
                    // Only this branch has fast-click protection; the native list opens on every
                    // tap.
                    if (!ClickUtils.isFastClick()) {
                        JsCommentListView jsCommentListView = new JsCommentListView(context, fragmentManager, (entity.getReply_num()), entity.getTarget_id(), commentTag, entity.getReply_url());
                        jsCommentListView.setForumId(entity.getForum_id());
                        LogUtil.debug("小视频帖子实体" + JSON.toJSONString(entity));
                        jsCommentListView.setOnCommentCountChange(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                int replyCount = entity.getReply_num() + 1;
                                entity.setReply_num(replyCount);
                                holder.setReplyCount(replyCount + "");
                                return null;
                            }
                        });
                        jsCommentListView.show();
                    }
                }
            }
        });
        // Sets the label at bind time; a count of 0 shows the placeholder text through
        // setReplyCount.
        holder.setReplyCount(entity.getReply_num() + "");
    }

    /**
     * Wires comment, like, share and red packet on every bind, replacing listeners left from the
     * holder's previous item.
     */
    public final void bindActions(VideoViewHolder holder, PaiNewDetailEntity entity) {
        bindComment(holder, entity);
        bindLike(holder, entity);
        bindShare(holder);
        bindRedPacket(holder, entity.getHas_package());
    }


    /**
     * Work that needs the view on screen happens here rather than in onBind: follow state is
     * refreshed, the cover load is scheduled for the first attachment, and an ad is requested for
     * ad rows. Each attach of an ad row requests a new ad.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            PaiNewDetailEntity entity = videoHolder.entity;
            bindFollow(videoHolder, entity);
            // Without attachments there is no cover to load, so the method returns after
            // refreshing follow state.
            if (videoHolder.entity.getAttaches() == null || videoHolder.entity.getAttaches().size() == 0) {
                return;
            }
            scheduleCoverLoad(videoHolder, videoHolder.entity.getAttaches().get(0));
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder adHolder = ((GdtViewHolder) holder);
            // Relies on onBindViewHolder having set the ad entity and position before the holder
            // is attached.
            loadAd(adHolder, adHolder.getAdEntity().getAndroid_ad_id(), adHolder.getAdPosition());
        }
    }

    /**
     * Posted to the RecyclerView so that it and bottomLayout have measured sizes. Example: a
     * 1080x2400 list has a ratio of about 2.22, so the container's bottom margin becomes the
     * bottom bar's height, say 200, and the cover area is 1080x2200.
     */
    public final void scheduleCoverLoad(VideoViewHolder holder, final CommonAttachEntity attach) {
        this.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                ConstraintLayout.LayoutParams contentFLParams = (ConstraintLayout.LayoutParams) holder.videoContainer.getLayoutParams();
                int bottomMargin = 0;
                // Tall screens and tablets keep the video above the bottom bar
                if (checkPortraitVideo() || DensityUtil.isTablet(context)) {
                    bottomMargin = holder.bottomLayout.getHeight();
                }
                // Layout params are reassigned only when the margin actually changes, avoiding an
                // extra layout pass on every attach.
                if (contentFLParams.bottomMargin != bottomMargin) {
                    contentFLParams.bottomMargin = bottomMargin;
                    holder.videoContainer.setLayoutParams(contentFLParams);
                }
                loadCover(holder, attach, recyclerView.getWidth(), recyclerView.getHeight() - bottomMargin);
            }
        });
    }

    /**
     * Picks FIT_CENTER for tablets and for videos at least as wide as they are tall. For portrait
     * videos the height is scaled by ScaleUtil's ratio for screen width against video width, plus
     * 32 dp, and compared with the screen height minus 85 dp. Example: a 2400 px screen at 3x
     * density gives a limit of 2400 - 255 = 2145; a result below that fits, and anything taller is
     * center-cropped.
     */
    public final void loadCover(VideoViewHolder holder, CommonAttachEntity attach, int cW, int cH) {
        if (DensityUtil.isTablet(context)) {
            holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            if (attach.getWidth() >= attach.getHeight()) {
                holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int screenWidth = DensityUtil.getScreenWidth(activity);
                int screenHeight = DensityUtil.getScreenHeight(activity);
                int bottomHeight = DensityUtil.dp2px(context, 85);
                int maxHeight = screenHeight - bottomHeight;

                double resultHeight = (attach.getHeight() * ScaleUtil.INSTANCE.getScaleRatio(screenWidth, attach.getWidth(), 1)) + DensityUtil.dp2px(context, 32);
                if (resultHeight < maxHeight) {
                    holder.cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        }
        try {
            // The load is skipped after the activity is destroyed; any exception from the image
            // load is printed and swallowed, leaving the previous cover in place.
            if (activity.isDestroyed()) {
                return;
            }
            ImageLoader.INSTANCE.loadImage(holder.cover, attach.getThumb_url() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the holder's comment list reference; detaching an ad row calls destroy on the single
     * GdtAdManager instance.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).commentListView = null;
        } else if (holder instanceof GdtViewHolder) {
            GdtAdManager.getInstance().destroy();
        }
    }

    /**
     * True when the list is at least twice as tall as wide: 1080x2160 gives 2.0 and true,
     * 1080x1920 gives about 1.78 and false. Before layout both sizes are 0, and 0f/0 is NaN, so
     * the result is false.
     */
    public final boolean checkPortraitVideo() {
        int wid = this.recyclerView.getWidth();
        int hig = this.recyclerView.getHeight();
        return ((float) hig) / wid >= 2;
    }

    /**
     * The inflate listener is set before the stub is made visible, because the first
     * setVisibility(VISIBLE) inflates the stub and fires that listener. After inflation,
     * setVisibility on the stub reference is applied to the inflated view.
     */
    public final void bindPublishHint(VideoViewHolder vh) {
        vh.interceptorStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is chosen at tap time from publishFailed, so
                        // markPublishFailed takes effect on hints that are already shown.
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        vh.interceptorStub.setVisibility(View.VISIBLE);
    }

    /**
     * Works before and after inflation: an uninflated stub stays absent, and an inflated one hides
     * its inflated view.
     */
    public final void hidePublishHint(VideoViewHolder vh) {
        if (vh.interceptorStub != null) {
            vh.interceptorStub.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the speed badge on every bind, then, only for items with an attachment, attaches a
     * new detector to the video surface. Items without attachments keep no new touch listener.
     * onDown returns true so the detector receives the rest of each gesture.
     */
    public final void bindGestureDetector(VideoViewHolder holder, PaiNewDetailEntity entity) {
        holder.speedLayout.setVisibility(View.GONE);
        if (entity.getAttaches() != null && entity.getAttaches().size() > 0) {
            GestureDetector detector = new GestureDetector(context, new SimpleGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Reads the fragment's static playState: 3 pauses and shows the play icon, 4
                    // resumes and hides it, and any other value leaves playback alone.
                    int playState = NewDetailVideoFragment.playState;
                    if (playState == 3) {
                        PlayerController.INSTANCE.pause();
                        holder.playIcon.setVisibility(View.VISIBLE);
                    } else if (playState == 4) {
                        PlayerController.INSTANCE.play();
                        holder.playIcon.setVisibility(View.GONE);
                    }
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Double tap only likes and never unlikes: the heart animation always plays
                    // for a logged-in user, but toggleLike runs only if the item is not yet liked
                    // and the like icon is enabled, that is, no like request is in flight.
                    if (entity.likeEnable()) {
                        if (null != holder.likeHintStub) {
                            holder.likeHintStub.setVisibility(View.GONE);
                        }
                        if (UserSession.getInstance().isLogin()) {
                            // Centers the heart on the touch point; a tap at (500, 800) with a
                            // 200x200 view places it at (400, 700).
                            holder.videoLikeView.setX(e.getX() - (holder.videoLikeView.getWidth() / 2));
                            holder.videoLikeView.setY(e.getY() - (holder.videoLikeView.getHeight() / 2));
                            holder.videoLikeView.playAnimation();
                            if (entity.getIs_liked() == 0 && holder.likeIcon.isEnabled()) {
                                toggleLike(entity, holder, false);
                            }
                        } else {
                            ActivityNavigator.openLogin(context);
                        }
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                    // Long press plays at double speed
                    PlayerController.INSTANCE.setSpeed(2f);
                    holder.speedLayout.setVisibility(View.VISIBLE);
                    holder.speedText.setText("2.0X");
                }

            });

            holder.videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Action 1 is ACTION_UP. Releasing the finger after a long press, or a cancel
                    // when the list takes over the gesture, returns playback to normal speed
                    // before the detector sees the event.
                    if (holder.speedLayout.getVisibility() == View.VISIBLE && (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                        PlayerController.INSTANCE.setSpeed(1f);
                        holder.speedLayout.setVisibility(View.GONE);
                    }
                    // The detector's result is returned as the touch result, so the view keeps
                    // receiving the gesture after onDown returns true.
                    return detector.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * Appends after the current end and notifies only the new range: 10 existing items plus 5 new
     * ones notify an insert at 10 with count 5.
     */
    public void addData(List<PaiNewDetailEntity> mDatas) {
        int pos = this.entities.size();
        this.entities.addAll(mDatas);
        notifyItemRangeInserted(pos, mDatas.size());
    }

    /**
     * Holds every view of a video row plus the entity last bound to it; the adapter's bind helpers
     * write into these public fields directly.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout videoContainer;
        public ImageView cover;
        public AliyunRenderView videoView;
        public RelativeLayout shareLayout;
        public ImageView avatar;

        public TextView username;
        public ExpandTextView contentText;
        public LinearLayout optionList;
        public AppCompatSeekBar seekBar;
        public RelativeLayout bottomLayout;
        public TextView durationText;
        public ConstraintLayout decorLayout;
        public RTextView locationText;
        public TextView ipText;
        public TextView commentHint;
        public ProgressBar loadingBar;
        public LinearLayout infoLayout;
        public LinearLayout speedLayout;
        public TextView speedText;
        public TextView shareText;
        public VideoLikeView videoLikeView;

        public TextView likeCount;
        public ImageView likeIcon;
        public TextView replyCount;
        public ImageView replyIcon;
        public ImageView giftIcon;
        public ImageView redPacketIcon;
        public TextView topicText;
        public LinearLayout topicLayout;
        public RecyclerView rewardList;
        public LinearLayout pileLayout;
        public ViewStub interceptorStub;
        public ImageView playIcon;
        /**
         * Set by setEntity in onBindViewHolder and read in onViewAttachedToWindow, so it always
         * matches the row's latest bind.
         */
        public PaiNewDetailEntity entity;
        public VariableStateButton followButton;
        public VariableStateButton followBgButton;
        public ViewStub scrollHintStub;
        public ViewStub likeHintStub;
        public View spaceView;
        /**
         * Created when the reply icon opens the native list and cleared when the row detaches.
         */
        public VideoCommentListView commentListView;


        /**
         * Finds all views once and applies settings that do not depend on the item: keep-screen-on
         * for the video surface, the comment hint text, the shared spacer params, and the
         * pileLayout margin.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            shareText = itemView.findViewById(R.id.tv_share);
            speedLayout = itemView.findViewById(R.id.ll_speed);
            speedText = itemView.findViewById(R.id.tv_speed);
            videoContainer = itemView.findViewById(R.id.fl_video_container);
            cover = (ImageView) itemView.findViewById(R.id.sdv_cover);

            loadingBar = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            videoView.setKeepScreenOn(true);
            decorLayout = itemView.findViewById(R.id.cl_decor);

            likeIcon = itemView.findViewById(R.id.imv_like);
            likeCount = itemView.findViewById(R.id.tv_like_num);

            replyIcon = itemView.findViewById(R.id.imv_reply);
            replyCount = itemView.findViewById(R.id.tv_reply_num);

            shareLayout = itemView.findViewById(R.id.imv_share);

            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            avatar = itemView.findViewById(R.id.ca_avatar);
            username = itemView.findViewById(R.id.tv_username);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            giftIcon = itemView.findViewById(R.id.imv_gift);

            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            playIcon = itemView.findViewById(R.id.imv_play);
            videoLikeView = itemView.findViewById(R.id.videoLikeView);
            redPacketIcon = itemView.findViewById(R.id.imv_red_packet);
            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            ipText = itemView.findViewById(R.id.tv_ip_address);
            likeHintStub = itemView.findViewById(R.id.stub_like_hint);

            infoLayout = itemView.findViewById(R.id.ll_info);

            optionList = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            durationText = itemView.findViewById(R.id.duration_list_player);
            commentHint = itemView.findViewById(R.id.ll_say_something);
            // An empty configured hint falls back to the built-in string resource; onCommentClick
            // uses the same rule for the reply placeholder.
            if (TextUtils.isEmpty(AppSettings.getInstance().getCommentHint())) {
                commentHint.setText(R.string.video_comment_hint);
            } else {
                commentHint.setText(AppSettings.getInstance().getCommentHint());
            }
            spaceView = itemView.findViewById(R.id.space_video_list);
            spaceView.setLayoutParams(spaceLayoutParams);
            ConstraintLayout.LayoutParams pileL = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();
            // The margin is 44 dp when the task progress view is gone and 105 dp otherwise,
            // decided when the holder is created.
            if (taskProgress.getVisibility() == View.GONE) {
                pileL.leftMargin = DensityUtil.dp2px(context, 44);
            } else {
                pileL.leftMargin = DensityUtil.dp2px(context, 105);
            }
            pileLayout.setLayoutParams(pileL);
        }

        /**
         * Status 1 shows the followed label on the main color at 60% alpha and reveals the
         * background button; any other status shows the follow label in the full main color. Only
         * when isClick is true is the click listener replaced, using the passed entity and holder;
         * every call in this adapter passes false.
         */
        public void updateFollowState(int status, boolean isClick, PaiNewDetailEntity entity, VideoViewHolder holder) {
            followButton.setVisibility(View.VISIBLE);
            if (status == 1) {
                followButton.setText("已关注");
                followButton.setBgColor(ColorUtil.INSTANCE.adjustAlpha(ConfigHelper.getColorMainInt(context), 0.6f));
                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注");
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));
                followBgButton.setVisibility(View.GONE);
            }
            if (isClick) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.getInstance().isLogin()) {
                            followAuthor(entity, holder);
                        } else {
                            ActivityNavigator.openLogin(context);
                            followLoginPending = true;
                        }
                    }
                });
            }
        }

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        /**
         * A count that parses to 0 shows the placeholder label, and one that fails to parse falls
         * back to the same label: "12" shows 12, "abc" shows the placeholder.
         */
        public void setLikeCount(String count) {
            try {
                if (Integer.parseInt(count) == 0) {
                    this.likeCount.setText("点赞");
                } else {
                    this.likeCount.setText(count + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.likeCount.setText("点赞");
            }
        }

        /**
         * Works like setLikeCount for the reply label: 0 or unparsable text shows the placeholder
         * word, and any other number is shown as given.
         */
        public void setReplyCount(String count) {
            try {
                if (Integer.parseInt(count) == 0) {
                    this.replyCount.setText("评论");
                } else {
                    this.replyCount.setText(count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.replyCount.setText("评论");
            }
        }
    }

    /**
     * Unpublished items are ignored. The current count is kept as mKey and the current liked state
     * as liked, so a rejected request can restore them. The icon is disabled and the click
     * animation runs; when it ends the count and icon are changed optimistically, is_liked is
     * flipped, and only then is sendLike called.
     */
    public void toggleLike(final PaiNewDetailEntity entity, final VideoViewHolder holder, final boolean isReply) {
        if (entity.getTarget_id() <= 0) {
            return;
        }
        final String mKey = entity.getLike_num() + "";
        holder.likeIcon.setEnabled(false);
        final int liked = entity.getIs_liked();
        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        animatorSet.setTarget(holder.likeIcon);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // For example, with like_num 5, an unliked item goes to 6 and a liked one to 4; a
                // count of 0 on a liked item would go to -1 and is clamped to 0.
                int num = entity.getLike_num();
                try {
                    String count = entity.getLike_num() + "";
                    if (!count.contains("w")) {
                        if (liked == 1) {
                            num = num - 1;
                        } else if (liked == 0) {
                            num++;
                        }
                        if (num < 0) {
                            num = 0;
                        }
                        entity.setLike_num(num);
                        holder.setLikeCount(num + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (liked == 1) {
                    holder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (liked == 0) {
                    Drawable likedDrawable = DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context));
                    holder.likeIcon.setImageDrawable(likedDrawable);
                    entity.setIs_liked(1);
                }
                // sendLike runs after is_liked has been flipped, so the state it reads is the new
                // one, 1 right after liking.
                sendLike(entity, holder, mKey, isReply);
            }
        });

    }

    /**
     * Implemented by the host to remove or replace an ad row that failed to load, identified by
     * its bound position.
     */
    public interface AdLoadFailListener {
        void onAdLoadFailed(int position);
    }

    /**
     * The container is emptied first so that repeated attaches do not stack ad views. A shown ad
     * makes the root visible, and a failure reports the position captured at bind time to
     * adCallback.
     */
    public final void loadAd(GdtViewHolder holder, String id, int position) {
        holder.adContainer.removeAllViews();
        GdtAdManager.getInstance().loadAd(context, id, holder.adContainer, new GdtAdListener() {
            @Override
            public void onShow() {
                holder.adRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void loadFail() {
                adCallback.onAdLoadFailed(position);
            }
        });
    }

    /**
     * Holds the ad container, its root and the position and ad entity assigned in
     * onBindViewHolder, read back in onViewAttachedToWindow.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public FrameLayout adRoot;
        public int adPosition;
        public GdtAdEntity adEntity;

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.fl_video_detail_ad);
            adRoot = itemView.findViewById(R.id.root_video_detail_ad);
        }

        public int getAdPosition() {
            return adPosition;
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdPosition(int adPosition) {
            this.adPosition = adPosition;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }
    }

    /**
     * Requires login, then returns silently if FaceAuthLimitUtil limits the action. An empty
     * reply_url opens the native VideoCommentView, otherwise the configured JsReplyView. Both
     * callbacks add one to reply_num and update the label; only the native path also calls
     * PaiStateUtil.updateReplyState. isFocus reaches only the native view, and bindComment passes
     * false.
     */
    public final void onCommentClick(final VideoViewHolder videoHolder, final PaiNewDetailEntity entity, boolean isFocus) {
        if (UserSession.getInstance().isLogin()) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            if (TextUtils.isEmpty(entity.getReply_url())) {
                videoCommentView = new VideoCommentView();
                // The callback is attached right after show, so a reply can only arrive once both
                // steps have run.
                videoCommentView.show(this.fragmentManager, entity.getTarget_id(), 0, entity.getAuthor().getUsername() + "(楼主)", entity.getContent(), isFocus, entity.getReply_anonymous_type());
                videoCommentView.setCallback(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity commentInfo) {
                        int replyCount = entity.getReply_num() + 1;
                        videoHolder.setReplyCount(replyCount + "");
                        entity.setReply_num(replyCount);
                        PaiStateUtil.updateReplyState(entity.getTarget_id(), commentInfo.getReply().getData());
                        return null;
                    }
                });
            } else {
                this.jsReplyView = new JsReplyView();
                this.replyConfig = new ReplyConfig();
                this.replyConfig.page_title_pre = "回复 ";
                this.replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                if (TextUtils.isEmpty(AppSettings.getInstance().getCommentHint())) {
                    this.replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                } else {
                    this.replyConfig.contentPlaceholder = AppSettings.getInstance().getCommentHint();
                }
                // The item's anonymous-reply setting is carried over so the web composer follows
                // the same rule as the native one.
                this.replyConfig.hideUser = entity.getReply_anonymous_type();
                this.replyConfig.login = 0;
                this.replyConfig.content = 1;
                this.replyConfig.style = 0;
                this.replyConfig.emoticon = 1;
                this.replyConfig.at = 1;
                this.replyConfig.attach = 3;
                this.replyConfig.filter_type = 1;
                this.replyConfig.callBackName = "";
                // Upload options are passed through unchanged as a JSON string.
                this.replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";
                this.jsReplyView.showReplyView(fragmentManager, this.replyConfig, null, true, 0, entity.getForum_id(), entity.getTarget_id(), "0", "" + entity.getAuthor().getUid(), "0", entity.getContent(), null);
                this.jsReplyView.setReplyCallback(new JsReplyView.ReplyCallback() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity commentInfo) {
                        int replyCount = entity.getReply_num() + 1;
                        videoHolder.setReplyCount(replyCount + "");
                        entity.setReply_num(replyCount);
                    }
                });
            }
        } else {
            ActivityNavigator.openLogin(context);
        }
    }

    /**
     * Sends 1 when the author is not followed (is_followed 0) and 0 otherwise, disabling the
     * button and showing a progress dialog until onAfter. is_followed is still the old value when
     * onSuc runs, which is how it picks the success toast and the new state.
     */
    public void followAuthor(final PaiNewDetailEntity entity, final VideoViewHolder holder) {
        holder.followButton.setEnabled(false);
        int status;
        if (entity.getAuthor().getIs_followed() == 0) {
            status = 1;
            showProgressDialog("关注中...");
        } else {
            showProgressDialog("取关中...");
            status = 0;
        }
        ApiClient.getInstance().create(FollowService.class).follow(entity.getAuthor().getUser_id() + "", status).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity1) {
                // Only ret 0 changes state; other results and failures leave the entity and button
                // untouched, and onAfter still re-enables the button and closes the dialog.
                if (entity1.getRet() == 0) {
                    if (entity.getAuthor().getIs_followed() == 0) {
                        Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();
                        holder.updateFollowState(1, false, null, null);
                        entity.getAuthor().setIs_followed(1);
                    } else {
                        Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();
                        holder.updateFollowState(0, false, null, null);
                        entity.getAuthor().setIs_followed(0);
                    }

                    int userId = entity.getAuthor().getUser_id();

                    // Sync the follow state to every item by the same author
                    for (int i = 0; i < entities.size(); i++) {
                        PaiNewDetailEntity targetEntity = entities.get(i);

                        // Entries without an author are skipped; matching entries get the new
                        // state, and bindFollow shows it the next time they attach.
                        if (targetEntity.getAuthor() != null) {
                            if (targetEntity.getAuthor().getUser_id() == userId) {
                                if (entity.getAuthor().getIs_followed() == 1) {
                                    targetEntity.getAuthor().setIs_followed(1);
                                } else {
                                    targetEntity.getAuthor().setIs_followed(0);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity1, int flag) {

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable e, int onFlag) {

            }

            // Runs after success and failure alike, so the button is never left disabled and the
            // dialog is always dismissed.
            @Override
            public void onAfter() {
                if (holder.followButton != null) {
                    holder.followButton.setEnabled(true);
                }
                dismissDialog();
            }

        });
    }

    /**
     * Reads is_liked after toggleLike flipped it, so liked is the new state. Target type 1 goes
     * through ThumbsUpService and every other type through ContentLikeService with isReply as 1 or
     * 0. A rejected result (onOtherRet) restores the count from mKey and flips is_liked back;
     * onFail changes nothing, and onAfter re-enables the icon in every case.
     */
    public final void sendLike(final PaiNewDetailEntity entity, final VideoViewHolder holder, final String mKey, final boolean isReply) {
        final int liked = entity.getIs_liked();
        holder.likeIcon.setEnabled(false);
        if (entity.getTarget_type() == 1) {
            ApiClient.getInstance().create(ThumbsUpService.class).thumbsUp(liked, entity.getAuthor().getUser_id() + "", entity.getTarget_id() + "", entity.getContent() + "", 3).enqueue(new HttpCallback<BaseEntity<ThumbsUpEntity>>() {

                @Override
                public void onSuc(BaseEntity<ThumbsUpEntity> entity1) {
                    // Inside this branch the type is 1, so the shared like state is updated with
                    // whether the item is now liked.
                    if (entity.getTarget_type() == 1) {
                        PaiStateUtil.updateLikeState(entity.getTarget_id(), liked == 1);
                    } else {
                        if (isReply) {
                            if (entity1.getData() != null) {
                                holder.setLikeCount(mKey);
                                int num = Integer.parseInt(mKey);
                                if (num < 0) {
                                    num = 0;
                                }
                                entity.setLike_num(num);
                            }
                        } else {
                            PaiStateUtil.updateLikeState(entity.getTarget_id(), liked == 1);
                        }
                    }
                    if (liked == 0) {
                        // Records 2 when the new state is unliked and 1 when it is liked.
                        ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    } else {
                        ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    }
                    if (liked == 1) {
                        // A like event is posted only after a like, not an unlike, using the
                        // response data.
                        LikeEventHelper.postLikeEvent(entity1.getData());
                    }
                }

                @Override
                public void onFail(Call<BaseEntity<ThumbsUpEntity>> call, Throwable e, int onFlag) {
                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> entity1, int flag) {
                    // Request rejected: restore the previous count and like state
                    holder.setLikeCount(mKey);
                    int num = Integer.parseInt(mKey);
                    if (num < 0) {
                        num = 0;
                    }
                    entity.setLike_num(num);
                    // Flips back the state toggleLike set: a rejected like becomes unliked and a
                    // rejected unlike becomes liked again.
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        holder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        Drawable likedDrawable = DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context));
                        holder.likeIcon.setImageDrawable(likedDrawable);
                    }
                }

                @Override
                public void onAfter() {
                    holder.likeIcon.setEnabled(true);
                    holder.likeIcon.setClickable(true);
                }

            });
        } else {
            // The content-like path does not post a like event on success; it only updates state
            // and records the action.
            ApiClient.getInstance().create(ContentLikeService.class).likeContent(entity.getTarget_id() + "", isReply ? 1 : 0, 1).enqueue(new HttpCallback<BaseEntity<Void>>() {

                @Override
                public void onSuc(BaseEntity<Void> entity1) {
                    if (entity.getTarget_type() == 1) {
                        PaiStateUtil.updateLikeState(entity.getTarget_id(), liked == 1);
                    } else {
                        if (isReply) {
                            if (entity1.getData() != null) {
                                holder.setLikeCount(mKey);
                                int num = Integer.parseInt(mKey);
                                if (num < 0) {
                                    num = 0;
                                }
                                entity.setLike_num(num);
                            }
                        } else {
                            PaiStateUtil.updateLikeState(entity.getTarget_id(), liked == 1);
                        }
                    }
                    if (liked == 0) {
                        ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(entity.getTarget_id()), entity.getContent(), 2, "6");
                    } else {
                        ImLoginManager.getInstance().saveRecordInfo(String.valueOf(UserSession.getInstance().getUserId()), String.valueOf(entity.getTarget_id()), entity.getContent(), 1, "6");
                    }
                }

                @Override
                public void onFail(Call<BaseEntity<Void>> call, Throwable e, int onFlag) {
                }

                // Same rollback as the thumbs-up path: the count goes back to mKey and is_liked to
                // its pre-tap value with the matching icon.
                @Override
                public void onOtherRet(BaseEntity<Void> entity1, int flag) {
                    holder.setLikeCount(mKey);
                    int num = Integer.parseInt(mKey);
                    if (num < 0) {
                        num = 0;
                    }
                    entity.setLike_num(num);
                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        holder.likeIcon.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        Drawable likedDrawable = DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context));
                        holder.likeIcon.setImageDrawable(likedDrawable);
                    }
                }

                @Override
                public void onAfter() {
                    holder.likeIcon.setEnabled(true);
                    holder.likeIcon.setClickable(true);
                }
            });
        }
    }

    /**
     * Throws for an out-of-range position, as List.get does.
     */
    public PaiNewDetailEntity getItem(int position) {
        return this.entities.get(position);
    }

    /**
     * Returns the first position whose target id matches, or -1 when none does; deletePai relies
     * on the -1.
     */
    public int findPositionByTargetId(int targetId) {
        for (int i = 0; i < this.entities.size(); i++) {
            if (this.entities.get(i).getTarget_id() == targetId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any exception, such as a bad position or a missing author, is printed and gives an empty
     * string.
     */
    public String getAuthorDirect(int position) {
        try {
            return this.entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Reads the first attachment's height, or 0 when the item has no attachments.
     */
    public int getAttachHeight(int position) {
        List<CommonAttachEntity> attaches = this.entities.get(position).getAttaches();
        if (attaches == null || attaches.size() == 0) {
            return 0;
        }
        return attaches.get(0).getHeight();
    }

    /**
     * Returns the first attachment's play URL, or an empty string when there are none.
     */
    public String getAttachPlayUrl(int position) {
        List<CommonAttachEntity> attaches = this.entities.get(position).getAttaches();
        if (attaches == null || attaches.size() == 0) {
            return "";
        }
        return attaches.get(0).getPlay_url();
    }

    /**
     * Reads the first attachment's width, or 0 when there are none.
     */
    public int getAttachWidth(int position) {
        List<CommonAttachEntity> attaches = this.entities.get(position).getAttaches();
        if (attaches == null || attaches.size() == 0) {
            return 0;
        }
        return attaches.get(0).getWidth();
    }

    public boolean isFollowLoginPending() {
        return this.followLoginPending;
    }

    public boolean isLikeLoginPending() {
        return this.likeLoginPending;
    }

    /**
     * Removes the item with that target id and animates its removal; an unknown id changes
     * nothing.
     */
    public void deletePai(int deleteId) {
        int index = findPositionByTargetId(deleteId);
        if (index >= 0) {
            this.entities.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * The list is reduced to this one entity and fully redrawn.
     */
    public void replaceData(PaiNewDetailEntity deleteEntity) {
        this.entities.clear();
        this.entities.add(deleteEntity);
        notifyDataSetChanged();
    }

    public void setShareClickListener(View.OnClickListener listener) {
        this.shareClickListener = listener;
    }

    public void setCommentTag(String commentTag) {
        this.commentTag = commentTag;
    }

    public void setForumId(int forumId) {
        this.forumId = forumId;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<PaiNewDetailEntity> getData() {
        return this.entities;
    }

    /**
     * Copies the given items into the adapter's own list and redraws everything.
     */
    public void setData(List<PaiNewDetailEntity> entities) {
        this.entities.clear();
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    /**
     * A null entry falls back to type 127, the video layout; otherwise the entity's own type picks
     * the holder in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (entities == null || entities.get(position) == null) {
            return 127;
        }
        return entities.get(position).getType();
    }

    /**
     * Shows at most the first three users, then the trailing entry; five users give four entries.
     * The count is passed separately and can differ from the list size. A null or empty list
     * leaves the freshly created rewardAdapter with no users.
     */
    public void setRewardUsers(List<CommonUserEntity> rewardUsers, int rewardCount) {
        if (rewardUsers != null && rewardUsers.size() > 0) {
            int flag = rewardUsers.size();
            if (rewardUsers.size() > 3) {
                flag = 3;
            }
            List<userBean> users = new ArrayList<>();
            for (int i = 0; i < flag; i++) {
                CommonUserEntity author = rewardUsers.get(i);
                // The user id is passed for both of the first two arguments.
                users.add(new userBean(author.getUser_id(), author.getUser_id(), author.getAvatar()));
            }
            // Trailing empty entry
            users.add(new userBean(null, null, null));
            rewardAdapter.setUsers(users, rewardCount);
        }
    }

    /**
     * Creates a spinner dialog on first use and only updates its message afterwards, so the follow
     * and unfollow texts share one dialog.
     */
    public final void showProgressDialog(String text) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this.context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        progressDialog.show();
    }

    /**
     * Only sets the flag; publish hints already on screen read it on their next tap.
     */
    public void markPublishFailed() {
        this.publishFailed = true;
    }
}
