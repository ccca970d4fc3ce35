// Part of the backend stand-in: scanning and coupons.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Coupons extends Backend.Area {

    /** A coupon the backend gave a user (the app has no way to make one). */
    public static class Coupon {
        public String code;
        public transient int userId;
        public String worth;
        public String name;
        public String type = "1";
        public String merchantName = "";
        public double priceCriteria;
        public transient String createDate;
        public String expirationDate;
        public transient boolean used;
    }

    public final Map<String, Coupon> coupons = new LinkedHashMap<>();
    /** The red-envelope activity of the Find tab (null: none running); the backend sets it once its host is known. */
    public Map<String, Object> activity;
    /** Login tokens the web page shows in its QR code, and the user each was confirmed by (0: not yet). */
    public final Map<String, Integer> webLogins = new HashMap<>();
    private int nextCode = 100000;

    Coupons(Backend b) {
        super(b);
    }

    /** The area of a running backend (for tests). */
    public static Coupons of(Backend b) {
        return b.coupons;
    }

    /** Gives owner a coupon of type "1" (全场通用) until expirationDate ("yyyy-MM-dd HH:mm:ss"). */
    public Coupon give(Backend.User owner, String worth, String name, String expirationDate) {
        Coupon c = new Coupon();
        c.code = "880000" + nextCode++;
        c.userId = owner.userId;
        c.worth = worth;
        c.name = name;
        c.createDate = now();
        c.expirationDate = expirationDate;
        coupons.put(c.code, c);
        return c;
    }

    /** A new login token of the web page's QR code. */
    public String webLoginToken() {
        String token = "w" + nextCode++;
        webLogins.put(token, 0);
        return token;
    }

    @Override
    Object route(Backend.Req r) {
        if (r.path.startsWith("common/rich_scan/")) {
            return richScan(r);
        }
        if (r.path.startsWith("coupon/receiveList/")) {
            return receiveList(r);
        }
        switch (r.path) {
            case "coupon/sendInfoByAndroid": return info(r);
            case "coupon/merchantUse": return use(r);
            case "web/coupon/getActivity": return Backend.map("activity", activity);
        }
        return null;
    }

    private Object richScan(Backend.Req r) {
        String arg = r.seg[2];
        String token = arg.substring(0, Math.max(arg.lastIndexOf('_'), 0));
        if (r.user == null || !arg.equals(token + "_" + r.user.userId)) {
            return Backend.status(false, "请先登录");
        }
        if (!Integer.valueOf(0).equals(webLogins.get(token))) {
            return Backend.status(false, "二维码已失效");
        }
        webLogins.put(token, r.user.userId);
        return Backend.status(true, "登录成功");
    }

    private Object receiveList(Backend.Req r) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : coupons.values()) {
            if (r.user != null && c.userId == r.user.userId && status(c).equals(r.p("status"))) {
                list.add(c);
            }
        }
        return page(list, r.seg(2) - 1, PAGE_SIZE);
    }

    /** "0" unused, "1" used, "2" expired. */
    private String status(Coupon c) {
        return c.used ? "1" : c.expirationDate.compareTo(now()) < 0 ? "2" : "0";
    }

    private Object info(Backend.Req r) {
        Coupon c = coupons.get(r.p("code"));
        if (c == null) {
            return Backend.map("code", "505", "msg", "安福令不存在", "ifsuccess", false);
        }
        if (status(c).equals("2")) {
            return Backend.map("code", "506", "msg", "安福令已过期", "ifsuccess", false);
        }
        Backend.User owner = b.users.get(c.userId);
        return Backend.map("code", c.code, "msg", "", "ifsuccess", !c.used, "worth", c.worth,
                "status", c.used ? "已使用" : "未使用", "name", c.name, "userMobile", owner.username,
                "createDate", c.createDate, "expirationDate", c.expirationDate,
                "priceCriteria", String.valueOf((int) c.priceCriteria));
    }

    private Object use(Backend.Req r) {
        Coupon c = coupons.get(r.p("code"));
        if (c == null || !status(c).equals("0")) {
            return Backend.status(false, c == null ? "安福令不存在" : "安福令不可用");
        }
        c.used = true;
        return Backend.status(true, "使用成功");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
