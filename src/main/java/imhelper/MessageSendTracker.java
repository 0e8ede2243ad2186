package imhelper;

import com.evvilia.activity.util.log.LogManager;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

/**
 * Writes the server's answer to each sent IM message to the debug log.
 */
public final class MessageSendTracker {

    public static final MessageSendTracker INSTANCE = new MessageSendTracker();

    private MessageSendTracker() {
    }

    public void onSendResult(QfMessage message, String result) {
        LogManager.INSTANCE.log("event:onMessageSendResult\nmessage:" + message + "\nresult:" + result, "消息发送结果");
    }
}
