package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, dictionary area: the seed's "dictionaries" (dictionary type -> rows of
 * {id, value, text}). dicType answers a type's rows as {text, value} (entity/TextValueBean),
 * comboBox-diction as {id, text} (entity/DictionaryBean); an unknown type answers an empty list.
 * Open paths: the sign-up pages load them before any sign-in. The seed has one tenant, so the
 * tenantId that some callers add is not looked at.
 */
public class DictionaryApi {
    private final Store store;

    public DictionaryApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.openGet("psgsys/psg/diction/dicType", call -> rows(call.query("dicTypes"), "value"));
        r.openGet("psgsys/psg/diction/comboBox-diction", call -> rows(call.query("dicType"), "id"));
    }

    /** The rows of the type, each as {key, text}. */
    private JSONArray rows(String type, String key) {
        if (type == null || type.isEmpty()) throw new ApiError(400, "字典类型不能为空");
        JSONObject dictionaries = store.data().getJSONObject("dictionaries");
        JSONArray rows = dictionaries == null ? null : dictionaries.getJSONArray(type);
        JSONArray answer = new JSONArray();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            JSONObject entry = new JSONObject(true);
            entry.put("text", rows.getJSONObject(i).getString("text"));
            entry.put(key, rows.getJSONObject(i).get(key));
            answer.add(entry);
        }
        return answer;
    }
}
