// Part of the backend stand-in: cargo reports and the image upload (J11-J14).
package backend;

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
        return null;
    }

    /** One key and token per file, the token in Qiniu's form accessKey:sign:base64(policy). */
    private Object uploadTokens(int n) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String key = "image" + (nextImage++) + ".jpg";
            String policy = "{\"scope\":\"bratenix:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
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
        if (key == null || !key.equals(uploadTokens.get(fields.get("token"))) || fields.get("file") == null) {
            return null;
        }
        byte[] file = fields.get("file").getBytes(StandardCharsets.ISO_8859_1);
        b.files.put(key, file);
        return Backend.map("hash", Integer.toHexString(Arrays.hashCode(file)), "key", key);
    }
}
