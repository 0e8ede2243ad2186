/*
 * Wraps dialog_live_bottom_goods: inflate casts the root to LinearLayout, and the constructor
 * looks up six children under it once.
 */
package com.evvilia.activity.databinding;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;
import com.evvilia.activity.wedgit.Button.VariableStateButton;

/** Views of dialog_live_bottom_goods: title, goods button, host header, and the list in a height-capped box. */
public final class DialogLiveBottomGoodsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final VariableStateButton btnGoods;
    public final LinearLayout llHeader;
    public final TextView tvName;
    public final ConstraintLayout clContent;
    public final RecyclerView recyclerView;

    private DialogLiveBottomGoodsBinding(LinearLayout root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title_bottom_goods);
        // Read from R.id.btn_bootom_goods; search the XML by that id, not by the field name.
        btnGoods = root.findViewById(R.id.btn_bootom_goods);
        llHeader = root.findViewById(R.id.ll_header_bottom_goods);
        tvName = root.findViewById(R.id.tv_name_bottom_goods);
        clContent = root.findViewById(R.id.cl_bottom_goods);
        recyclerView = root.findViewById(R.id.rv_bottom_goods);
    }

    /**
     * Returns the root typed as View, even though the field is a LinearLayout; use the root field
     * to reach LinearLayout methods without a cast.
     */
    @Override
    public View getRoot() {
        return root;
    }

    public static DialogLiveBottomGoodsBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
        // The result is detached, so the caller must attach it, for example as a dialog's content.
        return new DialogLiveBottomGoodsBinding((LinearLayout) inflater.inflate(R.layout.dialog_live_bottom_goods, null, false));
    }
}
