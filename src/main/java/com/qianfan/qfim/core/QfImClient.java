package com.qianfan.qfim.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.db.dbhelper.model.im.QfConversation;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import preference.PreferenceManager;

/**
 * The maker's IM client: one OkHttp WebSocket to the IM server at serverUrl, logged in with the
 * AccountProvider's account. Every frame is a JSON object named by "op":
 *   to the server:   login{token, im_user_id, app_key}, send{cid, msg{to, chat_type, type, content, ext}},
 *                    recall{id}, read{id}
 *   from the server: login{ok, code, reason}, ack{cid, id, time}, nack{cid or id, code, reason}, msg{msg},
 *                    recall{id, text}, read{id}, cmd{msg{ext{action, ...}}} (a command, not stored)
 * A send is stored in its conversation (send_status 1) and ends as the server answers: ack gives it
 * the server's id and time (send_status 2), nack fails it (3). A send while the socket is down
 * connects first and fails when that fails or the socket closes before the answer. Received
 * messages (also those the server sends as this account) go into the local store (conversations:
 * by the other user's IM id, or the group's) and to the MessageListeners. Socket events are handled on the main thread; after the socket drops
 * the client connects again after RECONNECT_MS, until logout.
 */
public class QfImClient {

    public static final QfImClient INSTANCE = new QfImClient();

    /**
     * The app preference that, when set, holds the IM server's address in place of the one init
     * is given (the start and the tests set it to the IM stand-in's).
     */
    public static final String SERVER_URL_KEY = "im_server_url";
    public static final long RECONNECT_MS = 5000;
    /**
     * Code given to a failed send when the socket is down or closed before the answer.
     */
    public static final int NOT_CONNECTED = -1;

    public Context context;
    public String serverUrl;
    public String appKey;
    public AccountProvider accountProvider;
    public boolean debug;
    public boolean initialized;
    /**
     * The IM user id of the last login request, or null after logout.
     */
    public String loginUserId;
    /**
     * The socket, open or opening, or null.
     */
    public WebSocket socket;
    /**
     * True once the server accepted the login on the socket.
     */
    public boolean online;

