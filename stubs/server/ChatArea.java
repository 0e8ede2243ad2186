package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server's chat side (part of the stand-in for the app's server; messages themselves go through the IM
 * service): chat groups (create, edit, members, invites, join requests, quit, close, mute), the user's notices
 * (replies, likes, fans, gifts, greetings, site messages), collected expressions and the service account (Store.service) with two
 * keywords. Seed: the group "户外交流群" (owner 2, members 2 and 1).
 */
class ChatArea {
    private static final int MAX_GROUPS = 5;
    private final Store store;
    private final Map<Integer, JSONObject> groups = new LinkedHashMap<>();
    /** {apply_id, gid, uid, reason, status} */
    private final List<JSONObject> applies = new ArrayList<>();
    /** "uid:gid" muted by the user; "uid:gid" shown on the user's home page; "uid:url" expressions collected */
    private final Set<String> ignored = new HashSet<>(), shown = new HashSet<>(), expressions = new HashSet<>();
    private final Set<Integer> welcomed = new HashSet<>();
    private final JSONObject service;
    private final List<JSONObject> keywords = Arrays.asList(J.of("keyword", "签到", "reply", "每日签到可得金币"),
            J.of("keyword", "客服", "reply", "请描述你的问题"));

    ChatArea(StandInServer server) {
        store = server.store;
        service = store.service;
        server.on("chatgroup/can-create", r -> {
            int now = mine(r.uid(), true).size();
            return J.of("limit", now >= MAX_GROUPS ? 1 : 0, "max", MAX_GROUPS, "now", now);
        });
        server.on("chatgroup/create", r -> {
            int uid = r.uid();
            if (mine(uid, true).size() >= MAX_GROUPS) {
                throw new Req.Fail(1, "最多创建" + MAX_GROUPS + "个群");
            }
            int gid = store.nextId();
            JSONObject g = J.of("gid", gid, "im_group_id", "g" + gid, "owner", uid, "members", new ArrayList<>(Arrays.asList(uid)),
                    "searchable", 1, "notice", "");
            edit(r, g);
            groups.put(gid, g);
            return null;
        });
        server.on("chatgroup/create-info", r -> J.pick(owned(r), "gid", "name", "cover", "desc"));
        server.on("chatgroup/create-again", r -> edit(r, owned(r)));
        server.on("chatgroup/modify", r -> edit(r, owned(r)));
        server.on("chatgroup/modify-notice", r -> {
            owned(r).put("notice", r.str("notice"));
            return null;
        });
        server.on("chatgroup/change-search", r -> {
            owned(r).put("searchable", r.num("type"));
            return null;
        });
        server.on("chatgroup/close", r -> {
            groups.remove(owned(r).getInteger("gid"));
            return null;
        });
        server.on("chatgroup/info", r -> detail(group(r), r.uid()));
        server.on("chatgroup/info-for-apply", r -> J.pick(detail(group(r), r.uid()), "gid", "name", "cover", "desc", "member_num", "is_member"));
        server.on("chatgroup/is-forbid", r -> {
            int uid = r.uid();
            boolean user = r.str("im_group_id").isEmpty() && !groups.containsKey(r.num("eid"));
            boolean forbid = user ? store.blocks(store.user(r.num("eid")).getIntValue("user_id"), uid) : !members(group(r)).contains(uid);
            return J.of("is_forbid", forbid ? 1 : 0, "text", forbid ? (user ? "对方已将你拉黑" : "你不在该群中") : "");
        });
        server.on("chatgroup/my-group", r -> J.of("list", J.page(mine(r.uid(), false), r.num("page"), 20)));
        server.on("chatgroup/my-all-group", r -> J.of("list", mine(r.uid(), false)));
        server.on("chatgroup/list", r -> J.of("list", J.page(search(r.uid(), ""), r.num("page"), 20)));
        server.on("chatgroup/search", r -> J.of("list", J.page(search(r.uid(), r.str("text")), r.num("page"), 20)));
        server.on("chatgroup/group-user-list", r -> J.of("list", J.page(users(group(r), ""), r.num("page"), 50)));
        server.on("chatgroup/search-user", r -> J.of("list", users(group(r), r.str("text"))));
        server.on("chatgroup/at-user-list", r -> contacts(group(r), r.uid(), true));
        server.on("chatgroup/follow-user-list", r -> contacts(group(r), r.uid(), false));
        server.on("chatgroup/invite-user", r -> {
            JSONObject g = group(r);
            if (!members(g).contains(r.uid())) {
                throw new Req.Fail(1, "你不在该群中");
            }
            int num = 0;
            for (int uid : ids(r)) {
                if (!members(g).contains(store.user(uid).getIntValue("user_id"))) {
                    members(g).add(uid);
                    num++;
                }
            }
            return J.of("num", num);
        });
        server.on("chatgroup/del-user", r -> {
            JSONObject g = owned(r);
            for (int uid : ids(r)) {
                if (uid != g.getIntValue("owner")) {
                    members(g).remove(Integer.valueOf(uid));
                }
            }
            return null;
        });
        server.on("chatgroup/quit", r -> {
            JSONObject g = group(r);
            if (g.getIntValue("owner") == r.uid()) {
                throw new Req.Fail(1, "群主不能退出，可解散该群");
            }
            members(g).remove(Integer.valueOf(r.uid()));
            return null;
        });
        server.on("chatgroup/set-ignore", r -> {
            String key = r.uid() + ":" + group(r).get("gid");
            if (r.num("ignore") == 1) {
                ignored.add(key);
            } else {
                ignored.remove(key);
            }
            return "";
        });
        server.on("chatgroup/can-add", r -> {
            JSONObject g = group(r);
            boolean in = members(g).contains(r.uid()), blocked = store.blocks(g.getIntValue("owner"), r.uid());
            return J.of("can_add", in || blocked ? 0 : 1, "text", in ? "你已在该群中" : blocked ? "群主已将你拉黑" : "");
        });
        server.on("chatgroup/group-notice", r -> {
            int uid = r.uid();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : applies) {
                JSONObject g = groups.get(a.getIntValue("gid"));
                if (a.getIntValue("uid") == uid || g != null && g.getIntValue("owner") == uid) {
                    list.add(0, apply(a));
                }
            }
            return J.of("list", J.page(list, r.num("page"), 20));
        });
        server.on("chatgroup/apply-info", r -> apply(application(r)));
        server.on("chatgroup/apply-verify", r -> {
            JSONObject a = application(r), g = groups.get(a.getIntValue("gid"));
            if (g == null || g.getIntValue("owner") != r.uid()) {
                throw new Req.Fail(1, "只有群主能处理入群申请");
            }
            a.put("status", r.num("type") == 1 ? 1 : 2);
            a.put("answer", r.str("reason"));
            if (r.num("type") == 1 && !members(g).contains(a.getInteger("uid"))) {
                members(g).add(a.getInteger("uid"));
            }
            return null;
        });
        server.on("user/profile-chatgroup", r -> J.of("list", J.page(mine(r.uid(), true), r.num("page"), 20)));
        server.on("user/profile-chatgroup-switch", r -> {
            String key = r.uid() + ":" + owned(r).get("gid");
            return J.of("is_show", shown.remove(key) ? 0 : shown.add(key) ? 1 : 0);
        });
        server.on("expression/check-collected", r -> J.of("status", expressions.contains(r.uid() + ":" + r.need("url", "图片")) ? 1 : 0));
        server.on("expression/collect", r -> {
            expressions.add(r.uid() + ":" + r.need("url", "图片"));
            return J.of("url", r.str("url"));
        });
        server.on("message/list", r -> notices(r, r.num("type"), r.num("last_id")));
        server.on("message/reply-notice-list", r -> notices(r, Store.REPLY, r.num("cursor")));
        server.on("message/jiaoyou-message-list", r -> notices(r, Store.HI, r.num("last_id")));
        server.on("message/jiaoyou-message-list-del", r -> {
            int uid = r.uid();
            store.notices.removeIf(n -> n.getIntValue("to") == uid && n.getIntValue("id") == r.num("last_id"));
            return null;
        });
        server.on("message/clear", r -> {
            int uid = r.uid();
            store.notices.removeIf(n -> n.getIntValue("to") == uid && n.getIntValue("type") == r.num("type"));
            return null;
        });
        server.on("message/thx", r -> {
            JSONObject n = store.notices.stream().filter(x -> x.getIntValue("id") == r.num("message_id")).findFirst()
                    .orElseThrow(() -> new Req.Fail(1, "消息不存在"));
            JSONObject from = n.getJSONObject("user");
            if (from != null) {
                store.notify(from.getIntValue("user_id"), Store.SYSTEM, r.user(), "感谢了你的消息", n.getIntValue("tid"));
            }
            return "";
        });
        server.on("site/welcome", r -> {
            if (welcomed.add(r.uid())) {
                store.notify(r.uid(), Store.SYSTEM, service, "欢迎来到社区！有问题可以随时问我", 0);
            }
            return null;
        });
        server.on("message/service-recommend", r -> Arrays.asList(J.of("user_id", service.get("user_id"), "username", service.get("username"),
                "avatar", service.get("avatar"), "desc", keywords.get(0).get("reply"))));
        server.on("user/service-account-list", r -> Arrays.asList(Store.brief(service)));
        server.on("user/service-account-info", r -> {
            if (r.num("serviceId") != service.getIntValue("user_id")) {
                throw new Req.Fail(1, "服务号不存在");
            }
            List<String> messages = new ArrayList<>();
            store.notices.stream().filter(n -> n.getIntValue("to") == r.uid() && n.getJSONObject("user") != null
                    && n.getJSONObject("user").getIntValue("user_id") == r.num("serviceId")).forEach(n -> messages.add(0, n.getString("text")));
            JSONObject data = Store.brief(service);
            data.put("messages", J.page(messages, r.num("page"), 20));
            return data;
        });
        server.on("service/recommend-list", r -> r.num("serviceId") == service.getIntValue("user_id") ? keywords : new ArrayList<>());
        int gid = store.nextId();
        groups.put(gid, J.of("gid", gid, "im_group_id", "g" + gid, "owner", 2, "members", new ArrayList<>(Arrays.asList(2, 1)),
                "searchable", 1, "notice", "", "name", "户外交流群", "cover", "", "desc", "周末一起去爬山"));
    }

    /** The members of the group with that IM id ("gNN"), or null when there is none (ImServer delivers to them). */
    List<Integer> members(String imGroupId) {
        JSONObject g = imGroupId != null && imGroupId.matches("g\\d+") ? groups.get(Integer.parseInt(imGroupId.substring(1))) : null;
        return g == null ? null : members(g);
    }

    @SuppressWarnings("unchecked")
    private static List<Integer> members(JSONObject g) {
        return (List<Integer>) g.get("members");
    }

    /** The user ids a request lists in uids (or uid): "1,2" or [1,2]. */
    private static List<Integer> ids(Req r) {
        List<Integer> ids = new ArrayList<>();
        for (String id : r.str("uids", "uid").replaceAll("[\\[\\]\"\\s]", "").split(",")) {
            if (id.matches("\\d+")) {
                ids.add(Integer.parseInt(id));
            }
        }
        return ids;
    }

    /** The group a request names by gid, group_id/im_group_id ("gNN") or eid. */
    private JSONObject group(Req r) {
        String im = r.str("im_group_id", "group_id");
        JSONObject g = groups.get(im.startsWith("g") ? Integer.parseInt(im.substring(1)) : r.num("gid", "eid"));
        if (g == null) {
            throw new Req.Fail(1, "群不存在或已解散");
        }
        return g;
    }

    private JSONObject owned(Req r) {
        JSONObject g = group(r);
        if (g.getIntValue("owner") != r.uid()) {
            throw new Req.Fail(1, "只有群主能这样做");
        }
        return g;
    }

    private Object edit(Req r, JSONObject g) {
        g.put("name", r.need("name", "群名称"));
        g.put("cover", r.str("cover"));
        g.put("desc", r.str("desc"));
        return null;
    }

    private JSONObject detail(JSONObject g, int uid) {
        JSONObject d = J.pick(g, "gid", "im_group_id", "name", "cover", "desc", "notice", "searchable");
        d.put("member_num", members(g).size());
        d.put("is_owner", g.getIntValue("owner") == uid ? 1 : 0);
        d.put("is_member", members(g).contains(uid) ? 1 : 0);
        d.put("ignore", ignored.contains(uid + ":" + g.get("gid")) ? 1 : 0);
        d.put("is_show", shown.contains(uid + ":" + g.get("gid")) ? 1 : 0);
        return d;
    }

    /** The groups uid owns (owner) or is in. */
    private List<JSONObject> mine(int uid, boolean owner) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : groups.values()) {
            if (owner ? g.getIntValue("owner") == uid : members(g).contains(uid)) {
                list.add(detail(g, uid));
            }
        }
        return list;
    }

    private List<JSONObject> search(int uid, String text) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : groups.values()) {
            if (g.getIntValue("searchable") == 1 && g.getString("name").contains(text)) {
                list.add(detail(g, uid));
            }
        }
        return list;
    }

    private List<JSONObject> users(JSONObject g, String text) {
        List<JSONObject> list = new ArrayList<>();
        for (int uid : members(g)) {
            JSONObject u = Store.brief(store.user(uid));
            u.put("is_owner", g.getIntValue("owner") == uid ? 1 : 0);
            if (u.getString("username").contains(text)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Users for a group: its other members (members) or those the user follows, is_in marking members. */
    private List<JSONObject> contacts(JSONObject g, int me, boolean members) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject u : store.users.values()) {
            int uid = u.getIntValue("user_id");
            boolean in = members(g).contains(uid);
            if (uid != me && (members ? in : store.follows(me, uid))) {
                list.add(J.of("user_id", uid, "username", u.get("username"), "nickname", u.get("username"), "avatar", u.get("avatar"),
                        "is_in", in ? 1 : 0));
            }
        }
        return list;
    }

    private JSONObject application(Req r) {
        return applies.stream().filter(a -> a.getIntValue("apply_id") == r.num("apply_id")).findFirst()
                .orElseThrow(() -> new Req.Fail(1, "申请不存在"));
    }

    private JSONObject apply(JSONObject a) {
        JSONObject g = groups.get(a.getIntValue("gid"));
        return J.of("apply_id", a.get("apply_id"), "gid", a.get("gid"), "name", g == null ? "" : g.get("name"),
                "user", Store.brief(store.user(a.getIntValue("uid"))), "reason", a.get("reason"), "status", a.get("status"));
    }

    /** The user's notices of a type, newest first, those before id last (when given), 20 at a time. */
    private List<JSONObject> notices(Req r, int type, int last) {
        int uid = r.uid();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : store.notices) {
            if (n.getIntValue("to") == uid && n.getIntValue("type") == type && (last <= 0 || n.getIntValue("id") < last)) {
                list.add(0, J.pick(n, "id", "type", "user", "text", "tid", "time"));
            }
        }
        return J.page(list, 1, 20);
    }
}
