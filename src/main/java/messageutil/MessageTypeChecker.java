package messageutil;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Tells plain chat text from the text messages that carry a card, red packet, share, notice or
 * other special row in their ext.
 */
public final class MessageTypeChecker {

    private static final String[] SPECIAL_KEYS = {"meet_tips", "sys_msg", "sensitive_hint", "red_packet", "card",
            "sayHi", "encounter", "showType", "classify_temp", "classify_info", "shareInfo", "group_notice"};

    private MessageTypeChecker() {
    }

    public static boolean isTextMessage(QfMessage message) {
        if (message.getType() != 1) {
            return false;
        }
        for (String key : SPECIAL_KEYS) {
            if (message.containsKey(key)) {
                return false;
            }
        }
        // group messages without a sender are group notices
        return message.getChat_type() != 2 || message.containsKey("from_uid");
    }
}
