package com.evvilia.activity.util;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * A message's one-line summary for quotes and lists: "[图片]", "[语音]", "[视频]", "[位置]", or the
 * text itself.
 */
public final class MessageSummaryUtil {

    private MessageSummaryUtil() {
    }

    public static String getMessageDigest(QfMessage message) {
        switch (message.getType()) {
            case 2:
                return "[图片]";
            case 3:
                return "[语音]";
            case 4:
                return "[视频]";
            case 5:
                return "[位置]";
            default:
                return message.getContent() == null ? "" : message.getContent();
        }
    }
}
