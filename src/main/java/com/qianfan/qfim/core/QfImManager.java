package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * The maker's IM message operations on the client's local store. The client never connects (its
 * server can't be had), so a send fails at once with NOT_CONNECTED; a recall and a read mark only
 * change the local copy.
 */
public final class QfImManager {

    public static final QfImManager INSTANCE = new QfImManager();

    /**
     * Code given to a send callback when the IM client has no connection.
     */
    public static final int NOT_CONNECTED = -1;

    private QfImManager() {
    }

    public void recallSingleMessage(QfMessage message) {
        recall(message);
    }

    public void recallGroupMessage(QfMessage message) {
        recall(message);
    }

    /**
     * Turns the message into a recall notice (type -1) and tells the message listeners.
     */
    private void recall(QfMessage message) {
        message.setType(-1);
        for (QfImClient.MessageListener listener : QfImClient.INSTANCE.messageListeners) {
            listener.onMessageRecalled(message);
        }
    }

    /**
     * Marks a received message as read (status 2, the read receipt that can't be sent).
     */
    public void processMessage(QfMessage message) {
        message.setStatus(2);
    }

    public void sendTextMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(message, callback);
    }

    public void sendImageMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(message, callback);
    }

    public void sendVoiceMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(message, callback);
    }

    public void sendVideoMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(message, callback);
    }

    public void sendLocationMessage(int chatType, QfMessage message, QfImCore.SendCallback callback) {
        send(message, callback);
    }

    /**
     * Fails the send: status 3 (failed), then the message's own listener and the callback hear it.
     */
    private void send(QfMessage message, QfImCore.SendCallback callback) {
        message.setSend_status(3);
        if (message.getMessageSendStatusListener() != null) {
            message.getMessageSendStatusListener().onError(NOT_CONNECTED, "IM not connected");
        }
        if (callback != null) {
            callback.onError(message, NOT_CONNECTED, "IM not connected");
        }
    }
}
