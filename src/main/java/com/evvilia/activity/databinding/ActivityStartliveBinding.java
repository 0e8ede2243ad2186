/*
 * Binds activity_startlive as a tree of small holders: the root FrameLayout, a TopBar that wraps a
 * Hot badge, two Panel instances and the music views. Each holder takes the view of its own
 * section and looks up ids inside it, so the same child ids can repeat across sections without
 * clashing.
 */
package com.evvilia.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evvilia.activity.R;

/** Views of activity_startlive: the top bar, the two start panels (top and bottom) and the music row. */
public final class ActivityStartliveBinding implements ViewBinding {
    public final FrameLayout root;
    public final TopBar topBar;
    public final Panel startPanelTop;
    public final Panel startPanel;
    public final View musicPanel;
    public final TextView musicTitle;

    private ActivityStartliveBinding(FrameLayout root) {
        this.root = root;
        // If top_bar is absent, TopBar receives null and its constructor throws
        // NullPointerException; the same holds for each Panel and for hot_layout.
        topBar = new TopBar(root.findViewById(R.id.top_bar));
        startPanelTop = new Panel(root.findViewById(R.id.start_panel_top));
        // This uses the same Panel class as the line above but a different subtree; btn_switch and
        // btn_start are looked up under each panel's own view, so startPanelTop and startPanel
        // hold different buttons.
        startPanel = new Panel(root.findViewById(R.id.start_panel));
        musicPanel = root.findViewById(R.id.music_panel);
        musicTitle = root.findViewById(R.id.music_title);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ActivityStartliveBinding inflate(LayoutInflater inflater) {
        return new ActivityStartliveBinding((FrameLayout) inflater.inflate(R.layout.activity_startlive, null, false));
    }

    /** A start panel: switch camera and start buttons. */
    public static final class Panel {
        public final Button btnSwitch;
        public final Button btnStart;

        Panel(View view) {
            btnSwitch = view.findViewById(R.id.btn_switch);
            btnStart = view.findViewById(R.id.btn_start);
        }
    }

    /** The top bar: popularity, viewer count and the close button. */
    public static final class TopBar {
        public final Hot hotLayout;
        public final TextView tvWatchCount;
        public final View ivClose;

        TopBar(View view) {
            hotLayout = new Hot(view.findViewById(R.id.hot_layout));
            tvWatchCount = view.findViewById(R.id.tv_watch_count);
            ivClose = view.findViewById(R.id.iv_close);
        }
    }

    /** The popularity badge. */
    public static final class Hot {
        public final TextView tvHot;

        Hot(View view) {
            tvHot = view.findViewById(R.id.tv_hot);
        }
    }
}
