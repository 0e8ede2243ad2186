package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

/**
 * Stand-in for the app's server (not reachable here): the JDK's HttpServer on loopback, answering the app's
 * Retrofit calls from in-memory data (Store and each area's own), as the server does: {"ret":0,"text":"","data":...},
 * or a non-zero ret with its text (401 not logged in, 5 wrong password, 705 phone taken, 709 phone not registered,
 * 10004 SMS code expired or wrong, 1008 third-party account not bound, 1 other errors).
 * Query params, form fields and a JSON body make one parameter set (Req); the user is the one whose token comes
 * in "authorization: Bearer TOKEN" (ApiClient sends it), a token param or a web page's wap_token cookie. Each area
 * registers its paths in its constructor; another area is one more line below. Requests are served one at a time;
 * with the setting upload_hold=N (Store.settings) a picture upload's answer comes N seconds later, on a thread of its own.
 * Seed (Store and the areas): users 1 "管理员" (phone 13800000001, 100 yuan, 500 gold) and 2 "小明"
 * (13800000002, 50 gold, a dating profile), both with password 123456, and 3 the service account "社区小助手";
 * PeopleArea's 小红 (13800000004, a private dating profile) and 小刚 (13800000005, his under review), password 123456;
 * forum 1 "综合讨论" with threads 4 (by 1, with 12 rewards from 2 and 3) and 5 (by 2, with a reply reward task)
 * and reply 6 (by 1 on 5); home
 * channels 0 "首页" (every forum; tabs 1 推荐, 2 最新), 1 "圈子" (forum 1; tabs 3 热门, 4 最新), 4 "我的" (the asker's
 * threads) and 5 "社区" (forum 1); tribes 1 "户外部落" (owner 2, members 2 and 1; activity 1, told of by thread 5,
 * users 2 and 1 signed up) and 2 "摄影部落" (owner and member 1), a user who owns none being sent to the first of
 * the ranking; the chat group "户外交流群" (owner 2, members 2
 * and 1); site settings (Store.settings: search type 2, X5 off, ...; STAND_IN_SETTINGS changes them), countries, greetings, gifts, the service account's keywords, two
 * photos in user 1's album, two licence images, an avatar image for each of the three users.
 * SMS codes are not sent anywhere: they go to Store.outbox and stdout. A user's IM user id is the uid as text; chat
 * messages go through the IM server's stand-in, ImServer.
 */
public class StandInServer {
    /** The app's link scheme (R.string.app_name_pinyin), for the links in answers. */
    static final String SCHEME = "shequ";

    public final Store store = new Store();
    final Map<String, Route> routes = new HashMap<>();
    /** The chat groups, whose members ImServer delivers group messages to. */
    final ChatArea chat;
    /** The IM server's stand-in beside this one (it sets itself), which delivers chat red packets. */
    ImServer im;
    private HttpServer http;
    private volatile int served;
    private final AtomicInteger held = new AtomicInteger();

    public StandInServer() {
        new UserArea(this);
        new PeopleArea(this);
        new ForumArea(this);
        new WalletArea(this);
        chat = new ChatArea(this);
        new FileArea(this);
        new LiveArea(this);
        new CouponArea(this);
        new ShareArea(this);
        new SettingArea(this);
        new RewardArea(this);
    }

    /** What a path does: returns the answer's data (a Raw is sent as it is), or throws Req.Fail. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** An answer sent without the ret/text/data envelope. */
    static final class Raw {
        final byte[] body;
        final String type;

        Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }

        static Raw json(Object value) {
            return new Raw(JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    /** Registers a path ("user/login"); a path ending in "/" serves every path under it. */
    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts serving on a free loopback port; returns the base URL "http://127.0.0.1:PORT/". */
    public String start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store.images.forEach((name, meta) -> {
            if (meta.containsKey("avatar")) {
                store.user(meta.getIntValue("avatar")).put("avatar", base + "img/" + name);
            }
        });
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** How many requests (and IM frames, ImServer) were answered so far. */
    public int served() {
        return served;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = routes.get(path);
        if (route == null) {
            route = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
        }
        JSONObject reply = J.of("ret", 0, "text", "", "data", null);
        int status = 200;
        Object data = null;
        try {
            if (route == null) {
                status = 404;
                reply.put("ret", 404);
                reply.put("text", "没有这个接口: " + path);
            } else {
                data = route.handle(new Req(store, exchange));
                reply.put("data", data);
            }
        } catch (Req.Fail fail) {
            reply.put("ret", fail.ret);
            reply.put("text", fail.getMessage());
            reply.put("data", fail.data);
            status = fail.ret == 404 ? 404 : status; // a missing file (img/) is an HTTP 404, as a file server answers
        } catch (Exception e) {
            status = 500;
            reply.put("ret", 500);
            reply.put("text", String.valueOf(e));
        }
        Raw raw = data instanceof Raw ? (Raw) data : Raw.json(reply);
        exchange.getResponseHeaders().set("Content-Type", raw.type);
        int hold = path.equals("upload/image") ? store.settings.getIntValue("upload_hold") : 0;
        exchange.sendResponseHeaders(status, hold > 0 ? 0 : raw.body.length); // 0: sent in chunks
        if (hold <= 0) {
            send(exchange, raw, 0);
            return;
        }
        held.incrementAndGet(); // a held answer goes from a thread of its own, while other requests go on
        new Thread(() -> {
            try {
                send(exchange, raw, hold);
            } catch (IOException ignored) {
                // the app gave the call up
            } finally {
                held.decrementAndGet();
            }
        }).start();
    }

    /** Sends the answer after a blank a second for hold seconds (JSON allows them; they keep the app's read timeout off). */
    private void send(HttpExchange exchange, Raw raw, int hold) throws IOException {
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < hold; i++) {
                out.write(' ');
                out.flush();
                LockSupport.parkNanos(1_000_000_000L);
            }
            out.write(raw.body);
        }
        count();
    }

    /** How many answers (picture uploads, setting upload_hold) are held back now. */
    public int held() {
        return held.get();
    }

    synchronized void count() {
        served++;
    }
}
