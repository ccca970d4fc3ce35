// Part of the backend stand-in: applications, payment and the update check.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Pay extends Backend.Area {

    /** The newest app version on offer: above the caller's versionCode, the update check offers the package file. */
    public int newVersion = 1;
    public boolean ifForce;
    public String explain = "";
    public final byte[] apk = "bratenix apk".getBytes(StandardCharsets.UTF_8);
    public final List<Order> orders = new ArrayList<>();

    /** An order made before a payment: what it buys, and the application that used it (the form the app sent). */
    public static class Order {
        public int recordId;
        public String orderNo;
        public int userId;
        public String payType;
        public String payWay;
        public String num;
        public String totalPrice;
        public String classIdArray;
        public Map<String, String> application;
    }

    Pay(Backend b) {
        super(b);
        b.files.put("bratenix.apk", apk);
    }

    @Override
    Object route(Backend.Req r) {
        if (r.path.startsWith("common//autoUpdate/")) {
            boolean update = newVersion > Integer.parseInt(r.seg[r.seg.length - 1]);
            return Backend.map("ifUpdate", update, "ifForce", update && ifForce, "newVersion", newVersion,
                    "explain", explain, "downloadUrl", update ? b.host + "files/bratenix.apk" : "");
        }
        switch (r.path) {
            case "pay/app/genOrder": return genOrder(r);
            case "user/applyBusiness": return apply(r, "PARENTCLASS");
            case "user/applyServiceBusiness": return apply(r, "SERVICEBUSINESS");
        }
        return null;
    }

    private Object genOrder(Backend.Req r) {
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        Order o = new Order();
        o.recordId = orders.size() + 1;
        o.orderNo = "BX" + System.currentTimeMillis() + o.recordId;
        o.userId = r.user.userId;
        o.payType = r.p("pay_type");
        o.payWay = r.p("pay_way");
        o.num = r.p("num");
        o.totalPrice = r.p("total_price");
        o.classIdArray = r.p("classIdArray");
        orders.add(o);
        Map<String, Object> reply = Backend.status(true, "下单成功");
        reply.put("orderNo", o.orderNo);
        reply.put("recordId", o.recordId);
        reply.put("retUrl", b.host + "pay/app/notify");
        return reply;
    }

    /**
     * An application on an unused order of the caller grants its role: a supplier under review (2, -1) or a service
     * provider (3) of the class it paid for. A service provider's own application form, sent again, edits its shop.
     */
    private Object apply(Backend.Req r, String payType) {
        Backend.User u = r.user;
        if (u == null) {
            return Backend.status(false, "请先登录");
        }
        boolean edit = u.roleType == 3 && payType.equals("SERVICEBUSINESS");
        if (!edit && u.roleType != 1 && !(u.roleType == 2 && u.checkStatus == -2)) {
            return Backend.status(false, "已经是商家，不能再次申请");
        }
        Order order = null;
        for (Order o : orders) {
            if (String.valueOf(o.recordId).equals(r.p("recordId")) && o.userId == u.userId
                    && o.payType.equals(payType) && o.application == null) {
                order = o;
            }
        }
        if (order == null && !edit) {
            return Backend.status(false, "订单无效");
        }
        if (order != null) {
            order.application = r.params;
        }
        u.storeName = r.p("storeName");
        u.storeJieshao = r.p("jianjie");
        u.qq = r.p("qq");
        u.address = r.p("address");
        if (payType.equals("PARENTCLASS")) {
            u.youpaiUrl = r.p("youpaiUrl");
            u.roleType = 2;
            u.checkStatus = -1;
            for (String id : order.classIdArray.split(",")) {
                u.classIds.add(Integer.parseInt(id));
            }
        } else {
            u.headImageUrl = b.host + "files/" + r.p("headImageName");
            u.tel = r.p("tel");
            u.roleType = 3;
            if (order != null) {
                u.serviceClassId = Integer.parseInt(order.classIdArray);
            }
        }
        return Backend.status(true, edit ? "修改成功" : "提交成功");
    }
}