    public final List<MessageListener> messageListeners = new CopyOnWriteArrayList<>();
    public final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /**
     * The local store of the account logged in last: conversations by id.
     */
    public Map<String, QfConversation> conversations = new LinkedHashMap<>();
    /**
     * Each account's local store by IM user id, kept in memory from init on.
     */
    private final Map<String, Map<String, QfConversation>> stores = new HashMap<>();
    /**
     * Sends waiting for the server's answer by their frame's cid: {message, callback}.
     */
    private final Map<String, Object[]> pending = new LinkedHashMap<>();
    private final OkHttpClient http = new OkHttpClient();
    private final Runnable reconnect = this::login;
    private Handler main;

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
        this.serverUrl = PreferenceManager.getInstance().getString(SERVER_URL_KEY, serverUrl);
        this.appKey = appKey;
        this.accountProvider = accountProvider;
        this.debug = debug;
        this.initialized = true;
        stores.clear();
        conversations = new LinkedHashMap<>();
    }

    /**
     * Points the client at the IM server at url (kept in the app's preferences); the next
     * connection goes there.
     */
    public void updateServerUrl(String url) {
        serverUrl = url;
        PreferenceManager.getInstance().putString(SERVER_URL_KEY, url);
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
     * Connects and logs in as the provider's IM account, unless a socket is open or opening for
     * it already; one of another account is closed first. The local store is the account's own.
     */
    public synchronized void login() {
        main().removeCallbacks(reconnect);
        String user = accountProvider == null ? null : accountProvider.getImUserId();
        if (!initialized || TextUtils.isEmpty(user) || socket != null && user.equals(loginUserId)) {
            return;
        }
        if (socket != null) {
            close();
            failPending(NOT_CONNECTED, "IM not connected");
        }
        if (!user.equals(loginUserId)) {
            conversations = stores.computeIfAbsent(user, id -> new LinkedHashMap<>());
        }
        loginUserId = user;
        socket = http.newWebSocket(new Request.Builder().url(serverUrl).build(), new Listener());
    }

    /**
     * Closes the socket; sends still waiting for an answer fail.
     */
    public synchronized void logout() {
        main().removeCallbacks(reconnect);
        close();
        loginUserId = null;
        failPending(NOT_CONNECTED, "IM not connected");
    }

    /**
     * Sends the message (chat_type and to set) as this account's (direct 1), stored in its
     * conversation; its send_status, its MessageSendStatusListener, the callback and the
     * ConnectionListeners follow the server's answer.
     */
    public synchronized void send(QfMessage message, QfImCore.SendCallback callback) {
        if (message.getId() == null) {
            message.setId(UUID.randomUUID().toString());
        }
        if (TextUtils.isEmpty(message.getFrom()) && accountProvider != null) {
            message.setFrom(accountProvider.getImUserId());
        }
        if (message.getSend_time() == 0) {
            message.setSend_time(System.currentTimeMillis());
        }
        message.setDirect(1);
        message.setSend_status(1);
        List<QfMessage> list = getConversation(message.getTo(), message.getChat_type()).getMessageList();
        if (!list.contains(message)) {
            list.add(message);
        }
        String cid = UUID.randomUUID().toString();
        pending.put(cid, new Object[]{message, callback});
        if (online) {
            write(sendFrame(cid, message));
            return;
        }
        login();
        if (socket == null) {
            failPending(NOT_CONNECTED, "IM not connected");
        }
    }

    /**
     * Asks the server to recall a message this account sent; once it has, the message turns
     * into a recall notice (type -1) and the MessageListeners hear onMessageRecalled.
     */
    public synchronized void recall(QfMessage message) {
        if (online) {
            write(json("op", "recall", "id", message.getId()).toJSONString());
        } else {
            for (ConnectionListener listener : connectionListeners) {
                listener.onMessageSendFailure(NOT_CONNECTED, "IM not connected");
            }
        }
    }

    /**
     * Marks a received message read (status 2) and, when connected, tells its sender.
     */
    public synchronized void markRead(QfMessage message) {
        message.setStatus(2);
        if (online) {
            write(json("op", "read", "id", message.getId()).toJSONString());
        }
    }

    private Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    private void close() {
        if (socket != null) {
            socket.close(1000, "logout");
        }
        socket = null;
        online = false;
    }

    /**
     * A JSON object from key, value pairs.
     */
    private static JSONObject json(Object... kv) {
        JSONObject object = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            object.put((String) kv[i], kv[i + 1]);
        }
        return object;
    }

    private static String sendFrame(String cid, QfMessage m) {
        return json("op", "send", "cid", cid, "msg", json("to", m.getTo(), "chat_type", m.getChat_type(),
                "type", m.getType(), "content", m.getContent(), "ext", m.getExt())).toJSONString();
    }

    private void write(String text) {
        socket.send(text);
        for (ConnectionListener listener : connectionListeners) {
            listener.onMessageSend(text);
        }
    }

    private void failPending(int code, String reason) {
        List<Object[]> failed = new ArrayList<>(pending.values());
        pending.clear();
        for (Object[] p : failed) {
            answered(p, null, code, reason);
        }
    }

    /**
     * Ends a send: with the server's ack (its id and time), or failed with code and reason.
     */
    private void answered(Object[] p, JSONObject ack, int code, String reason) {
        QfMessage message = (QfMessage) p[0];
        QfImCore.SendCallback callback = (QfImCore.SendCallback) p[1];
        if (ack != null) {
            message.setId(ack.getString("id"));
            message.setSend_time(ack.getLongValue("time"));
        }
        message.setSend_status(ack != null ? 2 : 3);
        if (message.getMessageSendStatusListener() != null) {
            if (ack != null) {
                message.getMessageSendStatusListener().onSuccess();
            } else {
                message.getMessageSendStatusListener().onError(code, reason);
            }
        }
        if (callback != null) {
            if (ack != null) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, code, reason);
            }
        }
        for (ConnectionListener listener : connectionListeners) {
            if (ack != null) {
                listener.onMessageSendResult(message, ack.toJSONString());
            } else {
                listener.onMessageSendFailure(code, reason);
            }
        }
    }

    /**
     * A frame from the server, on the main thread.
     */
    private void receive(String text) {
        for (ConnectionListener listener : connectionListeners) {
            listener.onMessage(text);
        }
        JSONObject f;
        try {
            f = JSON.parseObject(text);
        } catch (RuntimeException e) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onMessageParseFailure(String.valueOf(e.getMessage()), text);
            }
            return;
        }
        String op = String.valueOf(f.getString("op"));
        QfMessage message = f.containsKey("id") ? getMessage(f.getString("id")) : null;
        if (op.equals("login") && f.getIntValue("ok") == 1) {
            online = true;
            for (Map.Entry<String, Object[]> p : pending.entrySet()) {
                write(sendFrame(p.getKey(), (QfMessage) p.getValue()[0]));
            }
            for (ConnectionListener listener : connectionListeners) {
                listener.onLoginSuccess();
            }
        } else if (op.equals("login")) {
            close();
            failPending(f.getIntValue("code"), f.getString("reason"));
            for (ConnectionListener listener : connectionListeners) {
                listener.onTokenInvalid(f.getIntValue("code"), f.getString("reason"));
            }
        } else if ((op.equals("ack") || op.equals("nack")) && pending.containsKey(f.getString("cid"))) {
            answered(pending.remove(f.getString("cid")), op.equals("ack") ? f : null, f.getIntValue("code"), f.getString("reason"));
        } else if (op.equals("nack")) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onMessageSendFailure(f.getIntValue("code"), f.getString("reason"));
            }
        } else if (op.equals("msg")) {
            received(f.getObject("msg", QfMessage.class));
        } else if (op.equals("cmd")) {
            for (MessageListener listener : messageListeners) {
                listener.onCmdMessageReceived(f.getObject("msg", QfMessage.class));
            }
        } else if (op.equals("recall") && message != null) {
            message.setType(-1);
            if (message.getDirect() == 0) {
                message.setContent(f.getString("text"));
            }
            for (MessageListener listener : messageListeners) {
                listener.onMessageRecalled(message);
            }
        } else if (op.equals("read") && message != null) {
            message.setStatus(1);
            for (MessageListener listener : messageListeners) {
                listener.onMessageRead(message);
            }
        }
    }

    /**
     * Stores a message from someone else, or one the server sent as this account (a chat red
     * packet), once in its conversation and tells the listeners.
     */
    private void received(QfMessage message) {
        if (getMessage(message.getId()) != null) {
            return;
        }
        message.setDirect(message.getFrom().equals(loginUserId) ? 1 : 0);
        message.setSend_status(2);
        getConversation(message.getChat_type() == 2 || message.getDirect() == 1 ? message.getTo() : message.getFrom(), message.getChat_type())
                .getMessageList().add(message);
        for (ConnectionListener listener : connectionListeners) {
            listener.onMessageSaved(message);
        }
        for (MessageListener listener : messageListeners) {
            listener.onMessageReceived(message);
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onUnreadCountChanged();
        }
    }

    /**
     * The socket dropped (not by logout): sends waiting fail, and a new connection follows.
     */
    private void dropped() {
        close();
        failPending(NOT_CONNECTED, "IM not connected");
        main().postDelayed(reconnect, RECONNECT_MS);
    }

    /**
     * Hands each event of the socket to the main thread, where it counts while that socket is
     * still the client's.
     */
    private final class Listener extends WebSocketListener {

        private void post(WebSocket webSocket, Runnable event) {
            main().post(() -> {
                synchronized (QfImClient.this) {
                    if (webSocket == socket) {
                        event.run();
                    }
                }
            });
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            post(webSocket, () -> {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onOpen(response);
                }
                String token = accountProvider.getToken();
                write(json("op", "login", "token", token, "im_user_id", loginUserId, "app_key", appKey).toJSONString());
                for (ConnectionListener listener : connectionListeners) {
                    listener.onSendToken(token);
                }
            });
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            post(webSocket, () -> receive(text));
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            post(webSocket, () -> {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onClosing(code, reason);
                }
            });
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            post(webSocket, () -> {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onClosed(code, reason);
                }
                dropped();
            });
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            post(webSocket, () -> {
                for (ConnectionListener listener : connectionListeners) {
                    listener.onFailure(t, response);
                }
                dropped();
            });
        }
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
