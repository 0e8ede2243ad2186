/*
 * Gives only row text: each template setting is shown as its name, a full-width colon and its
 * value. onItemClick is not overridden, so taps do nothing.
 */
package com.evvilia.activity.activity.Chat.adapter;

import android.content.Context;

import com.qianfanyun.base.entity.chat.ServicePushTemplateEntity;

/**
 * The rows of a service account's template push, as "name：value".
 */
public class TemplateItemAdapter extends TextRowAdapter<ServicePushTemplateEntity.Setting> {

    public TemplateItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected CharSequence textOf(ServicePushTemplateEntity.Setting item) {
        return item.getName() + "：" + item.getValue();
    }
}
