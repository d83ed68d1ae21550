package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, sign-in area. auth/login takes a JSON (or form) body with the phone
 * number under "phone" or "username" and the password under "password", checks them against the
 * stored accounts and answers data = a token; later requests carry it in the "token" header.
 */
public class AuthApi {
    private final Store store;

    public AuthApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.openPost("auth/login", this::login);
    }

    Object login(Call call) {
        JSONObject body = call.body();
        String phone = body.getString("phone") != null ? body.getString("phone") : body.getString("username");
        String password = body.getString("password");
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            throw new ApiError(400, "请输入手机号和密码");
        }
        JSONArray accounts = store.table("accounts");
        for (int i = 0; i < accounts.size(); i++) {
            JSONObject account = accounts.getJSONObject(i);
            if (phone.equals(account.getString("phone")) && password.equals(account.getString("password"))) {
                return store.signIn(account);
            }
        }
        throw new ApiError(400, "手机号或密码错误");
    }
}
