package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Platform server stand-in, finance area (对账, 打款, 打款记录, 客户对账单). A waybill's fees are the
 * waybill row's own fields (WaybillApi): fee type 1 现付 (spot*), 2 到付 (arrived*), 3 回付 (back*),
 * each with its amount in fen ("...Payment"), its check state ("...Status": 5 待对账, 10 已对账,
 * 20 已打款) and its payee ("...PayeeType": 1 司机, 2 车主, 3 车队长, 4 经纪人; "...PayeeAccount").
 * Reconciling a fee fixes its amount and payee and adds a charge to pay to table "waybillCharges"
 * (waybillId, type, agentWay = payee kind, payee, money and taxMoney in fen, payStatus 1 待支付,
 * 3 已支付); cancelling takes an unpaid charge back. Payees are the shipper's people of the kind
 * with their bank cards (table bankAccounts). Paying a charge takes its money from the shipper's
 * advance freight (table "shipperFinance": shipperId, agentId, advanceFreight in fen) through one of
 * the shipper's payer cards (table "payerAccounts", as entity/BankCard) and records it in table
 * "payments" (entity/PaymentBean, with the advance freight left after it; rows without a
 * waybillChargeId are top-ups of the advance freight). Table "agents": the platform's regional
 * managers (区域负责人). Lists page by "current", 10 a page, newest first, as {pageList, total}.
 */
public class FinanceApi {
    static final int TO_CHECK = 5;
    static final int CHECKED = 10;
    static final int PAID = 20;
    static final int TO_PAY = 1;
    static final int PAY_FAILED = 4;
    static final int PAY_DONE = 3;
    /** The fields of a fee type (1, 2, 3) on the waybill row. */
    private static final String[] FEES = {null, "spot", "arrived", "back"};
    /** The people of a payee kind (1 to 4): their bank card role, table and name field. */
    private static final String[][] PAYEES = {null, {"drivers", "drivers", "realname"}, {"team", "teams", "realname"},
            {"agentor", "agentors", "agentorName"}, {"broker", "brokers", "brokerName"}};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Store store;

