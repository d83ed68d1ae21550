package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Platform server stand-in, file storage (the Aliyun OSS bucket the uploads go to) and the common
 * endpoints around it. Objects are PUT and GET path style at /<bucket>/<key> on this server's
 * origin (the app's default oss.endpoint); signatures are not checked. They are kept in the store's
 * "objects" table ({id, bucket, key, contentType, bytes}), so a reset forgets them.
 * get-sts-token hands out temporary credentials, view-img the URL of a stored file
 * ({url}), analysis-img recognises nothing: its "analysisData" holds the fields of the asked-for
 * fileType, each empty, and the user types them.
 */
public class StorageApi {
    /** The bucket OssInit uploads to. */
    static final String BUCKET = "transport-owner";

    /** The fields a recognition answers for each fileType. */
    private static final Map<String, List<String>> FIELDS = Map.of(
            "vehicle_license_front", List.of("plateNumber", "useCharacter", "issueDate", "issuingOrganizations",
                    "model", "ownName", "registerDate", "truckVin", "vehicleType"),
            "vehicle_license_back", List.of("energyType", "loadWeight", "size"),
            "idcard_front", List.of("name", "card"),
            "bank_card", List.of("bank_name", "bank_card_number"),
            "business_license", List.of("companyname", "code", "date", "expire", "addr"));

    private final Store store;
    private HttpServer http;

    public StorageApi(Store store) {
        this.store = store;
    }

    public void register(Router r, HttpServer http) {
        this.http = http;
        http.createContext("/" + BUCKET + "/", this::serveObject);
        r.openGet("psgsys/psg/common/get-sts-token", this::stsToken);
        r.openGet("psgsys/psg/common/view-img", this::viewImage);
        r.openGet("psgsys/psg/common/analysis-img", this::analyzeImage);
    }

    /** {accessKeyId, accessKeySecret, securityToken, expiration}, valid for an hour. */
    Object stsToken(Call call) {
        // These credentials are only random strings, and nothing here checks them or their
        // expiration later. Real Aliyun STS credentials are issued by the STS service, and OSS
        // validates them on every signed request.
        JSONObject token = new JSONObject(true);
        token.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        token.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        token.put("securityToken", UUID.randomUUID().toString().replace("-", ""));
        token.put("expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        return token;
    }

    /** The URL of the file imgName in folder: {url}. */
    Object viewImage(Call call) {
        String folder = call.query("folder");
        String name = call.query("imgName");
        if (name == null || name.isEmpty()) throw new ApiError(400, "图片名称不能为空");
        String key = folder == null || folder.isEmpty() ? name : folder + "/" + name;
        JSONObject answer = new JSONObject(true);
        answer.put("url", "http://" + http.getAddress().getAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/" + BUCKET + "/" + key);
        return answer;
    }

    /** Asks that the stored file be recognised; nothing is, so each field of analysisData is empty. */
    Object analyzeImage(Call call) {
        String key = call.query("folder") + "/" + call.query("imgName");
        if (find(key) == null) throw new ApiError(404, "图片不存在: " + key);
        JSONObject data = new JSONObject(true);
        for (String field : FIELDS.getOrDefault(call.query("fileType"), List.of())) data.put(field, "");
        JSONObject answer = new JSONObject(true);
        answer.put("analysisData", data);
        return answer;
    }

    private JSONObject find(String key) {
        JSONArray objects = store.table("objects");
        for (int i = 0; i < objects.size(); i++) {
            if (key.equals(objects.getJSONObject(i).getString("key"))) return objects.getJSONObject(i);
        }
        return null;
    }

    /** PUT stores the body under the key (replacing an older one), GET gives it back. */
    private void serveObject(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(BUCKET.length() + 2);
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        int status = 200;
        byte[] answer = new byte[0];
        String contentType = null;
        synchronized (store) {
            JSONObject object = find(key);
            if ("PUT".equals(exchange.getRequestMethod()) && !key.isEmpty()) {
                if (object == null) {
                    object = new JSONObject(true);
                    object.put("id", store.nextId("objects"));
                    object.put("bucket", BUCKET);
                    object.put("key", key);
                    store.table("objects").add(object);
                }
                object.put("contentType", exchange.getRequestHeaders().getFirst("Content-Type"));
                object.put("bytes", body);
                exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            } else if ("GET".equals(exchange.getRequestMethod()) && object != null) {
                answer = (byte[]) object.get("bytes");
                contentType = object.getString("contentType");
            } else {
                // Any method other than PUT and GET, including HEAD and DELETE, gets 405 here, and
                // so does a PUT with an empty key. Aliyun OSS itself answers HEAD with an object's
                // headers and DELETE by removing the object.
                status = "GET".equals(exchange.getRequestMethod()) ? 404 : 405;
            }
        }
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
