package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in server's forum (part of the stand-in for the app's server): forum pages, post pages (HTML made from
 * the thread and its replies), replies, likes, collects, publishing and editing, a thread's reply reward task,
 * rewards, daily tasks, likes of feed (pai) contents, the home channels and their tabs, hot threads, and the tribes
 * (Store's: a tribe's posts are its members' threads) with their activities. The cloud game link
 * (third-part/thunder-game-index-link) stands in for an outside game service: it leads to a plain page of the
 * stand-in's own.
 */
class ForumArea {
    /** Page sizes: feeds, replies (the post page counts 10 a page) and other lists. */
    private static final int PAGE = 10, REPLY_PAGE = 10, LIST_PAGE = 20, TASK_GOLD = 2;
    private final Store store;
    /** "uid>tid" */
    private final Set<String> likes = new HashSet<>(), collects = new HashSet<>(), rewarded = new HashSet<>();
    /** "uid:type:date" of the daily tasks done */
    private final Set<String> tasks = new HashSet<>();
    /** {uid, to, type, id, gold, kind} of each reward given (Store's, also listed by RewardArea) */
    private final List<JSONObject> rewards;

    ForumArea(StandInServer server) {
        store = server.store;
        rewards = store.rewards;
        server.on("forum/plate", r -> plate(forum(r.num("fid")), r.num("typeid"), r.num("sortid"), r.num("page")));
        server.on("tribe/view", r -> plate(tribe(r.num("side_id")), feed(postsOf(tribe(r.num("side_id"))), 0, 1)));
        server.on("tribe/index", r -> J.of("feed", feed(postsOf(tribe(r.num("tribe_id"))), 0, r.num("page"))));
        server.on("tribe/rank", r -> J.of("title", r.str("name").isEmpty() ? "部落排行" : r.str("name"),
                "list", J.page(rank(), r.num("page"), Math.max(r.num("perPage"), 1))));
        server.on("tribe/my-tribe-status", r -> {
            int uid = r.uid();
            int own = store.tribes.values().stream().filter(t -> t.getIntValue("owner") == uid)
                    .map(t -> t.getIntValue("tribe_id")).findFirst().orElse(0);
            JSONObject top = rank().get(0);
            return J.of("tribe_id", own, "alert_obj", own > 0 ? null : J.of("message", "你还没有自己的部落，先去人气最高的" + top.get("name") + "看看吧",
                    "buttons", Collections.singletonList(J.of("text", "去看看", "direct", top.get("direct")))));
        });
        server.on("tribe/activity-user-list", r -> {
            JSONObject a = store.activities.stream().filter(x -> x.getIntValue("activity_id") == r.num("activity_id")).findFirst()
                    .orElseThrow(() -> new Req.Fail(1, "活动不存在"));
            List<JSONObject> users = new ArrayList<>();
            for (Object uid : a.getJSONArray("users")) {
                users.add(J.of("type", 134, "data", J.of("user", Store.brief(store.user((Integer) uid)))));
            }
            return J.of("feed", J.page(users, r.num("page"), LIST_PAGE));
        });
        server.on("home/activities", r -> {
            int tribe = r.num("tribe_id") > 0 ? tribe(r.num("tribe_id")).getIntValue("tribe_id") : 0, cate = r.num("cate_id");
            int me = r.num("me") == 1 ? r.uid() : 0;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : store.activities) {
                if ((tribe == 0 || a.getIntValue("tribe_id") == tribe) && (cate == 0 || a.getIntValue("cate_id") == cate)
                        && (me == 0 || a.getJSONArray("users").contains(me))) {
                    list.add(0, store.threadModule(thread(a.getIntValue("tid"))));
                }
            }
            return J.of("feed", J.page(list, r.num("page"), PAGE));
        });
        server.on("home/channel", r -> {
            JSONObject c = channel(r.num("cid"));
            List<JSONObject> tabs = new ArrayList<>();
            for (Object tab : c.getJSONArray("tabs")) {
                tabs.add(J.of("id", ((JSONObject) tab).get("tab_id"), "title", ((JSONObject) tab).get("tab_name")));
            }
            return J.of("cursor", 0, "ext", J.of("title", c.get("title"), "tabs", tabs), "head", new ArrayList<>(),
                    "top", new ArrayList<>(), "feed", channelFeed(r, c, tabs.isEmpty() ? 0 : c.getJSONArray("tabs").getJSONObject(0).getIntValue("sort"), 1));
        });
        server.on("home/tab-data", r -> J.of("cursor", r.num("page"), "feed", tabFeed(r)));
        server.on("message/daily-recommend", r -> {
            List<JSONObject> hot = new ArrayList<>();
            for (JSONObject t : hottest()) {
                hot.add((JSONObject) store.threadModule(t).get("data"));
            }
            return J.page(hot, r.num("page"), PAGE);
        });
        server.on("search/cloud-content", r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject t : J.page(hottest(), 1, 5)) {
                list.add(store.threadModule(t).get("data"));
            }
            return J.of("title", "热门帖子", "list", list);
        });
        server.on("third-part/thunder-game-index-link", r -> J.of("link", r.base() + "third-part/thunder-game?show_type=" + r.num("show_type") + "&history=" + r.num("history")));
        server.on("third-part/thunder-game", r -> new StandInServer.Raw(("<html><body><p>" + (r.num("history") == 1
                ? "最近玩过的云游戏：无" : "云游戏大厅：本站暂无游戏") + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        server.on("comment/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : J.page(store.repliesOf(thread(r.num("tid")).getIntValue("tid")), r.num("page"), REPLY_PAGE)) {
                JSONObject u = p.getIntValue("anonymous") == 1 ? J.of("user_id", 0, "username", "匿名用户", "avatar", "")
                        : Store.brief(store.user(p.getIntValue("uid")));
                list.add(J.of("user", u, "content", p.get("content")));
            }
            return list;
        });
        server.on("home/topic-data", r -> J.of("feed", tabFeed(r)));
        server.on("forum/post-detail", this::detail);
        server.on("forum/publish-init-config", r -> {
            JSONObject f = forum(r.num("fid"));
            return J.of("forum_name", f.get("name"), "forum_type", J.of("types", r.num("with_types") == 1 ? f.get("types") : new ArrayList<>()),
                    "show_range", Collections.singletonList(J.of("type", "0", "name", "公开", "need_cash", "0")));
        });
        server.on("forum/publish-edit-data", r -> {
            JSONObject t = thread(r.num("tid"));
            if (t.getIntValue("uid") != r.uid()) {
                throw new Req.Fail(1, "只能编辑自己的帖子");
            }
            JSONArray items = t.getJSONArray("items");
            return J.of("target_id", t.get("tid"), "target_fid", t.get("fid"), "forum_name", forum(t.getIntValue("fid")).get("name"),
                    "title", t.get("title"), "items_data", items != null ? items
                            : Collections.singletonList(J.of("type", 7, "content", t.get("content"), "contentWithOutHtml", t.get("content"), "attaches", new ArrayList<>())));
        });
        server.on("pai/like", r -> {
            String key = r.uid() + ">pai:" + r.num("is_reply") + ":" + r.need("id", "id");
            if (!likes.remove(key)) {
                likes.add(key);
            }
            return null;
        });
        server.on("forum/collect", r -> {
            String key = r.uid() + ">" + thread(r.num("tid")).get("tid");
            if (r.num("is_collect") == 1) {
                collects.add(key);
            } else {
                collects.remove(key);
            }
            return null;
        });
        server.on("forum/thumbs-up", r -> {
            JSONObject me = r.user(), t = thread(r.num("target_id"));
            String key = me.get("user_id") + ">" + t.get("tid");
            if (r.num("is_like") == 1 && likes.add(key)) {
                store.notify(t.getIntValue("uid"), Store.LIKE, me, "赞了你的帖子", t.getIntValue("tid"));
            } else if (r.num("is_like") == 0) {
                likes.remove(key);
            }
            return J.of("task_info", null);
        });
        server.on("forum/check-anonymous", r -> {
            int anonymous = forum(r.num("fid") > 0 ? r.num("fid") : thread(r.num("tid")).getIntValue("fid")).getIntValue("anonymous");
            return J.of("anonymous", anonymous, "select_anonymous_btn", anonymous);
        });
        server.on("forum/reply-task", r -> task(thread(r.num("tid")), r.userOrNull()));
        server.on("forum/reply", r -> {
            JSONObject me = r.user(), t = thread(r.num("tid"));
            int anonymous = r.num("is_anonymous");
            if (anonymous == 1 && forum(t.getIntValue("fid")).getIntValue("anonymous") == 0) {
                throw new Req.Fail(1, "本版块不能匿名回复");
            }
            JSONObject reply = store.addReply(t.getIntValue("tid"), me, replyText(r.need("content", "回复内容")), r.num("pid"), anonymous);
            JSONObject task = t.getJSONObject("task");
            if (task != null && me.getIntValue("user_id") != t.getIntValue("uid") && rewarded.add(me.get("user_id") + ">" + t.get("tid"))) {
                store.move(me.getIntValue("user_id"), Store.GOLD, task.getBigDecimal("gold"), "回帖奖励");
            }
            return J.of("pid", reply.getString("pid"), "task_reply_info", task(t, me));
        });
        server.on("forum/publish", r -> {
            JSONObject me = r.user();
            String title = r.need("title", "标题");
            JSONArray items = r.params.getJSONArray("items_data");
            if (items == null || items.isEmpty()) {
                throw new Req.Fail(1, "内容不能为空");
            }
            JSONObject t;
            if (r.num("target_id") > 0) {
                t = thread(r.num("target_id"));
                if (t.getIntValue("uid") != me.getIntValue("user_id")) {
                    throw new Req.Fail(1, "只能编辑自己的帖子");
                }
                t.put("title", title);
            } else {
                t = store.addThread(forum(r.num("target_fid")).getIntValue("fid"), me, title, "");
            }
            t.put("typeid", r.num("target_sid"));
            t.put("items", items);
            return J.of("id", t.get("tid"), "order_id", 0);
        });
        server.on("task/finish", r -> {
            int uid = r.uid();
            if (tasks.add(uid + ":" + r.num("type") + ":" + Store.now().substring(0, 10))) {
                store.move(uid, Store.GOLD, BigDecimal.valueOf(TASK_GOLD), "完成每日任务");
            }
            return null;
        });
        server.on("reward/reward", r -> {
            JSONObject me = r.user(), to = store.user(r.num("touid"));
            BigDecimal gold = r.dec("gold");
            if (gold == null || gold.signum() <= 0 || to == me) {
                throw new Req.Fail(1, to == me ? "不能打赏自己" : "打赏数量不正确");
            }
            gold = gold.stripTrailingZeros(); // the app sends a float: "5.0" is 5
            int kind = r.num("rewardtype") == 2 ? Store.BALANCE : Store.GOLD;
            store.move(me.getIntValue("user_id"), kind, gold.negate(), "打赏" + to.get("username"));
            store.move(to.getIntValue("user_id"), kind, gold, "收到" + me.get("username") + "的打赏");
            rewards.add(J.of("uid", me.get("user_id"), "to", to.get("user_id"), "type", r.num("targettype"), "id", r.num("targetid"),
                    "gold", gold, "kind", kind, "desc", r.str("desc"), "link", r.str("targetlink"), "date", Store.now()));
            return J.of("gold", me.getBigDecimal(Store.KINDS[kind]).toPlainString());
        });
        server.on("reward/reward-list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : rewards) {
                if (g.getIntValue("type") == r.num("type") && g.getString("id").equals(r.str("id"))) {
                    JSONObject row = Store.brief(store.user(g.getIntValue("uid")));
                    row.put("gold", g.getBigDecimal("gold").toPlainString());
                    list.add(0, row);
                }
            }
            return J.of("list", J.page(list, r.num("page"), LIST_PAGE));
        });
        server.on("reward/user-info", r -> Store.brief(store.user(r.num("uid"))));
        server.on("wallet/reward-records", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : rewards) {
                if (g.getIntValue("to") == r.uid()) {
                    JSONObject from = store.user(g.getIntValue("uid"));
                    list.add(0, J.of("user", J.of("username", from.get("username"), "avatar", from.get("avatar"), "is_vip", 0),
                            "date", g.get("date"), "desc", g.get("desc"), "amount", g.getBigDecimal("gold").toPlainString(),
                            "sourcetype", g.get("type"), "sourceid", g.get("id"), "sourcelink", g.get("link")));
                }
            }
            return J.page(list, r.num("page"), LIST_PAGE);
        });
    }

    private JSONObject forum(int fid) {
        JSONObject f = store.forums.get(fid);
        if (f == null) {
            throw new Req.Fail(1, "版块不存在");
        }
        return f;
    }

    private JSONObject tribe(int id) {
        JSONObject t = store.tribes.get(id);
        if (t == null) {
            throw new Req.Fail(1, "部落不存在");
        }
        return t;
    }

    /** The tribes by members, most first: place, name, owner's avatar as cover, a badge for the first and a link to the tribe. */
    private List<JSONObject> rank() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject t : store.tribes.values()) {
            list.add(J.of("name", t.get("name"), "score", String.valueOf(t.getJSONArray("members").size()), "unit", "人",
                    "direct", StandInServer.SCHEME + "://side?sid=" + t.get("tribe_id"), "cover", store.user(t.getIntValue("owner")).get("avatar")));
        }
        list.sort(Comparator.comparingInt(f -> -Integer.parseInt(f.getString("score"))));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("index", i + 1);
            list.get(i).put("badge", i == 0 ? "人气王" : "");
        }
        return list;
    }

    /** A tribe's posts: its members' threads. */
    private static Predicate<JSONObject> postsOf(JSONObject tribe) {
        return t -> tribe.getJSONArray("members").contains(t.getIntValue("uid"));
    }

    private JSONObject channel(int cid) {
        JSONObject c = store.channels.get(cid);
        if (c == null) {
            throw new Req.Fail(1, "频道不存在");
        }
        return c;
    }

    /** A channel's threads (the asker's own in the 我的 channel: none when not logged in), as feed page page. */
    private List<JSONObject> channelFeed(Req r, JSONObject c, int sort, int page) {
        int fid = c.getIntValue("fid"), me = r.userOrNull() == null ? -1 : r.uid();
        return feed(t -> c.getIntValue("mine") == 1 ? t.getIntValue("uid") == me : fid == 0 || t.getIntValue("fid") == fid, sort, page);
    }

    /** The feed of a channel's tab (tab_id of channel_id). */
    private List<JSONObject> tabFeed(Req r) {
        JSONObject c = channel(r.num("channel_id"));
        for (Object tab : c.getJSONArray("tabs")) {
            if (((JSONObject) tab).getIntValue("tab_id") == r.num("tab_id")) {
                return channelFeed(r, c, ((JSONObject) tab).getIntValue("sort"), r.num("page"));
            }
        }
        throw new Req.Fail(1, "栏目不存在");
    }

    private JSONObject thread(int tid) {
        JSONObject t = store.threads.get(tid);
        if (t == null) {
            throw new Req.Fail(1, "帖子不存在或已删除");
        }
        return t;
    }

    /** A forum's threads (fid 0: all) of a type (0: all). */
    private List<JSONObject> feed(int fid, int type, int sort, int page) {
        return feed(t -> (fid == 0 || t.getIntValue("fid") == fid) && (type == 0 || t.getIntValue("typeid") == type), sort, page);
    }

    /** The threads which takes, last replied first (sort 1: newest first), page page of them as feed modules. */
    private List<JSONObject> feed(Predicate<JSONObject> which, int sort, int page) {
        List<JSONObject> list = new ArrayList<>(store.threads.values());
        list.removeIf(which.negate());
        list.sort(Comparator.comparingLong(t -> -t.getLongValue(sort == 1 ? "tid" : "last")));
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject t : J.page(list, page, PAGE)) {
            feed.add(store.threadModule(t));
        }
        return feed;
    }

    private List<JSONObject> hottest() {
        List<JSONObject> list = new ArrayList<>(store.threads.values());
        list.sort(Comparator.comparingInt(t -> -store.repliesOf(t.getIntValue("tid")).size() - t.getIntValue("views")));
        return list;
    }

    private JSONObject plate(JSONObject f, int type, int sort, int page) {
        return plate(f, feed(f.getIntValue("fid"), type, sort, page));
    }

    /** A forum's or tribe's page: its name, its types (a tribe has none) and a feed. */
    private JSONObject plate(JSONObject f, List<JSONObject> feed) {
        return J.of("head", new ArrayList<>(), "top", new ArrayList<>(), "feed", feed,
                "ext", J.of("tab_id", 0, "tabs", Collections.singletonList(J.of("tab_id", 0, "tab_name", "全部")),
                        "forum", J.of("name", f.get("name"), "isfavor", 0, "is_sort", 0, "type", J.of("types", f.getOrDefault("types", new ArrayList<>()))),
                        "share", J.of("title", f.get("name"), "desc", f.get("name"), "url", "", "image", "", "direct", "")));
    }

    private JSONObject task(JSONObject t, JSONObject me) {
        JSONObject task = t.getJSONObject("task");
        return task == null ? null : J.of("tid", t.get("tid"), "ping_open", 0, "tip", task.get("tip"),
                "finished", me != null && rewarded.contains(me.get("user_id") + ">" + t.get("tid")) ? 1 : 0);
    }

    /** A post page: the thread and a page of its replies (show_host: the author's only; reverse/sort: newest first). */
    private JSONObject detail(Req r) {
        JSONObject t = thread(r.num("tid")), me = r.userOrNull(), author = store.user(t.getIntValue("uid"));
        int tid = t.getIntValue("tid"), uid = me == null ? 0 : me.getIntValue("user_id");
        t.put("views", t.getIntValue("views") + 1);
        List<JSONObject> all = store.repliesOf(tid), shown = new ArrayList<>();
        for (JSONObject p : all) {
            if (r.num("show_host") == 0 || p.getIntValue("uid") == author.getIntValue("user_id")) {
                shown.add(p);
            }
        }
        if (r.num("reverse") == 1 || r.num("sort") == 1) {
            Collections.reverse(shown);
        }
        int pages = Math.max(1, (shown.size() + REPLY_PAGE - 1) / REPLY_PAGE);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=")
                .append(r.exchange.getRequestHeaders().getOrDefault("screen-width", Collections.singletonList("device-width")).get(0))
                .append("\"><title>").append(esc(t.getString("title"))).append("</title></head><body><h1>").append(esc(t.getString("title")))
                .append("</h1><p class=\"author\">").append(esc(author.getString("username"))).append(" · ").append(t.get("time"))
                .append(" · 浏览 ").append(t.get("views")).append("</p><div class=\"content\">");
        JSONArray items = t.getJSONArray("items");
        if (items == null) {
            html.append("<p>").append(esc(t.getString("content"))).append("</p>");
        } else {
            for (int i = 0; i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                String text = item.getString(item.containsKey("contentWithOutHtml") ? "contentWithOutHtml" : "content");
                html.append("<p>").append(esc(text)).append("</p>");
                JSONArray attaches = item.getJSONArray("attaches");
                for (int j = 0; attaches != null && j < attaches.size(); j++) {
                    html.append("<img src=\"").append(esc(attaches.getJSONObject(j).getString("url"))).append("\">");
                }
            }
        }
        html.append("</div><div class=\"replies\">");
        for (JSONObject p : J.page(shown, r.num("page"), REPLY_PAGE)) {
            String name = p.getIntValue("anonymous") == 1 ? "匿名用户" : store.user(p.getIntValue("uid")).getString("username");
            html.append("<div class=\"reply\" id=\"").append(p.get("pid")).append("\"><b>").append(esc(name)).append("</b> ")
                    .append(p.get("time")).append("<p>").append(esc(p.getString("content"))).append("</p></div>");
        }
        html.append("</div></body></html>");
        JSONObject params = J.of("tid", tid, "fid", t.get("fid"), "touid", author.get("user_id"), "author", author.get("username"),
                "threadTitle", t.get("title"), "is_anonymous", 0, "isping", likes.contains(uid + ">" + tid) ? 1 : 0,
                "isfavor", collects.contains(uid + ">" + tid) ? 1 : 0, "pingnum", likes.stream().filter(k -> k.endsWith(">" + tid)).count(),
                "shareTitle", t.get("title"), "sharecontent", t.get("content"), "direct", StandInServer.SCHEME + "://thread/?tid=" + tid,
                "replies", shown.size(), "totalReplies", all.size(), "totalpages", pages, "is_can_del", uid == author.getIntValue("user_id") ? 1 : 0,
                "task_reply_info", task(t, me), "allow_like", 1, "allow_reply", 1, "ifcheck", 0, "is_delete", 0);
        return J.of("data", html.toString(), "params", params);
    }

    /** A reply's text: the reply screen sends its blocks as JSON ([{inputContent, imagePath: [{url}]}]), the post page plain text (which may start with an emoji code "[s:1]"). */
    private static String replyText(String content) {
        List<JSONObject> blocks;
        try {
            blocks = content.startsWith("[{") ? JSON.parseArray(content, JSONObject.class) : null;
        } catch (RuntimeException notBlocks) {
            blocks = null;
        }
        if (blocks == null) {
            return content;
        }
        StringBuilder text = new StringBuilder();
        for (JSONObject b : blocks) {
            text.append(text.length() > 0 ? "\n" : "").append(b.getString("inputContent") == null ? "" : b.getString("inputContent"));
            JSONArray images = b.getJSONArray("imagePath");
            for (int i = 0; images != null && i < images.size(); i++) {
                text.append(" [图片 ").append(images.getJSONObject(i).getString("url")).append("]");
            }
        }
        return text.toString();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
