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

    private ChatMessageSender() {
    }

    /**
     * Sends a greeting's text as a one-to-one text message to the greeted user (whose IM user id
     * is the uid), naming them, through the IM client; the callback hears the server's answer.
     */
    public void sendGreetMessage(PaiChatEntity.PaiChatData data, QfImCore.SendCallback callback) {
        QfMessage message = new QfMessage();
        message.setFrom(QfImClient.INSTANCE.loginUserId);
        message.setTo(String.valueOf(data.getUid()));
        message.setChat_type(1);
        message.setType(1);
        message.setContent(data.getMessage());
        message.putExt("to_nickname", data.username);
        message.putExt("to_avatar", data.avatar);
        QfImClient.INSTANCE.send(message, callback);
    }
}
