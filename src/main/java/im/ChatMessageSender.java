package im;

import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.entity.pai.PaiChatEntity;

/**
 * Sends the app's chat messages through the IM client.
 */
public final class ChatMessageSender {

    public static final ChatMessageSender INSTANCE = new ChatMessageSender();

    /**
     * Code given to onError when the IM client has no connection.
     */
    public static final int NOT_CONNECTED = -1;

    private ChatMessageSender() {
    }

    /**
     * Sends a greeting's text as a one-to-one chat message to the greeted user. The IM client
     * never connects (its server can't be had), so the message is built and the callback gets
     * onError(NOT_CONNECTED).
     */
    public void sendGreetMessage(PaiChatEntity.PaiChatData data, QfImCore.SendCallback callback) {
        QfMessage message = new QfMessage();
        message.setFrom(QfImClient.INSTANCE.loginUserId);
        message.setTo(String.valueOf(data.getUid()));
        message.setChat_type(1);
        message.setContent(data.getMessage());
        if (callback != null) {
            callback.onError(message, NOT_CONNECTED, "IM not connected");
        }
    }
}
