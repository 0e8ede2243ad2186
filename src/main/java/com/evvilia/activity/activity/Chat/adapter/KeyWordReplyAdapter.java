package com.evvilia.activity.activity.Chat.adapter;

import android.content.Context;

import com.qianfanyun.base.entity.chat.KeyWordReplyEntity;

/**
 * The keywords a service account suggests; tapping one hands its content to the listener.
 */
public class KeyWordReplyAdapter extends TextRowAdapter<KeyWordReplyEntity> {

    /**
     * Told the chosen keyword's content.
     */
    public interface OnItemClickListener {
        void onItemClick(String content);
    }

    private OnItemClickListener listener;

    public KeyWordReplyAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence textOf(KeyWordReplyEntity item) {
        return item.getContent();
    }

    @Override
    protected void onItemClick(KeyWordReplyEntity item) {
        if (listener != null) {
            listener.onItemClick(item.getContent());
        }
    }
}
