package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, shipper area: the signed-in shipper's profile and the statistics of
 * the home and profile pages.
 */
public class ShipperApi {
    /** Waybill statuses, as the waybill tabs name them: 5 待发车, 10 运输中. */
    static final int WAITING = 5;
    static final int IN_TRANSIT = 10;

    private final Store store;

    public ShipperApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/shipper/get-shipper", this::shipper);
        r.get("psgsys/psg/appShipper/page-count", this::pageCount);
    }

    /** The account without its password and menus: id, name, phone, checkFlag, tenant, company. */
    Object shipper(Call call) {
        JSONObject shipper = new JSONObject(true);
        shipper.putAll(call.account());
        shipper.remove("password");
        shipper.remove("menus");
        return shipper;
    }

    /**
     * Counts over the shipper's rows: totalCount its orders, noDepart its waybills waiting to
     * depart, InTransit those on the road, freight the sum of its waybills' "freight" (in fen).
     */
    Object pageCount(Call call) {
        Integer shipperId = call.account().getInteger("id");
        int orders = 0;
        for (int i = 0; i < store.table("orders").size(); i++) {
            if (shipperId.equals(store.table("orders").getJSONObject(i).getInteger("shipperId"))) orders++;
        }
        int waiting = 0;
        int inTransit = 0;
        long freight = 0;
        JSONArray waybills = store.table("waybills");
        for (int i = 0; i < waybills.size(); i++) {
            JSONObject waybill = waybills.getJSONObject(i);
            if (!shipperId.equals(waybill.getInteger("shipperId"))) continue;
            if (waybill.getIntValue("status") == WAITING) waiting++;
            if (waybill.getIntValue("status") == IN_TRANSIT) inTransit++;
            freight += waybill.getLongValue("freight");
        }
        JSONObject count = new JSONObject(true);
        count.put("freight", freight);
        count.put("totalCount", orders);
        count.put("noDepart", waiting);
        count.put("InTransit", inTransit);
        return count;
    }
}
