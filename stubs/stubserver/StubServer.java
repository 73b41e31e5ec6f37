// Stand-in for the game's ad-config, real-name and purchase-check servers: one small JDK HttpServer
// on 127.0.0.1 that answers the three requests the code makes (AdParamUtil.requestConfig,
// AdParamUtil.realNameAuthRequest, GooglePlayPay.checkOrderAndConsumeAsync).
//   GET  /as/gap?data=<json>       the stored remote config of that app_id and channel, else 404
//   POST /gss?m=realNameAuth       body json_data=<AES base64>: code 0 adult, 2 minor, 1 invalid
//   POST /gp/checkOrder            code -1 on missing fields; consumptionState 1 for a token seen before
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.Period;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** The key AdParamUtil.realNameAuthRequest encrypts the request with. */
    private static final String REAL_NAME_AES_KEY = "AES_KEY_16_BYTES";

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CHARS = "10X98765432";
    private static final String[] ORDER_KEYS = {"package_name", "product_id", "purchase_token", "order_id", "token"};

    private final HttpServer server;
    private final File remoteConfigs;
    private final Set<String> seenPurchaseTokens = new HashSet<String>();

    private StubServer(HttpServer server, File remoteConfigs) {
        this.server = server;
        this.remoteConfigs = remoteConfigs;
    }

    /** Binds 127.0.0.1 on the given port (0 = a free port) and starts serving. */
    public static StubServer start(int port, File remoteConfigs) throws IOException {
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer stub = new StubServer(httpServer, remoteConfigs);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        httpServer.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        StubServer stub = start(port, new File("stubs/stubserver/remote_configs.json"));
        System.out.println("StubServer listening on " + stub.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if ("GET".equals(method) && "/as/gap".equals(path)) {
                handleRemoteConfig(exchange, queryParam(query, "data"));
            } else if ("POST".equals(method) && "/gss".equals(path)
                    && "realNameAuth".equals(queryParam(query, "m"))) {
                send(exchange, 200, realNameAuth(new String(body, StandardCharsets.UTF_8)).toString());
            } else if ("POST".equals(method) && "/gp/checkOrder".equals(path)) {
                send(exchange, 200, checkOrder(new String(body, StandardCharsets.UTF_8)).toString());
            } else {
                sendNotFound(exchange);
            }
        } catch (Exception e) {
            send(exchange, 500, "{\"code\":500,\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}");
        } finally {
            exchange.close();
        }
    }

    private void handleRemoteConfig(HttpExchange exchange, String data) throws IOException, JSONException {
        String key;
        try {
            JSONObject params = new JSONObject(data);
            key = params.get("app_id") + ":" + params.get("channel");
        } catch (Exception e) {
            sendNotFound(exchange);
            return;
        }
        if (remoteConfigs == null || !remoteConfigs.isFile()) {
            sendNotFound(exchange);
            return;
        }
        // Read on each request, so a test can rewrite the file while the server runs.
        String text = new String(Files.readAllBytes(remoteConfigs.toPath()), StandardCharsets.UTF_8);
        JSONObject config = new JSONObject(text).optJSONObject(key);
        if (config == null) {
            sendNotFound(exchange);
            return;
        }
        send(exchange, 200, config.toString());
    }

    private static JSONObject realNameAuth(String body) throws JSONException {
        String idCard;
        String realName;
        try {
            String prefix = "json_data=";
            if (!body.startsWith(prefix)) {
                return result(1, "请求数据无效");
            }
            // The client does not URL-encode the value, so it is taken verbatim ('+' stays '+').
            byte[] encrypted = Base64.getDecoder().decode(body.substring(prefix.length()).trim());
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(REAL_NAME_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            JSONObject json = new JSONObject(new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8));
            idCard = json.optString("id_card", "");
            realName = json.optString("real_name", "");
        } catch (Exception e) {
            return result(1, "请求数据无法解密");
        }
        if (!isValidName(realName)) {
            return result(1, "姓名无效");
        }
        LocalDate birth = birthDate(idCard);
        if (birth == null) {
            return result(1, "身份证号码无效");
        }
        if (Period.between(birth, LocalDate.now()).getYears() >= 18) {
            return result(0, "认证成功");
        }
        return result(2, "未成年人");
    }

    private static boolean isValidName(String name) {
        String trimmed = name.trim();
        if (trimmed.isEmpty() || trimmed.length() > 20) {
            return false;
        }
        for (int i = 0; i < trimmed.length(); i++) {
            if (Character.isDigit(trimmed.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The birth date of a valid id number (18 chars with a MOD 11-2 check char, or 15 digits with
     * a 19YY birth year), or null when the number or its date is not valid or lies in the future.
     */
    private static LocalDate birthDate(String id) {
        String upper = id.trim().toUpperCase();
        int year;
        int month;
        int day;
        if (upper.length() == 18) {
            if (!allDigits(upper.substring(0, 17))) {
                return null;
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (upper.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK_CHARS.charAt(sum % 11) != upper.charAt(17)) {
                return null;
            }
            year = Integer.parseInt(upper.substring(6, 10));
            month = Integer.parseInt(upper.substring(10, 12));
            day = Integer.parseInt(upper.substring(12, 14));
        } else if (upper.length() == 15) {
            if (!allDigits(upper)) {
                return null;
            }
            year = 1900 + Integer.parseInt(upper.substring(6, 8));
            month = Integer.parseInt(upper.substring(8, 10));
            day = Integer.parseInt(upper.substring(10, 12));
        } else {
            return null;
        }
        LocalDate birth;
        try {
            birth = LocalDate.of(year, month, day);
        } catch (DateTimeException e) {
            return null;
        }
        if (birth.isAfter(LocalDate.now())) {
            return null;
        }
        return birth;
    }

    private static boolean allDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    private JSONObject checkOrder(String body) throws JSONException {
        JSONObject order;
        try {
            order = new JSONObject(body);
        } catch (JSONException e) {
            return new JSONObject().put("code", -1);
        }
        for (String key : ORDER_KEYS) {
            if (!order.has(key)) {
                return new JSONObject().put("code", -1);
            }
        }
        boolean seen;
        synchronized (seenPurchaseTokens) {
            seen = !seenPurchaseTokens.add(String.valueOf(order.get("purchase_token")));
        }
        return new JSONObject()
                .put("code", 0)
                .put("purchaseState", 0)
                .put("consumptionState", seen ? 1 : 0);
    }

    private static JSONObject result(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(key)) {
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    return URLDecoder.decode(value, StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static void sendNotFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "{\"code\":404,\"msg\":\"not found\"}");
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A length above 0 makes the server send a Content-Length header (0 would mean chunked).
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        return out.toByteArray();
    }
}
