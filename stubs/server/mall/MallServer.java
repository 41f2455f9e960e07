package mall;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Replacement for the mall's server, which can't be had: accounts, codes, uploads and order data,
 * in memory, on loopback. The app reaches it as an HTTP proxy (http.proxyHost, http.proxyPort), so
 * the mall's URLs stay as they are. Every reply is {"code":..,"msg":..,"data":..}, code 0 for success.
 */
public class MallServer implements HttpHandler {
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** The last code sent to each phone, as its SMS would carry it. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** Uploaded files by name, served back under /upload/. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public MallServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        MallServer server = new MallServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("mall server on 127.0.0.1:" + server.getPort() + " (use it as the HTTP proxy)");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (path.startsWith("/upload/") && files.containsKey(path.substring(8))) {
            send(exchange, 200, files.get(path.substring(8)));
        } else if (path.equals("/orderpay/")) {
            send(exchange, 200, order(query(exchange.getRequestURI().getRawQuery()), host));
        } else if (path.equals("/") && type != null && type.startsWith("multipart/form-data")) {
            send(exchange, 200, upload(body, type.substring(type.indexOf("boundary=") + 9), host));
        } else if (path.equals("/") && "POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, account(new Gson().fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class)));
        } else {
            send(exchange, 404, new byte[0]);
        }
    }

    private byte[] account(JsonObject body) {
        String tel = field(body, "tel");
        String username = field(body, "username");
        String password = field(body, "password");
        String code = field(body, "yzm");
        if (tel != null) {
            String sent = String.format("%04d", random.nextInt(10000));
            codes.put(tel, sent);
            // Instead of sending an SMS, the code is printed to standard output, so a tester reads
            // it from the console.
            System.out.println("SMS to " + tel + ": " + sent);
            return reply(0, "验证码已发送", null);
        } else if (code != null) {
            if (!code.equals(codes.get(username))) {
                return reply(1, "验证码错误", null);
            } else if (password == null || !password.equals(field(body, "password2"))) {
                return reply(2, "两次输入的密码不一致", null);
            }
            codes.remove(username);
            passwords.put(username, password);
            return reply(0, "密码设置成功", null);
        } else if (password != null && password.equals(passwords.get(username))) {
            // The login token is a fresh random UUID that is not kept, so nothing later checks it.
            return reply(0, "登录成功", UUID.randomUUID().toString());
        }
        return reply(1, "手机号或密码错误", null);
    }

    private byte[] upload(byte[] body, String boundary, String host) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"image\"")) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        String name = UUID.randomUUID() + ".jpg";
        files.put(name, Arrays.copyOfRange(body, start, end));
        return reply(0, host + "/upload/" + name, null);
    }

    private byte[] order(Map<String, String> query, String host) {
        String orderNo = query.get("orderno");
        String amount = query.get("orderamount");
        // Any order number is accepted if the amount is positive with at most two decimals, such
        // as 12 or 12.5; no order is looked up.
        if (orderNo == null || orderNo.isEmpty() || amount == null || !amount.matches("\\d+(\\.\\d{1,2})?")
                || new BigDecimal(amount).signum() <= 0) {
            return reply(1, "订单不存在", null);
        }
        Map<String, String> data = new HashMap<>();
        if ("1".equals(query.get("paytype"))) {
            data.put("notify_url", host + "/orderpay/notify");
            data.put("out_trade_no", orderNo);
            data.put("subject", "订单" + orderNo);
            data.put("total_fee", amount);
        } else {
            data.put("partnerid", "mall");
            data.put("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            data.put("package", "Sign=WXPay");
            data.put("noncestr", Long.toHexString(random.nextLong()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", md5("noncestr=" + data.get("noncestr") + "&package=Sign=WXPay&partnerid=mall&prepayid="
                    + data.get("prepayid") + "&timestamp=" + data.get("timestamp")));
        }
        return reply(0, "ok", data);
    }

    private static byte[] reply(int code, String msg, Object data) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static String field(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
