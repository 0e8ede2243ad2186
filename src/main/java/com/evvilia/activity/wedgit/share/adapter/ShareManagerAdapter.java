/*
 * Backs a RecyclerView of share-menu actions: each integer in the supplied list picks the icon,
 * label, badge and click action for one cell. Clicks either open activities and web pages
 * directly, run network calls that delete, collect or follow, or post message codes to the
 * supplied Handler for the host to act on. A LocalShareEntity set through setShareEntity carries
 * the content's ids, its source kind (getFrom) and its toggle states. Binding and clicks read that
 * entity, and several actions write back to it and rebind their own cell so the new state shows.
 * setShareEntity must be called before the first bind, because binding reads the entity for
 * several item codes.
 */
package com.evvilia.activity.wedgit.share.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvilia.activity.MyApplication;
import com.evvilia.activity.R;
import com.evvilia.activity.activity.LoginActivity;
import com.evvilia.activity.activity.My.SetBakNameActivity;
import com.evvilia.activity.activity.redpacket.RedPacketDetailsActivity;
import com.evvilia.activity.activity.redpacket.SendRedPacketActivity;
import com.evvilia.activity.util.JumpUtils;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.ClipboardUtil;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.util.PermissionSettingsUtil;
import com.qianfanyun.base.util.ReportUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.LoginStateUtil;
import com.wangjing.utilslibrary.StringUtil;

import api.ForumService;
import api.InfoService;

import callback.HttpCallback;
import callback.SuccessCallback;

import settings.AppSettings;

import dialog.TitleContentDialog;

import event.FollowForumEvent;

import im.ImLoginManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import network.ApiClient;

import permission.PermissionCallback;
import permission.PermissionHelper;

import preference.PreferenceManager;

import retrofit2.Call;

import host.HostConfig;
import url.UrlConfig;

import user.UserSession;

