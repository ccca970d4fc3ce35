// Part of the backend stand-in: the home tab, brand detail, service providers, notices and web pages.
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.status;

class Home extends Backend.Area {

    /** A notice of the news list: notices of one day form a group (the first one leads it). */
    static class Notice {
        int msgId;
        String day;
        String title;
        String body;
    }

    final List<Notice> notices = new ArrayList<>();
    /** id -> name of the service classes a service provider belongs to */
    final Map<Integer, String> serviceClasses = new LinkedHashMap<>();
    /** The web pages the screens open (pages/<name>): title and text. */
    final Map<String, String[]> pages = new LinkedHashMap<>();

    Home(Backend b) {
        super(b);
        seed();
    }

    /** Catalog data the app cannot create: system brands of the base_data categories, service classes, notices, pages. */
    private void seed() {
        String[][] brandNames = {
                {"步云", "踏风", "行远", "轻羽", "跃动", "青石", "远山", "飞燕", "云履", "晨跑", "疾风", "悦步"},
                {"素衣", "锦绣", "棉语"},
                {"行囊", "旅伴", "拾光"}};
        for (int c = 0; c < brandNames.length; c++) {
            for (String name : brandNames[c]) {
                Backend.Brand brand = new Backend.Brand();
                brand.brandId = nextBrandId();
                brand.name = name;
                brand.pClassId = c + 1;
                brand.year = String.valueOf(1990 + brand.brandId % 30);
                brand.jieshao = name + "，专注品质的品牌。";
                b.brands.add(brand);
            }
        }
        String[] classes = {"物流服务", "设计服务", "摄影服务", "法律咨询"};
        for (int i = 0; i < classes.length; i++) {
            serviceClasses.put(i + 1, classes[i]);
        }
        addNotice("2026-12-14", "本周新品发布会", "新品发布会将于周六在会展中心举行。");
        addNotice("2026-12-14", "冬季鞋款上新", "冬季鞋款已陆续到货，欢迎报货。");
        addNotice("2026-12-13", "平台服务升级公告", "平台将于今晚进行服务升级。");
        pages.put("banner1.html", new String[]{"新品上市", "冬季新品上市，欢迎选购。"});
        pages.put("site.html", new String[]{"官方网站", "欢迎访问我们的网站。"});
        pages.put("redbag.html", new String[]{"现金红包", "报货平台送你现金红包，领取后报货可用。"});
    }

    private void addNotice(String day, String title, String body) {
        Notice n = new Notice();
        n.msgId = notices.size() + 1;
        n.day = day;
        n.title = title;
        n.body = body;
        notices.add(n);
        b.files.put("notice" + n.msgId, Backend.PLACEHOLDER);
    }

    /** A brand id no brand of the shared list has yet. */
    int nextBrandId() {
        int max = 0;
        for (Backend.Brand brand : b.brands) {
            max = Math.max(max, brand.brandId);
        }
        return max + 1;
    }

