/*
 * Handles a tap on the cancel control of an old-style forum upload row by opening a two-button
 * confirmation dialog; the upload is only stopped if the user presses confirm. The adapter
 * supplies the context for the dialog and its text colours. Both button handlers are static nested
 * classes that get this listener and the dialog passed in explicitly, and they reach the task
 * through that listener reference.
 */
package com.evvilia.activity.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.forum.OldPublishForumTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import listener.NoDoubleClickListener;

import upload.FileUploadTask;

class ForumTaskCancelListener implements View.OnClickListener {
    private final PublishUploadingAdapter adapter;
    private final OldPublishForumTask task;

    public ForumTaskCancelListener(PublishUploadingAdapter adapter, OldPublishForumTask oldPublishForumTask) {
        this.adapter = adapter;
        task = oldPublishForumTask;
    }

    @Override
    public void onClick(View v) {
        // A fresh dialog is built on every tap, so each dialog carries its own pair of button
        // handlers bound to this row's task.
        Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getContentTextView().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        // The cancel button only closes the dialog and leaves the upload running.
        dialog.getCancelButton().setOnClickListener(new CancelDialogDismissListener(this,dialog));
        dialog.getConfirmButton().setOnClickListener(new CancelDialogConfirmListener(this,dialog));

    }

    private static class CancelDialogConfirmListener extends NoDoubleClickListener{
        /**
         * Nested classes may read the outer class's private task field, so this reference is all
         * the handler needs to reach the task.
         */
        private final ForumTaskCancelListener listener;
        private Custom2btnDialog dialog;

        public CancelDialogConfirmListener(ForumTaskCancelListener forumTaskCancelListener, Custom2btnDialog dialog) {
            listener = forumTaskCancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onNoDoubleClick(View v) {

            // Each file upload of the task is stopped first, then the task itself is cancelled,
            // and the dialog is closed last.
            for (FileUploadTask fileUploadTask : listener.task.getFileUploadTasks()) {
                fileUploadTask.stopUpload();
            }
            listener.task.cancel();
            dialog.dismiss();
        }
    }

    private static class CancelDialogDismissListener implements View.OnClickListener {
        private final ForumTaskCancelListener listener;
        private Custom2btnDialog dialog;

        public CancelDialogDismissListener(ForumTaskCancelListener forumTaskCancelListener, Custom2btnDialog dialog) {
            listener = forumTaskCancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
