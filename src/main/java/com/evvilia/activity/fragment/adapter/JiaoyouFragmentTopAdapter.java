/*
 * Builds a module list through BaseQfDelegateAdapter and adds one more handler for type 2108
 * items. While the "show_meet_notice" preference is true, which it is by default, such an item
 * becomes a JiaoyouFragmentNoticeAdapter. removeNoticeAdapter takes that notice out again.
 */
package com.evvilia.activity.fragment.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.entity.home.DatingAnnouncementEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import preference.PreferenceManager;

import java.util.List;

public class JiaoyouFragmentTopAdapter extends BaseQfDelegateAdapter {
    public JiaoyouFragmentTopAdapter(Context mContext, RecyclerView.RecycledViewPool mPool, VirtualLayoutManager layoutManager) {
        super(mContext, mPool, layoutManager);
    }

    /**
     * Items of any other type, items whose converted entity is null, and all items while the
     * preference is false add nothing.
     */
    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity singleDataEntity) {
        boolean isShowing = PreferenceManager.getInstance().getBoolean("show_meet_notice", true);
        if(isShowing){
            if(singleDataEntity.getType() == 2108){
                DatingAnnouncementEntity advertDispatchEntity=
                        (DatingAnnouncementEntity) BaseQfDelegateAdapter.getInfoFlowEntity(singleDataEntity.getData(),DatingAnnouncementEntity.class);
                if(advertDispatchEntity!=null){
                    JiaoyouFragmentNoticeAdapter faxianAdapter=new JiaoyouFragmentNoticeAdapter(this.mContext,advertDispatchEntity);
                    adapters.add(faxianAdapter);
                }
            }
        }
    }

    /**
     * Only the first notice adapter found is removed, and nothing happens if there is none.
     */
    public void removeNoticeAdapter(){
        List<JiaoyouFragmentNoticeAdapter> list = findAdaptersByType(JiaoyouFragmentNoticeAdapter.class);
        if(list != null && list.size() > 0){
            JiaoyouFragmentNoticeAdapter removeItem = list.get(0);
            removeQfAdapter(removeItem);
        }
    }
}
