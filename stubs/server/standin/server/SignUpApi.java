package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, shipper sign-up: add-shipper takes the sign-up form (entity/
 * AddShipperBean: custType 1 company / 2 personal, name or legalPerson, legalPhone, photos' file
 * names, ...) and stores a new account, not yet approved (checkFlag 1, 待审核) and with no menus,
 * until staff review it. The form sends no password: the account's login is legalPhone with the
 * last six digits of that phone number as password.
 */
public class SignUpApi {
    /** checkFlag of a submitted shipper awaiting review (2 is approved). */
    static final int AWAITING_REVIEW = 1;

    private final Store store;

    public SignUpApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.openPost("psgsys/psg/appShipper/add-shipper", this::addShipper);
    }

    Object addShipper(Call call) {
        JSONObject form = call.body();
        String phone = form.getString("legalPhone");
        String name = form.getString("name") != null ? form.getString("name") : form.getString("legalPerson");
        if (phone == null || !phone.matches("\\d{11}")) throw new ApiError(400, "请填写正确的手机号");
        if (name == null || name.isEmpty()) throw new ApiError(400, "请填写托运人名称");
        JSONArray accounts = store.table("accounts");
        for (int i = 0; i < accounts.size(); i++) {
            if (phone.equals(accounts.getJSONObject(i).getString("phone"))) throw new ApiError(400, "该手机号已注册");
        }
        JSONObject account = new JSONObject(true);
        account.put("id", store.nextId("accounts"));
        account.putAll(form);
        account.put("phone", phone);
        account.put("password", phone.substring(phone.length() - 6));
        account.put("name", name);
        account.put("checkFlag", AWAITING_REVIEW);
        if (form.getIntValue("custType") == 1) account.put("company", name);
        account.put("menus", new JSONArray());
        accounts.add(account);
        return true;
    }
}
