/*
 * Serves GET requests from bytes stored by putFile and answers each POST form body by path: the
 * form is first recorded for requests(path), then a refusal set by refuse wins, then a fixed
 * answer set by answerWith, then the path's own handling of the form or its json field. An unknown
 * path or a null answer gives HTTP 404 with an empty body. Replies are JSON with statusCode and
 * statusInfo, plus content when accepted, and are gzip-compressed when the client accepts gzip.
 * start() keeps one server for the whole JVM. Its maps are read and written under the instance's
 * lock and cleared by reset, while one counter, sequence, numbers users, orders and ids.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the account, pay and pool servers (not the real ones): one small HTTPS server on
 * 127.0.0.1:443 that the tests and the example start. The pom's hosts file leads the servers'
 * fixed names here and its trust store trusts this server's certificate. It keeps what it is sent
 * in memory and answers from it; orders stay unpaid unless a test marks them paid.
 */
public class StandInServer {
    private static StandInServer running;

    private final Map<String, JSONObject> usersByName = new HashMap<>();
    private final Map<String, JSONObject> usersByUid = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, Integer> balances = new HashMap<>();
    private final Map<String, String> unionUids = new HashMap<>();
    private final Map<String, String> poolUserIds = new HashMap<>();
    private final Map<String, String> mediaChannels = new HashMap<>();
    private final Map<String, String> refusals = new HashMap<>();
    private final Map<String, JSONObject> answers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int sequence = 10000;

