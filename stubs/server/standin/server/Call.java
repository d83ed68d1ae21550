package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Platform server stand-in: one request as the handlers see it. The path is relative to the base
 * URL ("auth/login"), the query is decoded, and the body is read as a JSON object (a form-encoded
 * body is read into one as well). account is the signed-in shipper account, set by the router on
 * protected paths.
 */
public class Call {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final String bodyText;
    public final String token;
    JSONObject account;

    Call(String method, String path, Map<String, String> query, String bodyText, String token) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.bodyText = bodyText;
        this.token = token;
    }

    static Call read(HttpExchange exchange, String prefix) throws IOException {
        String path = exchange.getRequestURI().getPath();
        path = path.startsWith(prefix) ? path.substring(prefix.length()) : path;
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        return new Call(exchange.getRequestMethod(), path, parsePairs(exchange.getRequestURI().getRawQuery()),
                body, exchange.getRequestHeaders().getFirst("token"));
    }

    static Map<String, String> parsePairs(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return pairs;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            pairs.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return pairs;
    }

    /** The signed-in account; null only on open paths. */
    public JSONObject account() {
        return account;
    }

    public String query(String name) {
        return query.get(name);
    }

    /** The query value as an int, or null when it is absent or empty. */
    public Integer queryInt(String name) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) return null;
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数" + name + "不是数字: " + value);
        }
    }

    /** The body as a JSON object; empty when there is no body. */
    public JSONObject body() {
        String text = bodyText.trim();
        if (text.isEmpty()) return new JSONObject();
        if (!text.startsWith("{")) return new JSONObject(new LinkedHashMap<String, Object>(parsePairs(text)));
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            throw new ApiError(400, "请求体不是JSON");
        }
    }
}
