package server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server's wallet (part of the stand-in for the app's server): balance, reward money and gold with their
 * records, red packets paid from the balance (one for a chat or group goes into it as a red-packet message from
 * its sender, through ImServer) and shared out at random among who opens them (status 1 got it,
 * 2 had it, 3 none left, 4 not for you), the Taobao-link authorization (the stand-in's own page at
 * tbk/authorize stands in for Taobao's: opening it authorizes the user), the links tbk/tbk-link makes for the
 * user and one of the items the site promotes (TBK_ITEMS; an unknown item fails), and, with no Taobao orders
 * here, the wallet's estimated rebate of the day, tbk_today_profit, 0.00, also on the rebate page it links
 * (tbk_url, tbk/profit).
 */
class WalletArea {
    private final Store store;
    final List<JSONObject> packets = new ArrayList<>();
    /** The items the site promotes through Taobao links (tbk/tbk-link's "platform"): 1 淘宝, 2 饿了么 */
    private static final Set<Integer> TBK_ITEMS = Set.of(1, 2);
    /** "uid:platform" authorized */
    private final Set<String> authorized = new HashSet<>();

    WalletArea(StandInServer server) {
        store = server.store;
        server.on("wallet/detail", r -> {
            JSONObject u = r.user();
            return J.of("balance", u.getBigDecimal("balance").toPlainString(), "gold", u.getBigDecimal("gold").toPlainString(),
                    "gold_name", "金币", "encourage_coin", u.getBigDecimal("encourage").toPlainString(), "encourage_desc", "奖励金",
                    "cash", 1, "charge", 1, "buy_gold", 1, "show_store_entry", 0, "open_tbk", 1, "tbk_name", "淘宝客", "tbk_today_profit", "0.00",
                    "tbk_url", r.base() + "tbk/profit?token=" + r.token(),
                    "tips_type", 3, "tips", u.getIntValue("wallet_notice") > 0 ? "你有" + u.getIntValue("wallet_notice") + "笔新的收支" : "");
        });
        server.on("wallet/asset-records", r -> {
            int uid = r.uid();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject rec : store.records) {
                if (rec.getIntValue("uid") == uid && rec.getIntValue("type") == r.num("type")) {
                    list.add(0, J.pick(rec, "id", "title", "amount", "date", "balance"));
                }
            }
            return J.page(list, r.num("page"), 20);
        });
        server.on("wallet/clear-wallet-notice", r -> {
            r.user().put("wallet_notice", 0);
            return null;
        });
        server.on("redpacket/send", r -> {
            int uid = r.uid(), num = r.num("num");
            BigDecimal amount = r.dec("amount");
            if (amount == null || num < 1 || amount.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
                throw new Req.Fail(1, "红包金额或个数不正确");
            }
            store.move(uid, Store.BALANCE, amount.negate(), "发红包");
            int id = store.nextId();
            packets.add(J.of("id", id, "uid", uid, "targettype", r.num("targettype"), "targetid", r.num("targetid"),
                    "amount", amount, "num", num, "msg", r.str("msg"), "left", amount, "left_num", num, "takers", new ArrayList<Integer>()));
            if (r.num("targettype") == 3 || r.num("targettype") == 4) { // a chat's or group's: the IM server delivers it
                boolean group = r.num("targettype") == 4;
                server.im.post(uid, (group ? "g" : "") + r.num("targetid"), group ? 2 : 1, "[红包]" + r.str("msg"),
                        J.of("red_packet", J.of("red_packet_id", id, "red_packet_msg", r.str("msg"), "red_packet_status", 1)));
            }
            return id;
        });
        server.on("redpacket/receive", r -> {
            int me = r.uid();
            JSONObject p = packets.stream().filter(x -> x.getIntValue("id") == r.num("pid")).findFirst()
                    .orElseThrow(() -> new Req.Fail(1, "红包不存在"));
            @SuppressWarnings("unchecked")
            List<Integer> takers = (List<Integer>) p.get("takers");
            if (takers.contains(me)) {
                return J.of("status", 2, "msg", "");
            }
            if (p.getIntValue("targettype") == 3 && p.getIntValue("targetid") != me) {
                return J.of("status", 4, "msg", "这个红包不是发给你的");
            }
            int left = p.getIntValue("left_num");
            if (left == 0) {
                return J.of("status", 3, "msg", "手慢了，红包派完了");
            }
            BigDecimal rest = p.getBigDecimal("left"), cent = new BigDecimal("0.01");
            BigDecimal max = rest.subtract(cent.multiply(BigDecimal.valueOf(left - 1)));
            BigDecimal got = left == 1 ? rest : cent.max(max.min(rest.multiply(BigDecimal.valueOf(2 * store.random.nextDouble() / left)))
                    .setScale(2, RoundingMode.DOWN));
            p.put("left", rest.subtract(got));
            p.put("left_num", left - 1);
            takers.add(me);
            store.move(me, Store.BALANCE, got, "领取红包");
            return J.of("status", 1, "msg", got.toPlainString());
        });
        server.on("tbk/check-auth", r -> {
            int uid = r.uid(), platform = r.num("platform");
            String url = r.base() + "tbk/authorize?platform=" + platform + "&token=" + r.token();
            return J.of("bind", authorized.contains(uid + ":" + platform) ? 1 : 0, "auth_url", J.of("url", url, "mobile_url", url), "elm_url", "");
        });
        server.on("tbk/authorize", r -> {
            authorized.add(r.uid() + ":" + r.num("platform"));
            byte[] page = "<html><body><p>授权成功，请返回应用</p></body></html>".getBytes(StandardCharsets.UTF_8);
            return new StandInServer.Raw(page, "text/html; charset=utf-8");
        });
        server.on("tbk/profit", r -> {
            byte[] page = ("<html><head><title>淘宝客收益</title></head><body><p>" + r.user().getString("username")
                    + " 今日预估收益：0.00元</p></body></html>").getBytes(StandardCharsets.UTF_8);
            return new StandInServer.Raw(page, "text/html; charset=utf-8");
        });
        server.on("tbk/tbk-link", r -> {
            int item = r.num("platform");
            if (!TBK_ITEMS.contains(item)) {
                throw new Req.Fail(1, "推广商品不存在");
            }
            String query = "item=" + item + "&uid=" + r.uid();
            return J.of("wechat", J.of("appid", "wx_tbk", "gid", "gh_tbk", "page", "pages/item/index?" + query,
                    "mini_direct", "shequ://gominiprogram?pid=gh_tbk&path=pages/item/index?" + query, "qrcode", ""));
        });
    }
}
