package com.evvilia.activity.activity.Chat.adapter;

import android.content.Context;

import android.support.v7.widget.DividerItemDecoration;

import com.evvilia.activity.util.JumpUtils;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.chat.ServicePushMixedEntity;

/**
 * The articles after the first in a service account's mixed push: each row is a title that
 * opens its link.
 */
public class MixedItemAdapter extends TextRowAdapter<ServicePushMixedEntity> {

    public MixedItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence textOf(ServicePushMixedEntity item) {
        return item.getTitle();
    }

    @Override
    protected void onItemClick(ServicePushMixedEntity item) {
        BuryPointManager.getInstance().toutiaoClick(item.getId(), "" + item.getService_message_id());
        JumpUtils.jump(context, item.getDirect(), false);
    }

    /**
     * A line between the articles.
     */
    public static class ItemDivider extends DividerItemDecoration {
        public ItemDivider(Context context) {
            super(context, VERTICAL);
        }
    }
}
