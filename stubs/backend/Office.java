// Part of the backend stand-in: the profile and the merchant back office.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Office extends Backend.Area {

    /** Second-level categories (catalog data): id, parent class id, name. */
    static final Object[][] SON_CLASSES = {
            {11, 1, "运动鞋"}, {12, 1, "皮鞋"}, {21, 2, "男装"}, {22, 2, "女装"}, {31, 3, "背包"}, {32, 3, "钱包"}};

    Office(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        switch (r.path) {
            case "user/parentclass_list": return parentClasses(r);
            case "brand/myList": return myBrands(r);
            case "brand/deleteUserBrand": return deleteBrand(r);
            case "brand/addSystemBrand": return addSystemBrand(r);
            case "brand/addUserBrand": return addUserBrand(r);
        }
        if (r.path.equals("class/list") || r.path.startsWith("class/list/")) {
            List<Object> list = new ArrayList<>();
            for (Object[] c : SON_CLASSES) {
                if (r.seg.length < 3 || r.seg[2].equals(String.valueOf(c[1]))) {
                    list.add(Backend.map("id", c[0], "name", c[2]));
                }
            }
            return Backend.map("list", list);
        }
        return null;
    }

    /** First-level category id -> name, as base_data lists them. */
    @SuppressWarnings("unchecked")
    private Map<Integer, String> classNames() {
        Map<Integer, String> names = new LinkedHashMap<>();
        for (Object c : (List<Object>) ((Map<String, Object>) b.baseData()).get("classList")) {
            Map<String, Object> m = (Map<String, Object>) c;
            names.put((Integer) m.get("pId"), (String) m.get("pName"));
        }
        return names;
    }

    private Object parentClasses(Backend.Req r) {
        List<Object> list = new ArrayList<>();
        if (r.user != null) {
            Map<Integer, String> names = classNames();
            for (int id : r.user.classIds) {
                list.add(Backend.map("id", id, "name", names.get(id)));
            }
        }
        return Backend.map("list", list);
    }

    /** The brands the user deals in, grouped by category name. */
    private Object myBrands(Backend.Req r) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        if (r.user != null) {
            Map<Integer, String> names = classNames();
            for (Backend.Brand br : b.brands) {
                if (br.suppliers.contains(r.user.userId)) {
                    String category = names.get(br.pClassId);
                    groups.computeIfAbsent(category, k -> new ArrayList<>()).add(Backend.map("brandId", br.brandId,
                            "checkStatus", br.checkStatus, "ifIsUser", br.ownerId == r.user.userId ? 1 : 0,
                            "imageUrl", br.imageUrl, "name", br.name, "pClassName", category));
                }
            }
        }
        return groups;
    }

    private Backend.Brand brand(String id) {
        for (Backend.Brand br : b.brands) {
            if (String.valueOf(br.brandId).equals(id)) {
                return br;
            }
        }
        return null;
    }

    private Object deleteBrand(Backend.Req r) {
        Backend.Brand br = brand(r.p("brandId"));
        if (r.user == null || br == null) {
            return Backend.status(false, "品牌不存在");
        }
        br.suppliers.remove((Integer) r.user.userId);
        r.user.ifAddBrand = false;
        for (Backend.Brand other : b.brands) {
            r.user.ifAddBrand |= other.suppliers.contains(r.user.userId);
        }
        return Backend.status(true, "删除成功");
    }

    private Object addSystemBrand(Backend.Req r) {
        Backend.Brand br = brand(r.p("brandId"));
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        if (br == null || br.ownerId != 0) {
            return Backend.status(false, "品牌不存在");
        }
        if (br.suppliers.contains(r.user.userId)) {
            return Backend.status(false, "该品牌已添加");
        }
        br.suppliers.add(r.user.userId);
        r.user.ifAddBrand = true;
        return Backend.status(true, "添加成功");
    }

    private Object addUserBrand(Backend.Req r) {
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        Backend.Brand br = new Backend.Brand();
        for (Backend.Brand other : b.brands) {
            br.brandId = Math.max(br.brandId, other.brandId);
        }
        br.brandId++;
        br.name = r.p("name");
        br.imageUrl = b.host + "files/" + r.p("imgName");
        br.pClassId = Integer.parseInt(r.p("pClassId"));
        br.sonClassIdArray = r.p("sonClassIdArray");
        br.year = r.p("year");
        br.jieshao = r.p("jieshao");
        br.ownerId = r.user.userId;
        br.checkStatus = -1;
        br.suppliers.add(r.user.userId);
        b.brands.add(br);
        r.user.ifAddBrand = true;
        return Backend.status(true, "添加成功");
    }
}
