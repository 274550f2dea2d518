/*
 * handle normalises the raw request target, reads the body and, while holding the server's lock,
 * passes them to route. route serves files by path, or, for api/ paths, parses a JSON body, checks
 * the mmTicket session for the paths in AUTHED and dispatches to one handler per endpoint. Every
 * handler reads and changes the single db object, so that lock keeps concurrent requests, and
 * tests reading data(), from seeing half-made changes. A JSONObject reply is sent as JSON, bytes
 * as a file typed by its extension, null as 404, and any runtime exception as 500.
 */
package cn.caltelio.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend server (the real one can't be had). It answers every endpoint the
 * app calls from state seeded by {@code seed.json} in
 * stubs/server/data (on the test class path as {@code stub-server/seed.json}): merchant accounts
 * and passwords, merchants with stores and figures, applications, loans and their buy-backs,
 * verification codes, messages with read marks, QR tokens, the latest version and its update file.
 * It also serves {@code html/*} pages, {@code files/*} (the update file, images) and uploaded
 * avatars. Lists are filtered, sorted and paged by the request and writes change what later reads
 * return. Every API answer is HTTP 200 JSON with {@code code} and {@code desc}; a missing or stale
 * {@code mmTicket} header gets 10013. Paths with doubled slashes ({@code //api/...}) are taken, and
 * no answer carries max-age or Expires, so Volley never answers a request from its cache.
 * <p>
 * Tests: {@code new StubServer().start(port)} (port 0 picks a free one, {@link #getPort()} tells
 * it), {@link #stop()}; {@link #reset()} or a new instance goes back to the seed; {@link #data()}
 * is the live state. By hand: {@code java cn.caltelio.stub.server.StubServer [port [dataDir]]}.
 */
public class StubServer implements HttpHandler {
    /** Port named by the app's assets/config.properties (service.product). */
    public static final int DEFAULT_PORT = 18080;
    /** Code of a missing, unknown or expired session ticket. */
    static final int SESSION_INVALID = 10013;

    /** API paths that need a valid mmTicket. */
    private static final Set<String> AUTHED = new HashSet<String>(Arrays.asList(
            "api/merchant/app/home", "api/customer/checkCode", "api/customer/updateCodeStatus",
            "api/customer/apply/listForMobile", "api/customer/loan/listForMobile",
            "api/customer/getMerchantList", "api/customer/apply/findDetail",
            "api/customer/getPatchCodeForMobile", "api/customer/loan/findDetail",
            "api/customer/getHuigouInfo", "api/customer/handleHuigou", "api/setting/app/modifypwd",
            "api/user/app/loginout", "api/messagePush/getPushedMessageListForMobile",
            "api/messagePush/queryUnreadMsgCount", "api/messagePush/getPushedMessageDetailForMobile",
            "api/messagePush/readMsg", "api/qrcode/getAppTemporaryQrCodeForMobile",
            "api/qrcode/getWeixinTemporaryQrCodeForMobile", "api/setting/app/upload/avatar"));
    /** Record keys the server keeps to itself. */
    private static final Set<String> HIDDEN = new HashSet<String>(Arrays.asList(
            "merchantCode", "patchText", "buyback"));
    private static final String[] APPLY_ROW = {"lendingNo", "applyName", "applyDate", "store", "applyStatus"};
    private static final String[] LOAN_ROW = {"lendingNo", "applyName", "auditDate", "store", "applyStatus"};
    private static final String[] MSG_ROW = {"msgId", "msgType", "msgTitle", "msgContent", "msgStatus", "sentTime"};

    /** Seed folder on disk, or null to read the seed from the class path. */
    private final File dataDir;
    /** Live state: the parsed seed, changed by writes. */
    private JSONObject db;
    /** Uploaded avatars by path. */
    private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
    private HttpServer server;

    /** A server over the seed on the class path (stub-server/), else stubs/server/data. */
    public StubServer() {
        this(null);
    }

    /** A server over the seed in dataDir (null: the class path). */
    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        reset();
    }

    /** Back to the seed: reloads seed.json and drops uploads and sessions made since. */
    public synchronized void reset() {
        byte[] seed = read("seed.json");
        if (seed == null) throw new IllegalStateException("seed.json not found");
        db = JSON.parseObject(new String(seed, StandardCharsets.UTF_8), Feature.OrderedField);
        uploads.clear();
    }

    /** The live state (seed layout); synchronize on this server while reading it from a test. */
    public JSONObject data() {
        return db;
    }

    /** Starts serving on the loopback address; port 0 picks a free port. */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The bound port, or -1 when stopped. */
    public int getPort() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** The base URL the app's service.product names, e.g. http://127.0.0.1:18080/. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer s = new StubServer(args.length > 1 ? new File(args[1]) : null);
        s.start(port);
        System.out.println("Stand-in backend on " + s.getBaseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            // The raw target keeps "//api/..."; the parsed URI would take "api" for a host.
            String target = ex.getRequestURI().toString();
            if (target.indexOf('?') >= 0) target = target.substring(0, target.indexOf('?'));
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            String path = target.replaceAll("/+", "/").replaceFirst("^/", "");
            byte[] body = readAll(ex.getRequestBody());
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Object reply;
            synchronized (this) {
                reply = route(ex, path, body, base);
            }
            if (reply instanceof JSONObject) {
                send(ex, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                send(ex, 200, contentType(path), (byte[]) reply);
            } else {
                send(ex, 404, "text/plain;charset=UTF-8", ("Not found: /" + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html;charset=UTF-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) return "image/jpeg";
        if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** One dispatch for every path; returns a JSON answer, file bytes, or null (404). */
    private Object route(HttpExchange ex, String path, byte[] body, String base) {
        if (!path.startsWith("api/")) {
            if (path.contains("..") || !(path.startsWith("html/") || path.startsWith("files/"))) return null;
            return uploads.containsKey(path) ? uploads.get(path) : read(path);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject in = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        if ("api/user/app/login/11".equals(path)) return login(in);
        if ("api/appVersion/getLatestVersion".equals(path)) return version(in, base);
        if (!AUTHED.contains(path)) return null;
        String ticket = ex.getRequestHeaders().getFirst("mmTicket");
        JSONObject a = account(ticket);
        if (a == null) return reply(SESSION_INVALID, "Your session has ended, please log in again");
        JSONObject m = find(db.getJSONArray("merchants"), "merchantCode", a.getString("merchantCode"));
        switch (path) {
            case "api/merchant/app/home": return home(a, m, base);
            case "api/customer/checkCode": return checkCode(a, in, false);
            case "api/customer/updateCodeStatus": return checkCode(a, in, true);
            case "api/customer/apply/listForMobile":
                return list(a, in.getString("page"), db.getJSONArray("applications"), "applyDate", APPLY_ROW, in);
            case "api/customer/loan/listForMobile":
                return list(a, in.getString("page"), db.getJSONArray("loans"), "auditDate", LOAN_ROW, in);
            case "api/customer/getMerchantList": return storeList(a, m);
            case "api/customer/apply/findDetail": return applyDetail(a, in, false);
            case "api/customer/getPatchCodeForMobile": return applyDetail(a, in, true);
            case "api/customer/loan/findDetail": return loanDetail(a, in);
            case "api/customer/getHuigouInfo": return buyBack(a, in, false);
            case "api/customer/handleHuigou": return buyBack(a, in, true);
            case "api/setting/app/modifypwd": return changePassword(a, in);
            case "api/user/app/loginout":
                db.getJSONObject("sessions").remove(ticket);
                return reply(0, "success");
            case "api/messagePush/getPushedMessageListForMobile": return messages(a, in);
            case "api/messagePush/queryUnreadMsgCount": return unread(a);
            case "api/messagePush/getPushedMessageDetailForMobile": return message(a, in, base, false);
            case "api/messagePush/readMsg": return message(a, in, base, true);
            case "api/qrcode/getAppTemporaryQrCodeForMobile": return qrIssue(m, "app", base);
            case "api/qrcode/getWeixinTemporaryQrCodeForMobile": return qrIssue(m, "weixin", base);
            case "api/setting/app/upload/avatar": return avatar(ex, a, body, base);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- session

    private JSONObject login(JSONObject in) {
        String user = in.getString("username");
        JSONObject a = find(db.getJSONArray("accounts"), "username", user);
        if (a == null || !a.getString("password").equals(in.getString("password"))) {
            return reply(1001, "Wrong user name or password");
        }
        if (Boolean.FALSE.equals(a.getBoolean("activated"))) {
            return reply(4, "This account has not been activated");
        }
        // One session per account: a new login ends the earlier ones.
        JSONObject sessions = db.getJSONObject("sessions");
        for (Iterator<Object> it = sessions.values().iterator(); it.hasNext(); ) {
            if (user.equals(((JSONObject) it.next()).getString("username"))) it.remove();
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        long expires = System.currentTimeMillis() + db.getLongValue("tokenTtlMinutes") * 60000L;
        JSONObject session = new JSONObject(true);
        session.put("username", user);
        session.put("expires", expires);
        sessions.put(token, session);
        boolean mustChange = a.getBooleanValue("mustChangePassword");
        JSONObject r = reply(mustChange ? 5 : 0, mustChange ? "Please change your password" : "success");
        JSONObject userToken = new JSONObject(true);
        userToken.put("token", token);
        userToken.put("expireTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(expires)));
        r.put("userToken", userToken);
        return r;
    }

    /** The account of a live ticket, or null; an expired ticket is dropped. */
    private JSONObject account(String ticket) {
        JSONObject sessions = db.getJSONObject("sessions");
        JSONObject s = ticket == null ? null : sessions.getJSONObject(ticket);
        if (s == null) return null;
        if (s.getLongValue("expires") < System.currentTimeMillis()) {
            sessions.remove(ticket);
            return null;
        }
        return find(db.getJSONArray("accounts"), "username", s.getString("username"));
    }

    private JSONObject changePassword(JSONObject a, JSONObject in) {
        String pwd = in.getString("password");
        if (!a.getString("password").equals(in.getString("oldPassword"))) {
            return reply(1002, "The old password is wrong");
        }
        if (pwd == null || !pwd.matches("(?=.*[A-Za-z])(?=.*[0-9])[\\x21-\\x7e]{6,12}")) {
            return reply(1003, "The new password must be 6-12 characters with letters and digits");
        }
        a.put("password", pwd);
        a.put("mustChangePassword", false);
        return reply(0, "success");
    }

    // ---------------------------------------------------------------- merchant, codes

    private JSONObject home(JSONObject a, JSONObject m, String base) {
        JSONObject r = reply(0, "success");
        r.put("merchantCode", m.getString("merchantCode"));
        r.put("merchantName", m.getString("merchantName"));
        r.put("role", a.getIntValue("role"));
        r.put("fullname", a.getString("fullname"));
        r.put("avatarUrl", absolute(base, a.containsKey("avatar") ? a.getString("avatar") : m.getString("avatar")));
        r.put("url", absolute(base, m.getString("url")));
        for (String k : new String[]{"monthAmount", "monthApply", "totalAmount", "totalApply"}) {
            r.put(k, m.get(k));
        }
        return r;
    }

    /** checkCode shows the applicant; updateCodeStatus (confirm) also uses the code up. */
    private JSONObject checkCode(JSONObject a, JSONObject in, boolean confirm) {
        JSONObject c = find(db.getJSONArray("verifyCodes"), "idCode", in.getString("idCode"));
        if (c == null || !a.getString("merchantCode").equals(c.getString("merchantCode"))) {
            return reply(7002, "This verification code does not exist");
        }
        if (c.getBooleanValue("used")) return reply(7003, "This verification code has already been used");
        if (!confirm) {
            JSONObject r = reply(0, "success");
            r.put("content", c.getJSONObject("content"));
            return r;
        }
        c.put("used", true);
        c.put("usedBy", a.getString("username"));
        c.put("usedTime", System.currentTimeMillis());
        // A confirmed code counts in the merchant's checked figures.
        JSONObject m = find(db.getJSONArray("merchants"), "merchantCode", c.getString("merchantCode"));
        BigDecimal amount = c.getJSONObject("content").getBigDecimal("applAmt");
        m.put("monthAmount", m.getBigDecimal("monthAmount").add(amount));
        m.put("totalAmount", m.getBigDecimal("totalAmount").add(amount));
        m.put("monthApply", m.getIntValue("monthApply") + 1);
        m.put("totalApply", m.getIntValue("totalApply") + 1);
        return reply(0, "success");
    }

    // ---------------------------------------------------------------- applications, loans

    /** Whether the account may see a record: same merchant, and one of its stores if it has any. */
    private static boolean inScope(JSONObject a, JSONObject x) {
        JSONArray stores = a.getJSONArray("stores");
        return a.getString("merchantCode").equals(x.getString("merchantCode"))
                && (stores == null || stores.contains(x.getString("store")));
    }

    /** Filtered (store, applyStatus, lendingNo search), date-sorted (sortColumn UP/DOWN) page. */
    private JSONObject list(JSONObject a, String pageText, JSONArray all, final String dateKey,
                            String[] fields, JSONObject in) {
        String store = in.getString("store");
        String status = in.getString("applyStatus");
        String search = in.getString("lendingNo");
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (int i = 0; i < all.size(); i++) {
            JSONObject x = all.getJSONObject(i);
            if (!inScope(a, x)) continue;
            if (store != null && !store.equals(x.getString("store"))) continue;
            if (status != null && !status.equals(x.getString("applyStatus"))) continue;
            if (search != null && !contains(x.getString("lendingNo"), search)
                    && !contains(x.getString("applyName"), search)) continue;
            hits.add(x);
        }
        Comparator<JSONObject> order = new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject p, JSONObject q) {
                int c = String.valueOf(p.getString(dateKey)).compareTo(String.valueOf(q.getString(dateKey)));
                return c != 0 ? c : p.getString("lendingNo").compareTo(q.getString("lendingNo"));
            }
        };
        hits.sort("UP".equals(in.getString("sortColumn")) ? order : order.reversed());
        return page(hits, pageText, fields);
    }

    private JSONObject page(List<JSONObject> hits, String pageText, String[] fields) {
        int page = Math.max(1, toInt(pageText, 1));
        int size = db.getIntValue("pageSize");
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(hits.size(), page * size); i++) {
            JSONObject row = new JSONObject(true);
            for (String f : fields) row.put(f, hits.get(i).get(f));
            rows.add(row);
        }
        JSONObject r = reply(0, "success");
        r.put("page", page);
        r.put("total", hits.size());
        r.put("rows", rows);
        return r;
    }

    private JSONObject storeList(JSONObject a, JSONObject m) {
        JSONArray stores = new JSONArray();
        stores.add(value(db.getString("allLabel")));
        JSONArray own = m.getJSONArray("stores");
        for (int i = 0; i < own.size(); i++) {
            String name = own.getJSONObject(i).getString("name");
            if (a.getJSONArray("stores") == null || a.getJSONArray("stores").contains(name)) stores.add(value(name));
        }
        JSONObject r = reply(0, "success");
        r.put("storeList", stores);
        return r;
    }

    /** Application detail under "data", or (patch) its supplement code under "patchText". */
    private JSONObject applyDetail(JSONObject a, JSONObject in, boolean patch) {
        JSONObject x = find(db.getJSONArray("applications"), "lendingNo", in.getString("lendingNo"));
        if (x == null || !inScope(a, x)) return reply(2001, "No such application");
        if (patch && x.getString("patchText") == null) return reply(2002, "This application has no supplement code");
        JSONObject r = reply(0, "success");
        if (patch) r.put("patchText", x.getString("patchText"));
        else r.put("data", visible(x));
        return r;
    }

    private JSONObject loanDetail(JSONObject a, JSONObject in) {
        JSONObject x = find(db.getJSONArray("loans"), "lendingNo", in.getString("lendingNo"));
        if (x == null || !inScope(a, x)) return reply(2003, "No such loan");
        JSONObject r = reply(0, "success");
        r.put("detailInfo", visible(x));
        return r;
    }

    /**
     * getHuigouInfo shows a loan's buy-back figures (50001 while they are being prepared);
     * handleHuigou (submit) records the reason and moves the loan to the submitted status.
     * Outcomes of the buy-back itself come as detailInfo.errorCode and remark.
     */
    private JSONObject buyBack(JSONObject a, JSONObject in, boolean submit) {
        JSONObject loan = find(db.getJSONArray("loans"), "lendingNo", in.getString("loanId"));
        JSONObject b = loan == null || !inScope(a, loan) ? null : loan.getJSONObject("buyback");
        if (loan == null || !inScope(a, loan)) return buyBackError(1, "No such loan");
        if (b == null) return buyBackError(2, "This loan has no buy-back");
        if (b.getBooleanValue("loading")) return reply(50001, "The buy-back figures are still being prepared");
        if (submit) {
            JSONObject flow = db.getJSONObject("buybackFlow");
            String reason = in.getString("reason");
            if (!b.getString("applySn").equals(in.getString("applySn"))) {
                return buyBackError(3, "The buy-back number does not match this loan");
            }
            if (reason == null || reason.trim().isEmpty() || reason.length() > 80) {
                return buyBackError(4, "Give a reason of 1 to 80 characters");
            }
            if (!flow.getJSONArray("open").contains(loan.getString("buybackStatus"))) {
                return buyBackError(5, "This buy-back can no longer be submitted");
            }
            b.put("reason", reason);
            b.put("submittedBy", a.getString("username"));
            b.put("submittedTime", System.currentTimeMillis());
            loan.put("buybackStatus", flow.getJSONObject("submitted").getString("status"));
            loan.put("buybackStatusCode", flow.getJSONObject("submitted").getString("code"));
        }
        JSONObject info = new JSONObject(true);
        info.put("errorCode", 0);
        info.put("remark", "");
        info.put("loanId", loan.getString("lendingNo"));
        info.put("applyName", loan.getString("applyName"));
        for (Map.Entry<String, Object> e : b.entrySet()) {
            if (!"loading".equals(e.getKey())) info.put(e.getKey(), e.getValue());
        }
        JSONObject r = reply(0, "success");
        r.put("detailInfo", info);
        return r;
    }

    private static JSONObject buyBackError(int errorCode, String remark) {
        JSONObject info = new JSONObject(true);
        info.put("errorCode", errorCode);
        info.put("remark", remark);
        JSONObject r = reply(0, "success");
        r.put("detailInfo", info);
        return r;
    }

    // ---------------------------------------------------------------- messages

    private List<JSONObject> merchantMessages(JSONObject a) {
        List<JSONObject> mine = new ArrayList<JSONObject>();
        JSONArray all = db.getJSONArray("messages");
        for (int i = 0; i < all.size(); i++) {
            if (a.getString("merchantCode").equals(all.getJSONObject(i).getString("merchantCode"))) {
                mine.add(all.getJSONObject(i));
            }
        }
        return mine;
    }

    /** A tab's page, newest first; msgType "" is every type, msgTypeTabs widens a tab. */
    private JSONObject messages(JSONObject a, JSONObject in) {
        String type = in.getString("msgType");
        JSONArray types = type == null || type.isEmpty() ? null : db.getJSONObject("msgTypeTabs").getJSONArray(type);
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject x : merchantMessages(a)) {
            if (type == null || type.isEmpty() || (types != null ? types.contains(x.getString("msgType"))
                    : type.equals(x.getString("msgType")))) hits.add(x);
        }
        hits.sort(new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject p, JSONObject q) {
                return Long.compare(q.getLongValue("sentTime"), p.getLongValue("sentTime"));
            }
        });
        return page(hits, in.getString("currentPage"), MSG_ROW);
    }

    private JSONObject unread(JSONObject a) {
        int n = 0;
        for (JSONObject x : merchantMessages(a)) {
            if ("0".equals(x.getString("msgStatus"))) n++;
        }
        JSONObject r = reply(0, "success");
        r.put("detailInfo", n);
        return r;
    }

    /** A message's detail, or (read) its read mark set; detailInfo is then true. */
    private JSONObject message(JSONObject a, JSONObject in, String base, boolean read) {
        JSONObject x = null;
        for (JSONObject m : merchantMessages(a)) {
            if (m.getString("msgId").equals(in.getString("msgId"))) x = m;
        }
        if (x == null) return reply(6001, "No such message");
        JSONObject r = reply(0, "success");
        if (read) {
            x.put("msgStatus", "1");
            r.put("detailInfo", true);
            return r;
        }
        JSONObject info = visible(x);
        info.put("imgUrl", absolute(base, x.getString("imgUrl")));
        info.put("appUrl", absolute(base, x.getString("appUrl")));
        r.put("detailInfo", info);
        return r;
    }

    // ---------------------------------------------------------------- QR, version, avatar

    /** Issues a QR token that lasts qrTtlSeconds; its content is a URL that carries the token. */
    private JSONObject qrIssue(JSONObject m, String kind, String base) {
        if (Boolean.FALSE.equals(m.getBoolean("qrEnabled"))) return reply(3001, "The shop's QR code is not available");
        JSONObject t = new JSONObject(true);
        t.put("token", UUID.randomUUID().toString().replace("-", ""));
        t.put("merchantCode", m.getString("merchantCode"));
        t.put("kind", kind);
        t.put("expires", System.currentTimeMillis() + db.getLongValue("qrTtlSeconds") * 1000L);
        db.getJSONArray("qrTokens").add(t);
        JSONObject r = reply(0, "success");
        r.put("detailInfo", base + "qr/" + t.getString("token"));
        return r;
    }

    private JSONObject version(JSONObject in, String base) {
        JSONObject v = db.getJSONObject("versions").getJSONObject(String.valueOf(in.getString("clientSource")));
        if (v == null) return reply(9001, "Unknown client");
        JSONObject info = new JSONObject(true);
        info.put("version", v.getIntValue("version"));
        info.put("versionName", v.getString("versionName"));
        info.put("downloadUrl", absolute(base, v.getString("file")));
        info.put("forceUpdate", v.getIntValue("forceUpdate"));
        info.put("updateDesc", v.getString("updateDesc"));
        JSONObject r = reply(0, "success");
        r.put("detailInfo", info);
        return r;
    }

    /** Keeps the multipart part "uploadFile" as the account's avatar and answers its URL. */
    private JSONObject avatar(HttpExchange ex, JSONObject a, byte[] body, String base) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        byte[] image = at < 0 ? null : part(body, type.substring(at + 9).split(";")[0].replace("\"", "").trim(), "uploadFile");
        if (image == null || image.length == 0) return reply(8001, "No image was uploaded");
        String ext = image.length > 1 && image[0] == (byte) 0x89 && image[1] == 'P' ? ".png" : ".jpg";
        String path = "files/avatars/" + a.getString("username") + "-" + (uploads.size() + 1) + ext;
        uploads.put(path, image);
        a.put("avatar", path);
        JSONObject r = reply(0, "success");
        r.put("avatarUrl", base + path);
        return r;
    }

    /** The content of the named part of a multipart body, or null. */
    private static byte[] part(byte[] body, String boundary, String name) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int i = indexOf(body, delim, 0);
        while (i >= 0) {
            int next = indexOf(body, delim, i + delim.length);
            int headEnd = indexOf(body, blank, i + delim.length);
            if (next < 0 || headEnd < 0) return null;
            if (headEnd < next) {
                String head = new String(body, i + delim.length, headEnd - i - delim.length, StandardCharsets.UTF_8);
                if (head.contains("name=\"" + name + "\"")) {
                    return Arrays.copyOfRange(body, headEnd + 4, next - 2);
                }
            }
            i = next;
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject reply(int code, String desc) {
        JSONObject r = new JSONObject(true);
        r.put("code", code);
        r.put("desc", desc);
        return r;
    }

    private static JSONObject value(String v) {
        JSONObject o = new JSONObject(true);
        o.put("value", v);
        return o;
    }

    /** A record without the keys the server keeps to itself. */
    private static JSONObject visible(JSONObject x) {
        JSONObject o = new JSONObject(true);
        for (Map.Entry<String, Object> e : x.entrySet()) {
            if (!HIDDEN.contains(e.getKey())) o.put(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JSONObject find(JSONArray all, String key, String value) {
        for (int i = 0; value != null && i < all.size(); i++) {
            if (value.equals(all.getJSONObject(i).getString(key))) return all.getJSONObject(i);
        }
        return null;
    }

    private static boolean contains(String text, String part) {
        return text != null && text.toLowerCase().contains(part.toLowerCase());
    }

    private static String absolute(String base, String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : base + path;
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** A data file: from dataDir, else the class path (stub-server/), else stubs/server/data. */
    private byte[] read(String rel) {
        try {
            if (dataDir != null) {
                File f = new File(dataDir, rel);
                return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
            }
            InputStream in = StubServer.class.getClassLoader().getResourceAsStream("stub-server/" + rel);
            if (in != null) return readAll(in);
            File f = new File("stubs/server/data", rel);
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + rel, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
