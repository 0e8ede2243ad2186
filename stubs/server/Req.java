package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * One request to the stand-in server (part of the stand-in for the app's server): its query params, form fields
 * and JSON body as one parameter set, its headers, and the user its token names.
 */
public class Req {
    public final JSONObject params = new JSONObject();
    public final HttpExchange exchange;
    /** The request's body as sent. */
    public final byte[] body;
    final Store store;

    Req(Store store, HttpExchange exchange) throws IOException {
        this.store = store;
        this.exchange = exchange;
        form(exchange.getRequestURI().getRawQuery());
        body = read(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") && body.length > 0) {
            params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else if (type.contains("x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The first of the named params that is given, as text, or "". */
    public String str(String... names) {
        for (String name : names) {
            if (params.get(name) != null) {
                return params.getString(name).trim();
            }
        }
        return "";
    }

    /** A param as a whole number (0 when absent or not a number). */
    public int num(String... names) {
        BigDecimal d = dec(names);
        return d == null ? 0 : d.intValue();
    }

    /** A param as a decimal, or null when absent or not a number. */
    public BigDecimal dec(String... names) {
        try {
            return new BigDecimal(str(names));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A param that must be given: its text, else the request fails with "what 不能为空". */
    public String need(String name, String what) {
        String s = str(name);
        if (s.isEmpty()) {
            throw new Fail(1, what + "不能为空");
        }
        return s;
    }

    /** This server's address as the asker reached it (its Host header), ending in "/". */
    public String base() {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
    }

    /** The user the request's token names ("authorization: Bearer TOKEN" header or a token param), or null. */
    public JSONObject userOrNull() {
        Integer uid = store.tokens.get(token());
        return uid == null ? null : store.users.get(uid);
    }

    /** The token the request came with ("authorization: Bearer TOKEN", a token param or a web page's wap_token cookie), or "". */
    public String token() {
        String auth = exchange.getRequestHeaders().getFirst("authorization"), cookie = exchange.getRequestHeaders().getFirst("Cookie");
        java.util.regex.Matcher web = java.util.regex.Pattern.compile("(?:^|;\\s*)wap_token=([^;]*)").matcher(cookie == null ? "" : cookie);
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : !str("token").isEmpty() || !web.find() ? str("token") : web.group(1);
    }

    /** The logged-in user; fails with ret 401 when the token names none. */
    public JSONObject user() {
        JSONObject u = userOrNull();
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    public int uid() {
        return user().getIntValue("user_id");
    }

    /** An error answer: ret (not 0), its text and, for some errors, data. */
    public static class Fail extends RuntimeException {
        public final int ret;
        public final Object data;

        public Fail(int ret, String text) {
            this(ret, text, null);
        }

        public Fail(int ret, String text, Object data) {
            super(text);
            this.ret = ret;
            this.data = data;
        }
    }
}
