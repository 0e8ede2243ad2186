/*
 * Small non-modal toast-like dialog showing which user sent which gift and how many. The caller
 * passes the data and a stack index through setDisplayData before show. initData then fills
 * avatar, names, cover and count, and initWindow places the window at the left edge, shifted down
 * 55 dp per stack index so several toasts can stack.
 */
package com.evvilia.activity.wedgit.dialog.gift;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvilia.activity.R;
import com.evvilia.activity.base.BaseDialog;
import com.qianfanyun.base.entity.gift.GiftDisplayEntity;
import image.ImageLoader;
import com.evvilia.activity.util.DisplayUtils;

public class GiftDisplayDialog extends BaseDialog {


    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.sdv_gift_cover)
    SimpleDraweeView sdvGiftCover;
    @BindView(R.id.tv_gift_num)
    TextView tvGiftNum;
    private GiftDisplayEntity entity;
    /**
     * 0 leaves the toast at the vertical centre; index 2 shifts it down by 110 dp.
     */
    private int stackIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_gift_toast;
    }

    @Override
    protected void initData() {
        // Without an entity the views keep their layout defaults.
        if (entity != null) {
            ImageLoader.INSTANCE.load(sdvAvatar, Uri.parse(entity.getAvatar()));
            tvUserName.setText(entity.getUserName());
            // The gift text is the send_gift string followed by the name; the count gets a ×
            // prefix, so 3 shows as ×3.
            tvGiftName.setText(getString(R.string.send_gift) + entity.getGiftName());
            sdvGiftCover.setImageURI(Uri.parse(entity.getGiftCover()));
            tvGiftNum.setText("×" + entity.getGiftCount());
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initWindow(Dialog dialog) {
        // Replaces all window flags: touches outside fall through to the window below and the
        // toast never takes focus, so it does not block the screen beneath.
        dialog.getWindow().getAttributes().flags =
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        dialog.getWindow().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dialog.getWindow().getAttributes().x = DisplayUtils.dp2px(getContext(), 15.0F);
        dialog.getWindow().getAttributes().y = DisplayUtils.dp2px(getContext(), 55.0F) * stackIndex;
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setWindowAnimations(R.style.anim_left_toast);

        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDisplayData(GiftDisplayEntity entity, int stackIndex) {
        this.entity = entity;
        this.stackIndex = stackIndex;
    }

    /**
     * Unlike GiftDialog.show, this commits only when it actually adds the fragment.
     */
    public void show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        if (!this.isAdded()) {
            ft.add(this, getClass().getSimpleName());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isAdded()) {
                ft.remove(this);
                ft.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
