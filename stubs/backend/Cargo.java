// Part of the backend stand-in: cargo reports and the image upload.
package backend;

import com.bratenix.rong.message.CustomizeReportMessage;

import io.rong.imlib.RongCloud;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Cargo extends Backend.Area {

    /** upload token -> the key it was issued for */
    private final Map<String, String> uploadTokens = new HashMap<>();
    private int nextImage = 1;

    Cargo(Backend b) {
        super(b);
    }

    @Override
    Object route(Backend.Req r) {
        if (r.path.startsWith("common/qiniu_token/")) {
            return uploadTokens(r.seg(2));
        }
        if (r.path.startsWith("brand/sysList/")) {
            List<Object> list = new ArrayList<>();
            for (Backend.Brand brand : b.brands) {
                if (brand.ownerId == 0 && brand.pClassId == r.seg(2)) {
                    list.add(Backend.map("brandId", brand.brandId, "name", brand.name, "imageUrl", brand.imageUrl));
                }
            }
            return Backend.map("list", list);
        }
        if (!r.path.equals("cargo/report") && !r.path.startsWith("cargo/baohuo/") && !r.path.startsWith("msg/report_cargo/list/")) {
            return null;
        }
        if (r.user == null) {
            return Backend.status(false, "请先登录");
        }
        if (r.path.equals("cargo/report")) {
            return report(r);
        }
        if (r.path.startsWith("cargo/baohuo/detail/")) {
            return detail(r.user, r.seg(3));
        }
        List<Object> list = new ArrayList<>();
        boolean quotes = r.path.startsWith("msg/");
        for (Backend.Report report : page(r.user, r.seg(r.seg.length - 1), quotes)) {
            Backend.Brand brand = brand(report.brandId);
            if (quotes) {
                boolean unread = false;
                for (Backend.Quote quote : report.quotes) {
                    unread |= !quote.read;
                }
                list.add(Backend.map("reportCargoId", report.cargoId, "brandName", brand.name, "imageUrl", imageUrl(report),
                        "num", report.num, "msgNum", report.quotes.size(), "size", report.size,
                        "time", time(report.quotes.get(report.quotes.size() - 1).time), "ifWeidu", unread));
            } else {
                list.add(Backend.map("cargoId", report.cargoId, "brandName", brand.name, "imageUrl", imageUrl(report),
                        "num", report.num, "size", report.size, "time", time(report.time), "ifClose", report.ifClose));
            }
        }
        return Backend.map("list", list);
    }

    /** Keeps the report and tells the suppliers who deal in its brand, as an AF:Report system message. */
    private Object report(Backend.Req r) {
        Backend.Brand brand = brand(Integer.parseInt(r.p("brandId")));
        if (brand == null) {
            return Backend.status(false, "品牌不存在");
        }
        Backend.Report report = new Backend.Report();
        for (Backend.Report other : b.reports) {
            report.cargoId = Math.max(report.cargoId, other.cargoId);
        }
        report.cargoId++;
        report.userId = r.user.userId;
        report.brandId = brand.brandId;
        report.pClassId = Integer.parseInt(r.p("pClassId"));
        report.imageName = r.p("imageName");
        report.size = r.p("Size");
        report.num = Integer.parseInt(r.p("num"));
        report.remark = r.p("remark");
        b.reports.add(report);
        String content = "【新报货】" + r.user.nickname + "报货：" + brand.name + " " + report.size + "码 " + report.num + "件报货编号:" + report.cargoId;
        for (int supplierId : brand.suppliers) {
            RongCloud.sendSystemMessage("system", "puser" + supplierId, CustomizeReportMessage.obtain(report.time, content));
        }
        return Backend.status(true, "报货成功");
    }

    /** One of the caller's reports, with the suppliers who quoted on it (now read). */
    private Object detail(Backend.User user, int cargoId) {
        for (Backend.Report report : b.reports) {
            if (report.cargoId == cargoId && report.userId == user.userId) {
                List<Object> quotes = new ArrayList<>();
                for (Backend.Quote quote : report.quotes) {
                    Backend.User supplier = b.users.get(quote.userId);
                    quotes.add(Backend.map("userId", quote.userId, "name", supplier.nickname, "headImageUrl", supplier.headImageUrl,
                            "money", quote.money, "time", time(quote.time), "remark", quote.remark));
                    quote.read = true;
                }
                return Backend.map("imageUrl", imageUrl(report), "name", brand(report.brandId).name, "num", report.num,
                        "size", report.size, "remark", report.remark, "baohuoUserList", quotes);
            }
        }
        return Backend.status(false, "报货不存在");
    }

    /** The caller's reports (only those with quotes when quoted), newest first, PAGE_SIZE a page. */
    private List<Backend.Report> page(Backend.User user, int page, boolean quoted) {
        List<Backend.Report> mine = new ArrayList<>();
        for (int i = b.reports.size() - 1; i >= 0; i--) {
            Backend.Report report = b.reports.get(i);
            if (report.userId == user.userId && (!quoted || !report.quotes.isEmpty())) {
                mine.add(report);
            }
        }
        return page(mine, page - 1, PAGE_SIZE);
    }

    private String imageUrl(Backend.Report report) {
        return b.host + "files/" + report.imageName;
    }

    /** One key and token per file, the token in Qiniu's form accessKey:sign:base64(policy). */
    private Object uploadTokens(int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String key = "image" + (nextImage++) + ".jpg";
            String policy = "{\"scope\":\"bratenix:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            // The middle part of the token is only the policy's Java hash code in hex, while
            // Qiniu's SDKs sign the encoded policy with HMAC-SHA1 under the secret key, so a token
            // here proves nothing about the key it would carry on Qiniu.
            String token = "ak:" + Integer.toHexString(policy.hashCode()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            uploadTokens.put(token, key);
            list.add(Backend.map("imageName", key, "token", token));
        }
        return Backend.map("list", list);
    }

    /** The multipart upload (token, key, file): keeps the file under its key; null when the token is not one issued for the key. */
    Object upload(String contentType, byte[] body) {
        Map<String, String> fields = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int start = part.indexOf("name=\"");
            int head = part.indexOf("\r\n\r\n");
            if (start >= 0 && head > start) {
                fields.put(part.substring(start + 6, part.indexOf('"', start + 6)), part.substring(head + 4, part.length() - 2));
            }
        }
        String key = fields.get("key");
        // Only the pairing of the issued token with its key is checked here: the deadline written
        // into the policy is never read, although Qiniu refuses a token whose deadline has passed.
        if (key == null || !key.equals(uploadTokens.get(fields.get("token"))) || fields.get("file") == null) {
            return null;
        }
        byte[] file = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
        b.files.put(key, file);
        // The hash returned is the hex of Java's array hash of the bytes, not the SHA-1 based etag
        // that Qiniu gives for an uploaded file.
        return Backend.map("hash", Integer.toHexString(Arrays.hashCode(file)), "key", key);
    }
}
