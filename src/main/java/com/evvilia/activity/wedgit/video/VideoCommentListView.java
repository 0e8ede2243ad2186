/*
 * show builds a ListView over a string adapter inside a CommentSheet and then calls load. load
 * fetches page 1 of the target's comments and replaces the adapter's rows in the callback.
 * Successful replies from the VideoCommentView raise the sheet's count, load the list again, and
 * pass the reply info to the ReplyListener when one is set.
 */
package com.evvilia.activity.wedgit.video;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.pai.PaiCommentEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.wedgit.VideoCommentView;

import java.util.List;

import api.CommentApi;
import callback.HttpCallback;
import network.ApiClient;

/** The comments of a video post (GET comment/list) in a bottom sheet; its reply row opens the reply box. */
public class VideoCommentListView {
    private ReplyListener replyListener;
    /**
     * Replaced on every show, so load fills the list of the most recent sheet.
     */
    private ArrayAdapter<String> rows;
    private int targetId;

    public void setReplyListener(ReplyListener listener) {
        this.replyListener = listener;
    }

    /** forumId and author are the post's and not needed here; title names who is replied to. */
    public void show(Context context, FragmentManager manager, int targetId, int replyNum, int forumId, String content,
            int anonymousType, String title, CommonUserEntity author) {
        this.targetId = targetId;
        rows = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(rows);
        // Held in a one-element array so the reply lambda can reach the sheet assigned in this
        // same statement.
        CommentSheet[] sheet = new CommentSheet[1];
        sheet[0] = new CommentSheet(context, list, replyNum, v -> {
            VideoCommentView replyView = new VideoCommentView();
            replyView.show(manager, targetId, 0, title, content, true, anonymousType);
            replyView.setReplyCallback(info -> {
                sheet[0].addOne();
                load();
                if (replyListener != null) {
                    replyListener.onReply(info);
                }
            });
        });
        sheet[0].show();
        load();
    }

    private void load() {
        ApiClient.getInstance().create(CommentApi.class).getCommentList(targetId, 1).enqueue(new HttpCallback<BaseEntity<List<PaiCommentEntity>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiCommentEntity>> response) {
                // Cleared before refilling, so a reload replaces the rows instead of appending;
                // null data leaves the list empty.
                rows.clear();
                if (response.getData() != null) {
                    for (PaiCommentEntity comment : response.getData()) {
                        // Each row is the user name, a full-width colon and the content, or just
                        // the content when the comment has no user.
                        rows.add((comment.user == null ? "" : comment.user.getUsername() + "：") + comment.content);
                    }
                }
            }
        });
    }

    public interface ReplyListener {
        void onReply(PaiReplyCallBackEntity info);
    }
}
