package server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server's settings (part of the stand-in for the app's server): the chat notices a user ignores
 * (setting/ignore-notice: action 1 ignores the item, 0 takes that back) and the site's settings (setting/base):
 * Store.settings with the admin's name and avatar, the service account's chat id, the site's licence images
 * (credentials_images) and its web pages' domain, base address and token (the asker's own: web pages take it as
 * the wap_token cookie) worked out from the request; its agreement pages (wap/agreement/service, wap/agreement/privacy,
 * wap/download/third-party-sdk-instruction), each a plain page with its title and one line.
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
        String[][] pages = {{"wap/agreement/service", "用户协议", "使用本站即表示你同意遵守本站的社区规则。"},
                {"wap/agreement/privacy", "隐私政策", "本站只为登录、发帖和聊天收集你提供的信息。"},
                {"wap/download/third-party-sdk-instruction", "第三方信息共享清单", "本站不向第三方共享你的个人信息。"}};
        for (String[] page : pages) {
            server.on(page[0], r -> new StandInServer.Raw(("<html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h1>"
                    + page[1] + "</h1><p>" + page[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        }
        server.on("setting/base", r -> {
            JSONObject settings = (JSONObject) store.settings.clone(), admin = store.user(settings.getIntValue("admin_uid"));
            String host = r.exchange.getRequestHeaders().getFirst("Host");
            List<String> licences = new ArrayList<>();
            store.images.forEach((name, meta) -> {
                if (meta.getIntValue("licence") == 1) {
                    licences.add(r.base() + "img/" + name);
                }
            });
            settings.put("credentials_images", licences);
            settings.put("admin_nickname", admin.get("username"));
            settings.put("admin_head_image", admin.get("avatar"));
            settings.put("service_account_id", store.service.get("im_user_id"));
            settings.put("web_domain", host.replaceFirst(":\\d+$", ""));
            settings.put("web_base_url", r.base());
            settings.put("web_token", r.token());
            return settings;
        });
    }
}
