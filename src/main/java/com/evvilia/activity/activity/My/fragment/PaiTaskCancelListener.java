/*
 * Handles a tap on the cancel control of a pai publish row. It shows a confirmation dialog
 * coloured from the adapter's context, and only the confirm button stops the work. Confirming
 * stops every file upload in the task, cancels the task and closes the dialog. The two button
 * handlers are static nested classes that receive this listener and the dialog through their
 * constructors, so they hold no hidden outer reference.
 */
package com.evvilia.activity.activity.My.fragment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.evvilia.activity.R;
import com.evvilia.activity.entity.pai.PaiPublishTask;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;

import listener.NoDoubleClickListener;

import upload.FileUploadTask;

class PaiTaskCancelListener implements View.OnClickListener {
    private final PublishUploadingAdapter adapter;
    private final PaiPublishTask paiPublishTask;

    public PaiTaskCancelListener(PublishUploadingAdapter adapter, PaiPublishTask paiPublishTask) {
        this.adapter = adapter;
        this.paiPublishTask=paiPublishTask;

    }

    @Override
    public void onClick(View v) {
        // The dialog is created per tap; nothing is cached between taps, so repeated taps each
        // build and show their own dialog.
        Custom2btnDialog dialog = new Custom2btnDialog(adapter.getAdapterContext());
        dialog.showInfo("确定取消", "确定", "取消");
        dialog.getContentTextView().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_content));
        dialog.getCancelButton().setTextColor(ContextCompat.getColor(adapter.getAdapterContext(), R.color.color_account_dialog_confirm));
        dialog.getCancelButton().setOnClickListener(new CancelDialogDismissListener(this,dialog));
        // Confirm goes through the onNoDoubleClick entry point of NoDoubleClickListener instead of
        // a plain onClick.
        dialog.getConfirmButton().setOnClickListener(new CancelDialogConfirmListener(this,dialog));

    }

    private static class CancelDialogConfirmListener extends NoDoubleClickListener {
        private final PaiTaskCancelListener paiTaskCancelListener;
        private Custom2btnDialog dialog;

        public CancelDialogConfirmListener(PaiTaskCancelListener paiTaskCancelListener, Custom2btnDialog dialog) {
            this.paiTaskCancelListener = paiTaskCancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onNoDoubleClick(View v) {
            // The file uploads are stopped before the pai task is cancelled, and the dialog is
            // dismissed only after both steps.
            for (FileUploadTask fileUploadTask : paiTaskCancelListener.paiPublishTask.getFileUploadTasks()) {
                fileUploadTask.stopUpload();
            }
            paiTaskCancelListener.paiPublishTask.cancel();
            dialog.dismiss();
        }
    }

    private static class CancelDialogDismissListener implements View.OnClickListener {
        private final PaiTaskCancelListener paiTaskCancelListener;
        private Custom2btnDialog dialog;

        public CancelDialogDismissListener(PaiTaskCancelListener paiTaskCancelListener, Custom2btnDialog dialog) {
            this.paiTaskCancelListener = paiTaskCancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }
}
