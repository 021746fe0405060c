/*
 * Replacement for the app's /wisdomlearn server, which can't be had: a plain JDK HTTP server on
 * 127.0.0.1 that answers every path the app calls from its starting data (data.json beside this
 * file) and the state the requests build up (users, SMS codes, tokens, collections, sign-ins,
 * points, advice, QR codes, read messages, learning records, exam answers, uploads). It keeps its
 * state in memory. Responses use the envelope the app reads: retCode ("00000" on success), retInfo,
 * data. The user is the one whose accessToken and userId headers the request carries. It also
 * serves the placeholder media, the QR codes it creates (drawn with zxing), the uploaded files and
 * the three pages the app's WebViews load.
 * Sending an SMS code is a device service: the code is printed on the console and kept for the
 * check. Times are "yyyy-MM-dd HH:mm:ss".
 *
 * Run: java server.XyServer [port]   (port 0 takes a free one)
 */
package server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class XyServer {
    /**
     * Return code the app treats as success; every handler that returns normally is sent with it,
     * and any Refusal carries one of the other codes instead.
     */
    private static final String OK = "00000";
    private static final String FAIL = "00001";
    private static final String LOGIN_EXPIRED = "00002";
    /**
     * Sent by qqLogin when no user holds the given QQ openId, which tells the app that the QQ
     * account still has to be bound.
     */
    private static final String QQ_UNBOUND = "00006";
    /**
     * Stripped from the request path to get the API name that call switches on, e.g.
     * "/wisdomlearn/user/v1/register" becomes "user/v1/register".
     */
    private static final String PREFIX = "/wisdomlearn/";

    private final HttpServer http;
    /**
     * Starting data parsed once from data.json; handlers read its arrays and no handler replaces
     * them.
     */
    private final JSONObject data;
    private final Random random = new Random();
    /**
     * Seed users first, then each registered user appended; every lookup is a linear find by one
     * field.
     */
    private final List<JSONObject> users = new ArrayList<>();
    /**
     * Phone to the last code sent; a new send replaces the old code and a successful checkCode
     * removes it, so each code passes at most once.
     */
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Token to userId; login adds an entry and nothing removes one, so every token issued stays
     * valid while the server runs.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * userId to collected courseware ids; set() creates LinkedHashSets, so lists come back in the
     * order items were collected.
     */
    private final Map<String, Set<String>> collections = new HashMap<>();
    /**
     * Every sign-in of every user in arrival order; userSignDays and the once-a-day check scan the
     * whole list.
     */
    private final List<JSONObject> signs = new ArrayList<>();
    /**
     * Points records of all users in the order they were added; queryList reverses a user's slice
     * to show the newest first.
     */
    private final List<JSONObject> scores = new ArrayList<>();
    private final List<JSONObject> advice = new ArrayList<>();
    /**
     * QR code id to its record; ids are "QR" plus the size at creation plus one, and the insertion
     * order lets ownQrCode return a user's first code.
     */
    private final Map<String, JSONObject> qrCodes = new LinkedHashMap<>();
    /**
     * userId to ids of system messages the user has opened; unread counts are taken against this
     * set.
     */
    private final Map<String, Set<String>> readMessages = new HashMap<>();
    /**
     * userId to ids of courseware the user opened, first view first; a repeat view does not move
     * an id.
     */
    private final Map<String, Set<String>> learnRecords = new HashMap<>();
    /** userId -> examId -> questionId -> answer; the exam's answering time under "time". */
    private final Map<String, Map<Integer, JSONObject>> answers = new HashMap<>();
    /**
     * Key "userId/questionType" to how many questions of that type this user was already handed,
     * driving the round robin in getExamQuestions.
     */
    private final Map<String, Integer> questionCursor = new HashMap<>();
    /**
     * Upload path such as "upload/3.jpg" to the raw file bytes; media serves these before anything
     * else.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();

    /**
     * If data.json is not on the classpath, resource gives null and building the String throws, so
     * the server does not start.
     */
    public XyServer(int port) throws IOException, JSONException {
        data = new JSONObject(new String(resource("data.json"), StandardCharsets.UTF_8));
        JSONArray seedUsers = data.getJSONArray("users");
        for (int i = 0; i < seedUsers.length(); i++) {
            users.add(seedUsers.getJSONObject(i));
        }
        // Bound to the loopback address only; a port of 0 takes a free port, which url() reports
        // afterwards.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        // Up to four exchanges run at once, but API calls and media lookups synchronize on this
        // server, so shared state is touched by one thread at a time.
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static void main(String[] args) throws Exception {
        // A missing or empty first argument gives port 8080; an argument that is not a number ends
        // startup with NumberFormatException.
        XyServer server = new XyServer(args.length > 0 && !args[0].isEmpty() ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("xycloud replacement server on " + server.url());
    }

    public void start() {
        http.start();
    }

    public void stop() {
        // The cast holds because the constructor installed a fixed thread pool; shutting it down
        // lets the JVM exit after stop.
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The base URL to give the app as xycloud.server. */
    public String url() {
        // Reads the port actually bound, so it is also right when the server was created with port
        // 0.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The SMS code last sent to a phone, as the phone would receive it. */
    public synchronized String smsCode(String phone) {
        // Synchronized on the same monitor that guards API calls, so a reader sees the code
        // sendMsgCode stored.
        return smsCodes.get(phone);
    }

    private static byte[] resource(String name) throws IOException {
        // The name is resolved against this class's package, so "media/x.png" is looked up as
        // server/media/x.png; a missing resource gives null rather than an exception.
        try (InputStream in = XyServer.class.getResourceAsStream(name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads until the stream reports its end; the whole body is held in memory.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Routes each exchange: pages come first (anything ending in .html, plus the news detail
     * path), then API paths under PREFIX, and everything else is treated as a media file.
     */
    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // The body is read fully for every request before routing, so the upload handler can
            // split it from the byte array.
            byte[] body = readAll(exchange.getRequestBody());
            if (path.endsWith(".html") || path.endsWith("findInformationInfoDetail")) {
                send(exchange, 200, "text/html; charset=utf-8", page(path, exchange.getRequestURI().getRawQuery()));
            } else if (path.startsWith(PREFIX)) {
                JSONObject response;
                // API handlers share the maps and lists without locks of their own, so each runs
                // entirely inside this block.
                synchronized (this) {
                    response = api(path.substring(PREFIX.length()), exchange, body);
                }
                send(exchange, 200, "application/json; charset=utf-8", response.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = media(path.substring(1));
                // Unknown media gives 404 with no body; found files are always labelled image/png,
                // whatever their extension.
                send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any uncaught failure, including a Refusal-free exception from a handler, becomes a
            // 500 with the exception text as the body.
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // By the HttpExchange rule, a length of -1 means no body, whereas 0 would mean a chunked
        // body, so empty responses are sent bodyless.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Checks uploads first, then QR images drawn on demand for known ids, then classpath files
     * under media/; any other path gives null and so a 404. Example: "qrcode/QR2.png" yields id
     * "QR2".
     */
    private synchronized byte[] media(String path) throws IOException {
        if (uploads.containsKey(path)) {
            return uploads.get(path);
        }
        if (path.startsWith("qrcode/") && path.endsWith(".png")) {
            String id = path.substring("qrcode/".length(), path.length() - ".png".length());
            return qrCodes.containsKey(id) ? qrImage(id) : null;
        }
        return path.startsWith("media/") ? resource(path) : null;
    }

    /** The code's id drawn as a QR code in PNG, so that a scan of it gives what sign-in takes. */
    private static byte[] qrImage(String id) throws IOException {
        BitMatrix matrix;
        try {
            // Asks zxing for a 240 by 240 matrix that encodes only the id, the value a QR sign-in
            // sends back as qrCodeSginId.
            matrix = new QRCodeWriter().encode(id, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        // Black pixels for set modules and white elsewhere, in a one-bit image that ImageIO writes
        // as PNG.
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * Builds the agreement page, the points rule page, or a news article chosen by the id query
     * parameter; an unknown or missing id gives a page titled "资讯不存在" with empty content.
     */
    private byte[] page(String path, String query) throws JSONException {
        String title;
        String content;
        if (path.endsWith("agreement.html")) {
            title = "APP用户使用协议书";
            content = data.getString("agreement");
        } else if (path.endsWith("integralRule.html")) {
            title = "积分规则";
            content = data.getString("integralRule");
        } else {
            JSONObject news = find(data.getJSONArray("information"), "id", form(query).get("id"));
            title = news == null ? "资讯不存在" : news.getString("title");
            content = news == null ? "" : news.getString("content");
        }
        // Title and content are placed into the HTML exactly as they stand in data.json.
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + content + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Parses a query or form body into a map; null gives an empty map, pairs without '=' or with
     * an empty name are dropped, a repeated name keeps its last value, and URLDecoder turns '+'
     * into a space.
     */
    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return map;
    }

    /**
     * With a null payload the envelope has no data key at all, which is how responses such as
     * sendMsgCode reach the app.
     */
    private static JSONObject envelope(String code, String info, Object payload) throws JSONException {
        JSONObject response = new JSONObject();
        response.put("retCode", code);
        response.put("retInfo", info);
        if (payload != null) {
            response.put("data", payload);
        }
        return response;
    }

    /** A refused request: its code and message go back in the envelope. */
    private static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Reads the request as form fields when the Content-Type says so, otherwise as JSON when the
     * body starts with '{', otherwise as an empty object; a missing Content-Type becomes the
     * string "null" and takes the JSON path.
     */
    private JSONObject api(String name, HttpExchange exchange, byte[] body) throws JSONException, IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        JSONObject req = new JSONObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            req = new JSONObject(form(text));
        } else if (text.startsWith("{")) {
            req = new JSONObject(text);
        }
        JSONObject user = null;
        String userId = exchange.getRequestHeaders().getFirst("userId");
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        // The user is known only when both headers are present and the token maps to exactly that
        // userId; otherwise user stays null, and handlers that call need refuse with
        // LOGIN_EXPIRED.
        if (token != null && userId != null && userId.equals(tokens.get(token))) {
            user = find(users, "userId", userId);
        }
        try {
            Object[] result = call(name, req, user, exchange, body);
            // Handlers return {info, payload}; the info becomes retInfo next to the success code.
            return envelope(OK, (String) result[0], result[1]);
        } catch (Refusal refusal) {
            return envelope(refusal.code, refusal.getMessage(), null);
        }
    }

    private static Object[] ok(String info, Object payload) {
        return new Object[]{info, payload};
    }

    /**
     * Success with the generic message "成功".
     */
    private static Object[] ok(Object payload) {
        return ok("成功", payload);
    }

    /**
     * Gate for handlers that require login; it returns the same user so calls can be chained, as
     * in need(user).getString("userId").
     */
    private static JSONObject need(JSONObject user) throws Refusal {
        if (user == null) {
            throw new Refusal(LOGIN_EXPIRED, "登录已失效，请重新登录");
        }
        return user;
    }

    /**
     * Dispatches on the API name; handlers that never call need, such as the base lists, banners,
     * uploads and courseware columns, answer without any login.
     */
    private Object[] call(String name, JSONObject req, JSONObject user, HttpExchange exchange, byte[] body)
            throws JSONException, Refusal, IOException {
        switch (name) {
            case "user/v1/userLoginPassword": {
                JSONObject found = find(users, "phone", req.optString("phone"));
                // The stored password is compared as plain text with the one sent.
                if (found == null || !found.optString("password").equals(req.optString("password"))) {
                    throw new Refusal(FAIL, "用户名或密码错误");
                }
                return ok("登录成功", login(found));
            }
            case "user/v1/qqLogin": {
                String openId = req.optString("qqOpenId");
                // An empty openId is refused before the lookup because register stores "" for
                // users who gave no QQ id, and an empty match would log into one of them.
                JSONObject found = openId.isEmpty() ? null : find(users, "qqOpenId", openId);
                if (found == null) {
                    throw new Refusal(QQ_UNBOUND, "该QQ尚未绑定账号");
                }
                return ok("登录成功", login(found));
            }
            case "sendMsg/sendMsgCode": {
                String phone = req.optString("phone");
                // Six digits with leading zeros, e.g. 4213 becomes "004213"; the code is printed
                // instead of sent by SMS.
                String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("SMS to " + phone + ": 验证码 " + code);
                return ok("发送成功", null);
            }
            case "user/v1/userLoginSendCode": {
                // The code is checked and used up before the phone lookup, so a right code for an
                // unregistered phone is still consumed.
                checkCode(req);
                JSONObject found = find(users, "phone", req.optString("phone"));
                if (found == null) {
                    throw new Refusal(FAIL, "该手机号未注册");
                }
                return ok("验证成功", login(found));
            }
            case "user/v1/register": {
                // As with code login, the code is consumed even when the phone then turns out to
                // be registered already.
                checkCode(req);
                if (find(users, "phone", req.optString("phone")) != null) {
                    throw new Refusal(FAIL, "该手机号已注册");
                }
                JSONObject created = new JSONObject();
                // "u" plus the user count plus one, then eight characters of a random UUID; with
                // three users the id starts "u4", and the UUID part keeps ids apart.
                created.put("userId", "u" + (users.size() + 1) + UUID.randomUUID().toString().substring(0, 8));
                // Fields missing from the request are stored as empty strings.
                for (String key : new String[]{"username", "cardId", "phone", "password", "workTypeId", "departmentId", "qqOpenId"}) {
                    created.put(key, req.optString(key));
                }
                users.add(created);
                return ok("注册成功", null);
            }
            case "user/v1/queryuserInfo": {
                // Copied through toString so that dropping the password and adding fields leaves
                // the stored user untouched; profession mirrors position and sex reads as 0 when
                // never set.
                JSONObject profile = new JSONObject(need(user).toString());
                profile.remove("password");
                profile.put("profession", user.optString("position"));
                profile.put("sex", user.optInt("sex"));
                return ok(profile);
            }
            case "user/v1/updateUserInfo": {
                need(user);
                // A verification code is only demanded when one is sent, and then it is consumed
                // like any other check.
                if (req.has("verificationCode")) {
                    checkCode(req);
                }
                for (String key : new String[]{"position", "phone", "age", "birthday", "nativePlace", "pictureUrl", "password", "qqOpenId"}) {
                    // Empty or missing values leave a field as it was, so none of these fields can
                    // be cleared through this call; sex changes only for values above 0.
                    if (!req.optString(key).isEmpty()) {
                        user.put(key, req.optString(key));
                    }
                }
                if (req.optInt("sex") > 0) {
                    user.put("sex", req.optInt("sex"));
                }
                return ok("修改成功", null);
            }
            case "user/v1/insertUserAdvice": {
                JSONObject item = new JSONObject();
                item.put("userId", need(user).getString("userId"));
                item.put("content", req.optString("content"));
                item.put("createTime", now());
                advice.add(item);
                return ok("提交成功，感谢您的反馈", true);
            }
            case "base/selectAllDepartment":
                return ok(data.getJSONArray("departments"));
            case "base/selectAllWorkType":
                return ok(data.getJSONArray("workTypes"));
            case "base/selectTimeType":
                return ok(data.getJSONArray("timeTypes"));
            case "base/selectCountSysMessage": {
                Set<String> read = readSet(need(user));
                JSONArray messages = data.getJSONArray("sysMessages");
                // Counts messages whose id is not in the user's read set, so a new user sees every
                // message as unread.
                int unread = 0;
                for (int i = 0; i < messages.length(); i++) {
                    if (!read.contains(messages.getJSONObject(i).getString("id"))) {
                        unread++;
                    }
                }
                return ok(unread);
            }
            case "base/selectAllSysMssage": {
                Set<String> read = readSet(need(user));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject message : objects(data.getJSONArray("sysMessages"))) {
                    // Copied so the isRead flag is not written into the seed message shared by all
                    // users.
                    JSONObject item = new JSONObject(message.toString());
                    item.put("isRead", read.contains(message.getString("id")) ? 1 : 0);
                    list.add(item);
                }
                return ok(pageOf(list, req.optInt("pageIndex", 1), req.optInt("pageSize", 10)));
            }
            case "base/selectSysMssage": {
                JSONObject message = find(data.getJSONArray("sysMessages"), "id", req.optString("id"));
                if (message == null) {
                    throw new Refusal(FAIL, "消息不存在");
                }
                // Opening a message marks it read; the id lookup runs first, so an unknown id is
                // refused even without login.
                readSet(need(user)).add(message.getString("id"));
                return ok(message);
            }
            case "base/fileUpload":
                return ok(upload(exchange, body));
            case "information/selectAllInformationColumn":
                return ok(data.getJSONArray("informationColumns"));
            case "information/selectAllInformation": {
                need(user);
                List<JSONObject> list = new ArrayList<>();
                // Newest first; the column filter applies only when columnId is present in the
                // request.
                for (JSONObject news : newestFirst(data.getJSONArray("information"))) {
                    if (!req.has("columnId") || news.getString("columnId").equals(req.optString("columnId"))) {
                        list.add(news);
                    }
                }
                return ok(pageOf(list, req.optInt("pageIndex", 1), req.optInt("pageSize", 10)));
            }
            case "banner/selectAllBanner": {
                JSONArray list = new JSONArray();
                for (JSONObject banner : objects(data.getJSONArray("banners"))) {
                    // Missing parameterType reads as 0 on both sides, so such a request matches
                    // banners that carry no parameterType.
                    if (banner.optInt("parameterType") == req.optInt("parameterType")) {
                        list.put(banner);
                    }
                }
                return ok(list);
            }
            case "courseware/selectAllCoursewareColumn":
                return ok(data.getJSONArray("coursewareColumns"));
            case "courseware/selectAllCourseware": {
                need(user);
                List<JSONObject> list = new ArrayList<>();
                // orderType "now" sorts by createTime, newest first; any other value keeps the
                // order in data.json.
                List<JSONObject> all = "now".equals(req.optString("orderType"))
                        ? newestFirst(data.getJSONArray("courseware")) : objects(data.getJSONArray("courseware"));
                for (JSONObject courseware : all) {
                    // Empty column or work type filters match everything, and contains with an
                    // empty name is always true, so a bare request lists all courseware.
                    if (matches(courseware, req, "coursewareColumnId") && matches(courseware, req, "workTypeId")
                            && courseware.getString("name").contains(req.optString("name"))) {
                        list.add(courseware);
                    }
                }
                return ok(pageOf(list, req.optInt("pageIndex", 1), req.optInt("pageSize", 10)));
            }
            case "courseware/selectCourseware": {
                JSONObject courseware = courseware(req.optString("coursewareId"));
                set(learnRecords, need(user)).add(courseware.getString("coursewareId"));
                JSONObject item = new JSONObject(courseware.toString());
                // Counts how many users, across all collection sets, have collected this
                // courseware.
                item.put("collectionNum", collectionCount(courseware.getString("coursewareId")));
                return ok(item);
            }
            case "courseware/selectCoursewareDetail": {
                JSONArray slides = courseware(req.optString("coursewareId")).getJSONArray("slides");
                JSONArray list = new JSONArray();
                for (int i = 0; i < slides.length(); i++) {
                    list.put(new JSONObject().put("photoUrl", slides.getString(i)));
                }
                return ok(list);
            }
            case "userCollection/selectUserCollection":
                return ok(set(collections, need(user)).contains(req.optString("collectionId")));
            case "userCollection/insertUserCollectionInfo": {
                // Called only for its check, so an unknown courseware id is refused before
                // anything is collected.
                courseware(req.optString("collectionId"));
                boolean added = set(collections, need(user)).add(req.optString("collectionId"));
                return ok(added ? "收藏成功" : "已收藏", added);
            }
            case "userCollection/deleteUserCollectionInfo": {
                // Removal does not check that the courseware exists; an id that was never
                // collected just gives false.
                boolean removed = set(collections, need(user)).remove(req.optString("collectionId"));
                return ok(removed ? "取消收藏成功" : "未收藏", removed);
            }
            case "userCollection/selectAllUserCollection": {
                List<JSONObject> list = new ArrayList<>();
                for (String id : set(collections, need(user))) {
                    JSONObject item = new JSONObject(courseware(id).toString());
                    item.put("collectionId", id);
                    list.add(item);
                }
                return ok(pageOf(list, req.optInt("pageIndex", 1), req.optInt("pageSize", 10)));
            }
            case "userLearnRecords/selectAllRecords": {
                List<JSONObject> list = new ArrayList<>();
                for (String id : set(learnRecords, need(user))) {
                    JSONObject courseware = courseware(id);
                    JSONObject item = new JSONObject();
                    item.put("coursewareId", id);
                    item.put("coursewareName", courseware.getString("name"));
                    item.put("photo", courseware.getString("photo"));
                    // Watched time and percentage are fixed at 0 and "0%" because no progress is
                    // recorded.
                    item.put("coursewareTime", courseware.getInt("videoTime"));
                    item.put("coursewareTimeOver", 0);
                    item.put("percentage", "0%");
                    list.add(item);
                }
                return ok(pageOf(list, req.optInt("pageIndex", 1), req.optInt("pageSize", 10)));
            }
            case "userSign/insertUserSign":
                return ok("签到成功", sign(need(user), req));
            case "userSign/userSignDays": {
                // Distinct calendar days taken from the first ten characters of createTime, over
                // sign-ins of every type; two sign-ins on one day count once.
                Set<String> days = new LinkedHashSet<>();
                for (JSONObject sign : signs) {
                    if (sign.getString("userId").equals(need(user).getString("userId"))) {
                        days.add(sign.getString("createTime").substring(0, 10));
                    }
                }
                return ok(days.size());
            }
            case "score/v1/queryTotalScore": {
                int total = 0;
                for (JSONObject score : scoresOf(need(user), 0)) {
                    // Type 1 adds and any other type subtracts; e.g. records +5 and +3 earned and
                    // 2 spent give 6.
                    total += score.getInt("type") == 1 ? score.getInt("score") : -score.getInt("score");
                }
                return ok(total);
            }
            case "score/v1/scoreDeal": {
                // Type defaults to 1 (earned); the message shows "积分+" with the amount even for a
                // spending record.
                addScore(need(user), req.optInt("type", 1), req.optInt("score"), req.optString("desc"));
                return ok("积分+" + req.optInt("score"), null);
            }
            case "score/v1/queryList": {
                List<JSONObject> list = scoresOf(need(user), req.optInt("type", 1));
                // Records are appended in time order, so reversing puts the newest first before
                // paging.
                Collections.reverse(list);
                // This list pages by index and count, pages counted from 1.
                JSONArray page = pageOf(list, req.optInt("index", 1), req.optInt("count", 10)).getJSONArray("list");
                return ok(new JSONObject().put("scoreList", page));
            }
            case "qrCode/selectQrCode": {
                JSONObject qr = ownQrCode(need(user));
                // Without a code the payload is null and the envelope carries no data.
                return ok(qr == null ? null : new JSONObject().put("qrPhoto", qr.getString("qrPhoto")));
            }
            case "qrCode/createQrCode": {
                need(user);
                if (req.optString("title").isEmpty() || req.optString("content").isEmpty()) {
                    throw new Refusal(FAIL, "标题和内容不能为空");
                }
                // Codes are never removed, so the count only grows and each id is new, e.g. the
                // first code created is "QR1".
                String id = "QR" + (qrCodes.size() + 1);
                JSONObject qr = new JSONObject();
                qr.put("userId", user.getString("userId"));
                qr.put("title", req.optString("title"));
                qr.put("content", req.optString("content"));
                String photos = req.optString("photos");
                // photos must be a JSON array in string form; anything else gives no photos, and
                // optString on a missing slot stores "".
                JSONArray photoList = photos.startsWith("[") ? new JSONArray(photos) : new JSONArray();
                qr.put("photo1", photoList.optString(0));
                qr.put("photo2", photoList.optString(1));
                qr.put("qrPhoto", "qrcode/" + id + ".png");
                qrCodes.put(id, qr);
                return ok("生成成功", new JSONObject().put("qrPhoto", qr.getString("qrPhoto")));
            }
            case "exam/v1/getFutureExamList":
            case "exam/v1/getEndExamList": {
                need(user);
                // One handler for both lists: an exam is in the future list when its endTime
                // string sorts after now, which works because both use the fixed "yyyy-MM-dd
                // HH:mm:ss" form.
                boolean future = name.contains("Future");
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject exam : objects(data.getJSONArray("exams"))) {
                    if (exam.getInt("examType") == req.optInt("examType")
                            && future == (exam.getString("endTime").compareTo(now()) > 0)) {
                        list.add(examItem(exam));
                    }
                }
                // Here index counts pages from 0, so index 0 asks pageOf for page 1.
                return ok(examPage(list, req.optInt("index") + 1, req.optInt("count", 10)));
            }
            case "exam/v1/getUserExamList": {
                Map<Integer, JSONObject> taken = answersOf(need(user));
                JSONObject type = find(data.getJSONArray("timeTypes"), "column", req.optString("timeColumn"));
                long days = type == null ? 0 : type.optLong("days");
                // A known time type with days, e.g. 7, gives a start time a week back; an unknown
                // column or 0 days gives "", which every time string is at least, so all taken
                // exams qualify.
                String from = days == 0 ? "" : format(new Date(System.currentTimeMillis() - days * 86400000L));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject exam : objects(data.getJSONArray("exams"))) {
                    // An exam counts as taken once any answer to it is stored; its time is that of
                    // the first answer.
                    JSONObject answered = taken.get(exam.getInt("examId"));
                    if (exam.getInt("examType") == req.optInt("examType") && answered != null
                            && answered.getString("time").compareTo(from) >= 0) {
                        list.add(examItem(exam));
                    }
                }
                return ok(examPage(list, req.optInt("index", 1), req.optInt("count", 10)));
            }
            case "exam/v1/getExamAllQuestions": {
                // Groups every question of the exam into the three typed lists; one unknown
                // question id refuses the whole request.
                JSONObject exam = exam(req.optInt("examId"));
                JSONObject lists = questionLists();
                JSONArray ids = exam.getJSONArray("questions");
                for (int i = 0; i < ids.length(); i++) {
                    JSONObject question = question(ids.getInt(i));
                    lists.getJSONArray(listName(question.getInt("questionType"))).put(question);
                }
                return ok(lists);
            }
            case "exam/v1/getExamQuestions": {
                int type = req.optInt("questionType");
                List<JSONObject> ofType = new ArrayList<>();
                for (JSONObject question : objects(data.getJSONArray("questions"))) {
                    if (question.getInt("questionType") == type) {
                        ofType.add(question);
                    }
                }
                if (ofType.isEmpty()) {
                    throw new Refusal(FAIL, "没有该类型的题目");
                }
                String key = need(user).getString("userId") + "/" + type;
                // Round robin per user and type: with three questions of a type, successive calls
                // give positions 0, 1, 2, 0 and so on.
                int next = questionCursor.containsKey(key) ? questionCursor.get(key) : 0;
                questionCursor.put(key, next + 1);
                JSONObject question = new JSONObject(ofType.get(next % ofType.size()).toString());
                // Copies id to examQuestionId, the field insertExamQuestionsResult reads back.
                question.put("examQuestionId", question.getInt("id"));
                return ok(question);
            }
            case "exam/v1/updateExamQuestionsResult":
                // Update reads the question from "id" and insert from "examQuestionId"; both store
                // through answer, so the later choice for a question replaces the earlier one.
                return ok(answer(need(user), req.optInt("examId"), req.optInt("id"), req.optString("examQuestionResult")));
            case "exam/v1/insertExamQuestionsResult":
                return ok(answer(need(user), req.optInt("examId"), req.optInt("examQuestionId"), req.optString("examQuestionResult")));
            case "exam/v1/getExamResult":
                return ok(result(need(user), req.optInt("examId")));
            case "exam/v1/getErrorQuestionList": {
                // Lists only stored answers that differ from the question's result, each copied
                // with the user's choice added as userResult; an exam never answered gives three
                // empty lists.
                JSONObject answered = answersOf(need(user)).get(req.optInt("examId"));
                JSONObject lists = questionLists();
                if (answered != null) {
                    for (String key : keys(answered.getJSONObject("answers"))) {
                        JSONObject question = new JSONObject(question(Integer.parseInt(key)).toString());
                        String choice = answered.getJSONObject("answers").getString(key);
                        if (!choice.equals(question.getString("result"))) {
                            question.put("userResult", choice);
                            lists.getJSONArray(listName(question.getInt("questionType"))).put(question);
                        }
                    }
                }
                return ok(lists);
            }
            case "exam/checkWeekByUserId": {
                // Checks only that the userId in the body belongs to a user, not the headers; a
                // known user is always allowed to answer this week.
                JSONObject found = find(users, "userId", req.optString("userId"));
                if (found == null) {
                    throw new Refusal(LOGIN_EXPIRED, "登录已失效，请重新登录");
                }
                return ok("本周可以答题", null);
            }
            default:
                throw new Refusal("00404", "未知接口：" + name);
        }
    }

    private JSONObject login(JSONObject user) throws JSONException {
        // A fresh 32-character token on every login; earlier tokens of the same user keep working.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("userId"));
        JSONObject result = new JSONObject();
        result.put("accessToken", token);
        result.put("userId", user.getString("userId"));
        return result;
    }

    /**
     * The code is removed only on success, so a wrong guess leaves the stored code usable.
     */
    private void checkCode(JSONObject req) throws Refusal {
        String code = smsCodes.get(req.optString("phone"));
        if (code == null || !code.equals(req.optString("verificationCode"))) {
            throw new Refusal(FAIL, "验证码错误");
        }
        smsCodes.remove(req.optString("phone"));
    }

    private static String format(Date date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between handler
        // threads; the fixed-width result lets plain string comparison order times.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static String now() {
        return format(new Date());
    }

    private static List<JSONObject> objects(JSONArray array) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        return list;
    }

    private static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        for (java.util.Iterator<String> it = object.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    /**
     * Matching goes through optString, so a numeric field such as examId 3 matches the string "3",
     * and "" matches items that lack the key.
     */
    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        return find(objects(array), key, value);
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject item : list) {
            if (item.optString(key).equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static List<JSONObject> newestFirst(JSONArray array) throws JSONException {
        List<JSONObject> list = objects(array);
        // Descending by createTime string; List.sort is stable, so items with equal times keep
        // their data.json order.
        list.sort((a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
        return list;
    }

    /** Rows page by page, pages counted from 1: {total, list}. */
    private static JSONObject pageOf(List<JSONObject> rows, int page, int size) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = Math.max(page - 1, 0) * size; i < rows.size() && i < page * size; i++) {
            list.put(rows.get(i));
        }
        return new JSONObject().put("total", rows.size()).put("list", list);
    }

    private static JSONObject examPage(List<JSONObject> rows, int page, int size) throws JSONException {
        JSONObject result = pageOf(rows, page, size);
        // Moves the rows from "list" to the key "exanLIstBeans", the name the exam screens read.
        result.put("exanLIstBeans", result.remove("list"));
        return result;
    }

    private static boolean matches(JSONObject item, JSONObject req, String key) {
        // An empty or missing request value matches every item.
        return req.optString(key).isEmpty() || item.optString(key).equals(req.optString(key));
    }

    /**
     * Creates the user's set on first use and returns the live set, so a caller's add or remove
     * changes stored state directly.
     */
    private static <T> Set<T> set(Map<String, Set<T>> map, JSONObject user) throws JSONException {
        String userId = user.getString("userId");
        if (!map.containsKey(userId)) {
            map.put(userId, new LinkedHashSet<T>());
        }
        return map.get(userId);
    }

    private Set<String> readSet(JSONObject user) throws JSONException {
        return set(readMessages, user);
    }

    private JSONObject courseware(String id) throws JSONException, Refusal {
        JSONObject courseware = find(data.getJSONArray("courseware"), "coursewareId", id);
        if (courseware == null) {
            throw new Refusal(FAIL, "课件不存在");
        }
        return courseware;
    }

    private int collectionCount(String coursewareId) {
        int count = 0;
        for (Set<String> collected : collections.values()) {
            if (collected.contains(coursewareId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the user's first code in creation order; codes created later are never returned
     * here.
     */
    private JSONObject ownQrCode(JSONObject user) throws JSONException {
        for (JSONObject qr : qrCodes.values()) {
            if (qr.getString("userId").equals(user.getString("userId"))) {
                return qr;
            }
        }
        return null;
    }

    /**
     * Type 2 needs an existing QR id and returns that code's photos with no daily limit; any other
     * type is refused when the user already has a type 1 sign-in today. Every accepted sign-in is
     * stored with the type sent.
     */
    private JSONObject sign(JSONObject user, JSONObject req) throws JSONException, Refusal {
        int type = req.optInt("type");
        // The first ten characters of now() are the date, "yyyy-MM-dd".
        String today = now().substring(0, 10);
        JSONObject result = new JSONObject();
        if (type == 2) {
            JSONObject qr = qrCodes.get(req.optString("qrCodeSginId"));
            if (qr == null) {
                throw new Refusal(FAIL, "无效的签到二维码");
            }
            result.put("photo1", qr.getString("photo1"));
            result.put("photo2", qr.getString("photo2"));
        } else {
            for (JSONObject sign : signs) {
                if (sign.getString("userId").equals(user.getString("userId")) && sign.getInt("type") == 1
                        && sign.getString("createTime").startsWith(today)) {
                    throw new Refusal(FAIL, "今天已经签到过了");
                }
            }
        }
        JSONObject sign = new JSONObject();
        sign.put("userId", user.getString("userId"));
        sign.put("type", type);
        sign.put("qrCodeSginId", req.optString("qrCodeSginId"));
        sign.put("createTime", now());
        signs.add(sign);
        return result;
    }

    /**
     * Stores the record as given; type and score are not checked, so totals follow whatever values
     * callers send.
     */
    private void addScore(JSONObject user, int type, int score, String desc) throws JSONException {
        JSONObject record = new JSONObject();
        record.put("userId", user.getString("userId"));
        record.put("type", type);
        record.put("score", score);
        record.put("desc", desc);
        record.put("createTime", now());
        scores.add(record);
    }

    /** The user's points records of one type (1 earned, 2 spent), or of both with type 0. */
    private List<JSONObject> scoresOf(JSONObject user, int type) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject score : scores) {
            if (score.getString("userId").equals(user.getString("userId")) && (type == 0 || score.getInt("type") == type)) {
                list.add(score);
            }
        }
        return list;
    }

    /**
     * Splits a multipart body on its boundary and stores every part that carries a filename; other
     * form fields are skipped. A request without a Content-Type fails here and becomes a 500.
     */
    private JSONObject upload(HttpExchange exchange, byte[] body) throws JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char and back, so binary file content survives the
        // string split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JSONArray paths = new JSONArray();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.contains("filename=")) {
                continue;
            }
            String name = part.substring(part.indexOf("filename=\"") + 10);
            name = name.substring(0, name.indexOf('"'));
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            // Drops the CRLF that ends each part before the next boundary line.
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            // Paths are numbered by the upload count and keep the original extension, e.g. a third
            // upload "a.jpg" becomes "upload/3.jpg".
            String path = "upload/" + (uploads.size() + 1) + extension;
            uploads.put(path, content);
            paths.put(path);
        }
        return new JSONObject().put("path", paths);
    }

    private JSONObject exam(int id) throws JSONException, Refusal {
        // Looked up by the id's string form, matching how find compares values.
        JSONObject exam = find(data.getJSONArray("exams"), "examId", String.valueOf(id));
        if (exam == null) {
            throw new Refusal(FAIL, "考试不存在");
        }
        return exam;
    }

    /**
     * A copy without the question id list, which the exam list screens do not receive.
     */
    private static JSONObject examItem(JSONObject exam) throws JSONException {
        JSONObject item = new JSONObject(exam.toString());
        item.remove("questions");
        return item;
    }

    private JSONObject question(int id) throws JSONException, Refusal {
        JSONObject question = find(data.getJSONArray("questions"), "id", String.valueOf(id));
        if (question == null) {
            throw new Refusal(FAIL, "题目不存在");
        }
        return question;
    }

    private static JSONObject questionLists() throws JSONException {
        return new JSONObject().put(listName(1), new JSONArray()).put(listName(2), new JSONArray()).put(listName(3), new JSONArray());
    }

    /**
     * Question type 1 is single choice, 2 multiple choice, and any other value goes to the
     * judgement list.
     */
    private static String listName(int questionType) {
        return questionType == 1 ? "singleChoiceQuestionBeanList"
                : questionType == 2 ? "multipleChoiceQuestionBeanList" : "judgeChoiceQuestionBeanList";
    }

    /**
     * Creates the user's exam map on first use; answer, result and the exam lists all share it.
     */
    private Map<Integer, JSONObject> answersOf(JSONObject user) throws JSONException {
        String userId = user.getString("userId");
        if (!answers.containsKey(userId)) {
            answers.put(userId, new HashMap<Integer, JSONObject>());
        }
        return answers.get(userId);
    }

    /** Stores an answer and says whether it is right. */
    private boolean answer(JSONObject user, int examId, int questionId, String choice) throws JSONException, Refusal {
        JSONObject question = question(questionId);
        Map<Integer, JSONObject> taken = answersOf(user);
        if (!taken.containsKey(examId)) {
            // The answering time is set by the first answer to an exam and is not changed by later
            // answers.
            taken.put(examId, new JSONObject().put("time", now()).put("answers", new JSONObject()));
        }
        taken.get(examId).getJSONObject("answers").put(String.valueOf(questionId), choice);
        return choice.equals(question.getString("result"));
    }

    /**
     * Grades the user's answers: the final score is the exam's full score times the share of its
     * questions answered right, the accuracy that share as a percentage, and the points one per
     * right answer, recorded once per exam.
     */
    private JSONObject result(JSONObject user, int examId) throws JSONException, Refusal {
        JSONObject exam = exam(examId);
        JSONObject answered = answersOf(user).get(examId);
        int total = exam.getJSONArray("questions").length();
        int right = 0;
        if (answered != null) {
            for (String key : keys(answered.getJSONObject("answers"))) {
                if (answered.getJSONObject("answers").getString(key).equals(question(Integer.parseInt(key)).getString("result"))) {
                    right++;
                }
            }
            // The scored flag is set on the first grading even when nothing is right, so answers
            // corrected after that earn no further points.
            if (!answered.optBoolean("scored")) {
                answered.put("scored", true);
                if (right > 0) {
                    addScore(user, 1, right, "考试：" + exam.getString("examTitle"));
                }
            }
        }
        // Integer division truncates: with 2 of 3 right the accuracy is "66%", and with full score
        // 100 and 3 of 4 right finalScore is 75.
        int share = total == 0 ? 0 : right * 100 / total;
        JSONObject result = new JSONObject();
        result.put("finalScore", total == 0 ? 0 : exam.getInt("score") * right / total);
        result.put("accuracy", share + "%");
        result.put("score", right);
        return result;
    }
}