    public FinanceApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/financial/init-check-money", this::initCheckMoney);
        r.post("psgsys/psg/financial/check-money", this::checkMoney);
        r.post("psgsys/psg/waybillCharge/cancel-check-money", this::cancelCheckMoney);
        r.get("psgsys/psg/waybillCharge/get-pay-money-page", this::payMoneyPage);
        r.get("psgsys/psg/agent/query-agent-list", call -> store.table("agents"));
        r.get("psgsys/psg/shipper/query-cust-list", this::custList);
        r.get("psgsys/psg/waybillCharge/init-bank-account", this::payerAccounts);
        r.post("psgsys/psg/waybillCharge/pay-money", this::payMoney);
        r.get("psgsys/psg/waybillPayment/get-payment-page", call -> page(call, payments(call, true)));
        r.get("psgsys/psg/waybillPayment/get-statement-page", call -> page(call, payments(call, false)));
    }

    /**
     * CheckMoneyBean of a waybill: paymentType the fee types it has ("123"), bankAccount the payees'
     * cards by payee kind ({"1": [BankAccountBean], ...}), checkMoneyType the kinds that have cards,
     * checkedChargeList its reconciled charges.
     */
    Object initCheckMoney(Call call) {
        JSONObject waybill = waybill(call, call.queryInt("waybillId"));
        StringBuilder paymentType = new StringBuilder();
        for (int type = 1; type < FEES.length; type++) {
            if (waybill.getString(FEES[type] + "Payment") != null) paymentType.append(type);
        }
        JSONObject bankAccount = new JSONObject(true);
        StringBuilder checkMoneyType = new StringBuilder();
        for (int kind = 1; kind < PAYEES.length; kind++) {
            List<JSONObject> cards = payeeCards(call, kind);
            if (cards.isEmpty()) continue;
            bankAccount.put(String.valueOf(kind), cards);
            checkMoneyType.append(kind);
        }
        JSONArray checked = new JSONArray();
        for (JSONObject charge : charges(call)) {
            if (!waybill.getInteger("id").equals(charge.getInteger("waybillId"))) continue;
            JSONObject item = new JSONObject(true);
            for (String field : new String[]{"payeeName", "payeeAccount", "payeeBankName", "agentWay"}) {
                item.put(field, charge.get(field));
            }
            checked.add(item);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("id", waybill.getInteger("id"));
        bean.put("checkMoneyType", checkMoneyType.toString());
        bean.put("paymentType", paymentType.toString());
        bean.put("bankAccount", bankAccount);
        bean.put("checkedChargeList", checked);
        return bean;
    }

    /**
     * Reconciles fees of a waybill: checkData is a JSON list of {type, agentWay, money (yuan),
     * receiveId, payeeName, payeeAccount, payeeBankName}, each for a fee waiting to be reconciled,
     * paid to a card of a payee of that kind.
     */
    Object checkMoney(Call call) {
        JSONObject body = call.body();
        JSONObject waybill = waybill(call, body.getInteger("waybillId"));
        JSONArray checkData = JSON.parseArray(body.getString("checkData"));
        if (checkData == null || checkData.isEmpty()) throw new ApiError(400, "请填写对账信息");
        List<JSONObject> added = new ArrayList<>();
        for (int i = 0; i < checkData.size(); i++) {
            JSONObject item = checkData.getJSONObject(i);
            int type = feeType(item.getInteger("type"));
            if (waybill.getIntValue(FEES[type] + "Status") != TO_CHECK) throw new ApiError(400, "该费用不是待对账状态");
            long money = fen(item.getString("money"));
            Integer kind = item.getInteger("agentWay");
            if (kind == null || kind < 1 || kind >= PAYEES.length) throw new ApiError(400, "请选择收款类型");
            JSONObject card = payeeCards(call, kind).stream()
                    .filter(c -> c.getString("accountNo").equals(item.getString("payeeAccount"))
                            && c.getInteger("bankUserId").equals(item.getInteger("receiveId")))
                    .findFirst().orElseThrow(() -> new ApiError(400, "收款卡号不存在"));
            JSONObject charge = new JSONObject(true);
            charge.put("id", store.nextId("waybillCharges") + added.size());
            charge.put("shipperId", call.account().getInteger("id"));
            charge.put("agentId", finance(call).getInteger("agentId"));
            charge.put("waybillId", waybill.getInteger("id"));
            charge.put("type", type);
            charge.put("agentWay", kind);
            charge.put("receiveId", card.getInteger("bankUserId"));
            charge.put("payeeName", card.getString("objName"));
            charge.put("payeeAccount", card.getString("accountNo"));
            charge.put("payeeBankName", card.getString("cardType"));
            charge.put("money", money);
            charge.put("taxMoney", money);
            charge.put("payStatus", TO_PAY);
            charge.put("createTime", LocalDateTime.now().format(TIME));
            added.add(charge);
        }
        for (JSONObject charge : added) {
            String fee = FEES[charge.getIntValue("type")];
            waybill.put(fee + "Payment", String.valueOf(charge.getLongValue("money")));
            waybill.put(fee + "PayeeType", charge.getInteger("agentWay"));
            waybill.put(fee + "PayeeAccount", charge.getString("payeeAccount"));
            waybill.put(fee + "Status", CHECKED);
            store.table("waybillCharges").add(charge);
        }
        return true;
    }

    /** Takes back the reconciliation of fee checkMoneyType of a waybill, while its charge is unpaid. */
    Object cancelCheckMoney(Call call) {
        JSONObject body = call.body();
        JSONObject waybill = waybill(call, body.getInteger("waybillId"));
        int type = feeType(body.getInteger("checkMoneyType"));
        if (waybill.getIntValue(FEES[type] + "Status") != CHECKED) throw new ApiError(400, "该费用未对账或已打款");
        for (JSONObject charge : charges(call)) {
            if (charge.getIntValue("waybillId") != waybill.getIntValue("id") || charge.getIntValue("type") != type) continue;
            if (charge.getIntValue("payStatus") != TO_PAY && charge.getIntValue("payStatus") != PAY_FAILED) {
                throw new ApiError(400, "该费用已打款，不能取消对账");
            }
            store.table("waybillCharges").remove(charge);
        }
        waybill.put(FEES[type] + "Status", TO_CHECK);
        return true;
    }

    /** The shipper's charges (PaymoneyBean), with their waybill's number and states, filtered by payStatus. */
    Object payMoneyPage(Call call) {
        Integer payStatus = call.queryInt("payStatus");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject charge : charges(call)) {
            if (payStatus != null && payStatus != charge.getIntValue("payStatus")) continue;
            JSONObject waybill = store.find("waybills", charge.getInteger("waybillId"));
            JSONObject row = new JSONObject(true);
            row.putAll(charge);
            row.put("waybillNo", waybill == null ? "" : waybill.getString("waybillNo"));
            row.put("status", waybill == null ? null : waybill.get("status"));
            row.put("checkWaybillStatus", waybill == null ? null : waybill.get(FEES[charge.getIntValue("type")] + "Status"));
            row.put("shipperMoney", finance(call).getLongValue("advanceFreight"));
            rows.add(row);
        }
        return page(call, rows);
    }

    /** The shippers the signed-in account sees: itself, {id, name}. */
    Object custList(Call call) {
        JSONObject shipper = new JSONObject(true);
        shipper.put("id", call.account().getInteger("id"));
        shipper.put("name", call.account().getString("name"));
        JSONArray list = new JSONArray();
        list.add(shipper);
        return list;
    }

    /** For paying a charge: {bankList: the shipper's payer cards, one: {name, advanceFreight}}. */
    Object payerAccounts(Call call) {
        charge(call, call.queryInt("waybillChargeId"));
        JSONObject one = new JSONObject(true);
        one.put("name", call.account().getString("name"));
        one.put("advanceFreight", finance(call).getLongValue("advanceFreight"));
        JSONObject answer = new JSONObject(true);
        answer.put("bankList", mine(call, "payerAccounts"));
        answer.put("one", one);
        return answer;
    }

    /**
     * Pays an unpaid charge from the advance freight through the payer card payerAccount
     * ("accountNo-cardType-objName-registNo"); refused when the charge is more than the advance
     * freight. The fee is then 已打款 on its waybill and the payment is recorded.
     */
    Object payMoney(Call call) {
        JSONObject body = call.body();
        if (!store.takeFormToken(body.getString("formId"), body.getString("token"))) throw new ApiError(400, "表单已失效，请重新提交");
        JSONObject charge = charge(call, body.getInteger("waybillChargeId"));
        if (charge.getIntValue("payStatus") != TO_PAY && charge.getIntValue("payStatus") != PAY_FAILED) {
            throw new ApiError(400, "该费用不是待支付状态");
        }
        String payer = body.getString("payerAccount");
        JSONObject card = mine(call, "payerAccounts").stream()
                .filter(c -> payer != null && payer.split("-")[0].equals(c.getString("accountNo")))
                .findFirst().orElseThrow(() -> new ApiError(400, "请选择付款账户"));
        JSONObject finance = finance(call);
        long money = charge.getLongValue("money");
        if (money > finance.getLongValue("advanceFreight")) throw new ApiError(400, "账户余额不足，请检查");
        finance.put("advanceFreight", finance.getLongValue("advanceFreight") - money);
        String now = LocalDateTime.now().format(TIME);
        charge.put("payStatus", PAY_DONE);
        charge.put("paymentTime", now);
        JSONObject waybill = store.find("waybills", charge.getInteger("waybillId"));
        if (waybill != null) waybill.put(FEES[charge.getIntValue("type")] + "Status", PAID);
        int id = store.nextId("payments");
        JSONObject payment = new JSONObject(true);
        payment.put("id", id);
        payment.put("shipperId", call.account().getInteger("id"));
        payment.put("waybillChargeId", charge.getInteger("id"));
        payment.put("type", charge.getInteger("type"));
        payment.put("paymentStauts", PAY_DONE);
        payment.put("paymentNo", "ZF" + now.replaceAll("\\D", "").substring(0, 8) + String.format("%04d", id));
        payment.put("runningNumber", "LS" + now.replaceAll("\\D", "") + String.format("%04d", id));
        payment.put("money", money);
        payment.put("payerName", card.getString("objName"));
        payment.put("payerAccount", card.getString("accountNo"));
        payment.put("payerBankName", card.getString("bankType"));
        payment.put("payeeName", charge.getString("payeeName"));
        payment.put("payeeAccount", charge.getString("payeeAccount"));
        payment.put("payeeBankName", charge.getString("payeeBankName"));
        payment.put("creatorName", call.account().getString("name"));
        payment.put("createTime", now);
        payment.put("paymentTime", now);
        payment.put("remark", body.getString("remark"));
        payment.put("advanceFreight", finance.getLongValue("advanceFreight"));
        payment.put("consigneeAddress", waybill == null ? null : waybill.getString("consigneeAddress"));
        store.table("payments").add(payment);
        return true;
    }

    /** The shipper's payment records: those of charges only, or (statement) top-ups as well. */
    private List<JSONObject> payments(Call call, boolean chargesOnly) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject payment : mine(call, "payments")) {
            if (!chargesOnly || payment.getInteger("waybillChargeId") != null) rows.add(payment);
        }
        return rows;
    }

    /** Page "current" of the rows, newest (highest id) first: {pageList, total}. */
    private static JSONObject page(Call call, List<JSONObject> rows) {
        List<JSONObject> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Integer.compare(b.getIntValue("id"), a.getIntValue("id")));
        JSONObject page = new JSONObject(true);
        page.put("pageList", new JSONArray(new ArrayList<>(CustomerApi.pageOf(sorted,
                call.queryInt("current") == null ? 1 : call.queryInt("current")))));
        page.put("total", sorted.size());
        return page;
    }

    /** The cards of the shipper's payees of a kind, as BankAccountBean: bankUserId is the person's id. */
    private List<JSONObject> payeeCards(Call call, int kind) {
        List<JSONObject> cards = new ArrayList<>();
        for (JSONObject card : mine(call, "bankAccounts")) {
            if (!PAYEES[kind][0].equals(card.getString("role"))) continue;
            for (JSONObject person : mine(call, PAYEES[kind][1])) {
                if (!person.getString("idCardNo").equals(card.getString("objNo"))) continue;
                JSONObject account = new JSONObject(true);
                account.put("id", card.getInteger("id"));
                account.put("accountNo", card.getString("accountNo"));
                account.put("cardType", card.getString("cardType") == null ? "借记卡" : card.getString("cardType"));
                account.put("objName", person.getString(PAYEES[kind][2]));
                account.put("bankUserId", person.getInteger("id"));
                cards.add(account);
            }
        }
        return cards;
    }

    private List<JSONObject> charges(Call call) {
        return mine(call, "waybillCharges");
    }

    private JSONObject charge(Call call, Integer id) {
        JSONObject charge = store.find("waybillCharges", id);
        if (charge == null || !CustomerApi.mine(call, charge)) throw new ApiError(404, "费用不存在");
        return charge;
    }

    private JSONObject waybill(Call call, Integer id) {
        JSONObject waybill = store.find("waybills", id);
        if (waybill == null || !CustomerApi.mine(call, waybill)) throw new ApiError(404, "运单不存在");
        return waybill;
    }

    /** The shipper's finance row (advance freight, regional manager), made empty on first use. */
    private JSONObject finance(Call call) {
        for (JSONObject row : mine(call, "shipperFinance")) return row;
        JSONObject row = new JSONObject(true);
        row.put("id", store.nextId("shipperFinance"));
        row.put("shipperId", call.account().getInteger("id"));
        row.put("advanceFreight", 0);
        store.table("shipperFinance").add(row);
        return row;
    }

    private List<JSONObject> mine(Call call, String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < store.table(table).size(); i++) {
            if (CustomerApi.mine(call, store.table(table).getJSONObject(i))) rows.add(store.table(table).getJSONObject(i));
        }
        return rows;
    }

    private static int feeType(Integer type) {
        if (type == null || type < 1 || type >= FEES.length) throw new ApiError(400, "费用类型不正确");
        return type;
    }

    /** An amount in yuan as typed ("123.45") in fen; it must be above zero. */
    private static long fen(String yuan) {
        try {
            long fen = new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
            if (fen > 0) return fen;
        } catch (RuntimeException e) {
            // not an amount of yuan and fen
        }
        throw new ApiError(400, "金额必须大于0");
    }
}
