package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, user area: the signed-in shipper's own password, and the members of
 * its company (table "users", rows {id, shipperId, username, realname, phone, tenantId,
 * tenantName, isAdmin, status, password}; status 0 is in use, 1 stopped). The member forms come
 * with a form token (RequestUtils.getBodyWithForm), which each goes through once.
 */
public class UserApi {
    static final int PAGE_SIZE = 10;

    private final Store store;

    public UserApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.post("system/sys/user/update-password", this::updatePassword);
        r.get("system/sys/user/page-user", this::pageUser);
        r.post("system/sys/user/add-user", this::addUser);
        r.post("system/sys/user/update-user", this::updateUser);
        r.post("system/sys/user/update-reset-password", this::resetPassword);
        r.post("system/sys/user/saveStopUser", this::saveStopUser);
    }

    /** {oldPassword, newPassword, newPassword1}: the old one must be the account's. */
    Object updatePassword(Call call) {
        JSONObject body = call.body();
        String newPassword = body.getString("newPassword");
        if (!call.account().getString("password").equals(body.getString("oldPassword"))) {
            throw new ApiError(400, "原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty() || !newPassword.equals(body.getString("newPassword1"))) {
            throw new ApiError(400, "两次输入的新密码不一致");
        }
        call.account().put("password", newPassword);
        return true;
    }

    /** Page "current" of the company's members, 10 a page, without their passwords. */
    Object pageUser(Call call) {
        Integer current = call.queryInt("current");
        int page = current == null || current < 1 ? 1 : current;
        JSONArray members = new JSONArray();
        JSONArray users = store.table("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (!call.account().getInteger("id").equals(user.getInteger("shipperId"))) continue;
            JSONObject member = new JSONObject(true);
            member.putAll(user);
            member.remove("password");
            members.add(member);
        }
        JSONArray records = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(members.size(), page * PAGE_SIZE); i++) {
            records.add(members.get(i));
        }
        JSONObject pageOf = new JSONObject(true);
        pageOf.put("records", records);
        pageOf.put("total", members.size());
        pageOf.put("size", PAGE_SIZE);
        pageOf.put("current", page);
        JSONObject answer = new JSONObject(true);
        answer.put("page", pageOf);
        return answer;
    }

    Object addUser(Call call) {
        JSONObject body = form(call);
        JSONObject user = new JSONObject(true);
        user.put("id", store.nextId("users"));
        user.put("shipperId", call.account().getInteger("id"));
        user.put("tenantId", call.account().getString("tenantId"));
        user.put("tenantName", call.account().getString("company"));
        user.put("isAdmin", 0);
        user.put("status", 0);
        fill(user, body, true);
        store.table("users").add(user);
        return true;
    }

    Object updateUser(Call call) {
        JSONObject body = form(call);
        fill(member(call, body), body, false);
        return true;
    }

    /** {id, password}: the member's new password. */
    Object resetPassword(Call call) {
        JSONObject body = form(call);
        JSONObject user = member(call, body);
        if (body.getString("password") == null || body.getString("password").isEmpty()) {
            throw new ApiError(400, "请输入密码");
        }
        user.put("password", body.getString("password"));
        return true;
    }

    /** {id, status}: status is the member's state as the list showed it; it is turned over. */
    Object saveStopUser(Call call) {
        JSONObject body = form(call);
        JSONObject user = member(call, body);
        user.put("status", body.getIntValue("status") == 0 ? 1 : 0);
        return true;
    }

    private JSONObject form(Call call) {
        JSONObject body = call.body();
        if (!store.takeFormToken(body.getString("formId"), body.getString("token"))) {
            throw new ApiError(400, "表单已失效，请重新提交");
        }
        return body;
    }

    /** The company's member with the body's id. */
    private JSONObject member(Call call, JSONObject body) {
        JSONObject user = store.find("users", body.getInteger("id"));
        if (user == null || !call.account().getInteger("id").equals(user.getInteger("shipperId"))) {
            throw new ApiError(404, "成员不存在");
        }
        return user;
    }

    /**
     * Copies username, realname, phone and password from the body; an empty password keeps the
     * old one. Username, realname and phone are required, and the username is the company's once.
     */
    private void fill(JSONObject user, JSONObject body, boolean adding) {
        for (String key : new String[]{"username", "realname", "phone"}) {
            String value = body.getString(key);
            if (value == null || value.trim().isEmpty()) throw new ApiError(400, "请填写" + key);
        }
        JSONArray users = store.table("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject other = users.getJSONObject(i);
            if (other != user && body.getString("username").equals(other.getString("username"))) {
                throw new ApiError(400, "账号已存在");
            }
        }
        String password = body.getString("password");
        if (adding && (password == null || password.isEmpty())) throw new ApiError(400, "请输入密码");
        user.put("username", body.getString("username"));
        user.put("realname", body.getString("realname"));
        user.put("phone", body.getString("phone"));
        if (password != null && !password.isEmpty()) user.put("password", password);
    }
}
