package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * The maker's IM message operations, through the IM client (QfImClient): a send goes over its
 * socket and ends as the server answers; a recall asks the server, which recalls the message on
 * both sides; a read mark goes to the message's sender.
 */
public final class QfImManager {

    public static final QfImManager INSTANCE = new QfImManager();

    private QfImManager() {
    }

    public void recallSingleMessage(QfMessage message) {
        QfImClient.INSTANCE.recall(message);
    }

    public void recallGroupMessage(QfMessage message) {
        QfImClient.INSTANCE.recall(message);
    }

    /**
     * Marks a received message as read (status 2) and sends the read mark.
     */
    public void processMessage(QfMessage message) {
        QfImClient.INSTANCE.markRead(message);
    }

    public void sendTextMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendImageMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendVoiceMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendVideoMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(chatType, message, callback);
    }

    public void sendLocationMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(chatType, message, callback);
    }

    /**
     * Sends the message in a chat of chatType (1 one-to-one, 2 group); the callback hears the
     * server's answer.
     */
    private void send(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        message.setChat_type(chatType);
        QfImClient.INSTANCE.send(message, callback);
    }
}
