package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server's people (part of the stand-in for the app's server): home pages, albums, content lists,
 * follows, fans, the blacklist, gifts (each with a cover, a plain picture of one colour), dating profiles (meet:
 * like or skip, like lists, greetings, who viewed a profile) and people nearby (the position a near-list request sends becomes the caller's). User 2 has a dating
 * profile; so have the seed's 小红 (private, two album photos) and 小刚 (under review).
 * meet/recommend-ad stands in for an ad service: it answers no ads, which the recommended people's list shows as none.
 */
class PeopleArea {
    private final Store store;
    /**
     * uid -> dating profile {declaration, age, username (the dating name, which the dating cards show), review_status
     * (0 under review, 1 passed), privacy_status (0 public, 1 friends only, 2 private), and the detail rows as text:
     * constellation, height, weight, education, job, income, house, car, marital_status}
     */
    private final Map<Integer, JSONObject> meet = new HashMap<>();
    /** {mureid, from, to, like (1 liked, 0 skipped), time} of each meet choice, newest last */
    private final List<JSONObject> choices = new ArrayList<>();
    /** {from, to, times, time} of each viewer of a dating profile, the latest view last */
    private final List<JSONObject> visits = new ArrayList<>();
    /** uid -> {lng, lat} */
    private final Map<Integer, double[]> places = new HashMap<>();
    /** "me>uid" -> me's remark name for uid */
    private final Map<String, String> remarks = new HashMap<>();
    private final List<JSONObject> greetings = Arrays.asList(J.of("id", 1, "text", "你好，很高兴认识你"),
            J.of("id", 2, "text", "看了你的资料，想和你聊聊"));
    private final List<JSONObject> gifts = Arrays.asList(J.of("id", 1, "name", "鲜花", "gold", 10),
            J.of("id", 2, "name", "咖啡", "gold", 20), J.of("id", 3, "name", "火箭", "gold", 100));

    PeopleArea(StandInServer server) {
        store = server.store;
        meet.put(2, J.of("declaration", "喜欢旅行和摄影", "age", "26", "review_status", 1, "constellation", "狮子座",
                "height", "178cm", "weight", "68kg", "education", "本科", "job", "设计师", "income", "8000-12000元",
                "house", "已购房", "car", "暂未购车", "marital_status", "未婚"));
        store.users.get(2).put("gender", 1);
        JSONObject hong = store.addUser("小红", "13800000004", "123456"), gang = store.addUser("小刚", "13800000005", "123456");
        hong.put("gender", 2);
        gang.put("gender", 1);
        meet.put(hong.getIntValue("user_id"), J.of("declaration", "照片只给自己看", "age", "24", "review_status", 1, "privacy_status", 2,
                "constellation", "双鱼座", "height", "165cm", "education", "硕士", "job", "教师", "marital_status", "未婚"));
        meet.put(gang.getIntValue("user_id"), J.of("declaration", "", "age", "28", "height", "172cm", "job", "工程师"));
        store.images.put("a3.png", J.of("width", 400, "height", 400, "color", 0xAF7AC5, "album", hong.get("user_id")));
        store.images.put("a4.png", J.of("width", 400, "height", 400, "color", 0x48C9B0, "album", hong.get("user_id")));
        server.on("user/home", r -> home(r, store.user(r.num("uid"))));
        server.on("user/album", r -> album(r, store.user(r.num("uid"))));
        server.on("user/contents", r -> {
            int uid = r.num("uid");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : store.threads.values()) {
                boolean replied = store.repliesOf(t.getIntValue("tid")).stream()
                        .anyMatch(p -> p.getIntValue("uid") == uid && p.getIntValue("anonymous") == 0);
                if (r.num("type") == 1 ? t.getIntValue("uid") == uid : r.num("type") == 4 && replied) {
                    list.add(0, store.threadModule(t));
                }
            }
            return J.page(list, r.num("page"), 10);
        });
        server.on("user/follow", r -> {
            int me = r.uid(), uid = store.user(r.num("uid")).getIntValue("user_id");
            if (r.num("follow") == 1) {
                if (uid == me || store.blocks(uid, me)) {
                    throw new Req.Fail(1, uid == me ? "不能关注自己" : "对方已将你拉黑");
                }
                if (store.follows.add(me + ">" + uid)) {
                    store.notify(uid, Store.FOLLOW, r.user(), "关注了你", 0);
                }
            } else {
                store.follows.remove(me + ">" + uid);
            }
            return "";
        });
        server.on("user/remove-fans", r -> {
            store.follows.remove(r.num("fans_uid") + ">" + r.uid());
            return "";
        });
        server.on("user/blacklist", r -> {
            int me = r.uid(), uid = store.user(r.num("uid")).getIntValue("user_id");
            if ("0".equals(r.str("type"))) {
                store.blacklist.add(me + ">" + uid);
                store.follows.remove(me + ">" + uid);
                store.follows.remove(uid + ">" + me);
            } else {
                store.blacklist.remove(me + ">" + uid);
            }
            return "";
        });
        server.on("user/followers", r -> J.of("list", fans(r.uid())));
        server.on("user/remark-name", r -> {
            remarks.put(r.uid() + ">" + store.user(r.num("uid")).getIntValue("user_id"), r.str("remark_name"));
            return "";
        });
        int[] colors = {0xE74C3C, 0x8D6E63, 0x3498DB};
        gifts.forEach(g -> store.images.put("gift" + g.get("id") + ".png", J.of("width", 96, "height", 96, "color", colors[g.getIntValue("id") - 1])));
        server.on("gift/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            gifts.forEach(g -> list.add(((JSONObject) g.clone()).fluentPut("cover", cover(r, g))));
            return list;
        });
        server.on("gift/dialog-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            gifts.forEach(g -> list.add(J.of("gid", g.get("id"), "name", g.get("name"), "cover", cover(r, g), "gold", g.getString("gold"))));
            return J.of("gifts", list, "gold", r.user().getBigDecimal("gold").toPlainString());
        });
        server.on("gift/send", r -> {
            JSONObject gift = gifts.stream().filter(g -> g.getIntValue("id") == r.num("gift_id")).findFirst()
                    .orElseThrow(() -> new Req.Fail(1, "礼物不存在"));
            JSONObject me = r.user(), to = store.user(r.num("to_uid"));
            BigDecimal gold = gift.getBigDecimal("gold").multiply(BigDecimal.valueOf(Math.max(r.num("num"), 1)));
            if (me.getBigDecimal("gold").compareTo(gold) < 0) {
                throw new Req.Fail(815, "金币不足");
            }
            store.move(me.getIntValue("user_id"), Store.GOLD, gold.negate(), "送给" + to.get("username") + "的" + gift.get("name"));
            store.move(to.getIntValue("user_id"), Store.GOLD, gold, "收到" + me.get("username") + "的" + gift.get("name"));
            store.notify(to.getIntValue("user_id"), Store.GIFT, me, "送给你" + gift.get("name"), r.num("target_id"));
            store.giftsSent.add(J.of("uid", me.get("user_id"), "to", to.get("user_id"), "type", r.num("type"),
                    "target_id", r.num("target_id"), "gold", gold));
            return J.of("is_pay", 1, "order_id", 0);
        });
        server.on("make-friends/user", r -> {
            JSONObject u = store.user(r.num("uid"));
            int uid = u.getIntValue("user_id"), me = r.userOrNull() == null ? 0 : r.uid();
            JSONObject profile = meet.get(uid);
            List<JSONObject> photos = album(r, u);
            if (me != 0 && me != uid) {
                JSONObject visit = visits.stream().filter(v -> v.getIntValue("from") == me && v.getIntValue("to") == uid)
                        .findFirst().orElse(J.of("from", me, "to", uid, "times", 0));
                visits.remove(visit);
                visits.add(visit.fluentPut("times", visit.getIntValue("times") + 1).fluentPut("time", System.currentTimeMillis()));
            }
            List<JSONObject> likers = new ArrayList<>();
            likes(uid, 0).forEach(l -> likers.add(J.pick(l, "user_id", "avatar")));
            return J.of("likers", likers, "join_status", profile == null ? 0 : 1, "join_status_me", meet.containsKey(me) ? 1 : 0,
                    "review_status_me", meet.getOrDefault(me, new JSONObject()).getIntValue("review_status"),
                    "privacy_status", profile == null ? 0 : profile.getIntValue("privacy_status"),
                    "nickname", profile == null ? "" : profile.getString("username"),
                    "is_friend", liked(me, uid) && liked(uid, me) ? 1 : 0, "photos", photos, "photos_num", photos.size(),
                    "declaration", profile == null ? "" : profile.get("declaration"), "audio", J.of("url", "", "attach_time", 0),
                    "distance", distance(me, uid),
                    "list", J.pick(profile == null ? new JSONObject() : profile, "constellation", "height", "weight", "education",
                            "job", "income", "house", "car", "marital_status").fluentPutAll(J.of("gender", u.getIntValue("gender") == 1
                            ? "男" : u.getIntValue("gender") == 2 ? "女" : "", "age", profile == null ? "" : profile.getString("age"))));
        });
        server.on("meet/choice", r -> {
            int me = r.uid(), uid = store.user(r.num("user_id")).getIntValue("user_id");
            if (uid == me) {
                throw new Req.Fail(1, "不能喜欢自己");
            }
            choices.removeIf(c -> c.getIntValue("from") == me && c.getIntValue("to") == uid);
            choices.add(J.of("mureid", store.nextId(), "from", me, "to", uid, "like", r.num("type") == 1 ? 1 : 0,
                    "time", System.currentTimeMillis()));
            return J.of("user_id", uid, "is_friend", liked(me, uid) && liked(uid, me) ? 1 : 0);
        });
        server.on("meet/view", r -> {
            int me = r.uid(), last = r.num("last_user_id");
            List<JSONObject> list = new ArrayList<>();
            boolean after = last == 0;
            for (int i = visits.size() - 1; i >= 0; i--) {
                JSONObject v = visits.get(i);
                if (v.getIntValue("to") == me && after) {
                    list.add(J.of("user", J.of("data", card(v.getIntValue("from"))), "times_desc", "来访" + v.get("times") + "次",
                            "last_access_desc", ago(v.getLongValue("time"))));
                }
                after |= v.getIntValue("to") == me && v.getIntValue("from") == last;
            }
            return J.of("list", J.page(list, last == 0 ? r.num("page") : 1, 20));
        });
        server.on("meet/view-again", r -> J.of("list", cards(r.uid(), true, 0, r.num("page"))));
        server.on("meet/list", r -> {
            int me = r.userOrNull() == null ? 0 : r.uid();
            List<JSONObject> list = new ArrayList<>();
            for (int uid : meet.keySet()) {
                int gender = store.user(uid).getIntValue("gender");
                if (uid != me && (r.num("gender") == 0 || r.num("gender") == gender) && (r.num("is_recommend") == 0 || !chose(me, uid))) {
                    list.add(card(uid));
                }
            }
            return J.page(list, r.num("page"), 10);
        });
        server.on("meet/recommend-ad", r -> new ArrayList<>());
        server.on("meet/notice", r -> {
            int me = r.uid();
            long n = meet.keySet().stream().filter(uid -> liked(uid, me) && !chose(me, uid)).count();
            return J.of("number", n, "txt", n == 0 ? "" : n + "人喜欢了你");
        });
        server.on("meet/like-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : likes(r.uid(), r.num("type"))) {
                list.add(J.of("mureid", u.get("mureid"), "data", card(u.getIntValue("user_id"))));
            }
            return J.page(list, r.num("page"), 20);
        });
        server.on("meet/record-delete", r -> {
            int me = r.uid();
            choices.removeIf(c -> c.getIntValue("mureid") == r.num("mureid") && (c.getIntValue("from") == me || c.getIntValue("to") == me));
            return null;
        });
        server.on("dating/nickname", r -> {
            meet.computeIfAbsent(r.uid(), uid -> J.of("declaration", "", "age", "")).put("username", r.need("nickname", "昵称"));
            return "";
        });
        server.on("meet/hi-list", r -> greetings);
        server.on("meet/say-hi", r -> {
            JSONObject me = r.user(), to = store.user(r.num("uid"));
            if (store.blocks(to.getIntValue("user_id"), me.getIntValue("user_id"))) {
                throw new Req.Fail(1, "对方已将你拉黑");
            }
            String text = greetings.stream().filter(g -> g.getIntValue("id") == r.num("notifytext_id")).findFirst()
                    .orElse(greetings.get(0)).getString("text");
            store.notify(to.getIntValue("user_id"), Store.HI, me, text, 0);
            return J.of("uid", to.get("user_id"), "username", to.get("username"), "avatar", to.get("avatar"), "message", text);
        });
        server.on("user/near-list", r -> near(r, false));
        server.on("meet/near-list", r -> J.of("list", near(r, true)));
        server.on("user/del-lbs-info", r -> {
            places.remove(r.uid());
            return null;
        });
    }

    private JSONObject home(Req r, JSONObject u) {
        int uid = u.getIntValue("user_id"), me = r.userOrNull() == null ? 0 : r.uid();
        JSONObject ext = J.of("user", J.of("user_id", uid, "hx_id", u.get("im_user_id"), "username", u.get("username"), "avatar", u.get("avatar")),
                "is_user", u.getIntValue("service") == 1 ? 0 : 1, "is_logoff", u.getIntValue("is_logoff"),
                "is_follow", store.follows(me, uid) ? 1 : 0, "is_be_followed", store.follows(uid, me) ? 1 : 0,
                "in_blacklist", store.blocks(me, uid) ? 1 : 0, "in_her_blacklist", store.blocks(uid, me) ? 1 : 0,
                "is_service_account", u.getIntValue("service"), "is_join_meet", meet.containsKey(uid) ? 1 : 0,
                "remark_name", remarks.getOrDefault(me + ">" + uid, ""),
                "tabs", Arrays.asList(J.of("name", "帖子", "type", 1), J.of("name", "回复", "type", 4),
                        J.of("name", "相册", "type", 2), J.of("name", "资料", "type", 3)),
                "share", J.of("title", u.get("username") + "的主页", "content", u.get("sign"), "pic", u.get("avatar"), "url", "", "direct", ""),
                "home_page_privacy", J.of("user_list_who", 0, "user_list_how_long", 0));
        return J.of("user_id", uid, "username", u.get("username"), "is_follow", ext.get("is_follow"),
                "is_be_followed", ext.get("is_be_followed"), "in_blacklist", ext.get("in_blacklist"),
                "top", Arrays.asList(J.of("type", 134, "data", J.of("fans", String.valueOf(fans(uid).size()), "user",
                        J.of("user_id", uid, "username", u.get("username"), "avatar", u.get("avatar"), "gender", u.get("gender"),
                                "is_vip", 0, "is_followed", ext.get("is_follow"))))),
                "head", new ArrayList<>(), "ext", ext);
    }

    /** Gift g's cover: its plain one-colour picture, img/giftID.png. */
    private static String cover(Req r, JSONObject g) {
        return r.base() + "img/gift" + g.get("id") + ".png";
    }

    /** The images in a user's album (the seed puts two in user 1's and two in 小红's; no endpoint adds photos). */
    private List<JSONObject> album(Req r, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        String host = r.base() + "img/";
        store.images.forEach((name, meta) -> {
            if (meta.getIntValue("album") == u.getIntValue("user_id")) {
                list.add(J.of("url", host + name, "big_url", host + name, "width", meta.get("width"), "height", meta.get("height")));
            }
        });
        return list;
    }

    /** Who follows uid (nickname: the name as contacts show it). */
    private List<JSONObject> fans(int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.users.values()) {
            if (store.follows(u.getIntValue("user_id"), uid)) {
                list.add(Store.brief(u).fluentPut("nickname", u.get("username")));
            }
        }
        return list;
    }

    /** a's choice of b, or null. */
    private JSONObject choice(int a, int b) {
        return choices.stream().filter(c -> c.getIntValue("from") == a && c.getIntValue("to") == b).findFirst().orElse(null);
    }

    private boolean liked(int a, int b) {
        JSONObject c = choice(a, b);
        return c != null && c.getIntValue("like") == 1;
    }

    private boolean chose(int a, int b) {
        return choice(a, b) != null;
    }

    private JSONObject card(int uid) {
        JSONObject c = Store.brief(store.user(uid));
        c.put("gender", store.user(uid).get("gender"));
        c.putAll(meet.getOrDefault(uid, new JSONObject()));
        return c;
    }

    /**
     * The users of a like relation of me (type 0 who like me, 1 whom I like, 2 both), newest first, each with its
     * record's mureid.
     */
    private List<JSONObject> likes(int me, int type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : choices) {
            int from = c.getIntValue("from"), to = c.getIntValue("to");
            boolean hit = type == 0 ? to == me : (type == 1 || type == 2) && from == me;
            if (hit && c.getIntValue("like") == 1 && (type != 2 || liked(to, me))) {
                JSONObject u = Store.brief(store.user(type == 0 ? from : to));
                u.put("mureid", c.get("mureid"));
                list.add(0, u);
            }
        }
        return list;
    }

    /** Dating profiles not yet chosen (again: the skipped ones), after last (a uid) when given. */
    private List<JSONObject> cards(int me, boolean again, int last, int page) {
        List<JSONObject> list = new ArrayList<>();
        for (int uid : meet.keySet()) {
            if (uid != me && uid != last && (again ? chose(me, uid) && !liked(me, uid) : !chose(me, uid))) {
                list.add(card(uid));
            }
        }
        return J.page(list, page, 10);
    }

    /** Stores the caller's position and lists the others with one, nearest first (dating only: with a profile). */
    private List<JSONObject> near(Req r, boolean dating) {
        int me = r.uid();
        if (r.dec("longitude") == null || r.dec("latitude") == null) {
            throw new Req.Fail(1, "无法获取你的位置");
        }
        places.put(me, new double[]{r.dec("longitude").doubleValue(), r.dec("latitude").doubleValue()});
        List<JSONObject> list = new ArrayList<>();
        for (int uid : places.keySet()) {
            JSONObject u = store.user(uid);
            if (uid != me && (!dating || meet.containsKey(uid)) && (r.num("gender") == 0 || r.num("gender") == u.getIntValue("gender"))) {
                JSONObject p = Store.brief(u);
                p.put("gender", u.get("gender"));
                p.put("distance", distance(me, uid));
                p.put("km", km(me, uid));
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> p.getDoubleValue("km")));
        return J.page(list, r.num("page"), 20);
    }

    private double km(int a, int b) {
        double[] p = places.get(a), q = places.get(b);
        double x = Math.toRadians(q[0] - p[0]) * Math.cos(Math.toRadians((p[1] + q[1]) / 2)), y = Math.toRadians(q[1] - p[1]);
        return Math.sqrt(x * x + y * y) * 6371;
    }

    /** How long ago a time (ms) was, as the footprint list says it. */
    private static String ago(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        return minutes < 1 ? "刚刚" : minutes < 60 ? minutes + "分钟前" : minutes < 1440 ? minutes / 60 + "小时前" : minutes / 1440 + "天前";
    }

    private String distance(int a, int b) {
        return places.containsKey(a) && places.containsKey(b) ? String.format("%.1fkm", km(a, b)) : "";
    }
}
