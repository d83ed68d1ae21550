package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform server stand-in, bank cards of the shipper's people (table bankAccounts): each card
 * belongs to a role (the path's area: agentor, team, drivers, broker) and a person, by ID number
 * ("objNo") and name ("objName"), with its number ("accountNo"), as entity/BankCard. A card is
 * bound with a form token (RequestUtils.getBodyWithForm); a person's first card is the default.
 */
public class BankAccountApi {
    private static final String[] ROLES = {"agentor", "team", "drivers", "broker"};

    private final Store store;

    public BankAccountApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        for (String role : ROLES) {
            r.get("psgsys/psg/" + role + "/page-bankAccount", call -> page(call, role));
            r.post("psgsys/psg/" + role + "/add-bankAccount", call -> add(call, role));
            r.get("psgsys/psg/" + role + "/delete-bankAccount", call -> delete(call, role));
        }
    }

    /** The cards of one person of the role. */
    List<JSONObject> cards(Call call, String role, String objNo) {
        List<JSONObject> cards = new ArrayList<>();
        for (int i = 0; i < store.table("bankAccounts").size(); i++) {
            JSONObject card = store.table("bankAccounts").getJSONObject(i);
            if (call.account().getInteger("id").equals(card.getInteger("shipperId")) && role.equals(card.getString("role"))
                    && objNo != null && objNo.equals(card.getString("objNo"))) {
                cards.add(card);
            }
        }
        return cards;
    }

    Object page(Call call, String role) {
        return PeopleApi.page(cards(call, role, call.query("objNo")), call.queryInt("current"), null).getJSONArray("records");
    }

    Object add(Call call, String role) {
        JSONObject body = call.body();
        if (!store.takeFormToken(body.getString("formId"), body.getString("token"))) throw new ApiError(400, "表单已失效，请重新提交");
        String accountNo = body.getString("accountNo");
        if (PeopleApi.isBlank(accountNo)) throw new ApiError(400, "请填写银行卡号");
        if (PeopleApi.isBlank(body.getString("objNo"))) throw new ApiError(400, "缺少持卡人身份证号");
        List<JSONObject> cards = cards(call, role, body.getString("objNo"));
        for (JSONObject card : cards) {
            if (accountNo.equals(card.getString("accountNo"))) throw new ApiError(400, "该银行卡已绑定");
        }
        JSONObject card = new JSONObject(true);
        card.put("id", store.nextId("bankAccounts"));
        card.put("shipperId", call.account().getInteger("id"));
        card.put("role", role);
        card.put("objNo", body.getString("objNo"));
        card.put("objName", body.getString("objName"));
        card.put("registNo", body.getString("objNo"));
        card.put("accountNo", accountNo);
        card.put("bankImg", body.getString("bankImg"));
        card.put("objType", body.getInteger("objType"));
        card.put("isDefault", cards.isEmpty() ? 1 : 0);
        card.put("isDefaultName", cards.isEmpty() ? "是" : "否");
        store.table("bankAccounts").add(card);
        return true;
    }

    /** Deletes the cards of the comma-separated ids, of this role and shipper. */
    Object delete(Call call, String role) {
        String ids = call.query("ids");
        if (PeopleApi.isBlank(ids)) throw new ApiError(400, "请选择要删除的银行卡");
        for (String id : ids.split(",")) {
            JSONObject card = store.find("bankAccounts", Integer.valueOf(id.trim()));
            if (card == null || !role.equals(card.getString("role")) || !call.account().getInteger("id").equals(card.getInteger("shipperId"))) {
                throw new ApiError(404, "银行卡不存在");
            }
            store.table("bankAccounts").remove(card);
        }
        return true;
    }
}
