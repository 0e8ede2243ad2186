package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM server (not reachable here): a WebSocket server on loopback (the JDK's sockets, text frames
 * of RFC 6455) beside StandInServer, whose users, tokens, blacklist and chat groups it uses. Every frame is a JSON
 * object named by "op":
 *   from a client: login{token, im_user_id}, send{cid, msg{to, chat_type, type, content, ext}}, recall{id}, read{id}
 *   to a client:   login{ok, code, reason}, ack{cid, id, time}, nack{cid or id, code, reason}, msg{msg}, recall{id, text},
 *                  read{id}, cmd{msg{ext{action}}}
 * A login needs a token StandInServer gave to the user with that IM user id (the uid as text). Each message sent is
 * stored with its own id, sender and time (its ext names the sender: from_uid, from_nickname, from_avatar) and
 * acknowledged; it goes to its receiver (chat_type 1: the user with the IM user id "to"; 2: the other members of the
 * group "to", "gNN") at once when they are connected, else when they next log in. Its sender may recall it (both
 * sides then get recall) and its one-to-one receiver may mark it read (the sender gets read). StandInServer sends a
 * chat red packet through post(), as its sender: its sender gets it (msg) as its receivers do. Messages stay while the
 * object lives, across stop() and start(). A user logging in gets the command "uploadlog" (send the app's log) when
 * the site's setting upload_log_uid (Store.settings) is their uid.
 */
public class ImServer {
    private final StandInServer http;
    private final Store store;
    /** id -> the stored message */
    private final Map<String, JSONObject> messages = new LinkedHashMap<>();
    /** IM user id -> frames waiting for the user's next login */
    private final Map<String, List<JSONObject>> waiting = new HashMap<>();
    /** IM user id -> the user's logged-in connection */
    private final Map<String, Conn> online = new HashMap<>();
    private final List<Conn> conns = new ArrayList<>();
    private ServerSocket server;
    private int port;
    private int lastId;

    public ImServer(StandInServer http) {
        this.http = http;
        this.store = http.store;
        http.im = this;
    }

    /** Starts serving on a free loopback port (after stop(), on the same one); returns "ws://127.0.0.1:PORT/im". */
    public synchronized String start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        port = server.getLocalPort();
        ServerSocket listening = server;
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Conn conn = new Conn(listening.accept());
                    Thread t = new Thread(conn::run, "im-conn");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException closed) {
                // stop() closed the socket
            }
        }, "im-accept");
        accept.setDaemon(true);
        accept.start();
        return "ws://127.0.0.1:" + port + "/im";
    }

    /** Stops listening and drops every connection; the stored messages stay. */
    public synchronized void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
            // closed already
        }
        for (Conn conn : new ArrayList<>(conns)) {
            conn.close();
        }
        conns.clear();
        online.clear();
    }

    private synchronized void handle(Conn conn, JSONObject f) {
        String op = String.valueOf(f.get("op"));
        if (op.equals("login")) {
            Integer uid = store.tokens.get(f.getString("token"));
            JSONObject u = uid == null ? null : store.users.get(uid);
            if (u == null || !u.getString("im_user_id").equals(f.getString("im_user_id"))) {
                conn.send(J.of("op", "login", "ok", 0, "code", 401, "reason", "登录已失效，请重新登录"));
                return;
            }
            conn.user = u;
            Conn before = online.put(conn.id(), conn);
            if (before != null && before != conn) {
                before.close();
            }
            conn.send(J.of("op", "login", "ok", 1));
            if (store.settings.getIntValue("upload_log_uid") == u.getIntValue("user_id")) {
                conn.send(J.of("op", "cmd", "msg", J.of("ext", J.of("action", "uploadlog"))));
            }
            List<JSONObject> frames = waiting.remove(conn.id());
            for (JSONObject frame : frames == null ? new ArrayList<JSONObject>() : frames) {
                deliver(conn.id(), frame);
            }
        } else if (conn.user == null) {
            conn.send(J.of("op", "nack", "cid", f.get("cid"), "id", f.get("id"), "code", 401, "reason", "未登录"));
        } else if (op.equals("send")) {
            send(conn, f.getString("cid"), f.getJSONObject("msg"));
        } else if (op.equals("recall")) {
            JSONObject m = messages.get(f.getString("id"));
            if (m == null || !m.getString("from").equals(conn.id()) || m.getIntValue("type") == -1) {
                conn.send(J.of("op", "nack", "id", f.get("id"), "code", 1, "reason", "不能撤回这条消息"));
                return;
            }
            m.put("type", -1);
            JSONObject frame = J.of("op", "recall", "id", m.get("id"), "text", conn.user.getString("username") + "撤回了一条消息");
            conn.send(frame);
            for (String to : receivers(m)) {
                deliver(to, frame);
            }
        } else if (op.equals("read")) {
            JSONObject m = messages.get(f.getString("id"));
            if (m != null && m.getIntValue("chat_type") == 1 && m.getString("to").equals(conn.id()) && m.getIntValue("read") == 0) {
                m.put("read", 1);
                deliver(m.getString("from"), J.of("op", "read", "id", m.get("id")));
            }
        }
    }

    /** A new message of user u from what a client sent (to, chat_type, type, content, ext), its ext naming u. */
    private JSONObject message(JSONObject u, JSONObject in) {
        JSONObject m = J.of("id", String.valueOf(++lastId), "from", u.getString("im_user_id"), "to", in.getString("to"),
                "chat_type", in.getIntValue("chat_type"), "type", in.getIntValue("type"), "content", in.getString("content"),
                "ext", in.getJSONObject("ext") == null ? new JSONObject() : in.getJSONObject("ext"), "send_time", System.currentTimeMillis());
        m.getJSONObject("ext").put("from_uid", String.valueOf(u.get("user_id")));
        m.getJSONObject("ext").put("from_nickname", u.get("username"));
        m.getJSONObject("ext").put("from_avatar", u.get("avatar"));
        return m;
    }

    /**
     * Sends a message (type 1, content, ext) as user uid to "to" (chat_type 1 a user's IM user id, 2 a group's), naming a
     * one-to-one receiver (to_nickname, to_avatar): stored and delivered to its sender and its receivers.
     */
    synchronized void post(int uid, String to, int chatType, String content, JSONObject ext) {
        JSONObject m = message(store.users.get(uid), J.of("to", to, "chat_type", chatType, "type", 1, "content", content, "ext", ext));
        JSONObject receiver = chatType == 1 ? userOf(to) : null;
        if (receiver != null) {
            ext.put("to_nickname", receiver.get("username"));
            ext.put("to_avatar", receiver.get("avatar"));
        }
        messages.put(m.getString("id"), m);
        deliver(m.getString("from"), J.of("op", "msg", "msg", m));
        for (String id : receivers(m)) {
            deliver(id, J.of("op", "msg", "msg", m));
        }
    }

    private void send(Conn conn, String cid, JSONObject in) {
        JSONObject m = message(conn.user, in);
        String refused = null;
        if (m.getIntValue("chat_type") == 2) {
            List<Integer> members = http.chat.members(m.getString("to"));
            refused = members == null ? "群不存在或已解散" : members.contains(conn.user.getInteger("user_id")) ? null : "你不在该群中";
        } else {
            JSONObject to = userOf(m.getString("to"));
            refused = to == null ? "用户不存在" : store.blocks(to.getIntValue("user_id"), conn.user.getIntValue("user_id")) ? "对方已将你拉黑" : null;
        }
        if (refused != null) {
            conn.send(J.of("op", "nack", "cid", cid, "code", 1, "reason", refused));
            return;
        }
        messages.put(m.getString("id"), m);
        conn.send(J.of("op", "ack", "cid", cid, "id", m.get("id"), "time", m.get("send_time")));
        for (String to : receivers(m)) {
            deliver(to, J.of("op", "msg", "msg", m));
        }
    }

    /** Who gets a message besides its sender: the user it is to, or the group's other members. */
    private List<String> receivers(JSONObject m) {
        List<String> list = new ArrayList<>();
        if (m.getIntValue("chat_type") != 2) {
            list.add(m.getString("to"));
            return list;
        }
        List<Integer> members = http.chat.members(m.getString("to"));
        for (int uid : members == null ? new ArrayList<Integer>() : members) {
            String id = store.users.get(uid).getString("im_user_id");
            if (!id.equals(m.getString("from"))) {
                list.add(id);
            }
        }
        return list;
    }

    private JSONObject userOf(String imUserId) {
        for (JSONObject u : store.users.values()) {
            if (u.getString("im_user_id").equals(imUserId)) {
                return u;
            }
        }
        return null;
    }

    /** Sends the frame to the user's connection, or keeps it for their next login. */
    private void deliver(String imUserId, JSONObject frame) {
        Conn conn = online.get(imUserId);
        if (conn == null || !conn.send(frame)) {
            waiting.computeIfAbsent(imUserId, k -> new ArrayList<>()).add(frame);
        }
    }

    private synchronized void closed(Conn conn) {
        conns.remove(conn);
        if (conn.user != null && online.get(conn.id()) == conn) {
            online.remove(conn.id());
        }
    }

    /** One client's socket: the upgrade, then its frames. */
    private final class Conn {
        final Socket socket;
        OutputStream out;
        JSONObject user;

        Conn(Socket socket) {
            this.socket = socket;
            synchronized (ImServer.this) {
                conns.add(this);
            }
        }

        String id() {
            return user.getString("im_user_id");
        }

        void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = socket.getOutputStream();
                String key = null;
                for (String line; !(line = line(in)).isEmpty(); ) {
                    if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                        key = line.substring(18).trim();
                    }
                }
                if (key == null) {
                    out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    return;
                }
                String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.flush();
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                while (true) {
                    int head = in.readUnsignedByte(), second = in.readUnsignedByte();
                    long length = second & 0x7F;
                    length = length == 126 ? in.readUnsignedShort() : length == 127 ? in.readLong() : length;
                    byte[] mask = new byte[4], data = new byte[(int) length];
                    if ((second & 0x80) != 0) {
                        in.readFully(mask);
                    }
                    in.readFully(data);
                    for (int i = 0; i < data.length; i++) {
                        data[i] ^= mask[i % 4];
                    }
                    int op = head & 0x0F;
                    if (op == 8) {
                        frame(8, data);
                        return;
                    } else if (op == 9) {
                        frame(10, data);
                    } else if (op <= 1) {
                        text.write(data);
                        if ((head & 0x80) != 0) {
                            handle(this, JSON.parseObject(new String(text.toByteArray(), StandardCharsets.UTF_8)));
                            text.reset();
                            http.count();
                        }
                    }
                }
            } catch (Exception e) {
                // the client went away, or sent what is no frame of ours
            } finally {
                close();
                closed(this);
            }
        }

        /** Writes a JSON frame; false when the socket is gone. */
        boolean send(JSONObject frame) {
            try {
                frame(1, JSON.toJSONString(frame).getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        synchronized void frame(int op, byte[] data) throws IOException {
            out.write(0x80 | op);
            if (data.length < 126) {
                out.write(data.length);
            } else {
                out.write(127);
                for (int shift = 56; shift >= 0; shift -= 8) {
                    out.write((int) ((long) data.length >> shift) & 0xFF);
                }
            }
            out.write(data);
            out.flush();
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closed already
            }
        }

        private String line(DataInputStream in) throws IOException {
            StringBuilder line = new StringBuilder();
            for (int c; (c = in.read()) != '\n'; ) {
                if (c < 0) {
                    throw new IOException("closed");
                }
                if (c != '\r') {
                    line.append((char) c);
                }
            }
            return line.toString();
        }
    }
}
