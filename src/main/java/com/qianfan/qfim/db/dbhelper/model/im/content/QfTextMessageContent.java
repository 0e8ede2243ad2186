package com.qianfan.qfim.db.dbhelper.model.im.content;

/**
 * A text message's content: the text itself.
 */
public class QfTextMessageContent {

    private final String messageText;

    public QfTextMessageContent(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageText() {
        return messageText;
    }
}
