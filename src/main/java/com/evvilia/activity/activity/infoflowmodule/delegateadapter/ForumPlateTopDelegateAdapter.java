package com.evvilia.activity.activity.infoflowmodule.delegateadapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.evvilia.activity.activity.infoflowmodule.InfoFlowThreadAdapter;
import com.evvilia.activity.entity.forum.InfoFlowThreadEntity;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

/**
 * A list of info-flow modules that grows page by page (addData appends a page, cleanData empties
 * it): a forum plate tab's feed, and the app's general module list (ModuleAdapterRegistry). It
 * shows thread modules (type MODULE_THREAD); other module types add nothing.
 */
public class ForumPlateTopDelegateAdapter extends BaseQfDelegateAdapter {

    /**
     * Module type of a thread row; its data is an InfoFlowThreadEntity.
     */
    public static final int MODULE_THREAD = 101;

    public ForumPlateTopDelegateAdapter(Context context, RecyclerView.RecycledViewPool pool,
                                        VirtualLayoutManager layoutManager) {
        super(context, pool, layoutManager);
    }

    @Override
    public void addExtraSingleData(List<QfModuleAdapter> adapters, ModuleItemEntity item) {
        if (item.getType() == MODULE_THREAD) {
            InfoFlowThreadEntity thread = getInfoFlowEntity(item.getData(), InfoFlowThreadEntity.class);
            if (thread != null) {
                adapters.add(new InfoFlowThreadAdapter(mContext, thread));
            }
        }
    }
}
