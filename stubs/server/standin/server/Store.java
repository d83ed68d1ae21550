package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Platform server stand-in: the in-memory data, loaded from seed.json on the class path (copied
 * there from stubs/server by the build). Top-level arrays of the seed are tables of rows with an
 * "id"; table(name) gives one, empty if the seed has none. Also keeps the sign-in tokens and the
 * form tokens handed out. reset() reloads the seed and forgets every token.
 */
public class Store {
    private JSONObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> formTokens = new HashMap<>();

    Store() {
        reset();
    }

    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the class path");
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        formTokens.clear();
    }

    /** The whole seed as loaded, for values that are not tables (dictionaries, servicePhone, ...). */
    public JSONObject data() {
        return data;
    }

    public JSONArray table(String name) {
        JSONArray rows = data.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data.put(name, rows);
        }
        return rows;
    }

    public JSONObject find(String table, Integer id) {
        for (int i = 0; i < table(table).size(); i++) {
            JSONObject row = table(table).getJSONObject(i);
            if (id != null && id.equals(row.getInteger("id"))) return row;
        }
        return null;
    }

    /** One more than the highest id in the table. */
    public int nextId(String table) {
        int max = 0;
        for (int i = 0; i < table(table).size(); i++) {
            Integer id = table(table).getJSONObject(i).getInteger("id");
            if (id != null && id > max) max = id;
        }
        return max + 1;
    }

    /** Starts a session for the account and gives its token. */
    public synchronized String signIn(JSONObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.getInteger("id"));
        return token;
    }

    /** The account a token was given to, or null for a missing or unknown token. */
    public synchronized JSONObject accountFor(String token) {
        return token == null ? null : find("accounts", tokens.get(token));
    }

    /** A new form id and token: {"formId": ..., "formToken": ...}. */
    public synchronized JSONObject newFormToken() {
        JSONObject form = new JSONObject(true);
        form.put("formId", UUID.randomUUID().toString().replace("-", ""));
        form.put("formToken", UUID.randomUUID().toString().replace("-", ""));
        formTokens.put(form.getString("formId"), form.getString("formToken"));
        return form;
    }

    /**
     * Checks a submitted form's "formId" and "token" against those handed out and uses them up, so
     * a form goes through once.
     */
    public synchronized boolean takeFormToken(String formId, String token) {
        return token != null && formId != null && token.equals(formTokens.remove(formId));
    }
}
