package com.qianfan.qfim.db.dbhelper.model.im;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat in the IM client's local store: its id (the other user's IM id or the group's), its
 * type (1 one-to-one, 2 group) and its messages, oldest first.
 */
public class QfConversation {

    private final String id;
    private final int type;
    private final List<QfMessage> messageList = new ArrayList<>();

    public QfConversation(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    /**
     * The stored list itself: changes to it change the conversation.
     */
    public List<QfMessage> getMessageList() {
        return messageList;
    }

    /**
     * Marks every received message as read (status 2) by uid, the store's user.
     */
    public void markAllMessageRead(String uid) {
        for (QfMessage message : messageList) {
            if (message.getDirect() == 0) {
                message.setStatus(2);
            }
        }
    }
}
