package com.evvilia.activity.activity.My.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The header list of a user's home page: the first "top" module of the page is the user's header
 * (a PersonHeadItemEntity), shown by a PersonHeaderAdapter. The update methods change the shown
 * header in place. After each change the ScrollableLayout is laid out again, as the header's
 * height sets how far it scrolls.
 */
public class UserHeaderDelegateAdapter extends BaseQfDelegateAdapter {

    public final ScrollableLayout scrollableLayout;
    public final boolean anonymous;
    public PersonHeaderAdapter headerAdapter;

    /**
     * anonymous: the page of an anonymous user, whose header shows no follow state.
     */
    public UserHeaderDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool, VirtualLayoutManager layoutManager,
                                     ScrollableLayout scrollableLayout, boolean anonymous) {
        super(context, pool, layoutManager);
        this.scrollableLayout = scrollableLayout;
        this.anonymous = anonymous;
    }

    /**
     * Shows the header of this page data; the remark name and blacklist state come from its ext.
     */
    public void setData(CompanyActivityEntity.DataEntity data) {
        adapters.clear();
        headerAdapter = null;
        List<ModuleItemEntity> top = data == null ? null : data.getTop();
        if (top != null && !top.isEmpty() && top.get(0) != null) {
            PersonHeadItemEntity head = getInfoFlowEntity(top.get(0).getData(), PersonHeadItemEntity.class);
            if (head != null) {
                headerAdapter = new PersonHeaderAdapter(mContext, head, anonymous);
                CompanyActivityEntity.ExtItemEntity ext = data.getExt();
                if (ext != null) {
                    headerAdapter.remarkName = ext.getRemark_name();
                    headerAdapter.inBlacklist = ext.getIn_blacklist() == 1;
                }
                adapters.add(headerAdapter);
            }
        }
        setAdapters(new ArrayList<DelegateAdapter.Adapter>(adapters));
        changed();
    }

    public void updateFollowState(int isFollow) {
        PersonHeadItemEntity.UserEntity user = user();
        if (user != null) {
            user.setIs_followed(isFollow);
            changed();
        }
    }

    /**
     * The user as their profile now is; the viewer's follow state is kept.
     */
    public void updateUserInfo(PersonHeadItemEntity.UserEntity info) {
        PersonHeadItemEntity.UserEntity user = user();
        if (user != null && info != null) {
            info.setIs_followed(user.getIs_followed());
            headerAdapter.head.setUser(info);
            changed();
        }
    }

    public void updateUsername(String username) {
        PersonHeadItemEntity.UserEntity user = user();
        if (user != null) {
            user.setUsername(username);
            changed();
        }
    }

    public void updateRemarkName(String remarkName) {
        if (headerAdapter != null) {
            headerAdapter.remarkName = remarkName;
            changed();
        }
    }

    /**
     * state 1: user uid was added to the viewer's blacklist, 0 removed; other users change nothing.
     */
    public void updateBlacklistState(int uid, int state) {
        PersonHeadItemEntity.UserEntity user = user();
        if (user != null && user.getUser_id() == uid) {
            headerAdapter.inBlacklist = state == 1;
            changed();
        }
    }

    /**
     * The user's fans were all removed: the header shows 0 fans.
     */
    public void refreshFans() {
        if (headerAdapter != null) {
            headerAdapter.head.setFans("0");
            changed();
        }
    }

    /**
     * Sets the shown avatar; the caller redraws the header.
     */
    public void setAvatar(String avatar) {
        PersonHeadItemEntity.UserEntity user = user();
        if (user != null) {
            user.setAvatar(avatar);
        }
    }

    private PersonHeadItemEntity.UserEntity user() {
        return headerAdapter == null ? null : headerAdapter.head.getUser();
    }

    private void changed() {
        notifyDataSetChanged();
        if (scrollableLayout != null) {
            scrollableLayout.requestLayout();
        }
    }
}
