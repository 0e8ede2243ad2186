/*
 * Screen for writing a reply to a forum thread, or to a floor or reply inside it. The user builds
 * an ordered list of text-and-media entries in a RecyclerView and can add emoji and @-mentions; a
 * location fix is also taken. publish() strips "add" placeholder tiles, counts media and copies
 * the entries into MyApplication's forum list. It then starts UpLoadService if any media exist and
 * otherwise submits at once. Upload results arrive as EmojiEvents, and when their count reaches
 * imageTotal, submitPost() merges them by entry position and calls PostApi.publish. Videos are
 * re-encoded on a background thread, and the handler swaps their list items for the output file.
 * Shared state (contentList, uploadedIds, imageTotal, publishRequested and MyApplication's image
 * lists) is cleared by finish and onDestroy together with the temp directory.
 */
package com.evvilia.activity.activity.Forum;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.api.PostApi;
import com.evvilia.activity.activity.Forum.adapter.AddImgTextAdapter;
import com.evvilia.activity.activity.Forum.adapter.EmojiPagerAdapter;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.net.AppPath;
import com.evvilia.activity.net.ApiCallback;
import com.qianfanyun.base.base.BaseActivity;
import event.RefreshEvent;
import com.evvilia.activity.event.publish.ImageEvent;
import com.evvilia.activity.event.publish.EmojiEvent;
import com.evvilia.activity.event.forum.PublishSuccessEvent;
import com.evvilia.activity.event.chat.MentionEvent;
import com.evvilia.activity.entity.BaiduEntity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.evvilia.activity.entity.forum.ForumQiNiuKeyEntity;
import com.evvilia.activity.entity.forum.ResultPublishForumEntity;
import com.evvilia.activity.service.UpLoadService;
import com.evvilia.activity.util.UrlOpener;
import com.evvilia.activity.util.MentionUtils;
import com.evvilia.activity.util.StringUtils;
import com.evvilia.activity.util.AccountManager;
import com.evvilia.activity.util.DisplayUtils;
import com.evvilia.activity.util.LocationHelper;
import com.evvilia.activity.util.ConfigManager;
import com.evvilia.activity.util.DeviceUtils;
import files.FileUtils;
import com.wangjing.utilslibrary.LogUtil;
import com.evvilia.activity.emoji.util.EmojiUtils;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.evvilia.activity.wedgit.CircleIndicator;
import com.qianfanyun.base.wedgit.CustomRecyclerView;
import com.evvilia.activity.wedgit.MyScrollView;
import com.evvilia.activity.wedgit.PasteEditText;
import com.evvilia.activity.wedgit.RemindDialog;
import com.evvilia.activity.wedgit.KeyboardHelper;
import okhttp3.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.ffmpeg.android.b;

/**
 * 新回复说说的页面
 */
