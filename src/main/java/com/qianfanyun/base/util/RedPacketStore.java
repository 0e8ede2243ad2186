package com.qianfanyun.base.util;

import com.qianfanyun.base.entity.chat.ChatRedPacketEntity;

/**
 * Hands the red packet tapped in a chat to the chat screen, which opens it: put keeps it, take
 * gives it once.
 */
public final class RedPacketStore {

    private static ChatRedPacketEntity packet;

    private RedPacketStore() {
    }

    public static synchronized void put(ChatRedPacketEntity entity) {
        packet = entity;
    }

    public static synchronized ChatRedPacketEntity take() {
        ChatRedPacketEntity entity = packet;
        packet = null;
        return entity;
    }
}
