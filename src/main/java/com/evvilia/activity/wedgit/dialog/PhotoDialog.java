/*
 * Lets a web page's file input receive files. The dialog stores the page's callback and chooser
 * parameters. "选择文件" adds a headless PickFragment to the hosting FragmentActivity, which starts
 * the picker and hands its result back through deliver. setFileChooser must be called before the
 * dialog is shown, because the callback it stores is the only route by which files reach the page.
 * deliver passes a value to the stored callback and then clears it, so a later dismissal or a
 * second result does nothing.
 */
package com.evvilia.activity.wedgit.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * Picks files for a web page's file input: "选择文件" opens the system picker the page's input asks
 * for, and the files chosen (or null, when cancelled) go to the page's callback.
 */
public class PhotoDialog extends MenuDialog {

    private final Context context;
    private ValueCallback<Uri[]> callback;
    private WebChromeClient.FileChooserParams params;
    /**
     * pick sets this before the menu closes, because addItem runs the action before dismiss; that
     * way the dismiss listener does not answer null while the picker is open. setFileChooser
     * resets it for each new request.
     */
    private boolean picking;

    public PhotoDialog(Context context) {
        super(context);
        this.context = context;
        addItem("选择文件", new Runnable() {
            @Override
            public void run() {
                pick();
            }
        });
        addItem("取消", new Runnable() {
            @Override
            public void run() {
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Covers 取消, back and outside taps: any close that did not start a pick answers
                // the page with null.
                if (!picking) {
                    deliver(null);
                }
            }
        });
    }

    public void setFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // A different pending callback is answered with null before it is replaced, so the earlier
        // request still gets an answer.
        if (this.callback != null && this.callback != callback) {
            this.callback.onReceiveValue(null);
        }
        this.callback = callback;
        this.params = params;
        this.picking = false;
    }

    /**
     * Takes the com.tencent.smtt.sdk types and passes them to setFileChooser.
     */
    public void setFileChooserCallback(com.tencent.smtt.sdk.ValueCallback<Uri[]> callback,
            com.tencent.smtt.sdk.WebChromeClient.FileChooserParams params) {
        setFileChooser(callback, params);
    }

    /**
     * The video, photo and cancel items of setActionListener.
     */
    public interface ActionListener {
        void onVideoClick(View view);

        void onPhotoClick(View view);

        void onCancelClick(View view);
    }

    /**
     * Replaces the items with 视频 / 照片 / 取消, each handed to listener (which picks and dismisses
     * the dialog itself).
     */
    public void setActionListener(ActionListener listener) {
        // Removes 选择文件 and 取消. Unlike the rows addItem makes, the rows added here do not close the
        // dialog by themselves.
        clearItems();
        items.addView(row(getContext(), "视频", listener::onVideoClick));
        items.addView(row(getContext(), "照片", listener::onPhotoClick));
        items.addView(row(getContext(), "取消", listener::onCancelClick));
    }

    void deliver(Uri[] files) {
        if (callback != null) {
            callback.onReceiveValue(files);
            callback = null;
        }
    }

    private void pick() {
        picking = true;
        // The picker needs a fragment host, so from any other context the page gets null at once.
        if (!(context instanceof FragmentActivity)) {
            deliver(null);
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.dialog = this;
        // Without params, a generic any-type content picker is used.
        fragment.intent = params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "photo_dialog_pick").commitAllowingStateLoss();
    }

    /**
     * Starts the picker and hands its result to the dialog, then removes itself.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 520;
        PhotoDialog dialog;
        Intent intent;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A PickFragment that the system re-creates from saved state has no dialog or intent,
            // so it only removes itself.
            if (dialog == null) {
                finish();
                return;
            }
            try {
                startActivityForResult(intent, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the intent, the page is answered with null rather than
                // left waiting.
                dialog.deliver(null);
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_PICK && dialog != null) {
                // Only RESULT_OK is parsed into URIs; a cancelled picker gives null.
                dialog.deliver(resultCode == Activity.RESULT_OK ? WebChromeClient.FileChooserParams.parseResult(resultCode, data) : null);
                finish();
            }
        }

        private void finish() {
            // This is null once the fragment is detached, and then there is nothing to remove it
            // from.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
