package messaging;

import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.core.QfImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Sends chat messages through the IM client (QfImClient): the callback hears onStart, then
 * onSuccess with the server's message id or onFailure with the reason the send failed.
 */
public final class MessageSender {

    public static final MessageSender INSTANCE = new MessageSender();

    private MessageSender() {
    }

    public void send(QfMessage message, MessageCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        QfImClient.INSTANCE.send(message, new QfImCore.SendCallback() {
            @Override
            public void onError(QfMessage sent, int code, String msg) {
                if (callback != null) {
                    callback.onFailure(msg);
                }
            }

            @Override
            public void onSuccess(QfMessage sent) {
                if (callback != null) {
                    callback.onSuccess(sent.getId());
                }
            }
        });
    }

    /**
     * Stores a system notice (sys_msg, with its redirect links) sent by this user in the chat with
     * "to" (chatType 1 one-to-one, 2 group), then sends it.
     */
    public void sendNotice(String text, int chatType, String to, String nickname, String avatar, JSONObject sysMsg, JSONArray redirect) {
        QfMessage message = new QfMessage();
        message.setId(UUID.randomUUID().toString());
        message.setType(1);
        message.setDirect(1);
        message.setChat_type(chatType);
        message.setFrom(QfImClient.INSTANCE.loginUserId);
        message.setTo(to);
        message.setContent(text);
        message.setSend_time(System.currentTimeMillis());
        message.putExt("to_nickname", nickname);
        message.putExt("to_avatar", avatar);
        message.putExt("sys_msg", sysMsg.toString());
        if (redirect != null) {
            message.putExt("redirct", redirect.toString());
        }
        QfImClient.INSTANCE.getConversation(to, chatType).getMessageList().add(message);
        send(message, null);
    }
}
