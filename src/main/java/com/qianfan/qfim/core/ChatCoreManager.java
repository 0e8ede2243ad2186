package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;

/**
 * The chat core over the IM client (QfImClient): its stored conversations, and a fresh start of
 * the client's session after the local store was emptied.
 */
public final class ChatCoreManager {

    public static final ChatCoreManager INSTANCE = new ChatCoreManager();

    private ChatCoreManager() {
    }

    public QfConversation getConversation(String id, int type) {
        return QfImClient.INSTANCE.getConversation(id, type);
    }

    /**
     * Logs the client out and in again with the current account.
     */
    public void reinit() {
        QfImClient.INSTANCE.logout();
        QfImClient.INSTANCE.login();
    }
}