public class PostPublicActivity extends BaseActivity implements KeyboardHelper.Callback {
    @BindView(R.id.activity_publish)
    LinearLayout activity_publish;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_finish)
    Button rl_finish;
    @BindView(R.id.tv_forum_publish)
    TextView tv_forum_publish;
    @BindView(R.id.rv_add_content)
    CustomRecyclerView rv_add_content;
    /**
     * Created in initContentList with this activity's handler, so the adapter can post MSG_*
     * messages back here.
     */
    private AddImgTextAdapter contentAdapter;
    private LinearLayoutManager contentLayoutManager;
    /**
     * Starts with one entry in initContentList; the add button caps it at 9. Only entry 0's text
     * is checked when publishing or deciding whether leaving needs a prompt.
     */
    private ArrayList<AddImgTextEntity> contentList;
    @BindView(R.id.tv_add_image_text)
    TextView tv_add_image_text;
    @BindView(R.id.img_photo)
    ImageView img_photo;

    @BindView(R.id.img_at)
    ImageView img_at;

    @BindView(R.id.img_face)
    ImageView imgFace;

    @BindView(R.id.lin_face)
    LinearLayout linFace;
    @BindView(R.id.emoji_viewpager)
    ViewPager emoji_viewpager;

    @BindView(R.id.circleIndicator)
    CircleIndicator circleIndicator;
    /**
     * Scroll container holding the entry list; scrolled by the add button and by onKeyboardShown.
     */
    @BindView(R.id.sv_root)
    MyScrollView sv_root;
    //弹出输入键盘后跳转到光标位置的计时器
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // MSG_REFRESH_IMAG is sent by updateImages. MSG_COMPRESS_ING is never sent by this
            // class; the handler is only handed to AddImgTextAdapter. MSG_COMPRESS_SUCCESS comes
            // from the background thread in compressVideo, on success and on failure alike.
            switch (msg.what) {
                case MSG_REFRESH_IMAG:
                    contentAdapter.refreshItemImages(msg.arg1);
                    break;
                //开始压缩
                case MSG_COMPRESS_ING:
                    compressSnackbar.show();
                    // addPosition and isDelete are kept in fields because the success message
                    // carries only the output path and name. The success branch needs the entry
                    // index, and the background thread needs isDelete.
                    String videoPath = msg.getData().getString("video_path");
                    addPosition = msg.getData().getInt("ADD_POSITION");
                    isDelete = msg.getData().getBoolean("IS_DELETE");
                    onVideoSelected(videoPath);
                    break;
                //压缩完成
                case MSG_COMPRESS_SUCCESS:
                    try {
                        compressSnackbar.dismiss();
                        // Cleared on every success message, including the empty ones sent when the
                        // source file is missing or an exception is thrown. This keeps the
                        // app-wide compressing flag from staying set.
                        MyApplication.getInstance().setComressing(false);
                        // addPosition is -1 until a MSG_COMPRESS_ING message sets it. On the empty
                        // failure messages the bundle has no name, so getString returns null and
                        // no item matches; the snackbar still goes away.
                        if (addPosition != -1) {
                            String compressVideoPath = msg.getData().getString("COMPRESS_VIDEO_PATH");
                            String compressVideoNmame = msg.getData().getString("COMPRESS_VIDEO_NAME");
                            List<ForumQiNiuKeyEntity> items = contentList.get(addPosition).getImagePath();
                            //遍历该条目的图片，找到被压缩的视频并替换为压缩后的文件
                            for (int j = 0; j < items.size(); j++) {
                                ForumQiNiuKeyEntity entity = items.get(j);
                                String url = entity.getUrl();
                                if (!"add".equals(url)) {
                                    // The compressed name is rebuilt from the item's URL. For
                                    // example, ".../clip.mp4" gives origin "clip.mp4". With
                                    // compSuffix "<millis>comp.mp4" that becomes
                                    // "clip<millis>comp.mp4", the same name compress() produced,
                                    // so this only matches while compSuffix still holds the value
                                    // set for this run.
                                    String origin = url.substring(url.lastIndexOf("/") + 1);
                                    String rename = origin.replace(".mp4", compSuffix);
                                    if (rename.equals(compressVideoNmame)) {
                                        // Type 1 marks a video, as in updateImages; the size is
                                        // the one calculateVideoSize computed just before the
                                        // re-encode.
                                        entity.setUrl(compressVideoPath);
                                        entity.setWidth(videoWidth);
                                        entity.setHeight(videoHeight);
                                        entity.setType(1);
                                    }
                                }
                            }
                            // Notified with a payload (0), so the adapter can do a partial rebind
                            // of just this entry.
                            contentAdapter.notifyItemChanged(addPosition, 0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * Message codes switched on in the handler; they are public so holders of the handler, such as
     * the adapter, can send them.
     */
    public static final int MSG_COMPRESS_ING = 100;
    public static final int MSG_COMPRESS_SUCCESS = 101;
    public static final int MSG_HIDE_KEYBROAD = 102;
    public static final int MSG_REFRESH_IMAG = 103;

    /**
     * Intent extra keys read in init. Each falls back to "" when the extras bundle is missing,
     * except R_HINT_NAME, which falls back to "回复", and F_ID, which is read without a default.
     */
    public static final String F_ID = "fid";
    public static final String T_ID = "t_id";                   //帖子Id
    public static final String P_ID = "p_id";                   //楼层ID
    public static final String R_ID = "r_Id";                   //回复对象ID
    public static final String R_NAME = "r_Name";               //回复对象NAME
    public static final String R_HINT_NAME = "r_hint_Name";     //输入框默认显示的NAME
    public static final String F_TITLE = "threadtitle";         //给那个贴子回复
    public static final String TOUCH_ID = "replyId";            //回复者topicId（对回复的回复）
    /**
     * All are passed through unchanged to forumApi.publish, except replyToId, which init replaces
     * with "0" when it equals touchId.
     */
    private String forumId, threadId, postId, touchId, replyToId, replyToName, placeholder, threadTitle;
    /**
     * Stay null until initLocation gets a GPS or network fix. String.valueOf on a null Double
     * sends the text "null" to the server.
     */
    private Double latitude, longitude;
    private PostApi<ResultPublishForumEntity> forumApi;
    private RemindDialog remindDialog;
    private ProgressDialog progressDialog;
    /**
     * Uploaded media entities collected from EmojiEvents. Cleared at the start of each publish(),
     * and read by submitPost() to place media into entries by position.
     */
    private List<ForumQiNiuKeyEntity> uploadedIds;
    private LocationHelper locationHelper;
    private LocationClient locationClient;
    /**
     * 标记是否有发布请求
     */
    private boolean publishRequested;
    private String contentJson;
    /**
     * 包含的图片总数
     */
    private int imageTotal;
    /**
     * Handled in onActivityResult together with request code 519.
     */
    public static final int REQUEST_CODE_ADD_PHOTO = 522;
    public static final int REQUEST_CODE_PHOTO = 520;
    public static final int REQUEST_CODE_TAKE_PHOTO = 523;
    /**
     * 视频宽
     */
    private int videoWidth = 0;
    /**
     * 视频高
     */
    private int videoHeight = 0;

    /**
     * Written by the background thread in compress() and read on the main thread in the success
     * branch to rebuild the output file name.
     */
    private String compSuffix;
    /**
     * 默认视频为竖屏模式
     */
    private int orientation = 1;
    private EmojiPagerAdapter emojiAdapter;
    private String hintName;

    //视频压缩
    /**
     * 视频开始压缩提示
     */
    private Snackbar compressSnackbar;

    /**
     * 编辑焦点
     */
    private PasteEditText focusedEdit;


    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound before anything below touches them. The bus registration must come
        // before the adapter or location code can post events this activity listens for.
        setContentView(R.layout.activity_post_public);
        ButterKnife.bind(this);
        setSlideBack();
        setSupportActionBar(toolbar);

        toolbar.setContentInsetsAbsolute(0, 0);
        MyApplication.getBus().register(this);

        //视频压缩
        compressSnackbar = Snackbar.make(activity_publish, "视频正在处理...", Integer.MAX_VALUE);

        // Each extra sits in its own try block, so a missing extras bundle (getExtras() returns
        // null and throws) falls back to a default for that field alone.
        try {
            threadId = getIntent().getExtras().getString(T_ID, "");
        } catch (Exception e) {
            threadId = "";
        }

        try {
            postId = getIntent().getExtras().getString(P_ID, "");
        } catch (Exception e) {
            postId = "";
        }

        try {
            replyToId = getIntent().getExtras().getString(R_ID, "");
        } catch (Exception e) {
            replyToId = "";
        }

        try {
            replyToName = getIntent().getExtras().getString(R_NAME, "");
        } catch (Exception e) {
            replyToName = "";
        }
        try {
            touchId = getIntent().getExtras().getString(TOUCH_ID, "");
        } catch (Exception e) {
            touchId = "";
        }
        try {
            threadTitle = getIntent().getExtras().getString(F_TITLE, "");
        } catch (Exception e) {
            threadTitle = "";
        }
        // The "回复" fallback applies only when the extras bundle is missing; a bundle without this
        // key yields "".
        try {
            hintName = getIntent().getExtras().getString(R_HINT_NAME, "");
        } catch (Exception e) {
            hintName = "回复";
        }

        // When the reply target id equals the replied-to reply's id, the target is sent as "0".
        // Two empty strings also match, so a plain thread reply sends "0".
        if (replyToId.equals(touchId)) {
            replyToId = "0";
        }
        locationHelper = new LocationHelper();
        forumApi = new PostApi<>();
        uploadedIds = new ArrayList<>();
        locationClient = new LocationClient(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("评论发布中...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        forumId = getIntent().getStringExtra(F_ID);
        emojiAdapter = new EmojiPagerAdapter(getSupportFragmentManager());
        try {
            sv_root.smoothScrollTo(0, 0);
        } catch (Exception e) {
        }
        // Created before initViews so the callback is in place before the first keyboard show;
        // released in onDestroy.
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.setCallback(this);
        initViews();
        initLocation();
    }

    /**
     * Sets up the face button, the entry list and the emoji pager, with the circle indicator
     * following the pager's pages.
     */
    private void initViews() {
        remindDialog = new RemindDialog(mContext);
        initFaceButton();
        initContentList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        emoji_viewpager.setAdapter(emojiAdapter);
        circleIndicator.setViewPager(emoji_viewpager);
    }

    /**
     * Toggles the emoji panel and tints the icon to match (highlighted when open, grey when
     * closed). The keyboard is hidden either way so the panel and keyboard are not both shown.
     */
    private void initFaceButton() {
        linFace.setVisibility(View.GONE);
        imgFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    imgFace.setColorFilter(ContextCompat
                            .getColor(mContext, R.color.color_999999));
                    linFace.setVisibility(View.GONE);
                } else {
                    imgFace.setColorFilter(ContextCompat
                            .getColor(mContext, R.color.color_pai_zan_tint));
                    linFace.setVisibility(View.VISIBLE);
                }
                hideKeyboard();
            }
        });
    }

    /**
     * Only GPS or network fix types update the coordinates; any other result code, or an
     * exception, leaves them as they were, null by default.
     */
    private void initLocation() {
        locationHelper.locate(locationClient, new LocationHelper.Callback() {
            @Override
            public void response(BaiduEntity entity) {
                try {
                    if (BDLocation.TypeGpsLocation == entity.getErrorCode()
                            || BDLocation.TypeNetWorkLocation == entity.getErrorCode()) {
                        latitude = entity.getLatitude();
                        longitude = entity.getLongitude();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Entry 0 is the only entry given the hint text; entries added with the add button have none.
     */
    private void initContentList() {
        contentList = new ArrayList<>();
        AddImgTextEntity entity = new AddImgTextEntity();
        entity.setHintName(hintName);
        contentList.add(entity);
        contentLayoutManager = new LinearLayoutManager(this);
        rv_add_content.setLayoutManager(contentLayoutManager);
        contentAdapter = new AddImgTextAdapter(this, contentList, 2, handler);
        rv_add_content.setAdapter(contentAdapter);
        contentAdapter.setEditable(true);
    }

    @OnClick({R.id.rl_finish, R.id.tv_forum_publish, R.id.img_photo, R.id.img_at, R.id.tv_add_image_text})
    public void onClick(View view) {
        switch (view.getId()) {
            //发布话题中的@按钮
            case R.id.img_at:
                // The entry index goes as a string tag together with the cursor offset.
                // onEvent(MentionEvent) reads them back to insert the chosen contact at that spot.
                if (focusedEdit != null) {
                    UrlOpener.showMentionDialog(mContext, String.valueOf(focusedPosition), focusedEdit.getSelectionStart());
                }
                break;
            //发布话题中的图片按钮
            case R.id.img_photo:
            case R.id.tv_add_image_text:
                // Closing the emoji panel first keeps the panel from sitting under the newly added
                // entry.
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat
                            .getColor(mContext, R.color.color_999999));
                }
                // Capped at 9 entries in total, counting entry 0. For example, with 9 entries a
                // toast is shown and nothing is added.
                if (contentList.size() >= 9) {
                    Toast.makeText(this, "最多只能添加9个图文", Toast.LENGTH_LONG).show();
                } else {
                    AddImgTextEntity entity = new AddImgTextEntity();
                    contentAdapter.addItem(entity);
                    // Posted so the scroll runs after the adapter has laid out the new entry;
                    // scrolling at once would stop short of it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sv_root.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
                hideKeyboard();
                break;
            //退出按钮
            case R.id.rl_finish:
                // Goes through the overridden finish(), so unsaved content triggers the discard
                // prompt.
                finish();
                break;
            //发布按钮
            case R.id.tv_forum_publish:
                // This is set before publish(). When publish() returns early (not logged in, or
                // empty text) or the reply fails, it is cleared again so finish() still shows the
                // discard prompt.
                publishRequested = true;
                //发布的时候默认隐藏软键盘
                hideKeyboard();
                // publish() may return early or fail later. Each such path sets publishRequested
                // back to false, while success calls finish() with it still true.
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned Intent is handled. A BACK_POSITION of -1
        // (missing extra) is ignored by updateImages.
        switch (requestCode) {
            case 519:
            case REQUEST_CODE_ADD_PHOTO:
            case REQUEST_CODE_PHOTO:
            case REQUEST_CODE_TAKE_PHOTO:
                if (data != null) {
                    int backPostion = data.getIntExtra("BACK_POSITION", -1);
                    orientation = data.getIntExtra("orientation", 1);
                    updateImages(backPostion);
                }
                break;
        }
    }

    /**
     * 更新图片
     *
     * @param BACK_POSITION 要更新的条目位置
     */
    private void updateImages(int BACK_POSITION) {
        // Replaces one entry's media list with MyApplication's current selection, then rebuilds
        // the app-wide list of all chosen paths.
        if (BACK_POSITION != -1) {
            //去掉"添加"起始位置的图标
            if (MyApplication.getmSeletedImg().size() == ConfigManager.getInstance().getMaxImageCount()) {
                List<ForumQiNiuKeyEntity> data = contentList.get(BACK_POSITION).getImagePath();
                ForumQiNiuKeyEntity key = data.get(data.size() - 1);
                if (key.getUrl().equals("add"))
                    data.remove(key);

            }
            List<ForumQiNiuKeyEntity> entities = new ArrayList<>();
            for (int i = 0; i < MyApplication.getmSeletedImg().size(); i++) {
                ForumQiNiuKeyEntity entity = new ForumQiNiuKeyEntity();
                String path = MyApplication.getmSeletedImg().get(i);
                // Type is decided by file suffix: ".mp4" items become type 1 with the current
                // video size; everything else is type 0.
                if (path.endsWith(".mp4")) {
                    entity.setWidth(videoWidth);
                    entity.setHeight(videoHeight);
                    entity.setType(1);
                } else {

                    entity.setType(0);
                }
                entity.setUrl(path);
                entities.add(entity);
            }

            //用已选的图片替换该条目的图片列表
            contentList.get(BACK_POSITION).setImagePath(entities);
            // Refreshing through the handler queues the adapter update after the current work
            // finishes instead of rebinding inside it.
            Message msg = new Message();
            msg.what = MSG_REFRESH_IMAG;
            msg.arg1 = BACK_POSITION;
            handler.sendMessage(msg);
            // Rebuilt from scratch across every entry, skipping "add" tiles. For example, entries
            // [a, add] and [b] give [a, b].
            MyApplication.getAllImageList().clear();
            for (int j = 0; j < contentList.size(); j++) {
                List<ForumQiNiuKeyEntity> items = contentList.get(j).getImagePath();
                for (int k = 0; k < items.size(); k++) {
                    if (!items.get(k).getUrl().equals("add"))
                        MyApplication.getAllImageList().add(items.get(k).getUrl());
                }
            }
        }

    }

    @SuppressWarnings("unused")
    public void onEvent(EmojiEvent event) {
        if ("qiniu_image_key".equals(event.getKey())) {
            ForumQiNiuKeyEntity id = event.getEntity();
            // Submission fires only when the count equals imageTotal exactly. With imageTotal 3,
            // the third event submits, and a fourth event would not submit again.
            uploadedIds.add(id);
            //发布的图片已经获取qiniuToken、上传到七牛成功
            if (uploadedIds.size() == imageTotal) {
                submitPost();
            }
        } else if ("type_hide_emoji".equals(event.getKey())) {
            linFace.setVisibility(View.GONE);
            imgFace.setColorFilter(ContextCompat
                    .getColor(mContext, R.color.color_999999));
        } else if ("type_emoji".equals(event.getKey())) {
            if (focusedEdit != null) {
                // The last cell of each emoji page acts as delete. For example, on a 21-cell page
                // index 20 deletes and indices 0–19 insert their emoji.
                if (event.getIndex() + 1 != event.getItems().size()) {
                    EmojiUtils.insertEmoji(focusedEdit,
                            (Emojicon)
                                    event.getGridView().getAdapter()
                                            .getItem(event.getIndex()));
                } else {
                    EmojiUtils.deleteEmoji(focusedEdit);
                }
            }
        } else if ("type_focus".equals(event.getKey())) {
            // Gaining focus closes the emoji panel. The focused index and edit are recorded on
            // both focus gain and loss.
            if (event.isFocused()) {
                if (linFace.getVisibility() == View.VISIBLE) {
                    linFace.setVisibility(View.GONE);
                    imgFace.setColorFilter(ContextCompat
                            .getColor(mContext, R.color.color_999999));
                }
            }
            focusedPosition = event.getIndex();
            focusedEdit = (PasteEditText) event.getEditText();

        } else if ("comment_image_fail".equals(event.getKey())) {
            // An upload failure resets the flag and dialog so the user can retry, or leave with
            // the discard prompt.
            Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
            publishRequested = false;
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else if ("TYPE_FIRST_ITEM".equals(event.getKey())) {
            // The first entry's edit reports itself here, so @ and emoji work before the user taps
            // any field.
            focusedEdit = (PasteEditText) event.getEditText();
            focusedPosition = 0;
        }
    }

    /**
     * Runs only through showKeyboardTask, after a mention is inserted or a RefreshEvent arrives.
     * It refocuses the last edit and forces the keyboard open, and closes the emoji panel so the
     * two do not overlap.
     */
    private void showKeyboard() {
        try {
            if (focusedEdit != null) {
                focusedEdit.requestFocus();
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(focusedEdit,
                                InputMethodManager.SHOW_FORCED);
                imgFace.setColorFilter(
                        ContextCompat.
                                getColor(mContext, R.color.color_999999));
                linFace.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any view attached to the window can supply the token; the toolbar is used because it always
     * exists.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                toolbar.getWindowToken(), 0);
    }

    private void publish() {
        // Checks run in order: login first (opens LoginActivity), then non-empty text in entry 0
        // only; other entries may be empty.
        if (!AccountManager.getInstance().isLogin()) {
            Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            publishRequested = false;
            return;
        }
        if(StringUtils.isEmpty(contentList.get(0).getInputContent())){
            Toast.makeText(this, "评论内容不能为空！", Toast.LENGTH_SHORT).show();
            publishRequested = false;
            return;
        }
        // Counters and shared lists are reset before counting, so a retry after a failed attempt
        // starts clean.
        MyApplication.getForumPTList().clear();
        imageTotal = 0;
        uploadedIds.clear();
        try {
            for (int i = 0; i < contentList.size(); i++) {
                List<ForumQiNiuKeyEntity> items = contentList.get(i).getImagePath();
                // Only the last item is checked for the "add" tile. It is removed from the entry's
                // own list, so the change persists in contentList.
                if (items.size() >= 1) {
                    ForumQiNiuKeyEntity key = items.get(items.size() - 1);
                    if (key.getUrl().equals("add"))
                        items.remove(key);
                }
                // imageTotal is reset before this loop, so each publish() call counts afresh.
                imageTotal += items.size();
            }
            // UpLoadService gets only a type number and coordinates in its Intent. The content to
            // upload is the entry snapshot placed in MyApplication's forum list just above.
            MyApplication.getForumPTList().addAll(contentList);
            contentJson = JSON.toJSONString(MyApplication.getForumPTList());
            progressDialog.show();
            //回复的时候如果有图片要先上传
            if (imageTotal > 0) {
                Intent intent = new Intent(mContext, UpLoadService.class);
                intent.putExtra("type", 11);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startService(intent);
            } else {
                submitPost();
            }
        } catch (Exception e) {
        }

    }

    //组装回复内容（文字、图片、@的用户ID）并提交
    private void submitPost() {
        //先只复制文字内容，图片随后按位置插入
        List<AddImgTextEntity> data = new ArrayList<>();
        // Fresh entries copy only text and @-content. Local media paths are left out; the uploaded
        // entities are placed in next.
        for (int i = 0; i < contentList.size(); i++) {
            AddImgTextEntity postPT = new AddImgTextEntity();
            postPT.setInputContent(contentList.get(i).getInputContent());
            postPT.setAtContent(contentList.get(i).getAtContent());
            data.add(postPT);
        }
        // Each uploaded entity goes into the entry whose index equals its position, and every
        // entry is stamped with its index. For example, an entity with position 1 lands in
        // data[1]; a position outside 0..size-1 is not placed anywhere.
        for (int i = 0; i < uploadedIds.size(); i++) {
            ForumQiNiuKeyEntity entity = uploadedIds.get(i);
            //在发布内容中插入图片
            for (int j = 0; j < data.size(); j++) {
                AddImgTextEntity topicTypeEntity = data.get(j);
                topicTypeEntity.setPosition(j);
                if (entity.getPosition() == j) {
                    topicTypeEntity.addImage(entity);
                }
            }
        }
        List<String> userIds = new ArrayList<>();
        //把@内容转换成id发送给后台
        for (int i = 0; i < data.size(); i++) {
            // When an entry has @-content, it replaces the plain text. Mention ids are parsed from
            // every entry's @-content and gathered in entry order.
            String atContent = data.get(i).getAtContent();
            if (!StringUtils.isEmpty(atContent)) {
                //获取@之后的id和内容
                data.get(i).setInputContent(atContent);
            }
            userIds.addAll(MentionUtils.parseMentionIds(atContent));
        }
        // Ids must be numeric strings, since each is parsed with Integer.valueOf.
        int[] atIds = new int[userIds.size()];
        if (userIds.size() > 0) {
            for (int i = 0; i < userIds.size(); i++) {
                atIds[i] = Integer.valueOf(userIds.get(i));
            }
        }
        //最终上传内容
        final String json = JSON.toJSONString(data);
        forumApi.publish(forumId, threadId, threadTitle, postId, touchId, json, replyToId, null, 3,
                String.valueOf(latitude), String.valueOf(longitude), DeviceUtils.getImei(), DeviceUtils.getIp(),
                MyApplication.getNetworkName(), "340", atIds,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((ResultPublishForumEntity) data);
                    }

                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clears the shared selection list once the request completes, so
                        // confirmFinish and onBackPressed stop counting those images.
                        if (MyApplication.getmSeletedImg() != null) {
                            MyApplication.getmSeletedImg().clear();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e, int errorCode) {
                        // Reset so that leaving the screen after a failed reply shows the discard
                        // prompt.
                        super.onError(request, e, errorCode);
                        Toast.makeText(getApplicationContext(), "帖子回复失败", Toast.LENGTH_LONG).show();
                        progressDialog.dismiss();
                        publishRequested = false;
                    }

                    // ret 0 means success. The app-wide list is cleared, listeners are told
                    // through PublishSuccessEvent, any server tip is shown, and finish() runs with
                    // publishRequested still true, so no prompt appears. Any other ret resets the
                    // flag and keeps the screen open.
                    public void handleResult(ResultPublishForumEntity entity) {
                        super.onSuccess(entity);
                        progressDialog.dismiss();
                        if (entity.getRet() == 0) {
                            MyApplication.getAllImageList().clear();
                            int hasaffair = MyApplication.getInstance().getHasaffair();
                            PublishSuccessEvent publishSuccessEvent = new PublishSuccessEvent(null, json, hasaffair,
                                    postId);
                            publishSuccessEvent.setThreadId(threadId);
                            MyApplication.getBus().post(publishSuccessEvent);
                            if (entity.getData() != null &&
                                    !StringUtils.isEmpty(entity.getData().getTips())) {
                                Toast.makeText(getApplicationContext(), entity.getData().getTips(), Toast.LENGTH_LONG).show();
                            }
                            finish();
                        } else {
                            publishRequested = false;
                        }
                    }

                });
    }

    /**
     * 获得到@的好友
     * @param event
     */

    public void onEvent(MentionEvent event) {
        // The tag is the entry index sent by the @ button; an empty tag falls back to entry 0.
        try {
            int index = event.getPosition();
            String position = event.getTag();
            ContactsDetailEntity contact = event.getContact();
            int key=0;
            if (!StringUtils.isEmpty(position)) {
                key = Integer.valueOf(position);
            }
            AddImgTextEntity entity = contentList.get(key);
            //如果@后的内容在""的状态下光标只能在0的位置所以默认为0
            if ("@".equals(entity.getInputContent())) {
                entity.setInputContent("");
                index = 0;
            }
            contentAdapter.insertMention(contact.getNickname(), contact.getUser_id(), index);
            contentAdapter.notifyItemChanged(key);
            // Delayed 300 ms so the keyboard reopens after the mention picker has closed.
            handler.postDelayed(showKeyboardTask, 300);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEvent(ImageEvent event) {
        // The size is set first so updateImages stamps the new width and height onto ".mp4" items.
        setVideoSize(event.getWidth(), event.getHeight());
        updateImages(event.getPosition());
    }

    /**
     * Set by MSG_COMPRESS_ING. addPosition chooses which entry the success branch updates, and
     * isDelete tells the background thread whether to delete the source file.
     */
    private int addPosition = -1;
    private boolean isDelete = false;

    /**
     * 压缩选中的视频
     *
     * @param videoUri 视频地址
     */
    private void onVideoSelected(String videoUri) {
        //先计算压缩后的视频尺寸
        calculateVideoSize();
        // The output size is computed at once; the background thread starts 200 ms later.
        handler.postDelayed(new Runnable() {
            public void run() {
                compressVideo(videoUri);
            }
        }, 200);
    }

    /**
     * 根据屏幕宽高比和视频方向计算压缩尺寸
     */
    private void calculateVideoSize() {
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics (API 17+) measures the full display including system bars; older versions
        // fall back to getMetrics.
        if (Build.VERSION.SDK_INT >= 17) {
            getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int pWidth = dm.widthPixels;
        int pHeight = dm.heightPixels;
        // The long side is fixed at 900, and the other side uses the screen's width/height ratio
        // in both branches. For example, a 1080x1920 screen gives 506x900 in portrait and 900x506
        // otherwise.
        if (orientation == 1) {
            videoHeight = 900;
            videoWidth = (int) ((pWidth / (float) pHeight) * 900);
        } else {
            videoWidth = 900;
            videoHeight = (int) ((pWidth / (float) pHeight) * 900);
        }
    }

    private void setVideoSize(int width, int height) {
        // Height is fixed at 900 and width follows the source aspect ratio. For example, 1920x1080
        // gives width 1600, so orientation 2; 720x1280 gives width 506, so orientation 1; a square
        // source gives 900 and 900, so orientation 2.
        videoHeight = 900;
        videoWidth = (int) ((width / (float) height) * 900);
        if (videoHeight > videoWidth) {
            orientation = 1;
        } else {
            orientation = 2;
        }
    }

    /**
     * 在后台线程中压缩视频，完成后通知handler替换为压缩后的文件
     */
    private void compressVideo(final String videoPath) {
        // 后台压缩
        new Thread() {
            @Override
            public void run() {
                compress();
            }

            private void compress() {
                String path = "";

                if (videoPath.startsWith("file://")) {
                    path = videoPath.replace("file://", "");
                }

                final File file = new File(path);
                // A missing source still sends MSG_COMPRESS_SUCCESS with no data, so the snackbar
                // is dismissed and the compressing flag is cleared.
                if (!file.exists()) {
                    LogUtil.error("没有找到原视频文件");
                    handler.sendEmptyMessage(MSG_COMPRESS_SUCCESS);
                    return;
                }

                final String origin = file.getName();
                //加入当前事件戳一点防止重名
                compSuffix = System.currentTimeMillis()+"comp.mp4";
                final String compressName = origin.replace(".mp4", compSuffix);
                final String compressPath = AppPath.TEMP_DIR + compressName;

                File tempDir = new File(AppPath.TEMP_DIR);
                // The temp directory is created if absent; deleteTempFiles removes it on finish
                // and destroy.
                if (!tempDir.exists()) {
                    try {
                        tempDir.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                DisplayUtils.prepareDir(AppPath.TEMP_DIR);

                try {
                    final File output = new File(compressPath);
                    File workDir = new File(getApplicationInfo().dataDir);

                    org.ffmpeg.android.a vc = new org.ffmpeg.android.a(mContext, workDir);
                    vc.a(file.getCanonicalPath(), output.getCanonicalPath(), videoWidth, videoHeight, new b.a() {
                        @Override
                        public void a(String message) {
                            LogUtil.d("shellout", "shellout:" + message);
                        }

                        @Override
                        public void a(int result) {
                            // The int result is not checked: a success message is always sent with
                            // the output path and name. The source file is deleted first only when
                            // isDelete was set.
                            if (isDelete)
                                file.delete();
                            Message msg = new Message();
                            msg.what = MSG_COMPRESS_SUCCESS;
                            Bundle bundle = new Bundle();
                            bundle.putString("COMPRESS_VIDEO_PATH", "file://" + output.getPath());
                            bundle.putString("COMPRESS_VIDEO_NAME", compressName);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                            LogUtil.log("压缩成功的地址:" + output.getPath());
                        }
                    });
                } catch (Exception e) {
                    // Any exception also sends an empty success message so the snackbar does not
                    // stay up.
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_COMPRESS_SUCCESS);
                }

            }
        }.start();

    }

    /**
     * Index of the entry whose edit last reported focus; used by the @ button and by
     * onKeyboardShown.
     */
    private int focusedPosition;

    @Override
    public void finish() {
        if (publishRequested) {
            finishPublish();
        } else {
            confirmFinish();
        }
        hideKeyboard();
    }

    private void confirmFinish() {
        // The prompt appears only when entry 0 has text or MyApplication still holds selected
        // images. Text in later entries alone does not trigger it.
        if (StringUtils.isEmpty(contentList.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size() == 0)) {
            finishPublish();
        } else {
            remindDialog.setup(mContext.getString(
                    R.string.forum_publish_finish_remind),
                    mContext.getString(
                            R.string.ok),
                    mContext.getString(
                            R.string.cancel));
            remindDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishPublish();
                }
            });
            remindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindDialog.dismiss();
                }
            });
        }
    }

    private void finishPublish() {
        // Temp files are deleted before super.finish(), so re-encoded videos do not outlive the
        // screen.
        hideKeyboard();
        deleteTempFiles();
        remindDialog.dismiss();
        super.finish();
    }

    private void deleteTempFiles() {
        try {
            // Errors are only logged, so a failed delete never blocks closing.
            FileUtils.deleteRecursive(new File(AppPath.TEMP_DIR));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as confirmFinish. An empty draft goes through finish(), which repeats the
        // check and closes through finishPublish.
        if (StringUtils.isEmpty(contentList.get(0).getInputContent())
                && (MyApplication.getmSeletedImg() == null || MyApplication.getmSeletedImg().size() == 0)) {
            finish();
        } else {
            remindDialog.setup(mContext.getString(
                    R.string.forum_publish_finish_remind),
                    mContext.getString(
                            R.string.ok),
                    mContext.getString(
                            R.string.cancel));
            remindDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishPublish();
                }
            });
            remindDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remindDialog.dismiss();
                }
            });
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(RefreshEvent event) {
        // Uses the same 300 ms delay as the mention path before reopening the keyboard.
        handler.postDelayed(showKeyboardTask, 300);
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Unregistered here so bus events stop reaching the destroyed activity. MyApplication's
        // selected and all-image lists are also emptied for the next screen.
        MyApplication.getBus().unregister(this);
        MyApplication.removemSeletedImg();//清空备选图片文件
        MyApplication.getAllImageList().clear();
        if (keyboardHelper != null) {
            keyboardHelper.release();
        }
        deleteTempFiles();
        // Stopped and nulled so the location client stops working after the screen is gone.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }

    }

    /**
     * 软键盘弹出/收起的监听
     */
    private KeyboardHelper keyboardHelper;
    /**
     * A single shared Runnable is used for postDelayed by both the mention and refresh events.
     */
    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            showKeyboard();
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Also hidden in onStop below, so the keyboard does not stay up over another screen.
        hideKeyboard();
    }

    @Override
    protected void onStop() {
        super.onStop();
        hideKeyboard();
    }

    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        try {
            int firstVisibleItem = contentLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItem = contentLayoutManager.findLastVisibleItemPosition();
            // With a single entry nothing scrolls. Otherwise, if the focused entry is the last
            // visible one, the view scrolls by the keyboard height. If it is the middle one of an
            // odd-sized visible range, it scrolls 180 px more; for example, first 0 and last 4
            // give middle 2.
            if (contentList.size() != 1) {
                if (contentLayoutManager.findLastVisibleItemPosition() == focusedPosition) {
                    sv_root.smoothScrollBy(0, keyboardHeight);
                }
                int sum = firstVisibleItem + lastVisibleItem;
                int middle = sum / 2;
                if ((sum % 2) == 0) {
                    if (focusedPosition == middle) {
                        sv_root.smoothScrollBy(0, 180);
                    }
                }

            }
        } catch (Exception e) {
        }
    }
}
