package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server's account settings (part of the stand-in for the app's server): the chat notices a user ignores
 * (setting/ignore-notice: action 1 ignores the item, 0 takes that back) and the site's licence images, which the
 * site settings (setting/base, UserArea's) carry as credentials_images.
 */
class SettingArea {

    SettingArea(StandInServer server) {
        Store store = server.store;
        server.on("setting/ignore-notice", r -> {
            int item = r.num("item");
            if (item <= 0) {
                throw new Req.Fail(1, "item不能为空");
            }
            Set<Integer> items = store.ignoredNotices.computeIfAbsent(r.uid(), uid -> new HashSet<>());
            if (r.num("action") == 1) {
                items.add(item);
            } else {
                items.remove(item);
            }
            return null;
        });
        StandInServer.Route base = server.routes.get("setting/base");
        server.on("setting/base", r -> {
            JSONObject settings = (JSONObject) base.handle(r);
            List<String> licences = new ArrayList<>();
            store.images.forEach((name, meta) -> {
                if (meta.getIntValue("licence") == 1) {
                    licences.add("http://" + r.exchange.getRequestHeaders().getFirst("Host") + "/img/" + name);
                }
            });
            settings.put("credentials_images", licences);
            return settings;
        });
    }
}
