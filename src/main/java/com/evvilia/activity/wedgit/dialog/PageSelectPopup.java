package com.evvilia.activity.wedgit.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The page list that drops down under a post's toolbar: "第N页" for every page, the current one
 * checked. The listener is told when it shows, hides and which page was chosen; the screen dims
 * itself with the enter and exit animations.
 */
public class PageSelectPopup extends PopupWindow {

    /**
     * Told when the list shows and hides, and of the page chosen.
     */
    public interface Listener {
        void onShow();

        void onDismiss();

        void onPageSelected(int page);
    }

    private final ListView list;
    private final List<String> pages = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private Listener listener;

    public PageSelectPopup(Context context) {
        super(context);
        list = new ListView(context);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, pages);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onPageSelected(position + 1);
                }
            }
        });
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Lists pages 1 to total with current checked, under anchor.
     */
    public void show(int total, int current, View anchor) {
        pages.clear();
        for (int i = 1; i <= Math.max(total, 1); i++) {
            pages.add("第" + i + "页");
        }
        adapter.notifyDataSetChanged();
        list.setItemChecked(current - 1, true);
        showAsDropDown(anchor);
        if (listener != null) {
            listener.onShow();
        }
    }

    public Animation getEnterAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        return animation;
    }

    public Animation getExitAnimation(Context context) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        return animation;
    }
}
