package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

/**
 * The base of a channel's column (a tab of a channel page): it reads the arguments "tab_id",
 * "channel_id" and "channel_auth", inflates getLayoutId under a LoadingView and then runs init.
 * The channel asks it for its header, title, float entrance and height, and to refresh.
 */
public abstract class BaseColumnFragment extends Fragment {

    public Context mContext;
    public LoadingView loadingView;
    public boolean isInChannel;
    public int tabId;
    public int channelId;
    public ChannelAuthEntity channelInfo;
    public FloatEntrance floatEntrance;
    public String columnTitle;
    private View contentView;

    public abstract View getHeaderView();

    public abstract void init();

    public abstract int getLayoutId();

    public abstract void clearCache();

    public abstract void applyModule(Module module);

    public abstract int getContentHeight();

    public abstract FloatEntrance getFloatEntrance();

    public abstract String getColumnTitle();

    public abstract void smoothRefreshFromTop();

    public abstract void refreshFromTop();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        tabId = args.getInt("tab_id");
        channelId = args.getInt("channel_id");
        channelInfo = (ChannelAuthEntity) args.getSerializable("channel_auth");
        FrameLayout root = FragmentRoot.inflate(mContext, inflater, getLayoutId(), null);
        contentView = root.getChildAt(0);
        loadingView = (LoadingView) root.getChildAt(1);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public View getContentView() {
        return contentView;
    }

    /** Called after each page request ends, whatever its result. */
    public void onRequestFinished() {
    }

    /** Called with each page the column loads. */
    public void onModuleDataLoaded(ModuleDataEntity.DataEntity data) {
    }

    /** Called when the channel shows this column. */
    public void onPageVisible() {
    }
}
