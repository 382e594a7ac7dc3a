// Test/run replacement for the app's backend: a small in-memory HTTP server on 127.0.0.1 (JDK httpserver + Gson).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {
    /** Version answered by /api/bill/utils/app_version; the app offers an update when it is above its own. */
    public volatile String appVersion = "1.0";
    /** "coin" of /api/bill/utils/app_conf: 1 shows the welfare entry. */
    public volatile int welfareSwitch = 1;
    /** App ids answered by /api/v4/ad; an empty id turns that ad provider off. */
    public volatile String gdtAppId = "1110000001", pangolinAppId = "5000001";
    /** The number a one-click login token (login_type "1") stands for, as the operator would tell. */
    public volatile String oneClickPhone = "13800000000";
    /** Clock for "today" (sign-in days, bill dates, daily tasks). */
    public volatile Clock clock = Clock.systemDefaultZone();

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    final Store st = new Store();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random rnd = new Random();
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: answered as {code, msg}. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (pages, images). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static StubServer start(int port) {
        StubServer s = new StubServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        UserHandlers.register(s);
        BookHandlers.register(s);
        BillHandlers.register(s);
        StatsHandlers.register(s);
        WelfareHandlers.register(s);
        AssetHandlers.register(s);
        ConfigHandlers.register(s);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8808);
        System.out.println("stub server listening on " + s.base());
        Thread.currentThread().join();
    }

    // ---- test hooks ----

    public void setAppVersion(String version) {
        appVersion = version;
    }

    /** Marks an order paid; an order for a VIP plan extends the user's VIP. False if unknown or already paid. */
    public synchronized boolean markOrderPaid(String outTradeNo) {
        Store.Order o = st.orders.get(outTradeNo);
        if (o == null || o.paid) return false;
        o.paid = true;
        Store.User u = st.users.get(o.userId);
        Map<String, Object> plan = UserHandlers.plan(o.pricingId);
        if (u != null && plan != null) {
            LocalDate from = today();
            if (!u.vipExpires.isEmpty() && LocalDate.parse(u.vipExpires).isAfter(from)) from = LocalDate.parse(u.vipExpires);
            u.vipExpires = from.plusYears((Integer) plan.get("year")).plusMonths((Integer) plan.get("month"))
                    .plusDays((Integer) plan.get("day")).toString();
        }
        return true;
    }

    /** The bills the token's user recorded, in the list form the app receives. */
    public synchronized List<Map<String, Object>> bills(String token) {
        List<Map<String, Object>> list = new ArrayList<>();
        Store.User u = st.tokens.get(token);
        for (Store.Bill b : st.bills) if (u != null && b.userId == u.id) list.add(BillHandlers.billJson(st, b));
        return list;
    }

    /** The token's user as stored (null if the token is unknown). */
    public synchronized Map<String, Object> user(String token) {
        Store.User u = st.tokens.get(token);
        if (u == null) return null;
        Map<String, Object> m = UserHandlers.userInfo(this, u);
        m.putAll(m("phone", u.phone, "wechat_openid", u.openid, "wechat_unionid", u.unionid, "coin", u.coin,
                "coin_total", u.total, "guest_id", u.guestId));
        return m;
    }

    /** The token's orders: {out_trade_no, pricing_id, amount, ctg, paid}. */
    public synchronized List<Map<String, Object>> orders(String token) {
        List<Map<String, Object>> list = new ArrayList<>();
        Store.User u = st.tokens.get(token);
        for (Store.Order o : st.orders.values()) {
            if (u != null && o.userId == u.id) {
                list.add(m("out_trade_no", o.outTradeNo, "pricing_id", o.pricingId, "amount", o.amount, "ctg", o.ctg, "paid", o.paid));
            }
        }
        return list;
    }

    /** The last SMS code issued for a phone (the stand-in for the SMS gateway). */
    public synchronized String smsCode(String phone) {
        return st.smsCodes.get(phone);
    }

    // ---- plumbing ----

    void route(String key, Handler h) {
        routes.put(key, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = new Req(ex);
            synchronized (this) {
                Handler h = routes.get(r.method + " " + r.path);
                if (h == null) h = routes.get(r.method + " " + r.path.substring(0, r.path.lastIndexOf('/') + 1) + "*");
                if (h == null) {
                    status = 404;
                    out = m("code", 404, "msg", "接口不存在");
                } else {
                    out = h.handle(r);
                }
            }
        } catch (Fail f) {
            out = m("code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = m("code", 500, "msg", "服务器错误: " + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out : new Raw("application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    /** One request: query, JSON body, token header. */
    final class Req {
        final String method, path, token, contentType;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final JsonObject body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath();
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t.trim();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
                    query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
                raw = bo.toByteArray();
            }
            JsonObject b = null;
            if (raw.length > 0 && !contentType.startsWith("multipart")) {
                try {
                    b = gson.fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
                } catch (RuntimeException e) {
                    b = null;
                }
            }
            body = b == null ? new JsonObject() : b;
        }

        /** The user of the token header; 20000 makes the app log in again as a guest. */
        Store.User user() {
            Store.User u = st.tokens.get(token);
            if (u == null) throw new Fail(20000, "登录已失效，请重新登录");
            return u;
        }

        String q(String k) {
            String v = query.get(k);
            return v == null ? "" : v.trim();
        }

        int qi(String k) {
            return toInt(q(k));
        }

        String s(String k) {
            return str(body, k);
        }

        int i(String k) {
            return toInt(str(body, k));
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    // ---- helpers shared by the handlers ----

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static int toInt(String s) {
        BigDecimal d = dec(s);
        return d == null ? 0 : d.intValue();
    }

    /** A decimal from text, or null if it is not a number. */
    static BigDecimal dec(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object data) {
        return ok(data, "success");
    }

    static Map<String, Object> ok(Object data, String msg) {
        return m("code", 10000, "msg", msg, "data", data);
    }

    static String hash(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String now() {
        return LocalDateTime.now(clock).format(TIME);
    }

    String base() {
        return "http://127.0.0.1:" + port();
    }

    String img(String name) {
        return base() + "/img/" + name + ".png";
    }

    /** A new user with the default book (id 1) and the default categories. */
    Store.User newUser(String nickname) {
        Store.User u = new Store.User();
        u.id = st.nextUser++;
        u.nickname = nickname.isEmpty() ? "用户" + u.id : nickname;
        u.cover = img("avatar");
        u.createDate = today();
        u.createTime = now();
        st.users.put(u.id, u);
        BookHandlers.addPersonalBook(this, u, "总账本", BookHandlers.cover(this, 1));
        BillHandlers.addDefaultCategories(this, u);
        return u;
    }

    String issueToken(Store.User u) {
        if (u.token == null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
            st.tokens.put(u.token, u);
        }
        return u.token;
    }
}
