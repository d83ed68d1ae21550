/*
 * Orders are validated and copied by copyOrder, which keeps only non-server OrderBean fields and
 * stores payments as fen. publish() records a partial publish and lowers outWeight; it is shared
 * by addOrder, for ordinary orders, and by publishOrder. The settings, goods, damages and driver
 * lookups only read the shipper's own rows.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Platform server stand-in, publish side of orders (发布货源): the shipper's settings (table
 * "shipperSettings"), goods tags and estimates (table "goods"), goods-damage formulas (table
 * "damages"), the driving distance between two points, the drivers and car owners an order can
 * be offered to, and adding, changing and publishing orders (table "orders"; a row is
 * OrderBean's JSON fields plus shipperId, payments kept in fen; publish records go to table
 * "publishes"). Order statuses: 10 待提交, 20 已提交, 30 发布中, 40 全部接单.
 */
public class PublishApi {
    static final int DRAFT = 10;
    static final int SUBMITTED = 20;
    static final int PUBLISHING = 30;
    /** Average truck speed for the driving time, km/h. */
    private static final double SPEED_KMH = 60;
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final String[] PAYMENTS = {"spotPayment", "arrivedPayment", "backPayment"};
    /** The fields of entity/orderbean/OrderBean: an order row holds these and shipperId. */
    static final Set<String> ORDER_FIELDS = new HashSet<>(Arrays.asList("id", "orderNo", "useStatus", "status",
            "orderId", "shipperName", "shipperPhone", "shipperId", "startArea", "startAreaProvince", "startAreaCity",
            "startAreaDistrict", "startAreaName", "shippingAddress", "startLat", "startLng", "consigneeCusId",
            "consigneeName", "consigneePhone", "consigneeAddress", "consigneeBranch", "endAreaProvince", "endAreaCity",
            "endAreaDistrict", "endArea", "endAreaName", "endLng", "endLat", "truckType", "truckTypeBeans",
            "truckLength", "truckLengthBeans", "orderType", "goodsName", "estimatePrice", "weight", "checkWeight",
            "outWeight", "goodsVolume", "goodsType", "unitPrice", "checkUnitPrice", "valuationWay", "publishType",
            "spotPayment", "arrivedPayment", "backPayment", "publishWeight", "startTime", "endTime", "arriveTime",
            "hisDriverIds", "driverIds", "drivingDistance", "drivingTime", "drivers", "queryType", "publishTypeSet",
            "valuationWaySet", "source", "damage", "loss", "goodPrice", "remark"));
    /** Set by the server only. */
    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList("id", "orderNo", "status",
            "shipperId", "orderId", "publishTypeSet", "valuationWaySet"));

    private final Store store;

    public PublishApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/shipper/init-cust-set-app", this::settings);
        r.get("psgsys/psg/goods/init-app-goods", this::estimate);
        r.get("psgsys/psg/goods/init-goods", this::goodsTags);
        r.get("psgsys/psg/order/get-damage", this::damages);
        r.get("gps/route/driving", this::drivingRoute);
        r.get("psgsys/psg/order/init-driver", this::orderDrivers);
        r.post("psgsys/psg/order/add-order", this::addOrder);
        r.post("psgsys/psg/order/update-order", this::updateOrder);
        r.post("psgsys/psg/order/publish-order", this::publishOrder);
    }

    /** {shipperSet: the shipper's row of "shipperSettings" less id and shipperId}. */
    Object settings(Call call) {
        JSONObject set = new JSONObject(true);
        for (JSONObject row : store.table("shipperSettings").toJavaList(JSONObject.class)) {
            if (CustomerApi.mine(call, row)) set.putAll(row);
        }
        set.remove("id");
        set.remove("shipperId");
        JSONObject answer = new JSONObject(true);
        answer.put("shipperSet", set);
        return answer;
    }

    /** {goodsData: the shipper's goods of that name ({goodsName, estimatePrice}), empty if none}. */
    Object estimate(Call call) {
        JSONObject goods = new JSONObject(true);
        for (JSONObject row : store.table("goods").toJavaList(JSONObject.class)) {
            if (CustomerApi.mine(call, row) && row.getString("goodsName").equals(call.query("name"))) {
                goods.put("goodsName", row.get("goodsName"));
                goods.put("estimatePrice", row.get("estimatePrice"));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("goodsData", goods);
        return answer;
    }

    /** {goodsData: [{goodsName, estimatePrice}]}: the shipper's goods of the goods type goodsTypeId. */
    Object goodsTags(Call call) {
        JSONArray tags = new JSONArray();
        for (JSONObject row : store.table("goods").toJavaList(JSONObject.class)) {
            if (CustomerApi.mine(call, row) && row.getInteger("goodsTypeId").equals(call.queryInt("goodsTypeId"))) {
                JSONObject tag = new JSONObject(true);
                tag.put("goodsName", row.get("goodsName"));
                tag.put("estimatePrice", row.get("estimatePrice"));
                tags.add(tag);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("goodsData", tags);
        return answer;
    }

    /** {data: [{name, content, loss, goodPrice}]}: the shipper's goods-damage formulas. */
    Object damages(Call call) {
        JSONArray formulas = new JSONArray();
        for (JSONObject row : store.table("damages").toJavaList(JSONObject.class)) {
            if (!CustomerApi.mine(call, row)) continue;
            JSONObject formula = new JSONObject(true);
            formula.putAll(row);
            formula.remove("id");
            formula.remove("shipperId");
            formulas.add(formula);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("data", formulas);
        return answer;
    }

    /**
     * The route between two points: {result: [{distance: {value (m), text}, duration: {value (s),
     * text}}]}, its length the great-circle distance and its time that length at 60 km/h.
     */
    Object drivingRoute(Call call) {
        double lat1 = Math.toRadians(number(call, "startLat"));
        double lat2 = Math.toRadians(number(call, "endLat"));
        double dLng = Math.toRadians(number(call, "endLng") - number(call, "startLng"));
        // The distance is a straight great-circle line, not a road route. Example: 0.9 degrees of
        // latitude with equal longitudes gives about 100076 m, which is "100.1公里". At 60 km/h
        // (16.67 m/s) that is 6005 s, which is "1小时40分钟".
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        long metres = Math.round(2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h))));
        long seconds = Math.round(metres / (SPEED_KMH / 3.6));
        JSONObject distance = new JSONObject(true);
        distance.put("value", metres);
        distance.put("text", BigDecimal.valueOf(metres).divide(BigDecimal.valueOf(1000)).setScale(1, RoundingMode.HALF_UP) + "公里");
        JSONObject duration = new JSONObject(true);
        duration.put("value", seconds);
        duration.put("text", (seconds >= 3600 ? seconds / 3600 + "小时" : "") + (seconds % 3600) / 60 + "分钟");
        JSONObject route = new JSONObject(true);
        route.put("distance", distance);
        route.put("duration", duration);
        JSONObject answer = new JSONObject(true);
        answer.put("result", new JSONArray(Arrays.asList(route)));
        return answer;
    }

    /**
     * The shipper's approved drivers (queryType 1, table "drivers") or car owners (2, "teams")
     * whose name or phone holds searchName, as [{id, realname, mobilePhone}].
     */
    Object orderDrivers(Call call) {
        Integer queryType = call.queryInt("queryType");
        String table = Integer.valueOf(1).equals(queryType) ? "drivers" : Integer.valueOf(2).equals(queryType) ? "teams" : null;
        if (table == null) throw new ApiError(400, "查询类型错误");
        String keyword = call.query("searchName") == null ? "" : call.query("searchName");
        JSONArray found = new JSONArray();
        for (JSONObject row : store.table(table).toJavaList(JSONObject.class)) {
            if (!CustomerApi.mine(call, row) || row.getIntValue("checkFlag") != 2) continue;
            if (!row.getString("realname").contains(keyword) && !row.getString("mobilePhone").contains(keyword)) continue;
            JSONObject user = new JSONObject(true);
            user.put("id", row.get("id"));
            user.put("realname", row.get("realname"));
            user.put("mobilePhone", row.get("mobilePhone"));
            found.add(user);
        }
        return found;
    }

    /**
     * Stores a new order of the shipper, status 10 (待提交), all its weight still to publish. An
     * ordinary order (orderType 1) is published at once from its own publish fields, as
     * publish-order does.
     */
    Object addOrder(Call call) {
        JSONObject order = new JSONObject(true);
        copyOrder(call.body(), order);
        int id = store.nextId("orders");
        order.put("id", id);
        order.put("orderNo", "HY" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", id));
        order.put("status", DRAFT);
        order.put("shipperId", call.account().getInteger("id"));
        order.put("outWeight", order.get("weight"));
        // publish runs before the row is added, so a rejected publish leaves no order stored.
        if (order.getIntValue("orderType") == 1) publish(call, order, call.body());
        store.table("orders").add(order);
        return true;
    }

    /** Changes the shipper's order: a draft, or a submitted bulk order (orderType 2). */
    Object updateOrder(Call call) {
        JSONObject body = call.body();
        JSONObject order = order(call, body.getInteger("id"));
        boolean editable = order.getIntValue("status") == DRAFT
                || order.getIntValue("status") == SUBMITTED && order.getIntValue("orderType") == 2;
        if (!editable) throw new ApiError(400, "当前状态的订单不能修改");
        copyOrder(body, order);
        // A submitted bulk order keeps its outWeight, so changing its weight does not change what
        // is left to publish.
        if (order.getIntValue("status") == DRAFT) order.put("outWeight", order.get("weight"));
        return true;
    }

    /**
     * Publishes part of a submitted order (a form, orderId the order): records the publish in
     * "publishes", takes publishWeight from the weight left (outWeight) and moves the order to
     * 30 (发布中).
     */
    Object publishOrder(Call call) {
        JSONObject body = CustomerApi.formBody(store, call);
        JSONObject order = order(call, body.getInteger("orderId"));
        if (order.getIntValue("status") < SUBMITTED) throw new ApiError(400, "订单未提交，不能发布");
        publish(call, order, body);
        return true;
    }

    /** Records a publish of the order from body (payments in yuan) and moves the order to 发布中. */
    private void publish(Call call, JSONObject order, JSONObject body) {
        if (body.getInteger("publishType") == null) throw new ApiError(400, "请填写发布方式");
        BigDecimal weight = decimal(body.getString("publishWeight"), "请填写发布重量");
        BigDecimal left = order.get("outWeight") == null ? BigDecimal.ZERO : new BigDecimal(order.getString("outWeight"));
        // Example: with outWeight 30, publishing 12.5 leaves "17.5". A weight of 0 or 31 is
        // rejected.
        if (weight.signum() <= 0 || weight.compareTo(left) > 0) throw new ApiError(400, "发布重量大于剩余重量" + left + "吨");
        int id = store.nextId("publishes");
        JSONObject publish = new JSONObject(true);
        publish.put("id", id);
        publish.put("shipperId", order.get("shipperId"));
        publish.put("orderId", order.get("id"));
        publish.put("orderNo", order.get("orderNo"));
        publish.put("publishNo", order.getString("orderNo") + "-" + id);
        publish.put("publishType", body.get("publishType"));
        publish.put("publishWeight", weight);
        for (String field : new String[]{"startTime", "endTime", "arriveTime", "driverIds", "truckType", "truckLength"}) {
            publish.put(field, body.get(field));
        }
        for (String field : PAYMENTS) {
            publish.put(field, fen(body.getString(field)));
        }
        publish.put("status", 1);
        publish.put("creatorName", call.account().getString("name"));
        publish.put("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        publish.put("publishTime", publish.get("createTime"));
        store.table("publishes").add(publish);
        order.put("outWeight", left.subtract(weight).stripTrailingZeros().toPlainString());
        order.put("status", PUBLISHING);
    }
    /** Copies an order's editable OrderBean fields from the body after checking what an order needs; payments from yuan to fen. */
    private static void copyOrder(JSONObject body, JSONObject order) {
        for (String required : new String[]{"shippingAddress", "consigneeAddress", "goodsName"}) {
            if (CustomerApi.isBlank(body.getString(required))) throw new ApiError(400, "订单信息不完整: " + required);
        }
        if (body.get("orderType") == null || body.get("valuationWay") == null) throw new ApiError(400, "请选择货源类型与计价方式");
        for (String field : body.keySet()) {
            if (ORDER_FIELDS.contains(field) && !SERVER_FIELDS.contains(field)) order.put(field, body.get(field));
        }
        for (String field : PAYMENTS) {
            order.put(field, fen(body.getString(field)));
        }
    }

    /** The signed-in shipper's order of the id, or a 404. */
    private JSONObject order(Call call, Integer id) {
        JSONObject row = store.find("orders", id);
        if (row == null || !CustomerApi.mine(call, row)) throw new ApiError(404, "订单不存在");
        return row;
    }

    /** A payment in yuan as whole fen; none is 0. */
    private static long fen(String yuan) {
        // Example: "12.345" yuan gives 1235 fen, and text that is not a number gives a 400.
        return CustomerApi.isBlank(yuan) ? 0 : decimal(yuan, "金额格式错误").movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValueExact();
    }

    private static BigDecimal decimal(String text, String error) {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, error);
        }
    }

    private static double number(Call call, String name) {
        try {
            return Double.parseDouble(call.query(name));
        } catch (RuntimeException e) {
            throw new ApiError(400, "参数" + name + "不是数字");
        }
    }
}