    public static synchronized StandInServer start() {
        if (running == null) {
            try {
                StandInServer server = new StandInServer();
                server.listen();
                running = server;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running;
    }

    private void listen() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    // ---- test hooks ----

    public synchronized void reset() {
        usersByName.clear();
        usersByUid.clear();
        orders.clear();
        balances.clear();
        unionUids.clear();
        poolUserIds.clear();
        mediaChannels.clear();
        refusals.clear();
        answers.clear();
        files.clear();
        records.clear();
    }

    public synchronized String addUser(String userName, String passwd) {
        return newUser(userName, passwd).optString("uid");
    }

    public synchronized void markPaid(String outTradeNo) {
        JSONObject order = orders.get(outTradeNo);
        if (order != null) {
            put(order, "status", 1);
        }
    }

    public synchronized void setBalance(String openId, int balance) {
        balances.put(openId, balance);
    }

    public synchronized int balance(String openId) {
        Integer balance = balances.get(openId);
        return balance == null ? 0 : balance;
    }

    public synchronized void setMediaChannel(String appId, String channelId) {
        mediaChannels.put(appId, channelId);
    }

    public synchronized void refuse(String path, String statusInfo) {
        refusals.put(path, statusInfo);
    }

    /** Answers path with this content from now on; null: no answer (HTTP 404), as a server that is down. */
    public synchronized void answerWith(String path, JSONObject content) {
        answers.put(path, content);
    }

    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> list = records.get(path);
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    public synchronized void putFile(String path, byte[] content) {
        files.put(path, content);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                synchronized (this) {
                    body = files.get(path);
                }
                type = "application/octet-stream";
            } else {
                Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                String answer = answer(path, form);
                body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            body = refusal(400, "bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            status = 404;
            body = new byte[0];
        }
        String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
        if (accept != null && accept.contains("gzip") && body.length > 0) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (Exception e) {
                // a value sent without encoding is kept as it came
            }
            form.put(key, value);
        }
        return form;
    }

    private synchronized String answer(String path, Map<String, String> form) throws JSONException {
        List<Map<String, String>> list = records.get(path);
        if (list == null) {
            list = new ArrayList<>();
            records.put(path, list);
        }
        list.add(form);
        if (refusals.containsKey(path)) {
            return refusal(403, refusals.get(path));
        }
        if (answers.containsKey(path)) {
            return answers.get(path) == null ? null : ok(answers.get(path));
        }
        JSONObject json = new JSONObject(form.containsKey("json") && !form.get("json").isEmpty() ? form.get("json") : "{}");
        switch (path) {
            case "usr/login.do": {
                JSONObject user = usersByName.get(json.optString("userName"));
                if (user == null) {
                    return refusal(404, "user not found");
                }
                if (!user.optString("passwd").equals(json.optString("passwd"))) {
                    return refusal(401, "password error");
                }
                return ok(account(user));
            }
            case "usr/regist.do": {
                String userName = json.optString("userName");
                if (userName.isEmpty() || json.optString("passwd").isEmpty()) {
                    return refusal(400, "userName and passwd are required");
                }
                if (usersByName.containsKey(userName)) {
                    return refusal(409, "user name taken");
                }
                return ok(account(newUser(userName, json.optString("passwd"))));
            }
            case "api/v3/user/identity/submit": {
                JSONObject user = usersByUid.get(json.optString("uid"));
                String idNumber = json.optString("idNumber");
                if (user == null || json.optString("name").isEmpty() || !idNumber.matches("\\d{17}[\\dXx]")) {
                    return refusal(400, "identity refused");
                }
                user.put("birthday", idNumber.substring(6, 14));
                user.put("authState", 1);
                return ok(new JSONObject().put("birthday", user.getString("birthday")).put("authState", 1));
            }
            case "usr/bindGame.do":
                if (json.optString("uid").isEmpty() || json.optString("gameUserId").isEmpty()) {
                    return refusal(400, "uid and gameUserId are required");
                }
                return ok(new JSONObject());
            case "api/v3/device/media/channel": {
                String channelId = mediaChannels.get(form.get("appID"));
                return ok(new JSONObject().put("channelId", channelId == null ? "" : channelId));
            }
            case "usr/deviceActive.do":
                return ok(new JSONObject());
            case "api/v3/device/log/role":
                if (json.optString("roleInfo").isEmpty()) {
                    return refusal(400, "roleInfo is required");
                }
                return ok(new JSONObject());
            case "api/v3/union/notice/login": {
                String openId = form.get("openUserId");
                if (openId == null || openId.isEmpty()) {
                    return refusal(400, "openUserId is required");
                }
                boolean first = !unionUids.containsKey(openId);
                if (first) {
                    unionUids.put(openId, String.valueOf(++sequence));
                }
                String uid = unionUids.get(openId);
                return ok(new JSONObject().put("uid", uid).put("userName", "tx" + uid).put("loginType", first ? 1 : 0));
            }
            case "pay/getAllPayWay.do":
                return ok(new JSONObject().put("payWays", new JSONArray()
                        .put(new JSONObject().put("payWay", "alipay").put("name", "支付宝"))
                        .put(new JSONObject().put("payWay", "wxpay").put("name", "微信支付"))));
            case "pay/submitOrder.do": {
                if (json.optString("orderId").isEmpty() || json.optString("payWay").isEmpty() || json.optInt("price") <= 0) {
                    return refusal(400, "orderId, payWay and a positive price are required");
                }
                String outTradeNo = "T" + (++sequence);
                orders.put(outTradeNo, new JSONObject().put("status", 0).put("outTradeNo", outTradeNo).put("amount", json.optInt("price")));
                return ok(new JSONObject().put("outTradeNo", outTradeNo)
                        .put("payUrl", "https://pay.sdkhost.example/pay/page?outTradeNo=" + outTradeNo));
            }
            case "pay/query": {
                JSONArray found = new JSONArray();
                JSONObject order = orders.get(json.optString("outTradeNo"));
                if (order != null) {
                    found.put(new JSONObject(order.toString()));
                }
                return new JSONObject().put("statusCode", 200).put("statusInfo", "ok").put("orders", found).toString();
            }
            case "union/order/submit.do": {
                if (json.optString("orderNo").isEmpty() || json.optString("amount").isEmpty()) {
                    return refusal(400, "orderNo and amount are required");
                }
                String orderNo = "U" + (++sequence);
                return ok(new JSONObject().put("orderNo", orderNo)
                        .put("notifyUrl", "https://pay.sdkhost.example/union/notify/" + orderNo));
            }
            case "union/tencent/balance.do": {
                String openId = form.get("openid");
                if (openId == null || openId.isEmpty()) {
                    return refusal(400, "openid is required");
                }
                int balance = balance(openId);
                return ok(new JSONObject().put("orderData", new JSONObject()
                        .put("balance", String.valueOf(balance)).put("saveAmt", String.valueOf(balance))));
            }
            case "union/tencent/pay.do": {
                String openId = form.get("openid");
                int amount = Integer.parseInt(form.containsKey("amt") ? form.get("amt") : "0");
                if (openId == null || openId.isEmpty() || form.get("billno") == null || form.get("billno").isEmpty()) {
                    return refusal(400, "openid and billno are required");
                }
                if (amount > balance(openId)) {
                    return refusal(402, "balance too low");
                }
                balances.put(openId, balance(openId) - amount);
                return ok(new JSONObject().put("balance", balance(openId)));
            }
            case "pool/login/check": {
                String openId = form.get("openId");
                if (openId == null || openId.isEmpty()) {
                    return refusal(400, "openId is required");
                }
                if (!poolUserIds.containsKey(openId)) {
                    poolUserIds.put(openId, "P" + (++sequence));
                }
                return ok(new JSONObject().put("userId", poolUserIds.get(openId)));
            }
            case "pool/order/create":
                for (String field : new String[]{"sdkUserId", "amount", "roleID"}) {
                    if (form.get(field) == null || form.get(field).isEmpty()) {
                        return refusal(400, field + " is required");
                    }
                }
                return ok(new JSONObject().put("queryId", "Q" + (++sequence)).put("roleID", form.get("roleID")));
            default:
                return null;
        }
    }

    private JSONObject newUser(String userName, String passwd) {
        String uid = String.valueOf(++sequence);
        JSONObject user = new JSONObject();
        put(user, "uid", uid);
        put(user, "userName", userName);
        put(user, "passwd", passwd);
        put(user, "token", Long.toHexString(Double.doubleToLongBits(Math.random())));
        put(user, "birthday", "");
        put(user, "authState", 0);
        usersByName.put(userName, user);
        usersByUid.put(uid, user);
        return user;
    }

    private static JSONObject account(JSONObject user) throws JSONException {
        JSONObject account = new JSONObject(user.toString());
        account.remove("passwd");
        return account;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String ok(JSONObject content) throws JSONException {
        return new JSONObject().put("statusCode", 200).put("statusInfo", "ok").put("content", content).toString();
    }

    private static String refusal(int statusCode, String statusInfo) {
        try {
            return new JSONObject().put("statusCode", statusCode).put("statusInfo", statusInfo).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
