// Stand-in for the app's backend server (not available): answers the paths of http/Api.java on 127.0.0.1
// from what the app sent it, kept in memory. Start: java backend.Backend [port] (default 18090, as SERVER_HOST).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.rong.imlib.RongCloud;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {

    public static final int PORT = 18090;
    /** Lifetime of an access token in milliseconds (the app adds expiresIn to currentTimeMillis). */
    public static long tokenLifetime = 2 * 60 * 60 * 1000L;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();
    /** The one plain placeholder image served at each picture address the backend seeds (no real art). */
    static final byte[] PLACEHOLDER = placeholder();
    /** The first-level categories of base_data (ids from 1). */
    private static final String[] CLASS_NAMES = {"鞋子", "服装", "箱包"};
    private final Random random = new Random();
    public final String host;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** The last SMS code made per phone number (an SMS gateway's stand-in: printed, and readable by tests). */
    public final Map<String, String> authCodes = new HashMap<>();
    final Map<String, Long> accessTokens = new HashMap<>();
    final Map<String, Long> oauthCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    public final List<String> requests = new ArrayList<>();
    /** What the feedback screen posted (to the base URL itself), in order. */
    public final List<Map<String, String>> feedbacks = new ArrayList<>();
    private int nextId = 100;

    // Shared data that several areas read and write.
    public final List<Brand> brands = new ArrayList<>();
    public final List<Report> reports = new ArrayList<>();
    /** user id -> ids of the users that user follows */
    public final Map<Integer, List<Integer>> follows = new HashMap<>();

    // The areas: each answers the paths of its jobs (null when a path is not its own).
    final Home home = new Home(this);
    final Cargo cargo = new Cargo(this);
    final Grab grab = new Grab(this);
    final Messages messages = new Messages(this);
    final Coupons coupons = new Coupons(this);
    final Office office = new Office(this);
    public final Pay pay = new Pay(this);

    /** A brand of the catalog: a system brand (ownerId 0) or one a supplier added. */
    public static class Brand {
        public int brandId;
        public String name;
        public String imageUrl = "";
        public int pClassId;
        public String sonClassIdArray = "";
        public String year = "";
        public String jieshao = "";
        public int ownerId;
        public int checkStatus = 2;
        /** ids of the suppliers that deal in it */
        public List<Integer> suppliers = new ArrayList<>();
    }

    /** A cargo report a shop made, with the quotes suppliers gave on it. */
    public static class Report {
        public int cargoId;
        public int userId;
        public int brandId;
        public int pClassId;
        public String imageName;
        public String size;
        public int num;
        public String remark;
        public long time = System.currentTimeMillis();
        public boolean ifClose;
        public List<Quote> quotes = new ArrayList<>();
    }

    public static class Quote {
        public int userId;
        public String money;
        public String remark;
        public long time = System.currentTimeMillis();
        public boolean read;
    }

    public static class User {
        public int userId;
        public String username;
        transient String pwd;
        transient String openId;
        public String userToken;
        public String rongToken;
        public String nickname;
        public String headImageUrl = "";
        public String sex = "1";
        public int roleType = 1;
        public int checkStatus;
        public boolean ifAddBrand;
        /** ids of the first-level categories the supplier bought, listed by user/parentclass_list */
        public transient List<Integer> classIds = new ArrayList<>();
        public String storeName = "";
        public String storeJieshao = "";
        public String youpaiUrl = "";
        public String qq = "";
        public String address = "";
        public int guanzhuNum;
        public int fensiNum;
        /** the service class of a service provider (roleType 3) */
        public transient int serviceClassId;
        /** the phone a service provider's detail page calls (the account's own number until its form gives one) */
        public transient String tel;
    }

    static class Req {
        String method;
        String path;
        String[] seg;
        Map<String, String> params = new HashMap<>();
        User user;

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int seg(int i) {
            return Integer.parseInt(seg[i]);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("backend listening on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    private Backend(int port) throws IOException {
        host = "http://127.0.0.1:" + port + "/";
        files.put("head.png", PLACEHOLDER);
        files.put("banner1", PLACEHOLDER);
        for (int i = 1; i <= CLASS_NAMES.length; i++) {
            files.put("class" + i, PLACEHOLDER);
        }
        coupons.activity = map("shareUrl", host + "pages/redbag.html");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath().substring(1);
        req.seg = req.path.split("/");
        parse(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = read(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), req.params);
        }
        synchronized (this) {
            requests.add(req.method + " " + req.path + " " + req.params);
            String uid = ex.getRequestHeaders().getFirst("uid");
            String utoken = ex.getRequestHeaders().getFirst("utoken");
            if (uid != null && !uid.isEmpty()) {
                User u = users.get(Integer.parseInt(uid));
                if (u != null && u.userToken.equals(utoken)) {
                    req.user = u;
                }
            }
            int status = 200;
            Object reply;
            String content = "application/json; charset=utf-8";
            try {
                if (req.path.startsWith("files/")) {
                    reply = files.get(req.path.substring(6));
                    content = "image/png";
                    if (reply == null) {
                        status = 404;
                        reply = "";
                    }
                } else if (req.path.startsWith("pages/") || req.path.startsWith("msg/detail/")) {
                    // the web pages a WebView opens (it sends no access token)
                    reply = home.page(req);
                    content = "text/html; charset=utf-8";
                    if (reply == null) {
                        status = 404;
                        reply = "";
                    }
                } else if (req.path.equals("qiniu")) {
                    // Qiniu's upload server (QINIU_UP_HOST): answers with a request id, and 401 to a token it did not issue
                    ex.getResponseHeaders().set("X-Reqid", token());
                    reply = cargo.upload(type, body);
                    if (reply == null) {
                        status = 401;
                        reply = map("error", "bad token");
                    }
                } else if (!req.path.startsWith("oauth2/") && !validAccessToken(ex.getRequestHeaders().getFirst("accesstoken"))) {
                    status = 400;
                    reply = status(false, "accesstoken无效");
                } else {
                    reply = route(req);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = status(false, String.valueOf(e));
            }
            byte[] out = reply instanceof byte[] ? (byte[]) reply
                    : (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", content);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private boolean validAccessToken(String token) {
        Long until = token == null ? null : accessTokens.get(token);
        return until != null && until > System.currentTimeMillis();
    }

    /** Answers one call; each issue adds the paths its jobs call. */
    Object route(Req r) {
        switch (r.path) {
            case "user/login": return login(r);
            case "common/get_authcode": return authCode(r);
            case "user/reg": return register(r);
            case "user/forgot": return forgot(r);
            case "user/thirdLogin": return thirdLogin(r);
            case "user/thirdReg": return thirdRegister(r);
            case "user/info": return r.user == null ? status(false, "请先登录") : userReply(r.user, "");
            case "user/updateInfo": return updateInfo(r);
            case "common/rong_token": return r.user == null ? status(false, "请先登录") : status(true, r.user.rongToken = rongToken(r.user));
            case "oauth2/accessToken": return accessToken(r);
            case "base_data": return baseData();
            case "": feedbacks.add(r.params); return status(true, "提交成功");
        }
        if (r.path.startsWith("oauth2/authorize/")) {
            String code = token();
            oauthCodes.put(code, System.currentTimeMillis());
            return map("code", code);
        }
        if (r.path.startsWith("user/head_image/")) {
            User u = users.get(r.seg(2));
            return u == null ? status(false, "") : status(true, u.headImageUrl + "#" + u.nickname);
        }
        for (Area area : new Area[]{home, cargo, grab, messages, coupons, office, pay}) {
            Object reply = area.route(r);
            if (reply != null) {
                return reply;
            }
        }
        return status(false, "未知接口:" + r.path);
    }

    /** The paths of one group of jobs. */
    abstract static class Area {
        final Backend b;

        Area(Backend b) {
            this.b = b;
        }

        /** The reply to r, or null when r is not one of this area's paths. */
        abstract Object route(Req r);

        static final int PAGE_SIZE = 10;

        /** Page index (from 0) of size items. */
        static <T> List<T> page(List<T> all, int index, int size) {
            int from = Math.max(index, 0) * size;
            return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        static String time(long millis) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
        }

        /** The brand of the catalog with that id, or null. */
        Brand brand(int brandId) {
            for (Brand brand : b.brands) {
                if (brand.brandId == brandId) {
                    return brand;
                }
            }
            return null;
        }
    }

    private Object accessToken(Req r) {
        if (oauthCodes.remove(r.p("code")) == null || !"android1".equals(r.p("client_id"))) {
            return status(false, "code无效");
        }
        String token = token();
        accessTokens.put(token, System.currentTimeMillis() + tokenLifetime);
        return map("accessToken", token, "expiresIn", String.valueOf(tokenLifetime));
    }

    private Object authCode(Req r) {
        String phone = r.p("msg");
        if (!phone.matches("1\\d{10}")) {
            return status(false, "手机号码格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        authCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return status(true, "验证码发送成功");
    }

    private boolean checkCode(Req r) {
        String code = authCodes.get(r.p("username"));
        return code != null && code.equals(r.p("authcode"));
    }

    private User byName(String username) {
        for (User u : users.values()) {
            if (u.username.equals(username)) {
                return u;
            }
        }
        return null;
    }

    /** Makes an account; tests may call it to start from a registered user. */
    public synchronized User addUser(String username, String pwd) {
        User u = new User();
        u.userId = nextId++;
        u.username = username;
        u.pwd = pwd;
        u.nickname = username;
        u.tel = username;
        // every account has an avatar address (the app takes its last segment when it saves the profile)
        u.headImageUrl = host + "files/head.png";
        users.put(u.userId, u);
        return u;
    }

    private Object session(User u) {
        u.userToken = token();
        u.rongToken = rongToken(u);
        return userReply(u, "登录成功");
    }

    /** The IM id of a user is the chat prefix of this (non-test) server followed by the user id. */
    private String rongToken(User u) {
        return RongCloud.getToken("puser" + u.userId);
    }

    private Object login(Req r) {
        User u = byName(r.p("username"));
        if (u == null || u.pwd == null || !u.pwd.equals(r.p("pwd"))) {
            return status(false, "账号或密码错误");
        }
        return session(u);
    }

    private Object register(Req r) {
        if (byName(r.p("username")) != null) {
            return status(false, "该手机号已注册");
        }
        if (!checkCode(r)) {
            return status(false, "验证码错误");
        }
        authCodes.remove(r.p("username"));
        return session(addUser(r.p("username"), r.p("pwd")));
    }

    private Object forgot(Req r) {
        User u = byName(r.p("username"));
        if (u == null) {
            return status(false, "该手机号未注册");
        }
        if (!checkCode(r)) {
            return status(false, "验证码错误");
        }
        authCodes.remove(r.p("username"));
        u.pwd = r.p("pwd");
        u.userToken = token();
        return status(true, "密码修改成功");
    }

    private Object thirdLogin(Req r) {
        for (User u : users.values()) {
            if (r.p("accesscode").equals(u.openId)) {
                return session(u);
            }
        }
        return status(false, "未绑定手机");
    }

    private Object thirdRegister(Req r) {
        if (!checkCode(r)) {
            return status(false, "验证码错误");
        }
        authCodes.remove(r.p("username"));
        User u = byName(r.p("username"));
        if (u == null) {
            u = addUser(r.p("username"), null);
        }
        u.openId = r.p("accesscode");
        return session(u);
    }

    private Object updateInfo(Req r) {
        User u = r.user;
        if (u == null) {
            return status(false, "请先登录");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            switch (e.getKey()) {
                case "headImageName": u.headImageUrl = host + "files/" + e.getValue(); break;
                case "nickname": u.nickname = e.getValue(); break;
                case "sex": u.sex = e.getValue(); break;
                case "address": u.address = e.getValue(); break;
                case "storeJieshao": u.storeJieshao = e.getValue(); break;
                case "qq": u.qq = e.getValue(); break;
                case "youpaiUrl": u.youpaiUrl = e.getValue(); break;
                case "storeName": u.storeName = e.getValue(); break;
            }
        }
        return userReply(u, "修改成功");
    }

    Object baseData() {
        List<Object> classes = new ArrayList<>();
        for (int i = 0; i < CLASS_NAMES.length; i++) {
            classes.add(map("pId", i + 1, "pName", CLASS_NAMES[i], "imageUrl", host + "files/class" + (i + 1), "sonClassList", new ArrayList<>()));
        }
        List<Object> banners = new ArrayList<>();
        banners.add(map("imageUrl", host + "files/banner1", "type", 1, "no", 1, "openUrl", host + "pages/banner1.html"));
        return map("siteUrl", host + "pages/site.html", "kefuPhone", "4008001234", "weibo", "", "bannerList", banners, "classList", classes);
    }

    Object userReply(User u, String msg) {
        JsonObject m = gson.toJsonTree(u).getAsJsonObject();
        m.addProperty("ifsuccess", true);
        m.addProperty("msg", msg);
        return m;
    }

    static Map<String, Object> status(boolean ok, String msg) {
        return map("ifsuccess", ok, "msg", msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private String token() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] placeholder() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(0x90A4AE));
        g.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
