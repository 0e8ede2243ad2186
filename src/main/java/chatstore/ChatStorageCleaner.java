package chatstore;

import com.qianfan.qfim.core.QfImClient;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import user.UserSession;

/**
 * Removes chat messages from the IM client's local store.
 */
public final class ChatStorageCleaner {

    public static final ChatStorageCleaner INSTANCE = new ChatStorageCleaner();
    /**
     * The same cleaner, under the name some callers use.
     */
    public static final ChatStorageCleaner cleaner = INSTANCE;

    private ChatStorageCleaner() {
    }

    /**
     * Deletes the message from every stored conversation holding it.
     */
    public void deleteMessage(QfMessage message) {
        synchronized (QfImClient.INSTANCE) {
            for (QfConversation conversation : QfImClient.INSTANCE.conversations.values()) {
                conversation.getMessageList().remove(message);
            }
        }
    }

    /**
     * Empties every stored conversation.
     */
    public void clearMessages() {
        synchronized (QfImClient.INSTANCE) {
            for (QfConversation conversation : QfImClient.INSTANCE.conversations.values()) {
                conversation.getMessageList().clear();
            }
        }
    }

    /**
     * Drops every stored conversation.
     */
    public void clearConversations() {
        synchronized (QfImClient.INSTANCE) {
            QfImClient.INSTANCE.conversations.clear();
        }
    }

    /**
     * The logged-in user's uid as text, the owner of the stored chats.
     */
    public String currentUserId() {
        return String.valueOf(UserSession.getInstance().getUid());
    }
}
