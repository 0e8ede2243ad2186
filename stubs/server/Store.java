package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in server's shared data (part of the stand-in for the app's server): the site's settings, users and their
 * tokens, follows and blacklists, wallets and their records, forums, threads and replies, home channels, tribes
 * and their activities, and the notices users get. Records are JSONObjects keyed by the app's entity field names.
 */
public class Store {
    /** Notice types (message/list type): a reply, a like, a new fan, a gift, a site message, a greeting. */
    public static final int REPLY = 1, LIKE = 2, FOLLOW = 3, GIFT = 4, SYSTEM = 5, HI = 6;
    /** Wallet kinds (wallet/asset-records type): balance (yuan), reward money (yuan), gold. */
    public static final int BALANCE = 0, ENCOURAGE = 1, GOLD = 2;
    static final String[] KINDS = {"balance", "encourage", "gold"};

    final Map<Integer, JSONObject> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<String> follows = new HashSet<>();
    final Set<String> blacklist = new HashSet<>();
    final List<JSONObject> records = new ArrayList<>();
    final List<JSONObject> notices = new ArrayList<>();
    final Map<Integer, JSONObject> forums = new LinkedHashMap<>();
    final Map<Integer, JSONObject> threads = new LinkedHashMap<>();
    final List<JSONObject> replies = new ArrayList<>();
    /** name -> {width, height, color (drawn) or bytes (uploaded), album: the uid whose album shows it, licence: 1 for the site's licence images,
     *  avatar: the uid whose avatar it is (StandInServer.start points the user's avatar at it)} */
    final Map<String, JSONObject> images = new LinkedHashMap<>();
    /** {uid, to, type, target_id, gold} of each gift sent */
    final List<JSONObject> giftsSent = new ArrayList<>();
    /** {uid, to, type, id, gold, kind (BALANCE or GOLD), desc, link, date} of each reward given (ForumArea), oldest first */
    final List<JSONObject> rewards = new ArrayList<>();
    /**
     * The site's settings (setting/base sends them with the ones it works out per request, SettingArea); the
     * environment variable STAND_IN_SETTINGS ("x5_switch=1,search_type=1") changes them when the server is made.
     */
    public final JSONObject settings = J.of("admin_uid", 1, "start_ad_switch", 0, "start_ad_interval", 0,
            "publish_type", 0, "search_type", 2, "search_url", "", "gold_name", "金币", "x5_switch", 0,
            "external_flag", 0, "share_red_point_switch", 0, "red_packet_open", 1, "audit_state", 0,
            "reply_hint", "说点什么吧", "reply_closed_hint", "本帖已关闭回复", "comment_hint", "写评论", "report_switch", 1,
            "manage_switch", 0, "forum_title_mode", 1, "special_remind_switch", 0, "dating_home_flag", 0,
            "max_image_count", 9, "default_fid", 1, "area_code_status", 0, "default_country", "中国大陆",
            "default_mobile_prefix", "+86", "register_mode", 1, "third_party_bind", 1, "login_account_type", 0,
            "open_pay", 1, "open_buy_gold", 0, "gold_url", "", "show_author", 0, "hide_gift", 0, "user_type", 0);
    /** cid -> {title, fid (0: every forum), mine (1: the asker's own threads), tabs [{tab_id, tab_name, sort (1: newest first)}]} */
    final Map<Integer, JSONObject> channels = new LinkedHashMap<>();
    /** tribe_id -> {tribe_id, name, owner, members [uid]}; a tribe's posts are its members' threads */
    final Map<Integer, JSONObject> tribes = new LinkedHashMap<>();
    /** {activity_id, tribe_id, cate_id, tid (the post that tells of it), users [uid signed up]} */
    final List<JSONObject> activities = new ArrayList<>();
    /** The site's service account (user 3). */
    final JSONObject service;
    /** uid -> the chat notice items the user ignores (SettingArea) */
    public final Map<Integer, Set<Integer>> ignoredNotices = new HashMap<>();
    /** Texts of the SMS messages sent, oldest first ("PHONE CODE"). */
    public final List<String> outbox = new ArrayList<>();
    /** The logs the app uploaded (log/upload, FileArea), oldest first. */
    public final List<JSONObject> logs = new ArrayList<>();
    /** Seeded, so a run sends the same codes. */
    final Random random = new Random(1);
    private int lastId;

