package com.evvilia.activity.activity.Forum;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import com.evvilia.activity.R;
import com.evvilia.activity.js.WapAppInterface;
import com.evvilia.activity.wedgit.PostAwardTip;
import com.evvilia.activity.wedgit.PostBottomRedPacket;
import com.evvilia.activity.wedgit.dialog.CustomLoadingDialog;
import com.evvilia.activity.wedgit.dialog.PhotoDialog;
import com.evvilia.activity.wedgit.dialog.PostActionDialog;
import com.evvilia.activity.wedgit.dialog.PostBottomDialog;
import com.evvilia.activity.wedgit.previewredpacket.CircleTaskProgress;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import comment.CommentHelper;
import forum.PostDetailHelper;
import image.ImagePreviewer;
import page.PageHelper;
import webview.WebViewHolder;

/**
 * Activity that keeps its views and screen state in fields. The non-bound fields are public and
 * mutable, so any code holding the instance can change them directly.
 */
public class SystemPostActivity extends BaseActivity {
    public static final int DEFAULT_PAGE_SIZE = 1;
    /**
     * TYPE_COMMENT and TYPE_PRAISE both equal 2, so comparing an int against one also matches the
     * other. TYPE_SHARE_RED_PACKET (1) is the only distinct value here.
     */
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_SHARE_RED_PACKET = 1;
    public static final int TYPE_PRAISE = 2;
    /**
     * Activity results are told apart only by their request code, so REQUEST_CODE (3) and
     * REQUEST_CODE_PHOTO (520) must stay different from each other and from any other code this
     * screen uses.
     */
    public static final int REQUEST_CODE = 3;
    public static final int REQUEST_CODE_PHOTO = 520;
    /**
     * These two flags are static, so they are shared by every instance in the process. Finishing
     * the activity does not reset them; they return to false only when the process restarts or
     * code writes them.
     */
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;

    public String postTitle;
    public String postContent;
    public String postImage;
    public String shareLink;
    public String shareCallbackName;
    public String posterUrl;
    public String posterUrl2;
    public PostDetailHelper postHelper;
    public WebViewHolder mWebViewHolder;
    public ShareEntity shareEntity;
    public ViewStub videoStub;
    public PostBottomDialog bottomDialog;
    public WebView webView;
    public ProgressDialog progressDialog;
    public ImagePreviewer imagePreviewer;
    public String directUrl;
    public CustomLoadingDialog loadingDialog;
    public ImageView imageView;
    public FrameLayout webContainer;
    public WapAppInterface wapAppInterface;
    /**
     * ButterKnife cannot inject private fields, so the bound views stay package-private. They are
     * null until binding runs and must not be read before then.
     */
    @BindView(R.id.circle_task_progress)
    CircleTaskProgress circle_task_progress;
    @BindView(R.id.cover)
    View cover;
    public PostActionDialog actionDialog;
    public String forumId;
    public String authorName;
    public int authorId;
    public String faceUrl;
    public int canDelete;
    @BindView(R.id.fl_all)
    FrameLayout fl_all;
    @BindView(R.id.frame_full_video)
    FrameLayout frame_full_video;
    public int shareType;
    public int index;
    public PhotoDialog photoDialog;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    public float rewardGold;
    public String imageUrl;
    public String contentText;
    public int likeCount;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_novideo)
    LinearLayout ll_novideo;
    public int commentCount;
    public int shareCount;
    public String postCategory;
    public boolean isFullScreen;
    public int packageId;
    public long packagePostId;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.fl_poster_loading)
    RelativeLayout pbPoster;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    public int collectState;
    /**
     * Two custom-view callbacks are kept because the framework WebChromeClient and
     * IX5WebChromeClient each declare their own CustomViewCallback type.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;
    public int isPrivate;
    public IX5WebChromeClient.CustomViewCallback customViewCallback2;
    @BindView(R.id.rel_root)
    LinearLayout rel_root;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public String authorNickname;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public String pageUrl;
    public JsReplyView jsReplyView;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public String fid;
    public ReplyConfig replyConfig;
    public String tid;
    public PageHelper pageHelper;
    public String postSource;
    public int postType;
    public CommentHelper commentHelper;
    public WxParams wxParams;
    public int postId;
    public String forumSource = null;
    /**
     * The default pid is the string "0", not a number.
     */
    public String defaultPid = "0";
    public boolean isReport = false;
    public int imageWidth = 0;
    public int imageHeight = 0;
    public boolean isFavorited = false;
    public boolean canRefresh = true;
    public String inputText = "";
    public String unique = "";
    public boolean isLiked = false;
    public boolean isDownloading = false;
    public boolean isPlaying = false;
    public boolean isLoadMore = true;
    public boolean isFirstLoad = true;
    public boolean isInitialized = false;
    public int loadMode = 0;
    public int pageSize = 2;
    public int clickCount = 0;
    public int currentPage = 1;
    public int dataVersion = 1;
    public int itemCount = 0;
    public boolean isPackageOpen = false;
    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, so posted
     * work runs on that thread.
     */
    public Handler handler = new Handler();
    /**
     * The timestamp fields start at 0 until a first time is stored in them.
     */
    public long startTime = 0L;
    public long lastClickTime = 0L;
    public int loadCount = 0;
    public boolean isShareShown = false;
    public boolean isVideoPost = false;
    public boolean isCollectLoading = false;
    public boolean isLikeLoading = false;
    public long lastCollectTime = 0L;
    public boolean isWxShare = false;
    public boolean isPaused = false;
    public boolean isFirstResume = true;
    public boolean hasLoadedAd = false;
    public boolean isDestroyed = false;
}
