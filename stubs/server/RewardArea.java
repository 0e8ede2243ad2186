package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server's reward lists (part of the stand-in for the app's server): the rewards given to one target
 * (ForumArea gives them), newest first, PAGE a page, each page split into the cash and the gold ones.
 */
class RewardArea {
    private static final int PAGE = 10;

    RewardArea(StandInServer server) {
        Store store = server.store;
        server.on("reward/list", r -> {
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject g : store.rewards) {
                if (g.getIntValue("type") == r.num("type") && g.getIntValue("id") == r.num("id")) {
                    all.add(0, g);
                }
            }
            List<JSONObject> cash = new ArrayList<>(), gold = new ArrayList<>();
            for (JSONObject g : J.page(all, r.num("page"), PAGE)) {
                JSONObject row = Store.brief(store.user(g.getIntValue("uid")));
                row.put("gold", g.getBigDecimal("gold").toPlainString());
                (g.getIntValue("kind") == Store.BALANCE ? cash : gold).add(row);
            }
            return J.of("cash", cash, "gold", gold);
        });
    }
}
