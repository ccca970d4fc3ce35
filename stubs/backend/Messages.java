// Part of the backend stand-in: the message tab, follows and fans.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Messages extends Backend.Area {

    Messages(Backend b) {
        super(b);
        // the customer service account (chat id "puser8" / "user8")
        Backend.User service = new Backend.User();
        service.userId = 8;
        service.username = "kefu";
        service.nickname = "在线客服";
        b.users.put(service.userId, service);
    }

    @Override
    Object route(Backend.Req r) {
        switch (r.path) {
            case "msgIndex": return r.user == null ? Backend.status(false, "请先登录") : msgIndex(r.user);
            case "user_relation/followList": return r.user == null ? Backend.status(false, "请先登录") : followList(r.user);
            case "user_relation/fansList": return r.user == null ? Backend.status(false, "请先登录") : fansList(r.user);
        }
        return null;
    }

    /** The newest report (the notice row) and the newest quote on the caller's reports (the 报价 row). */
    private Object msgIndex(Backend.User u) {
        Backend.Report newest = null;
        Backend.Report quoted = null;
        Backend.Quote quote = null;
        for (Backend.Report report : b.reports) {
            if (newest == null || report.time >= newest.time) {
                newest = report;
            }
            if (report.userId != u.userId) {
                continue;
            }
            for (Backend.Quote q : report.quotes) {
                if (quote == null || q.time >= quote.time) {
                    quote = q;
                    quoted = report;
                }
            }
        }
        String title = "";
        if (quote != null) {
            Backend.User supplier = b.users.get(quote.userId);
            title = (supplier == null ? "" : supplier.nickname) + "报价" + quote.money + "元：" + (brand(quoted.brandId) == null ? "" : brand(quoted.brandId).name);
        }
        return Backend.map("msgTitle", "", "msgTime", newest == null ? "" : time(newest.time),
                "reportCargoTitle", title, "reportCargoTime", quote == null ? "" : time(quote.time));
    }

    private Object followList(Backend.User u) {
        List<Object> list = new ArrayList<>();
        List<Integer> ids = b.follows.get(u.userId);
        if (ids != null) {
            for (int id : ids) {
                list.add(contact(b.users.get(id)));
            }
        }
        return Backend.map("list", list);
    }

    private Object fansList(Backend.User u) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> e : b.follows.entrySet()) {
            if (e.getValue().contains(u.userId)) {
                list.add(contact(b.users.get(e.getKey())));
            }
        }
        return Backend.map("list", list);
    }

    private Object contact(Backend.User c) {
        return Backend.map("id", c.userId, "name", c.nickname, "headImageUrl", c.headImageUrl, "tel", c.username);
    }

}
