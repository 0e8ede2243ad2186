/*
 * Handles a tap on the cancel control of a newer-style forum publish row. It opens a two-button
 * confirmation dialog using the adapter's context and colours; the cancel button just closes it.
 * The confirm button stops every file upload of the task, then cancels the task and closes the
 * dialog. The handlers are static nested classes that are handed this listener and the dialog, and
 * they read the private task through that listener.
 */
package com.evvilia.activity.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.R;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import listener.NoDoubleClickListener;

import upload.FileUploadTask;
import upload.PublishForumTask;

class PublishForumCancelListener implements View.OnClickListener {
    private final PublishUploadingAdapter adapter;
    private final PublishForumTask task;

    public PublishForumCancelListener(PublishUploadingAdapter adapter, PublishForumTask publishForumTask) {
        this.adapter = adapter;
        task = publishForumTask;
    }

    @Override
    public void onClick(View v) {
        // One dialog is created per tap, with handlers wired to this row's task.
        Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getContentTextView().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.getCancelButton().setOnClickListener(new CancelDialogDismissListener(this,dialog));
        // Confirm is routed through onNoDoubleClick of NoDoubleClickListener.
        dialog.getConfirmButton().setOnClickListener(new CancelDialogConfirmListener(this,dialog));

    }

    private static class CancelDialogDismissListener implements View.OnClickListener {
        private final PublishForumCancelListener listener;
        private Custom2btnDialog dialog;

        public CancelDialogDismissListener(PublishForumCancelListener publishForumCancelListener, Custom2btnDialog dialog) {
            this.listener = publishForumCancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    private static class CancelDialogConfirmListener extends NoDoubleClickListener{
        private final PublishForumCancelListener listener;
        private Custom2btnDialog dialog;

        public CancelDialogConfirmListener(PublishForumCancelListener publishForumCancelListener, Custom2btnDialog dialog) {
            listener = publishForumCancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onNoDoubleClick(View v) {

            // Stopping each file upload comes before cancelling the task, and dismissing the
            // dialog comes last.
            for (FileUploadTask fileUploadTask : listener.task.getFileUploadTasks()) {
                fileUploadTask.stopUpload();
            }
            listener.task.cancel();
            dialog.dismiss();
        }
    }
}
