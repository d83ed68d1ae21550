package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Platform server stand-in, order list area (订单): pages the shipper's orders of table "orders"
 * (stored by PublishApi) by status, moves them between statuses (submit 10 待提交 -> 20 已提交,
 * cancel 20 -> 10, delete a 待提交 order), and lists an order's publish records (table
 * "publishes") with the bids taken on each (table "bids": publishId, objType "1" driver or "2"
 * car owner, objId the row of "drivers" or "teams", plateNumber, price in fen, status "0" to "3";
 * the drivers' app adds them).
 */
public class OrderApi {
    private final Store store;

    public OrderApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/appShipper/get-order-list", this::pageOrders);
        r.get("psgsys/psg/order/submit-order", call -> move(call, PublishApi.DRAFT, PublishApi.SUBMITTED, "只有待提交的订单可以提交"));
        r.get("psgsys/psg/order/shipper-cancel-order", call -> move(call, PublishApi.SUBMITTED, PublishApi.DRAFT, "只有已提交的订单可以取消"));
        r.get("psgsys/psg/order/delete-order", this::deleteOrders);
        r.get("psgsys/psg/publish/get-publish-obj-list", this::publishes);
    }

    /** {pageList, total}: page current (10 a page) of the shipper's orders of the status (all when none), newest first. */
    Object pageOrders(Call call) {
        Integer status = call.queryInt("status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : store.table("orders").toJavaList(JSONObject.class)) {
            if (CustomerApi.mine(call, row) && (status == null || status.equals(row.getInteger("status")))) found.add(row);
        }
        Collections.reverse(found);
        JSONObject answer = new JSONObject(true);
        answer.put("pageList", new JSONArray(new ArrayList<>(CustomerApi.pageOf(found, call.queryInt("current") == null ? 1 : call.queryInt("current")))));
        answer.put("total", found.size());
        return answer;
    }

    /** Moves the shipper's orders of the ids from one status to another; none moves unless all are in the first. */
    Object move(Call call, int from, int to, String refusal) {
        List<JSONObject> orders = orders(call);
        for (JSONObject order : orders) {
            if (order.getIntValue("status") != from) throw new ApiError(400, refusal);
        }
        for (JSONObject order : orders) {
            order.put("status", to);
        }
        return true;
    }

    /** Deletes the shipper's orders of the ids, all of them 待提交. */
    Object deleteOrders(Call call) {
        List<JSONObject> orders = orders(call);
        for (JSONObject order : orders) {
            if (order.getIntValue("status") != PublishApi.DRAFT) throw new ApiError(400, "只有待提交的订单可以删除");
        }
        store.table("orders").removeAll(orders);
        return true;
    }

    /** {pageList}: the publish records of the shipper's order orderId, newest first, each with its bids under pushObj (none: no pushObj). */
    Object publishes(Call call) {
        Integer orderId = call.queryInt("orderId");
        JSONArray records = new JSONArray();
        for (JSONObject row : store.table("publishes").toJavaList(JSONObject.class)) {
            if (!CustomerApi.mine(call, row) || orderId != null && !orderId.equals(row.getInteger("orderId"))) continue;
            JSONObject record = new JSONObject(true);
            record.putAll(row);
            JSONArray bids = bids(row.getInteger("id"));
            if (!bids.isEmpty()) record.put("pushObj", bids);
            records.add(0, record);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("pageList", records);
        return answer;
    }

    /** The bids on a publish as the app shows them: who (driver or car owner), phone, plate, price and status. */
    private JSONArray bids(Integer publishId) {
        JSONArray found = new JSONArray();
        for (JSONObject bid : store.table("bids").toJavaList(JSONObject.class)) {
            if (!publishId.equals(bid.getInteger("publishId"))) continue;
            boolean owner = "2".equals(bid.getString("objType"));
            JSONObject who = store.find(owner ? "teams" : "drivers", bid.getInteger("objId"));
            JSONObject push = new JSONObject(true);
            push.put("objType", bid.getString("objType"));
            push.put(owner ? "objName" : "realname", who == null ? null : who.get("realname"));
            push.put("mobilePhone", who == null ? null : who.get("mobilePhone"));
            push.put("plateNumber", bid.get("plateNumber"));
            push.put("price", bid.getString("price"));
            push.put("status", bid.getString("status"));
            found.add(push);
        }
        return found;
    }

    /** The shipper's orders of the ids (comma separated); a 404 when one is not found. */
    private List<JSONObject> orders(Call call) {
        List<JSONObject> orders = new ArrayList<>();
        for (Integer id : CustomerApi.ids(call)) {
            JSONObject row = store.find("orders", id);
            if (row == null || !CustomerApi.mine(call, row)) throw new ApiError(404, "订单不存在");
            orders.add(row);
        }
        return orders;
    }
}
