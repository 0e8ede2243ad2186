package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server's live rooms (part of the stand-in for the app's server; the stream itself goes to the live
 * service): starting and ending a live (the end tells how many lives the user has held), and a room's gift
 * ranking (gifts sent with the room's id as target).
 */
class LiveArea {
    private final Store store;
    private final Map<Integer, JSONObject> lives = new LinkedHashMap<>();

    LiveArea(StandInServer server) {
        store = server.store;
        server.on("live/start", r -> {
            JSONObject me = r.user();
            String title = r.need("title", "直播标题");
            int id = store.nextId();
            lives.put(id, J.of("id", id, "uid", me.get("user_id"), "title", title, "open", 1));
            return J.of("id", id, "push_url", "rtmp://" + r.exchange.getRequestHeaders().getFirst("Host") + "/live/" + id,
                    "user", Store.brief(me));
        });
        server.on("live/end", r -> {
            JSONObject live = lives.get(r.num("id"));
            if (live == null || live.getIntValue("uid") != r.uid()) {
                throw new Req.Fail(1, "直播不存在");
            }
            live.put("open", 0);
            BigDecimal gold = BigDecimal.ZERO;
            for (JSONObject g : gifts(live.getIntValue("id"))) {
                gold = gold.add(g.getBigDecimal("gold"));
            }
            return J.of("id", live.get("id"), "user", Store.brief(store.user(live.getIntValue("uid"))), "gift_num", gold.toPlainString(),
                    "live_num", lives.values().stream().filter(l -> l.getIntValue("uid") == r.uid()).count());
        });
        server.on("live/rank-list", r -> {
            Map<Integer, BigDecimal> sums = new LinkedHashMap<>();
            for (JSONObject g : gifts(r.num("id"))) {
                sums.merge(g.getIntValue("uid"), g.getBigDecimal("gold"), BigDecimal::add);
            }
            List<JSONObject> list = new ArrayList<>();
            sums.forEach((uid, gold) -> list.add(Store.brief(store.user(uid)).fluentPut("gold", gold.toPlainString())));
            list.sort((a, b) -> b.getBigDecimal("gold").compareTo(a.getBigDecimal("gold")));
            return J.of("list", J.page(list, r.num("page"), 20));
        });
    }

    private List<JSONObject> gifts(int liveId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : store.giftsSent) {
            if (g.getIntValue("target_id") == liveId && lives.containsKey(liveId)) {
                list.add(g);
            }
        }
        return list;
    }
}
