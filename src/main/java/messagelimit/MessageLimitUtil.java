package messagelimit;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Messages this app version can't show (an unknown type, or marked with limitedStr, the text to
 * show instead).
 */
public final class MessageLimitUtil {

    private MessageLimitUtil() {
    }

    public static boolean isLimited(QfMessage message) {
        return message.getType() > 5 || message.getType() < -1 || message.containsKey("limitedStr");
    }
}
