package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server's accounts (part of the stand-in for the app's server): SMS codes and image captchas, register,
 * log in (password, SMS code, third party), profile, phone and password changes, third-party bindings, account
 * cancellation. A code lasts 5 minutes and is used once. Once 3 codes went out in the last 10
 * minutes, a new captcha session shows an image whose text (also put in Store.outbox as "captcha TEXT") a send in
 * that session must carry, once.
 */
class UserArea {
    private static final long CODE_LIFE = 5 * 60 * 1000;
    private final Store store;
    /** phone -> {code, until} */
    private final Map<String, JSONObject> codes = new HashMap<>();
    /** sessKey -> {captcha: the text to type, "" once used; absent when no image was shown} */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** When each code went out. */
    private final List<Long> sentTimes = new ArrayList<>();
    /** "type:openId" -> uid */
    private final Map<String, Integer> bindings = new HashMap<>();

    UserArea(StandInServer server) {
        store = server.store;
        server.on("user/image-verify-code", this::captcha);
        server.on("user/send-verify-code", this::sendCode);
        server.on("user/check-verify-code", r -> {
            checkCode(r, false);
            return "";
        });
        server.on("user/register", this::register);
        server.on("user/login", r -> {
            JSONObject u = store.userByName(r.str("username"));
            if (u == null || u.getString("password") == null || !u.getString("password").equals(password(r))) {
                throw new Req.Fail(5, "用户名或密码错误");
            }
            return store.login(u);
        });
        server.on("user/verifycode-login", r -> store.login(registered(checkCode(r, true))));
        server.on("user/change-mobile", r -> {
            JSONObject u = r.user();
            u.put("phone", free(checkCode(r, true)));
            return "";
        });
        server.on("user/find-pwd", r -> {
            registered(checkCode(r, true)).put("password", newPassword(r, "password"));
            return "";
        });
        server.on("user/change-password", r -> {
            JSONObject u = r.user();
            if (!r.str("old_password", "oldPassword").equals(u.getString("password"))) {
                throw new Req.Fail(1, "原密码错误");
            }
            u.put("password", newPassword(r, "new_password"));
            return "";
        });
        server.on("user/update", r -> {
            JSONObject u = r.user();
            for (String k : Arrays.asList("username", "avatar", "gender", "sign", "birthday")) {
                if (r.params.containsKey(k)) {
                    u.put(k, r.params.get(k));
                }
            }
            return J.pick(u, "username", "avatar", "gender", "sign", "birthday");
        });
        server.on("user/user-info", r -> J.of("login_status", r.userOrNull() == null ? 0 : 1));
        server.on("user/third-login", r -> {
            Integer uid = bindings.get(r.str("thirdPartyType") + ":" + r.str("openId"));
            if (uid == null) {
                throw new Req.Fail(1008, "该账号尚未绑定，请先绑定手机号",
                        J.of("nickname", r.str("nickname"), "username", r.str("nickname")));
            }
            return store.login(store.user(uid));
        });
        server.on("user/bind-platform-account", r -> {
            JSONObject u = store.userByName(r.str("username"));
            if (u == null || !password(r).equals(u.getString("password"))) {
                throw new Req.Fail(5, "用户名或密码错误");
            }
            bindings.put(r.need("thirdPartyType", "平台") + ":" + r.need("openId", "openId"), u.getInteger("user_id"));
            return "";
        });
        server.on("user/change-platform-pre", r -> {
            JSONObject u = r.user();
            return J.of("phone", u.get("phone"), "has_password", u.get("password") == null ? 0 : 1, "platforms", platforms(u));
        });
        server.on("user/change-platform-unbind-user", r -> {
            int uid = r.uid();
            bindings.entrySet().removeIf(e -> e.getValue() == uid && e.getKey().startsWith(r.str("thirdPartyType") + ":"));
            return "";
        });
        server.on("user/verify-my-phone-type", r -> {
            String phone = r.user().getString("phone");
            return J.of("type", phone.isEmpty() ? 0 : 1, "phone", phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7));
        });
        Req.Fail noCarrier = new Req.Fail(1, "本机号码认证不可用，请用短信验证码登录");
        for (String path : new String[]{"user/umeng-login", "user/umeng-token-decode", "user/find-user-by-umeng"}) {
            server.on(path, r -> {
                throw noCarrier;
            });
        }
        server.on("user/national-mobile", r -> Arrays.asList(J.of("name", "中国大陆", "code", "+86"),
                J.of("name", "中国香港", "code", "+852"), J.of("name", "中国台湾", "code", "+886")));
        server.on("init/login", r -> J.of("login_tip", "忘记密码可用绑定的手机号找回，或联系"
                + store.user(store.settings.getIntValue("admin_uid")).get("username")));
        server.on("user/private-status", r -> {
            r.user();
            return J.of("delete_user_agreement", "注销后账号无法再登录，手机号和密码将被清除，且无法恢复。",
                    "delete_user_agreement_link", "");
        });
        server.on("user/apply-delete", r -> {
            JSONObject u = r.user();
            u.fluentPut("is_logoff", 1).fluentPut("username", "已注销用户").fluentPut("phone", "").fluentPut("password", null);
            store.tokens.values().removeIf(id -> id.equals(u.getInteger("user_id")));
            return "";
        });
    }

    private Object captcha(Req r) {
        String key = r.str("sessKey");
        JSONObject session = sessions.get(key);
        if (session == null) {
            key = Integer.toHexString(store.random.nextInt()) + store.nextId();
            long since = System.currentTimeMillis() - 10 * 60 * 1000;
            session = J.of("open", sentTimes.stream().filter(t -> t > since).count() >= 3);
            sessions.put(key, session);
        }
        if (!session.getBooleanValue("open")) {
            return J.of("sessKey", key, "open", 0, "captcha", "");
        }
        String text = String.format("%04d", store.random.nextInt(10000));
        session.put("captcha", text);
        store.outbox.add("captcha " + text);
        return J.of("sessKey", key, "open", 1, "captcha",
                "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(FileArea.image(120, 48, 0xEEF2F7, text, "jpg")));
    }

    /** type 1 (find password) and 2 (log in) need a registered phone; others (0 register, bind) a free one. */
    private Object sendCode(Req r) {
        String phone = phone(r);
        JSONObject session = sessions.get(r.str("sessKey"));
        String captcha = session == null ? null : session.getString("captcha");
        if (captcha != null && (captcha.isEmpty() || !captcha.equals(r.str("code")))) {
            throw new Req.Fail(1, captcha.isEmpty() ? "图形验证码已失效，请刷新" : "图形验证码错误");
        }
        int type = r.num("type");
        if (type == 1 || type == 2) {
            registered(phone);
        } else {
            free(phone);
        }
        String code = String.format("%06d", store.random.nextInt(1000000));
        codes.put(phone, J.of("code", code, "until", System.currentTimeMillis() + CODE_LIFE));
        sentTimes.add(System.currentTimeMillis());
        if (captcha != null) {
            session.put("captcha", "");
        }
        store.outbox.add(phone + " " + code);
        System.out.println("[server] SMS to " + phone + ": " + code);
        return "";
    }

    /**
     * Checks the SMS code sent to the request's phone; without a code, a check-verify-code of it passed before.
     * use: the code is used up; else it is marked checked. Returns the phone.
     */
    private String checkCode(Req r, boolean use) {
        String phone = phone(r);
        JSONObject sent = codes.get(phone);
        if (sent == null || sent.getLongValue("until") < System.currentTimeMillis()) {
            throw new Req.Fail(10004, "验证码已失效，请重新获取");
        }
        String given = r.str("verifyCode", "sms_code", "code");
        if (given.isEmpty() ? !sent.getBooleanValue("checked") : !sent.getString("code").equals(given)) {
            throw new Req.Fail(1, "验证码错误");
        }
        if (use) {
            codes.remove(phone);
        } else {
            sent.put("checked", true);
        }
        return phone;
    }

    /** The request's phone ("+852 61234567" with a calling code); one with the site's default code is kept bare. */
    private String phone(Req r) {
        String phone = r.need("phone", "手机号"), home = store.settings.getString("default_mobile_prefix") + " ";
        return phone.startsWith(home) ? phone.substring(home.length()) : phone;
    }

    private JSONObject registered(String phone) {
        JSONObject u = store.userByName(phone);
        if (u == null) {
            throw new Req.Fail(709, "该手机号尚未注册");
        }
        return u;
    }

    private String free(String phone) {
        if (store.userByName(phone) != null) {
            throw new Req.Fail(705, "该手机号已被注册");
        }
        return phone;
    }

    /** The password param, Base64-decoded when encode is 1. */
    private static String password(Req r) {
        String p = r.str("password");
        return r.num("encode") == 1 ? new String(Base64.getMimeDecoder().decode(p), StandardCharsets.UTF_8) : p;
    }

    private static String newPassword(Req r, String name) {
        String p = r.num("encode") == 1 ? password(r) : r.str(name, "password");
        if (p.length() < 6) {
            throw new Req.Fail(1, "密码至少6位");
        }
        return p;
    }

    private Object register(Req r) {
        String name = r.need("username", "用户名");
        if (store.userByName(name) != null) {
            throw new Req.Fail(1, "用户名已存在");
        }
        String phone = r.str("phone").isEmpty() ? "" : free(checkCode(r, true));
        JSONObject u = store.addUser(name, phone, r.str("password").isEmpty() ? null : password(r));
        u.put("gender", r.num("gender"));
        if (!r.str("openId").isEmpty()) {
            bindings.put(r.str("thirdPartyType") + ":" + r.str("openId"), u.getInteger("user_id"));
        }
        return store.login(u);
    }

    private List<String> platforms(JSONObject u) {
        List<String> list = new ArrayList<>();
        bindings.forEach((k, uid) -> {
            if (uid.equals(u.getInteger("user_id"))) {
                list.add(k.substring(0, k.indexOf(':')));
            }
        });
        return list;
    }
}
