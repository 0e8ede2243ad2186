package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server's share panel calls (part of the stand-in for the app's server): deleting a thread (by its
 * author or the site admin, user 1) with its replies, following forums, and collecting (a second collect takes it
 * back) and deleting (by its author or the admin) content items. Seed: content item 1 by user 1.
 */
class ShareArea {
    private static final int ADMIN = 1;
    private final Store store;
    /** "uid>fid" of the forums followed, "uid>id" of the content items collected */
    private final Set<String> follows = new HashSet<>(), collects = new HashSet<>();
    private final Map<Integer, JSONObject> infos = new LinkedHashMap<>();

    ShareArea(StandInServer server) {
        store = server.store;
        infos.put(1, J.of("id", 1, "uid", 1, "title", "出租一室一厅"));
        server.on("forum/delete-thread", r -> {
            JSONObject t = store.threads.get(r.num("tid"));
            if (t == null) {
                throw new Req.Fail(1, "帖子不存在");
            }
            mayDelete(r, t.getIntValue("uid"));
            store.threads.remove(t.getInteger("tid"));
            store.replies.removeIf(x -> x.getIntValue("tid") == t.getIntValue("tid"));
            return null;
        });
        server.on("forum/follow", r -> {
            int fid = r.num("fid");
            if (!store.forums.containsKey(fid)) {
                throw new Req.Fail(1, "版块不存在");
            }
            String key = r.uid() + ">" + fid;
            if (r.num("follow") == 1) {
                follows.add(key);
            } else {
                follows.remove(key);
            }
            return null;
        });
        server.on("info/collect", r -> {
            String key = r.uid() + ">" + info(r).get("id");
            if (!collects.remove(key)) {
                collects.add(key);
            }
            return null;
        });
        server.on("info/delete", r -> {
            JSONObject info = info(r);
            mayDelete(r, info.getIntValue("uid"));
            infos.remove(info.getInteger("id"));
            return null;
        });
    }

    private JSONObject info(Req r) {
        JSONObject info = infos.get(r.num("id"));
        if (info == null) {
            throw new Req.Fail(1, "内容不存在");
        }
        return info;
    }

    private static void mayDelete(Req r, int author) {
        int me = r.uid();
        if (me != author && me != ADMIN) {
            throw new Req.Fail(1, "无权删除");
        }
    }
}
