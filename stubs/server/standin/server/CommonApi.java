package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, common area: form tokens (RequestUtils.getBodyWithForm puts formId and
 * formToken into a form's body, the latter under "token") and the app's newest version
 * (latestVersionPath in ApiUrls.kt), and the customer service phone.
 */
public class CommonApi {
    private final Store store;

    public CommonApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/common/get-form-token", call -> store.newFormToken());
        r.openGet("psgsys/psg/app/version/newest", this::newestVersion);
        r.get("psgsys/psg/common/get-service-phone", this::servicePhone);
    }

    /** The platform's customer service phone (the seed's "servicePhone"): {phoneValue}. */
    Object servicePhone(Call call) {
        JSONObject phone = new JSONObject(true);
        phone.put("phoneValue", store.data().getString("servicePhone"));
        return phone;
    }

    /**
     * The stored version with the highest versionCode among those of the asked type (type=2 is
     * this app), as stored less its type: {versionCode, versionName, downloadUrl, updateContent,
     * force}.
     */
    Object newestVersion(Call call) {
        Integer type = call.queryInt("type");
        JSONArray versions = store.table("versions");
        JSONObject newest = null;
        for (int i = 0; i < versions.size(); i++) {
            JSONObject version = versions.getJSONObject(i);
            if ((type == null || type.equals(version.getInteger("type")))
                    && (newest == null || version.getIntValue("versionCode") > newest.getIntValue("versionCode"))) {
                newest = version;
            }
        }
        if (newest == null) throw new ApiError(404, "暂无版本信息");
        JSONObject answer = new JSONObject(true);
        answer.putAll(newest);
        answer.remove("type");
        return answer;
    }
}