    Store() {
        JSONObject admin = addUser("管理员", "13800000001", "123456");
        JSONObject ming = addUser("小明", "13800000002", "123456");
        service = addUser("社区小助手", "", null);
        service.put("service", 1);
        admin.put("sign", "本站管理员");
        images.put("a1.png", J.of("width", 600, "height", 400, "color", 0x7FB3D5, "album", 1));
        images.put("a2.png", J.of("width", 400, "height", 600, "color", 0xF5B041, "album", 1));
        images.put("licence1.png", J.of("width", 600, "height", 800, "color", 0xE74C3C, "licence", 1));
        images.put("licence2.png", J.of("width", 600, "height", 800, "color", 0x27AE60, "licence", 1));
        images.put("avatar1.png", J.of("width", 160, "height", 160, "color", 0x5DADE2, "avatar", 1));
        images.put("avatar2.png", J.of("width", 160, "height", 160, "color", 0xEC7063, "avatar", 2));
        images.put("avatar3.png", J.of("width", 160, "height", 160, "color", 0x58D68D, "avatar", 3));
        forums.put(1, J.of("fid", 1, "name", "综合讨论", "anonymous", 1, "types",
                Arrays.asList(J.of("typeid", 1, "typename", "闲聊"), J.of("typeid", 2, "typename", "求助"))));
        addThread(1, admin, "欢迎来到社区", "发帖前请先阅读版规，文明交流。");
        JSONObject weekend = addThread(1, ming, "周末去哪儿玩", "有没有推荐的地方？");
        weekend.put("task", J.of("tip", "回复本帖可得 5 金币", "gold", 5));
        addReply(weekend.getIntValue("tid"), admin, "城西公园的花开了，值得一去。", 0, 0);
        move(1, BALANCE, new BigDecimal("100"), "充值");
        move(1, GOLD, new BigDecimal("500"), "签到奖励");
        move(2, GOLD, new BigDecimal("50"), "签到奖励");
        users.values().forEach(u -> u.remove("wallet_notice"));
        channels.put(0, J.of("title", "首页", "fid", 0, "tabs", Arrays.asList(J.of("tab_id", 1, "tab_name", "推荐", "sort", 0),
                J.of("tab_id", 2, "tab_name", "最新", "sort", 1))));
        channels.put(1, J.of("title", "圈子", "fid", 1, "tabs", Arrays.asList(J.of("tab_id", 3, "tab_name", "热门", "sort", 0),
                J.of("tab_id", 4, "tab_name", "最新", "sort", 1))));
        channels.put(4, J.of("title", "我的", "mine", 1, "tabs", new ArrayList<>()));
        channels.put(5, J.of("title", "社区", "fid", 1, "tabs", new ArrayList<>()));
        tribes.put(1, J.of("tribe_id", 1, "name", "户外部落", "owner", 2, "members", new ArrayList<>(Arrays.asList(2, 1))));
        tribes.put(2, J.of("tribe_id", 2, "name", "摄影部落", "owner", 1, "members", new ArrayList<>(Arrays.asList(1))));
        activities.add(J.of("activity_id", 1, "tribe_id", 1, "cate_id", 1, "tid", weekend.get("tid"),
                "users", new ArrayList<>(Arrays.asList(2, 1))));
        for (int i = 1; i <= 12; i++) { // thread 4's rewards, from 2 and 3: more than the app's page of 10
            rewards.add(J.of("uid", 2 + i % 2, "to", 1, "type", 1, "id", 4, "gold", BigDecimal.valueOf(i),
                    "kind", i % 4 == 0 ? BALANCE : GOLD, "desc", "支持一下", "link", "", "date", now()));
        }
        String env = System.getenv("STAND_IN_SETTINGS");
        for (String pair : env == null || env.isEmpty() ? new String[0] : env.split(",")) {
            String[] kv = pair.split("=", 2);
            settings.put(kv[0].trim(), kv[1].trim().matches("-?\\d+") ? (Object) Integer.valueOf(kv[1].trim()) : kv[1].trim());
        }
    }

