/*
 * Holds what the reply needs in public fields that showReplyView fills before the dialog is shown.
 * onCreateDialog builds the box from config. The send row checks the text and calls send. send
 * posts the reply, then on success posts one bus event, tells replyCallback and closes. On failure
 * it only shows a toast, so the dialog stays open with the typed text for another try.
 */
package com.qianfanyun.base.wedgit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evvilia.activity.MyApplication;
import com.evvilia.activity.wedgit.dialog.MenuDialog;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.forum.CustomForumReplyEvent;
import com.qianfanyun.base.entity.event.forum.ForumReplySuccessEvent;
import com.qianfanyun.base.entity.forum.ReplyResultEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;

import java.util.HashMap;
import java.util.Map;

import api.ForumService;
import callback.HttpCallback;
import network.ApiClient;
import retrofit2.Call;
import webview.WebviewInterface;

/**
 * The reply box of a post page: the text (and, when the config offers it, the anonymous switch)
 * is sent to POST forum/reply. Then the page is told: a reply the page opened itself (type 2,
 * params jsTag, callbackName) by CustomForumReplyEvent, any other by ForumReplySuccessEvent.
 */
public class JsReplyView extends DialogFragment {

    /**
     * When null at dialog creation, the dialog closes at once.
     */
    public ReplyConfig config;
    public WebviewInterface webview;
    public boolean showKeyboard;
    /**
     * 2 picks CustomForumReplyEvent, but only if params is also set.
     */
    public int type;
    public int fid;
    public int tid;
    /**
     * Never empty after showReplyView: null or "" is stored as "0".
     */
    public String pid;
    public String authorUid;
    public String ats;
    public String title;
    /**
     * Only the keys jsTag and callbackName are read.
     */
    public Map<String, String> params;
    /**
     * Optional; set through setReplyCallback.
     */
    public ReplyCallback replyCallback;

    /**
     * Use this instead of plain show, since onCreateDialog and send read these fields.
     */
    public void showReplyView(FragmentManager manager, ReplyConfig config, WebviewInterface webview, boolean showKeyboard,
            int type, int fid, int tid, String pid, String authorUid, String ats, String title, Map<String, String> params) {
        this.config = config;
        this.webview = webview;
        this.showKeyboard = showKeyboard;
        this.type = type;
        this.fid = fid;
        this.tid = tid;
        this.pid = TextUtils.isEmpty(pid) ? "0" : pid;
        this.authorUid = authorUid;
        this.ats = ats;
        this.title = title;
        this.params = params;
        show(manager, "js_reply_view");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fragment recreated by the system comes back with default fields, so config is null
        // here; it is dismissed rather than built from null config.
        if (config == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        Dialog dialog = new Dialog(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        // 12dp in pixels, for example 36 at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(getActivity());
        // A null part counts as "", so two null parts give an empty heading.
        heading.setText((config.page_title_pre == null ? "" : config.page_title_pre) + (config.page_title_after == null ? "" : config.page_title_after));
        content.addView(heading);
        final EditText input = new EditText(getActivity());
        input.setHint(config.contentPlaceholder);
        input.setMinLines(3);
        content.addView(input);
        final CheckBox anonymous = new CheckBox(getActivity());
        anonymous.setText("匿名回复");
        // Only hideUser 2 shows the switch; when hidden it stays unchecked, so is_anonymous is
        // sent as 0.
        anonymous.setVisibility(config.hideUser == 2 ? View.VISIBLE : View.GONE);
        content.addView(anonymous);
        content.addView(MenuDialog.row(getActivity(), "发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // Only content 1 requires text; whitespace alone trims to empty and is refused.
                if (config.content == 1 && text.isEmpty()) {
                    Toast.makeText(getActivity(), "请输入回复内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                send(text, anonymous.isChecked() ? 1 : 0);
            }
        }));
        dialog.setContentView(content);
        // The keyboard opens only when asked for and the dialog has a window.
        if (showKeyboard && dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        return dialog;
    }

    private void send(final String text, final int isAnonymous) {
        Map<String, Object> body = new HashMap<>();
        body.put("tid", tid);
        body.put("fid", fid);
        body.put("pid", pid);
        body.put("content", text);
        body.put("is_anonymous", isAnonymous);
        ApiClient.getInstance().create(ForumService.class).reply(body).enqueue(new HttpCallback<BaseEntity<ReplyResultEntity>>() {
            @Override
            public void onSuc(BaseEntity<ReplyResultEntity> response) {
                // With no data an empty ReplyResultEntity is used, so the result.pid reads below
                // don't hit null.
                ReplyResultEntity result = response.getData() == null ? new ReplyResultEntity() : response.getData();
                // type 2 without params falls through to ForumReplySuccessEvent.
                if (type == 2 && params != null) {
                    JSONObject callbackParams = new JSONObject();
                    callbackParams.put("pid", result.pid);
                    callbackParams.put("content", text);
                    // jsTag or callbackName is null when that key is missing from params.
                    MyApplication.getBus().post(new CustomForumReplyEvent(params.get("jsTag"), callbackParams.toJSONString(),
                            isAnonymous, params.get("callbackName")));
                } else {
                    // tid is sent as a string and the fourth argument is always empty.
                    MyApplication.getBus().post(new ForumReplySuccessEvent(String.valueOf(tid), text, config.page_title_after, "",
                            result.pid, result.task_reply_info));
                }
                if (replyCallback != null) {
                    // The callback runs after the bus event and before the dialog closes.
                    replyCallback.onReply(new PaiReplyCallBackEntity(response));
                }
                // The response can arrive after the activity saved its state, where a plain
                // dismiss would throw.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(Call<BaseEntity<ReplyResultEntity>> call, Throwable t, int httpCode) {
                toast("回复失败");
            }

            @Override
            public void onOtherRet(BaseEntity<ReplyResultEntity> response, int ret) {
                // The server's message is shown when present, otherwise the generic failure text.
                toast(TextUtils.isEmpty(response.getText()) ? "回复失败" : response.getText());
            }
        });
    }

    public void setReplyCallback(ReplyCallback callback) {
        this.replyCallback = callback;
    }

    /** Told of each reply sent. */
    public interface ReplyCallback {
        void onReply(PaiReplyCallBackEntity info);
    }

    private void toast(String text) {
        // getActivity is null once the fragment is detached, for example after a late response,
        // and the toast is skipped then.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
