package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in server's coupons (part of the stand-in for the app's server): a store's coupons and the ones users hold.
 * A held coupon is unused (1), used (2) or deleted (3); an unused one past its expiry is expired (4). The list
 * serves one status, 10 a page (type 0: the usable ones), newest received first or (order 1) soonest to expire
 * first; deleting moves the user's own coupons to the deleted ones. Seed: user 1 holds two usable coupons, one
 * used and one expired.
 */
class CouponArea {
    private static final int PAGE = 10;
    private static final long DAY = 86400;
    private static final List<JSONObject> ORDERS = Arrays.asList(J.of("type", 0, "name", "最新领取"), J.of("type", 1, "name", "即将过期"));
    private final Map<Integer, JSONObject> coupons = new LinkedHashMap<>();
    /** {id, uid, coupon_id, status, received, expire_at, qr_key}, in the order received */
    private final List<JSONObject> held = new ArrayList<>();

    CouponArea(StandInServer server) {
        addCoupon("满50减10", "满50元可用", "全场通用，不与其他优惠同享", 30);
        addCoupon("免费咖啡一杯", "到店出示二维码领取", "每人限用一张", 7);
        long now = now();
        hold(1, 1, now - 25 * DAY, 1);
        hold(1, 2, now - DAY, 1);
        hold(1, 2, now - 3 * DAY, 2);
        hold(1, 1, now - 40 * DAY, 1);
        server.on("coupon/list", r -> {
            int uid = r.uid(), type = r.num("type");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject h : held) {
                if (h.getIntValue("uid") == uid && status(h) == (type == 0 ? 1 : type)) {
                    list.add(h);
                }
            }
            list.sort(Comparator.comparingLong(h -> r.num("order") == 1 ? h.getLongValue("expire_at") : -h.getLongValue("received")));
            List<JSONObject> page = new ArrayList<>();
            J.page(list, r.num("page"), PAGE).forEach(h -> page.add(bean(h)));
            return J.of("order", ORDERS, "list", page);
        });
        server.on("coupon/delete", r -> {
            int uid = r.uid();
            List<JSONObject> mine = new ArrayList<>();
            for (String id : r.need("ids", "优惠券").split(",")) {
                mine.add(held.stream().filter(h -> id.trim().equals(h.getString("id")) && h.getIntValue("uid") == uid
                        && h.getIntValue("status") != 3).findFirst().orElseThrow(() -> new Req.Fail(1, "优惠券不存在")));
            }
            mine.forEach(h -> h.put("status", 3));
            return "";
        });
        server.on("coupon/detail", r -> {
            int id = r.num("user_coupon_id");
            if (id == 0) {
                JSONObject c = coupons.get(r.num("coupon_id"));
                if (c == null) {
                    throw new Req.Fail(1, "优惠券不存在");
                }
                return new JSONObject(new LinkedHashMap<>(c)).fluentPut("user_get_status", 0);
            }
            int uid = r.uid();
            return bean(held.stream().filter(h -> h.getIntValue("id") == id && h.getIntValue("uid") == uid).findFirst()
                    .orElseThrow(() -> new Req.Fail(1, "优惠券不存在")));
        });
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private void addCoupon(String name, String remark, String desc, int days) {
        int id = coupons.size() + 1;
        coupons.put(id, J.of("coupon_id", id, "name", name, "remark", remark, "desc", desc, "icon", "", "store_name", "社区便利店",
                "store_icon", "", "store_desc", "营业时间 8:00-22:00", "store_direct", "", "days", days));
    }

    private void hold(int uid, int couponId, long received, int status) {
        held.add(J.of("id", held.size() + 1, "uid", uid, "coupon_id", couponId, "status", status, "received", received,
                "expire_at", received + coupons.get(couponId).getIntValue("days") * DAY,
                "qr_key", UUID.randomUUID().toString().replace("-", "")));
    }

    /** 4 for an unused coupon past its expiry, else its status. */
    private static int status(JSONObject h) {
        return h.getIntValue("status") == 1 && h.getLongValue("expire_at") < now() ? 4 : h.getIntValue("status");
    }

    /** A held coupon as the app reads it (CouponBean). */
    private JSONObject bean(JSONObject h) {
        return new JSONObject(new LinkedHashMap<>(coupons.get(h.getIntValue("coupon_id")))).fluentPutAll(J.pick(h, "id", "qr_key", "expire_at"))
                .fluentPut("user_get_status", status(h));
    }
}