    int nextId() {
        return ++lastId;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    JSONObject addUser(String username, String phone, String password) {
        int id = nextId();
        JSONObject user = J.of("user_id", id, "username", username, "phone", phone, "password", password,
                "avatar", "", "sign", "", "gender", 0, "birthday", "", "email", "", "im_user_id", String.valueOf(id),
                "balance", BigDecimal.ZERO, "encourage", BigDecimal.ZERO, "gold", BigDecimal.ZERO);
        users.put(id, user);
        return user;
    }

    JSONObject userByName(String name) {
        for (JSONObject u : users.values()) {
            if (name != null && !name.isEmpty() && (name.equals(u.getString("username")) || name.equals(u.getString("phone")))) {
                return u;
            }
        }
        return null;
    }

    JSONObject user(int uid) {
        JSONObject u = users.get(uid);
        if (u == null) {
            throw new Req.Fail(1, "用户不存在");
        }
        return u;
    }

    /** Logs the user in with a new token; returns what login answers (UserDataEntity). */
    JSONObject login(JSONObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getInteger("user_id"));
        JSONObject data = J.pick(u, "user_id", "username", "avatar", "phone", "sign", "gender", "birthday", "email", "im_user_id");
        data.put("token", token);
        return data;
    }

    /** Who a user is in lists: id, name and avatar. */
    static JSONObject brief(JSONObject u) {
        return J.pick(u, "user_id", "username", "avatar");
    }

    boolean follows(int a, int b) {
        return follows.contains(a + ">" + b);
    }

    boolean blocks(int a, int b) {
        return blacklist.contains(a + ">" + b);
    }

    /** Adds amount (negative: takes it) to a user's wallet kind and records it; fails when it would go below 0. */
    void move(int uid, int kind, BigDecimal amount, String title) {
        JSONObject u = user(uid);
        BigDecimal after = u.getBigDecimal(KINDS[kind]).add(amount);
        if (after.signum() < 0) {
            throw new Req.Fail(1, kind == GOLD ? "金币不足" : "余额不足");
        }
        u.put(KINDS[kind], after);
        u.put("wallet_notice", u.getIntValue("wallet_notice") + 1);
        records.add(J.of("id", nextId(), "uid", uid, "type", kind, "title", title, "date", now(),
                "amount", (amount.signum() > 0 ? "+" : "") + amount.toPlainString(), "balance", after.toPlainString()));
    }

    /** Tells user to that something happened (a notice of a type, from a user or no one shown, about a thread). */
    void notify(int to, int type, JSONObject from, String text, int tid) {
        if (from == null || to != from.getIntValue("user_id")) {
            notices.add(J.of("id", nextId(), "to", to, "type", type, "user", from == null ? null : brief(from),
                    "text", text, "tid", tid, "time", now()));
        }
    }

    JSONObject addThread(int fid, JSONObject author, String title, String content) {
        int tid = nextId();
        JSONObject thread = J.of("tid", tid, "fid", fid, "uid", author.getInteger("user_id"), "title", title,
                "content", content, "time", now(), "last", System.nanoTime(), "views", 0);
        threads.put(tid, thread);
        return thread;
    }

    JSONObject addReply(int tid, JSONObject author, String content, int toPid, int anonymous) {
        JSONObject thread = threads.get(tid);
        JSONObject reply = J.of("pid", nextId(), "tid", tid, "uid", author.getInteger("user_id"), "content", content,
                "to_pid", toPid, "anonymous", anonymous, "time", now());
        replies.add(reply);
        thread.put("last", System.nanoTime());
        notify(thread.getIntValue("uid"), REPLY, anonymous == 1 ? null : author, content, tid);
        return reply;
    }

    List<JSONObject> repliesOf(int tid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject r : replies) {
            if (r.getIntValue("tid") == tid) {
                list.add(r);
            }
        }
        return list;
    }

    /** A thread as a feed module (ForumPlateTopDelegateAdapter.MODULE_THREAD). */
    JSONObject threadModule(JSONObject t) {
        return J.of("type", 101, "data", J.of("tid", t.get("tid"), "title", t.get("title"),
                "author", user(t.getIntValue("uid")).get("username"), "reply_num", repliesOf(t.getIntValue("tid")).size(),
                "direct", StandInServer.SCHEME + "://thread/?tid=" + t.get("tid")));
    }
}
