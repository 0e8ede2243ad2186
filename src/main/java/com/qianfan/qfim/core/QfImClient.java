package com.qianfan.qfim.core;

import android.content.Context;

import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * The maker's IM client. Its server can't be had here, so the client never connects: init keeps
 * the settings and the account provider, listeners are kept for the events a connection would
 * bring, and login only records which account it would log in as. Chats live in its local store
 * (conversations), which is all a chat screen shows.
 */
public class QfImClient {

    public static final QfImClient INSTANCE = new QfImClient();

    public Context context;
    public String serverUrl;
    public String appKey;
    public AccountProvider accountProvider;
    public boolean debug;
    public boolean initialized;
    /**
     * The IM user id of the last login request, or null.
     */
    public String loginUserId;

    public final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    public final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * The local store: conversations by id.
     */
    public final Map<String, QfConversation> conversations = new LinkedHashMap<>();

    /**
     * The stored conversation with that id, made empty on first use.
     */
    public synchronized QfConversation getConversation(String id, int type) {
        QfConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new QfConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /**
     * The stored message with that id, or null.
     */
    public synchronized QfMessage getMessage(String id) {
        for (QfConversation conversation : conversations.values()) {
            for (QfMessage message : conversation.getMessageList()) {
                if (id != null && id.equals(message.getId())) {
                    return message;
                }
            }
        }
        return null;
    }

    public void init(Context context, String serverUrl, String appKey, AccountProvider accountProvider, boolean debug) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.accountProvider = accountProvider;
        this.debug = debug;
        this.initialized = true;
    }

    public void addMessageListener(MessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Records the provider's current IM account as the one to log in with; no connection is made.
     */
    public void login() {
        if (initialized && accountProvider != null) {
            loginUserId = accountProvider.getImUserId();
        }
    }

    /**
     * Forgets the account of the last login.
     */
    public void logout() {
        loginUserId = null;
    }

    /**
     * The account the client logs in with, read from the app on every call.
     */
    public interface AccountProvider {
        String getUsername();

        String getToken();

        String getPassword();

        String getImUserId();

        String getUid();
    }

    public interface MessageListener {
        void onMessageRead(QfMessage message);

        void onMessageReceived(QfMessage message);

        void onCmdMessageReceived(QfMessage message);

        void onMessagesCleared();

        void onMessageRecalled(QfMessage message);
    }

    public interface ConnectionListener {
        void onSendToken(String token);

        void onClosing(int code, String reason);

        void onTokenInvalid(int code, String reason);

        void onMessageSendResult(QfMessage message, String result);

        void onMessageSendFailure(int code, String reason);

        void onTokenUpdated(String token);

        void onConversationInitLocalEnd();

        void onMessageSaved(QfMessage message);

        void onMessageParseFailure(String reason, String text);

        void onUnreadCountChanged();

        void onLoginSuccess();

        void onGetTokenFailure(String reason, String url, String msg);

        void onMessage(String text);

        void onFailure(Throwable t, Response response);

        void onMessageSend(String msg);

        void onOtherDeviceLogin(int code, String reason);

        void onOpen(Response response);

        void onClosed(int code, String reason);

        void onConversationInitLocalStart();
    }
}