    @Override
    Object route(Backend.Req r) {
        String[] s = r.seg;
        if (r.path.startsWith("brand/list/") && s.length == 4) {
            return brandList(r.seg(2), r.seg(3));
        }
        if (r.path.startsWith("brand/detail/") && s.length == 3) {
            return brandDetail(r.seg(2));
        }
        if (r.path.startsWith("user/for_brand_get_business/list/") && s.length == 5) {
            return brandBusinesses(r, r.seg(3), r.seg(4));
        }
        if (r.path.startsWith("user_relation/follow/") && s.length == 3) {
            return follow(r, r.seg(2));
        }
        if (r.path.equals("service_business/classList")) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<Integer, String> e : serviceClasses.entrySet()) {
                list.add(map("id", e.getKey(), "name", e.getValue()));
            }
            return map("list", list);
        }
        if (r.path.startsWith("service_business/list/") && s.length == 5) {
            return serviceBusinesses(r.seg(2), r.seg(3), r.seg(4));
        }
        if (r.path.startsWith("service_business/detail/") && s.length == 3) {
            return serviceDetail(r, r.seg(2));
        }
        if (r.path.startsWith("user/for_service_brand_get_business/list/") && s.length == 5) {
            return serviceBrandBusinesses(r, r.seg(3), r.seg(4));
        }
        if (r.path.startsWith("msg/list/") && s.length == 3) {
            return noticeList(r.seg(2));
        }
        return null;
    }

    private Object brandList(int classId, int pageNo) {
        List<Object> all = new ArrayList<>();
        for (Backend.Brand brand : b.brands) {
            if (brand.pClassId == classId && brand.checkStatus == 2) {
                all.add(map("brandId", brand.brandId, "name", brand.name, "imageUrl", brand.imageUrl));
            }
        }
        return map("list", page(all, pageNo - 1, PAGE_SIZE));
    }

    private Object brandDetail(int id) {
        Backend.Brand brand = brand(id);
        if (brand == null) {
            return status(false, "品牌不存在");
        }
        return map("brandId", brand.brandId, "imageUrlArray", brand.imageUrl, "name", brand.name, "year", brand.year, "jieshao", brand.jieshao);
    }

    private boolean follows(Backend.User me, int userId) {
        return me != null && b.follows.containsKey(me.userId) && b.follows.get(me.userId).contains(userId);
    }

    /** A merchant as the brand and service detail screens list it. */
    private Map<String, Object> business(Backend.Req r, Backend.User u) {
        return map("id", u.userId, "name", u.storeName.isEmpty() ? u.nickname : u.storeName, "headImageUrl", u.headImageUrl,
                "tel", u.username, "relationType", follows(r.user, u.userId) ? 1 : 0, "youpai", u.youpaiUrl.isEmpty() ? null : u.youpaiUrl);
    }

    private Object brandBusinesses(Backend.Req r, int brandId, int pageNo) {
        Backend.Brand brand = brand(brandId);
        if (brand == null) {
            return status(false, "品牌不存在");
        }
        List<Object> all = new ArrayList<>();
        for (int id : brand.suppliers) {
            Backend.User u = b.users.get(id);
            if (u != null && u.roleType == 2) {
                all.add(business(r, u));
            }
        }
        return map("list", page(all, pageNo - 1, PAGE_SIZE));
    }

    private Object follow(Backend.Req r, int userId) {
        Backend.User me = r.user;
        Backend.User other = b.users.get(userId);
        if (me == null) {
            return status(false, "请先登录");
        }
        if (other == null) {
            return status(false, "用户不存在");
        }
        if (!b.follows.containsKey(me.userId)) {
            b.follows.put(me.userId, new ArrayList<>());
        }
        if (!b.follows.get(me.userId).contains(userId)) {
            b.follows.get(me.userId).add(userId);
            me.guanzhuNum++;
            other.fensiNum++;
        }
        return status(true, "关注成功");
    }

    private List<Backend.User> serviceProviders(int classId) {
        List<Backend.User> list = new ArrayList<>();
        for (Backend.User u : b.users.values()) {
            if (u.roleType == 3 && u.serviceClassId == classId) {
                list.add(u);
            }
        }
        return list;
    }

    private Object serviceBusinesses(int classId, int index, int size) {
        List<Object> list = new ArrayList<>();
        for (Backend.User u : page(serviceProviders(classId), index, size)) {
            list.add(map("serviceBusinessId", u.userId, "name", u.storeName, "imageUrl", u.headImageUrl));
        }
        return map("list", list);
    }

    private Object serviceDetail(Backend.Req r, int id) {
        Backend.User u = b.users.get(id);
        if (u == null || u.roleType != 3) {
            return status(false, "服务商不存在");
        }
        return map("userId", u.userId, "name", u.storeName, "imageUrl", u.headImageUrl, "jieshao", u.storeJieshao,
                "telephone", u.tel, "address", u.address, "follow", follows(r.user, u.userId) ? 1 : 0);
    }

    /** The merchants offering the service of provider id (the providers of its class), each as a JSON string. */
    private Object serviceBrandBusinesses(Backend.Req r, int id, int pageNo) {
        Backend.User provider = b.users.get(id);
        if (provider == null || provider.roleType != 3) {
            return status(false, "服务商不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Backend.User u : page(serviceProviders(provider.serviceClassId), pageNo - 1, PAGE_SIZE)) {
            list.add(new Gson().toJson(business(r, u)));
        }
        return map("list", list);
    }

    private Object noticeList(int pageNo) {
        Map<String, List<Notice>> days = new LinkedHashMap<>();
        for (Notice n : notices) {
            if (!days.containsKey(n.day)) {
                days.put(n.day, new ArrayList<>());
            }
            days.get(n.day).add(n);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Notice>> e : days.entrySet()) {
            List<Object> rest = new ArrayList<>();
            for (Notice n : e.getValue().subList(1, e.getValue().size())) {
                rest.add(notice(n));
            }
            groups.add(map("createTime", e.getKey(), "first", notice(e.getValue().get(0)), "msgList", rest));
        }
        return map("list", page(groups, pageNo - 1, PAGE_SIZE));
    }

    private Object notice(Notice n) {
        return map("msgId", n.msgId, "title", n.title, "imageUrl", b.host + "files/notice" + n.msgId);
    }

    /** The HTML of pages/<name> or msg/detail/<msgId>; null when there is none. */
    String page(Backend.Req r) {
        String[] page = pages.get(r.path.substring(r.path.indexOf('/') + 1));
        if (r.path.startsWith("msg/detail/")) {
            for (Notice n : notices) {
                if (r.path.equals("msg/detail/" + n.msgId)) {
                    page = new String[]{n.title, n.body};
                }
            }
        }
        return page == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head>"
                + "<body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>";
    }
}
