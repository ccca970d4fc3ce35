// Part of the backend stand-in: grab orders.
package backend;

import com.bratenix.constant.Constants;
import com.bratenix.rong.message.CustomizePushMsgMessage;

import io.rong.imlib.RongCloud;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Grab extends Backend.Area {

    Grab(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        if (r.path.startsWith("grabOrderShowByAndroid/")) {
            return show(r, r.seg(1), r.seg(2));
        }
        if (r.path.equals("grabOrderShow")) {
            return show(r, Integer.parseInt(r.p("reportId")), Integer.parseInt(r.p("num")));
        }
        if (r.path.startsWith("cargo/qiangdan/")) {
            return quote(r);
        }
        if (r.path.startsWith("cargo/supporterReportCargoApi/")) {
            return supporterReports(r);
        }
        if (r.path.startsWith("cargo/qiangdan_history/list/")) {
            return history(r);
        }
        return null;
    }

    /** The next open report of another user the caller has not quoted: type 2 from cargoId on, type 1 after it. */
    private Object show(Backend.Req r, int cargoId, int type) {
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        List<Object> reports = new ArrayList<>();
        for (Backend.Report report : b.reports) {
            if (report.cargoId >= cargoId + (type == 1 ? 1 : 0) && open(report, r.user)) {
                reports.add(Backend.map("cargoId", report.cargoId, "usernickname", b.users.get(report.userId).nickname,
                        "brand", brand(report).name, "size", report.size, "num", report.num, "remark", report.remark,
                        "imageUrl", image(report)));
                break;
            }
        }
        return Backend.map("ifsuccess", true, "reports", reports);
    }

    private boolean open(Backend.Report report, Backend.User user) {
        return !report.ifClose && report.userId != user.userId && quoteOf(report, user) == null;
    }

    private Object quote(Backend.Req r) {
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        Backend.Report report = report(r.seg(2));
        String price = r.seg[3];
        if (report == null || report.ifClose) {
            return Backend.status(false, "该报货已关闭");
        }
        if (quoteOf(report, r.user) != null) {
            return Backend.status(false, "您已经抢过该单了");
        }
        if (!price.matches("\\d+(\\.\\d+)?")) {
            return Backend.status(false, "请输入正确的价格");
        }
        Backend.Quote quote = new Backend.Quote();
        quote.userId = r.user.userId;
        quote.money = price;
        quote.remark = r.p("remark");
        report.quotes.add(quote);
        RongCloud.sendSystemMessage("puser" + r.user.userId, "puser" + report.userId, CustomizePushMsgMessage.obtain(quote.time,
                "【报价通知】" + Constants.CUSTOM_MESSAGECONTENT + r.user.nickname + "报价" + price + "元报货编号:" + report.cargoId));
        Map<String, Object> reply = item(report, quote);
        reply.put("ifsuccess", true);
        reply.put("msg", "抢单成功");
        return reply;
    }

    /** Open reports of others: type 1 those of the brands the caller deals in it has not quoted, type 2 those of the other brands. */
    private Object supporterReports(Backend.Req r) {
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (Backend.Report report : b.reports) {
            boolean dealsIn = brand(report).suppliers.contains(r.user.userId);
            if (!report.ifClose && report.userId != r.user.userId && (r.seg(2) == 1 ? dealsIn && quoteOf(report, r.user) == null : !dealsIn)) {
                list.add(Backend.map("id", report.cargoId, "user", Backend.map("nickname", b.users.get(report.userId).nickname),
                        "brand", Backend.map("name", brand(report).name), "createTime", time(report.time),
                        "number", report.num, "size", report.size, "remark", report.remark, "imageUrl", image(report)));
            }
        }
        return Backend.map("list", page(list, r.seg(3) - 1, PAGE_SIZE));
    }

    /** The caller's quotes, newest first. */
    private Object history(Backend.Req r) {
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        List<Object> list = new ArrayList<>();
        for (int i = b.reports.size() - 1; i >= 0; i--) {
            Backend.Quote quote = quoteOf(b.reports.get(i), r.user);
            if (quote != null) {
                list.add(item(b.reports.get(i), quote));
            }
        }
        return Backend.map("list", page(list, r.seg(3) - 1, PAGE_SIZE));
    }

    private Map<String, Object> item(Backend.Report report, Backend.Quote quote) {
        return Backend.map("brand", brand(report).name, "cargoId", report.cargoId, "imageUrl", image(report),
                "money", new BigDecimal(quote.money).intValue(), "num", report.num, "qiangdanCreateTime", time(quote.time),
                "size", report.size, "userId", report.userId, "usernickname", b.users.get(report.userId).nickname,
                "remark", quote.remark);
    }

    private Backend.Report report(int cargoId) {
        for (Backend.Report report : b.reports) {
            if (report.cargoId == cargoId) {
                return report;
            }
        }
        return null;
    }

    private Backend.Quote quoteOf(Backend.Report report, Backend.User user) {
        for (Backend.Quote quote : report.quotes) {
            if (quote.userId == user.userId) {
                return quote;
            }
        }
        return null;
    }

    private Backend.Brand brand(Backend.Report report) {
        Backend.Brand brand = brand(report.brandId);
        return brand == null ? new Backend.Brand() : brand;
    }

    private String image(Backend.Report report) {
        return b.host + "files/" + report.imageName;
    }
}