public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Null until setShareEntity is called. Every click handler and the binding of codes 5, 7, 10,
     * 12, 13 and 16 dereference it.
     */
    private LocalShareEntity shareEntity;
    /**
     * Receives these message codes: 1 (refresh), 4 (after a delete succeeds), 7 (after collect or
     * follow, with the new status in arg1), 10 and 11 (blacklist), 12 and 13 (toggles, with arg1),
     * 14, 20, and 999, which most actions send as well.
     */
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * Item codes in display order. Their count is the item count, and each code selects one branch
     * of onBindViewHolder.
     */
    private List<Integer> itemTypes;
    /**
     * Created lazily on the first video save and reused on later clicks, so only one download
     * dialog instance is kept per adapter.
     */
    private DownVideoDialog videoDialog;

    /**
     * The list reference is stored as given, so changes the caller makes to it appear once the
     * adapter is notified.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> list) {
        this.context = context;
        this.handler = handler;
        this.itemTypes = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // This cast holds because onCreateViewHolder only ever creates ShareItemHolder.
        ShareItemHolder shareViewHolder = (ShareItemHolder) viewHolder;
        // No default branch. A code outside the handled set (for example 11 or 17) sets nothing,
        // so a recycled cell keeps the icon, text and listener it was last bound with.
        switch (itemTypes.get(position)) {
            case 1:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_refresh);
                shareViewHolder.title.setText(context.getString(R.string.forum_refresh));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Refresh is left entirely to the host: the adapter only posts code 1.
                        handler.sendEmptyMessage(1);
                    }
                });
                break;
            case 2:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_copy_url);
                shareViewHolder.title.setText(context.getString(R.string.forum_copy_url));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For forum threads (from 0) with no link, a share URL is built from the
                        // THREAD_SHARE prefix plus the tid. For example, tid "123" becomes that
                        // prefix followed by "123".
                        String url = shareEntity.getLink();
                        if (shareEntity.getFrom() == 0 && StringUtil.isEmpty(url)) {
                            url = UrlConfig.getUrl(UrlConfig.THREAD_SHARE) + shareEntity.getTid();
                        }
                        // A non-empty share word takes priority over the URL, so the clipboard
                        // gets the share text when present and the link otherwise.
                        String copyStr = "";
                        if (!TextUtils.isEmpty(shareEntity.getShareWord())) {
                            copyStr = shareEntity.getShareWord();
                        }else {
                            copyStr = url;
                        }
                        // The toast runs from the callback that ClipboardUtil invokes. Returning
                        // null satisfies Kotlin's Function0<Unit> from Java.
                        ClipboardUtil.INSTANCE.copy("QFCommand", "" + copyStr, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Toast.makeText(context, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        });
                        // Posted right after the copy is started, without waiting for the toast
                        // callback.
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 3:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_manager);
                shareViewHolder.title.setText(context.getString(R.string.forum_manager));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = "";
                        // The management page depends on the source. From 2 opens the user audit
                        // page by author id. From 0 opens thread management with both tid and uid,
                        // e.g. tid "123" and author 45 give "?tid=123&uid=45". Any other source
                        // opens content management by id.
                        if (shareEntity.getFrom() == 2) {
                            url = HostConfig.BASE_URL + "audit-view/userManager/" + shareEntity.getAuthorId();
                        }else if (shareEntity.getFrom() == 0) {
                            url = UrlConfig.getUrl(UrlConfig.THREAD_MANAGE) + "?tid=" + shareEntity.getTid() + "&uid=" + shareEntity.getAuthorId();
                        }else {
                            url = UrlConfig.getUrl(UrlConfig.CONTENT_MANAGE) + "?id=" + shareEntity.getTid();
                        }
                        JumpUtils.openUrl(context, url, true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 4:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                shareViewHolder.title.setText(context.getString(R.string.forum_delete));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code 999 goes out before the confirmation dialog is built, so the host
                        // is told even if the user then cancels.
                        handler.sendEmptyMessage(999);
                        // Content carrying a share red packet (status 1) gets a dialog that warns
                        // the balance will be refunded. Other content gets a plain yes/no dialog.
                        // Both dialogs delete the same way.
                        if (shareEntity.getRedPacketStatus() == 1) {
                            TitleContentDialog deleteDialog = new TitleContentDialog(context);
                            deleteDialog.showInfo(
                                    "您在内容中设置了“分享红包”，确定要删除此内容吗？",
                                    "删除后，余额将在24小时内原路返回至您的账户中","确定删除", "我再想想");

                            deleteDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Forum threads (from 0) are deleted through ForumService with
                                    // tid and fid. Every other source goes through InfoService
                                    // with a numeric id.
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    }else {
                                        deleteThreadById();
                                    }
                                    deleteDialog.dismiss();
                                }
                            });
                            deleteDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    deleteDialog.dismiss();
                                }
                            });

                            // The colours are applied after showInfo, so they override whatever
                            // the dialog set while laying out its buttons.
                            deleteDialog.getConfirmButton().setTextColor(Color.parseColor("#0072FF"));
                            deleteDialog.getCancelButton().setTextColor(Color.parseColor("#0072FF"));
                        }else {
                            Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.showInfo(
                                    "确定要删除此内容吗", "确定删除", "我再想想");

                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (shareEntity.getFrom() == 0) {
                                        deleteThread();
                                    }else {
                                        deleteThreadById();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    }
                });
                break;
            case 5:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                shareViewHolder.title.setText(context.getResources().getString(R.string.add_share_red_packet));
                // The badge for this code is not hidden here. It is set after the listener from a
                // stored preference flag.
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int posts;
                        // The tid becomes the red packet target id. A non-numeric tid falls back
                        // to 0 rather than aborting the click.
                        try {
                            posts = Integer.parseInt(shareEntity.getTid());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            posts = 0;
                        }
                        if (shareEntity.getFrom() == 0) {
                            handler.sendEmptyMessage(999);
                            // Both branches need a passing PermissionChecker check (type 1 for
                            // forum threads, 2 otherwise) and the red packet feature switched on
                            // (getRedPacketOpen() == 1). If either fails, only code 999 is sent.
                            if (PermissionChecker.check(context, 1) && AppSettings.getInstance().getRedPacketOpen() == 1) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity
                                        (SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, posts);
                                if (!PreferenceManager.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                                    PreferenceManager.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                context.startActivity(intent);
                            }
                        }else {
                            handler.sendEmptyMessage(999);
                            if (PermissionChecker.check(context, 2) && AppSettings.getInstance().getRedPacketOpen() == 1) {
                                SendPacketEntity sendPacketEntity = new SendPacketEntity
                                        (SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, posts);
                                if (!PreferenceManager.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                                    PreferenceManager.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(context, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                context.startActivity(intent);
                            }
                        }
                    }
                });
                // Forum and non-forum sources keep separate flags, so using the feature on one
                // kind of content leaves the other's badge visible.
                if (shareEntity.getFrom() == 0) {
                    if (PreferenceManager.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        shareViewHolder.badge.setVisibility(View.GONE);
                    }else {
                        shareViewHolder.badge.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (PreferenceManager.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        shareViewHolder.badge.setVisibility(View.GONE);
                    }else {
                        shareViewHolder.badge.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 6:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                shareViewHolder.title.setText(context.getResources().getString(R.string.red_packet_record));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RedPacketDetailsActivity.class);
                        // The record screen is keyed by pid, not by the tid the other actions use.
                        intent.putExtra("pid", shareEntity.getPid());
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 7:
                // Only 1 and 0 change the icon and title. Any other value leaves the layout's or
                // the recycled cell's previous look.
                int isCollect = shareEntity.getIsCollect();
                if (isCollect == 1) {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_collected);
                    shareViewHolder.title.setText(context.getString(R.string.forum_uncollect));
                }else if (isCollect == 0) {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    shareViewHolder.title.setText(context.getString(R.string.forum_collect));
                }
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logged-out users are sent to login and nothing else happens.
                        if (UserSession.getInstance().isLogin()) {
                            try {
                                // The requested status is the opposite of the entity's current
                                // one: 1 becomes 0, and anything else becomes 1.
                                int newCollectStatus = shareEntity.getIsCollect() == 1 ? 0 : 1;
                                String myId = UserSession.getInstance().getUid() + "";
                                int tid;
                                // The source decides the request and the type string passed to
                                // syncCollect: from 0 sends "4" and calls collectPost, from 1
                                // sends "6" and calls collectThread, from 6 sends "1" and follows
                                // the head forum. Other sources do nothing.
                                if (shareEntity.getFrom() == 0) {
                                    handler.sendEmptyMessage(999);
                                    // A non-numeric tid throws here, after code 999 was already
                                    // sent. The catch below shows the collect-failed toast, and
                                    // neither syncCollect nor the request runs.
                                    tid = Integer.valueOf(shareEntity.getTid());
                                    if (newCollectStatus == 1 ) {
                                        // The IM sync runs before the network call and does not
                                        // wait for its result.
                                        ImLoginManager.getInstance().syncCollect(myId, shareEntity.getTid(), shareEntity.gettTitle(), "4", true);
                                    }else {
                                        ImLoginManager.getInstance().syncCollect(myId, shareEntity.getTid(), shareEntity.gettTitle(), "4", false);
                                    }
                                    collectPost(tid, newCollectStatus, position);
                                }else if (shareEntity.getFrom() == 1) {
                                    handler.sendEmptyMessage(999);
                                    if (newCollectStatus == 1 ) {
                                        ImLoginManager.getInstance().syncCollect(myId, shareEntity.getTid(), shareEntity.gettTitle(), "6", true);
                                    }else {
                                        ImLoginManager.getInstance().syncCollect(myId, shareEntity.getTid(), shareEntity.gettTitle(), "6", false);
                                    }
                                    collectThread(newCollectStatus);
                                }else if (shareEntity.getFrom() == 6) {
                                    handler.sendEmptyMessage(999);
                                    if (newCollectStatus == 1 ) {
                                        ImLoginManager.getInstance().syncCollect(myId, shareEntity.getTid(), shareEntity.gettTitle(), "1", true);
                                    }else {
                                        ImLoginManager.getInstance().syncCollect(myId, shareEntity.getTid(), shareEntity.gettTitle(), "1", false);
                                    }
                                    // From 6 treats "collect" as following the forum given by
                                    // getHeadForumInfo, and the request uses the entity's tid as
                                    // the forum key.
                                    followForum(newCollectStatus, shareEntity.getHeadForumInfo());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        }else {
                            startLoginActivity();
                        }
                    }
                });
                break;
            case 8:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_bakname);
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.title.setText(context.getResources().getString(R.string.set_bak_name));
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.getInstance().isLogin()) {
                            startLoginActivity();
                            return;
                        }
                        String userName;
                        boolean isFirstEnter;
                        // With no remark name, the other user's name is passed and first_enter is
                        // true. With an existing remark, that remark is passed for editing.
                        if (TextUtils.isEmpty(shareEntity.getRemarkName())) {
                            userName = shareEntity.getOtherName();
                            isFirstEnter = true;
                        }else {
                            userName = shareEntity.getRemarkName();
                            isFirstEnter = false;
                        }
                        Intent intent = new Intent(context, SetBakNameActivity.class);
                        intent.putExtra("user_name", userName);
                        // In this action the tid carries the other user's id and must parse as an
                        // int.
                        intent.putExtra("user_id", Integer.parseInt(shareEntity.getTid()));
                        intent.putExtra("first_enter", isFirstEnter);
                        context.startActivity(intent);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 9:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_report);
                shareViewHolder.title.setText(context.getString(R.string.forum_report));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sent before the login check, so it goes out even when the user is
                        // redirected to login.
                        handler.sendEmptyMessage(999);
                        if (!UserSession.getInstance().isLogin()) {
                            startLoginActivity();
                        }else {
                            int from = shareEntity.getFrom();
                            switch (from) {
                                case 0:
                                    // Thread reports need both a non-zero author id and a
                                    // non-empty tid. Otherwise a toast asks the user to refresh
                                    // instead of reporting.
                                    if (shareEntity.getAuthorId() != 0 && !TextUtils.isEmpty(shareEntity.getTid())) {
                                        ReportUtil.reportThread(context, Integer.valueOf(shareEntity.getTid()), shareEntity.getAuthorId());
                                    }else {
                                        Toast.makeText(context, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    }
                                    break;
                                case 1:
                                    ReportUtil.reportContent(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    break;
                                case 2:
                                    // For from 2, report type 1 reports the user. Any other type
                                    // reports that user's content with the report uid.
                                    if (shareEntity.getReportType() == 1) {
                                        ReportUtil.reportUser(context, shareEntity.getReportBelongId());
                                    }else {
                                        ReportUtil.reportUserContent(context, shareEntity.getReportBelongId(), shareEntity.getReportUid());
                                    }
                                break;
                                default:
                                    break;
                            }
                        }
                    }
                });
                break;
            case 10:
                if (shareEntity.isIntoBlackList()) {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    shareViewHolder.title.setText(context.getResources().getString(R.string.person_pull_out_blacklist));
                }else {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    shareViewHolder.title.setText(context.getResources().getString(R.string.person_pull_into_blacklist));
                }
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter does not flip isIntoBlackList. It only sends 11 to pull the
                        // user out or 10 to pull them in, so the label changes only once the host
                        // updates the entity and rebinds.
                        if (shareEntity.isIntoBlackList()) {
                            handler.sendEmptyMessage(11);
                        }else {
                            handler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            case 12:
                if (shareEntity.isViewMaster()) {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_view_all);
                    shareViewHolder.title.setText(context.getString(R.string.forum_view_all));
                }else {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_view_author);
                    shareViewHolder.title.setText(context.getString(R.string.forum_view_author));
                }
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        // The entity is toggled first: arg1 0 means switching back to all posts,
                        // and 1 means switching to author-only.
                        if (shareEntity.isViewMaster()) {
                            msg.arg1 = 0;
                            shareEntity.setViewMaster(false);
                        }else {
                            shareEntity.setViewMaster(true);
                            msg.arg1 = 1;
                        }
                        // Rebinding after the toggle makes the cell read the new isViewMaster
                        // value and swap its icon and title.
                        notifyItemChanged(position);
                        msg.what = 12;
                        handler.sendMessage(msg);
                    }
                });
                break;
            case 13:
                if (shareEntity.isOrderDesc()) {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    shareViewHolder.title.setText(context.getString(R.string.forum_sort_desc));
                }else {
                    shareViewHolder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    shareViewHolder.title.setText(context.getString(R.string.forum_sort_asc));
                }
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = 13;
                        // arg1 describes the order being left: 1 when descending switches to
                        // ascending, 0 when ascending switches to descending.
                        if (shareEntity.isOrderDesc()) {
                            msg.arg1 = 1;
                            shareEntity.setOrderDesc(false);
                        }else {
                            msg.arg1 = 0;
                            shareEntity.setOrderDesc(true);
                        }
                        notifyItemChanged(position);
                        handler.sendMessage(msg);
                    }
                });
                break;
            case 14:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_to_page);
                shareViewHolder.title.setText(context.getString(R.string.forum_to_page));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page jumping is handled entirely by the host through code 14.
                        handler.sendEmptyMessage(14);
                    }
                });
                break;
            case 15:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_share_edit);
                shareViewHolder.title.setText(context.getResources().getString(R.string.edit));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the edit URL the entity supplies, with the same flag the
                        // management action passes to JumpUtils.
                        JumpUtils.openUrl(context, shareEntity.getAllowEditUrl(), true);
                        handler.sendEmptyMessage(999);
                    }
                });
                break;
            case 16:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_share_save);
                shareViewHolder.title.setText(context.getResources().getString(R.string.save_to_photo));
                shareViewHolder.badge.setVisibility(View.GONE);
                // Saving is blocked only when downloads are off (getVideoAllow() == 0) and the
                // viewer is not the author. The author can still save their own video.
                if (shareEntity.getVideoAllow() == 0 && UserSession.getInstance().getUid() != shareEntity.getAuthorId()) {
                    shareViewHolder.itemView.setAlpha(0.5f);
                    shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                }else {
                    // The alpha is reset explicitly because a recycled cell may still carry the
                    // 0.5 dimming from an earlier bind.
                    shareViewHolder.itemView.setAlpha(1.0f);
                    shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With storage permission already granted, the download starts at
                            // once. Otherwise an explanation dialog comes first and the system
                            // request runs only after the user confirms.
                            if (PermissionHelper.isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                handler.sendEmptyMessage(999);
                                if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                    if (videoDialog == null) {
                                        videoDialog = new DownVideoDialog();
                                    }
                                    // The dialog is shown on the current activity's fragment
                                    // manager, so that activity must be a FragmentActivity. The
                                    // video URL is passed as the dialog's tag argument.
                                    videoDialog.show(((FragmentActivity)LoginStateUtil.getCurrentActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                }else {
                                    Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                StoragePermissionDialog dialog = new StoragePermissionDialog(context, "保存图片/视频到本地相册");
                                dialog.show();
                                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // The request is made on the current activity instead of
                                        // the adapter's context, so the runtime-permission result
                                        // is delivered to a live activity.
                                        PermissionHelper.with(LoginStateUtil.getCurrentActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionCallback() {
                                            @Override
                                            public void onDenied(List<String> list, boolean doNotAskAgain) {
                                                // If the user chose not to be asked again, the app
                                                // settings screen is opened, since a new request
                                                // would not show a prompt.
                                                if (doNotAskAgain) {
                                                    PermissionSettingsUtil.openSettings(context, 1);
                                                }else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onGranted(List<String> list, boolean allGranted) {
                                                // allGranted can be false when only part of the
                                                // request was granted. That case gets the same
                                                // failure toast as a denial.
                                                if (allGranted) {
                                                    handler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(shareEntity.getVideoUrl())) {
                                                        if (videoDialog == null) {
                                                            videoDialog = new DownVideoDialog();
                                                        }
                                                        videoDialog.show(((FragmentActivity)LoginStateUtil.getCurrentActivity()).getSupportFragmentManager(), shareEntity.getVideoUrl());
                                                    }else {
                                                        Toast.makeText(context, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                }else {
                                                    Toast.makeText(context, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }
                break;
            case 20:
                shareViewHolder.icon.setImageResource(R.mipmap.icon_remove_fan);
                shareViewHolder.title.setText(context.getResources().getString(R.string.remove_fan));
                shareViewHolder.badge.setVisibility(View.GONE);
                shareViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing a fan is left to the host through code 20.
                        handler.sendEmptyMessage(20);
                    }
                });
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // One layout serves every item code, since the view type argument is not used. The look is
        // set entirely in onBindViewHolder.
        return new ShareItemHolder(inflater.inflate(R.layout.item_share_dialog_detail, viewGroup, false));
    }

    /**
     * 删除内容（from 为 0 时）
     */
    private void deleteThread() {
        // The fid is sent as a string beside the tid. Only success is handled here: a toast and
        // code 4 so the host can react to the removal.
        ApiClient.getInstance().create(ForumService.class).deleteThread(shareEntity.getTid(), shareEntity.getFid() + "").enqueue(new SuccessCallback<BaseEntity<Void>>() {
            @Override
            public void onSuccess(BaseEntity<Void> baseEntity) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * Starts a plain login screen with no extras, so the action is not resumed after login.
     */
    private void startLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 收藏/取消收藏
     * @param collectStatus 1收藏 0取消收藏
     */
    private void collectPost(int tid, int collectStatus, int position) {
        // The caller already sent 999 before calling, so the host receives it twice on this path.
        handler.sendEmptyMessage(999);
        ApiClient.getInstance().create(ForumService.class).collect(tid, collectStatus).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int i) {

            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                // The entity is updated only after the server succeeds and then the cell is
                // rebound. Failures leave the old icon and title in place with no message.
                shareEntity.setIsCollect(collectStatus);
                notifyItemChanged(position);
                String hint = "";
                if (collectStatus == 1) {
                    hint = "收藏成功";
                }else if (collectStatus == 0) {
                    hint = "取消收藏成功";
                }
                // arg1 carries the new status (1 collected, 0 not), so the host can sync its own
                // state.
                Message msg = new Message();
                msg.arg1 = collectStatus;
                msg.what = 7;
                handler.sendMessage(msg);
                Toast.makeText(context, "" + hint, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int i) {

            }

            @Override
            public void onAfter() {

            }
        });
    }

    /**
     * 收藏/取消收藏（from 为 1 时）
     * @param collectStatus 1收藏 0取消收藏
     */
    private void collectThread(int collectStatus) {
        // The request carries only the tid. collectStatus here picks the toast and arg1 but is not
        // sent, and the entity's isCollect is left unchanged.
        ApiClient.getInstance().create(InfoService.class).collect("" + shareEntity.getTid()).enqueue(new HttpCallback<BaseEntity<Void>>() {

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int i) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int i) {

            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                if (collectStatus == 0) {
                    Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
                }else if (collectStatus == 1) {
                    Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                }
                Message msg = new Message();
                msg.arg1 = collectStatus;
                msg.what = 7;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 按 id 删除内容，id 无法解析时按 0 处理
     */
    private void deleteThreadById() {
        int deleteId = 0;
        try {
            deleteId = Integer.parseInt(shareEntity.getTid());
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Uses the parsed id. Non-success replies show the server's message text, and transport
        // failures show nothing.
        ApiClient.getInstance().create(InfoService.class).delete(deleteId).enqueue(new HttpCallback<BaseEntity<Void>>() {

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int i) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int i) {
                // Concatenating with "" keeps makeText from receiving null when the reply has no
                // text.
                Toast.makeText(context, "" + baseEntity.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                handler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * 关注/取消关注论坛版块
     * @param followStatus 1关注 0取消
     */
    private void followForum(int followStatus, InfoFlowForumExtEntity forum) {
        // The request is keyed by the entity's tid, while the event and the global follow list
        // below use the forum object's fid.
        ApiClient.getInstance().create(ForumService.class).followForum(shareEntity.getTid(), followStatus).enqueue(new HttpCallback<BaseEntity<Void>>() {

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int i) {

            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> baseEntity, int i) {

            }

            @Override
            public void onSuc(BaseEntity<Void> baseEntity) {
                String result = "";
                // The head forum object is changed in place, so other holders of the same object
                // see the new favourite flag.
                if (followStatus == 0) {
                    forum.setIsfavor(0);
                    result = "取消收藏成功";
                }else {
                    forum.setIsfavor(1);
                    result = "收藏成功";
                }
                int fid = forum.getFid();
                String forumName = forum.getName();
                String forumLogo = forum.getLogo();
                FollowForumEvent followEvent = new FollowForumEvent();
                followEvent.setFollowStatus(followStatus);
                followEvent.setFromAllPlat(shareEntity.isFromSourceByAllPlat());
                followEvent.setFid(fid);
                followEvent.setName(forumName);
                followEvent.setLogo(forumLogo);
                // The child platform index is filled only for content that came from the
                // all-platform source. Otherwise the event keeps its default.
                if (shareEntity.isFromSourceByAllPlat()) {
                    followEvent.setChildPlatIndex(shareEntity.getChildPlatIndex());
                }
                // The global follow record is updated first, then the event is posted on the app
                // bus so other screens can update their follow state.
                MyApplication.followForumPlate(fid + "", followStatus);
                MyApplication.getBus().post(followEvent);
                Toast.makeText(context, "" + result, Toast.LENGTH_SHORT).show();
                // Same code 7 as the collect paths, with arg1 holding the new follow status.
                Message msg = new Message();
                msg.arg1 = followStatus;
                msg.what = 7;
                handler.sendMessage(msg);
            }

        });
    }

    /**
     * Reuses the shared share-dialog item layout but switches it to its custom icon view. badge is
     * the "new" marker that only code 5 shows.
     */
    public class ShareItemHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public LinearLayout container;
        public TextView badge;

        public ShareItemHolder(View itemView) {
            super(itemView);
            // The layout has two icon views. The default one is hidden so that only icon_share_cus
            // shows, and every click listener is attached to that custom icon, not the whole cell.
            View iconDefault = itemView.findViewById(R.id.icon_share);
            iconDefault.setVisibility(View.GONE);
            icon = itemView.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            title = itemView.findViewById(R.id.text_title);
            container = itemView.findViewById(R.id.ll_item);
            badge = itemView.findViewById(R.id.imv_new);
        }
    }

    /**
     * Only replaces the reference and does not notify, so cells already on screen keep their old
     * look until the caller rebinds them.
     */
    public void setShareEntity(LocalShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }
}
