package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, sign-in area. auth/login takes a JSON (or form) body with the phone
 * number under "phone" or "username" and the password under "password", checks them against the
 * stored accounts and answers data = a token; later requests carry it in the "token" header. A
 * company member in use (table "users", status 0) signs in with their own phone and password, as
 * the shipper they belong to; the member that is the shipper itself (the same phone) signs in with
 * the shipper's password.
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
        JSONArray users = store.table("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            JSONObject shipper = store.find("accounts", user.getInteger("shipperId"));
            if (phone.equals(user.getString("phone")) && !phone.equals(shipper.getString("phone"))
                    && password.equals(user.getString("password")) && user.getIntValue("status") == 0) {
                return store.signIn(shipper);
            }
        }
        throw new ApiError(400, "手机号或密码错误");
    }
}
