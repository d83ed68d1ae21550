package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Platform server stand-in, waybill area (运单). Table "waybills": a row is entity/WayBillBean's
 * fields plus shipperId and freight (fen); weights in tons, payments in fen, times
 * "yyyy-MM-dd HH:mm:ss". Statuses: 5 待发车, 10 运输中, 15 已签收. Departing records the departure
 * (weights, photo names in the "waybill" folder of the storage, time, the device position) and
 * moves 5 to 10; signing records the arrival and moves 10 to 15; cancelling undoes either.
 * Table "tracks": the GPS points of a plate {id, plateNumber, time, lat, lng}. A waybill's
 * transport contract is a PDF made on first request and kept in the storage's "objects" table.
 */
public class WaybillApi {
    static final int WAITING = 5;
    static final int IN_TRANSIT = 10;
    static final int SIGNED = 15;
    static final int PAGE_SIZE = 10;

    private final Store store;
    private HttpServer http;

    public WaybillApi(Store store) {
        this.store = store;
    }

    public void register(Router r, HttpServer http) {
        this.http = http;
        r.get("psgsys/psg/waybill/get-waybill-list", this::list);
        r.post("psgsys/psg/waybill/depart", call -> depart(call, mine(call, call.body().getInteger("id")), true));
        r.post("psgsys/psg/waybill/sign", call -> sign(call, mine(call, call.body().getInteger("id")), true));
        r.post("psgsys/psg/waybill/depart-sign", this::departAndSign);
        r.get("psgsys/psg/waybill/cancel-depart", this::cancelDepart);
        r.get("psgsys/psg/waybill/cancel-sign", this::cancelSign);
        r.get("psgsys/psg/waybill/check-waybill-contract", this::contract);
        r.get("gps/queryTruckTrack", this::track);
    }

    /**
     * {pageList, total}: the shipper's waybills, newest first, page "current" of 10, filtered by
     * status, checkWaybillStatus (a fee's check state: spot, arrived or back), orderId and a part
     * of the plate number.
     */
    Object list(Call call) {
        Integer status = call.queryInt("status");
        Integer check = call.queryInt("checkWaybillStatus");
        Integer orderId = call.queryInt("orderId");
        String plate = call.query("plateNumber");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table("waybills").toJavaList(JSONObject.class)) {
            if (!CustomerApi.mine(call, row)) continue;
            if (status != null && status != row.getIntValue("status")) continue;
            if (check != null && !check.equals(row.getInteger("spotStatus")) && !check.equals(row.getInteger("arrivedStatus"))
                    && !check.equals(row.getInteger("backStatus"))) continue;
            if (orderId != null && !orderId.equals(row.getInteger("orderId"))) continue;
            if (plate != null && !plate.isBlank() && !String.valueOf(row.getString("plateNumber")).contains(plate.trim())) continue;
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getIntValue("id")).reversed());
        JSONObject page = new JSONObject(true);
        page.put("pageList", new JSONArray(new ArrayList<>(CustomerApi.pageOf(rows,
                call.queryInt("current") == null ? 1 : call.queryInt("current")))));
        page.put("total", rows.size());
        return page;
    }

    /** Records the departure of a waiting waybill: weight and photo required. */
    Object depart(Call call, JSONObject waybill, boolean checkStatus) {
        if (checkStatus && waybill.getIntValue("status") != WAITING) throw new ApiError(400, "运单不是待发车状态");
        JSONObject body = call.body();
        waybill.put("departWeight", weight(body, "departWeight", "请输入发货重量"));
        waybill.put("departGrossWeight", body.getDouble("departGrossWeight"));
        waybill.put("departPhoto", photos(body, "departPhoto", "请上传发车照片"));
        waybill.put("departTime", time(body.getString("departTime")));
        waybill.put("departLat", body.getDouble("appLat"));
        waybill.put("departLng", body.getDouble("appLng"));
        waybill.put("hadDistance", "0");
        waybill.put("status", IN_TRANSIT);
        return true;
    }

    /** Records the arrival of a waybill in transit: weight and photo required. */
    Object sign(Call call, JSONObject waybill, boolean checkStatus) {
        if (checkStatus && waybill.getIntValue("status") != IN_TRANSIT) throw new ApiError(400, "运单不是运输中状态");
        JSONObject body = call.body();
        waybill.put("signWeight", weight(body, "signWeight", "请输入签收重量"));
        waybill.put("signGrossWeight", body.getDouble("signGrossWeight"));
        waybill.put("signPhoto", photos(body, "signPhoto", "请上传签收照片"));
        waybill.put("signTime", time(body.getString("signTime")));
        waybill.put("signLat", body.getDouble("appLat"));
        waybill.put("signLng", body.getDouble("appLng"));
        waybill.put("hadDistance", waybill.get("drivingDistance"));
        waybill.put("status", SIGNED);
        return true;
    }

    /** Records departure and arrival at once (补录 of a signed waybill, or a waybill done offline). */
    Object departAndSign(Call call) {
        JSONObject waybill = mine(call, call.body().getInteger("id"));
        JSONObject before = (JSONObject) waybill.clone();
        try {
            depart(call, waybill, false);
            return sign(call, waybill, false);
        } catch (ApiError e) {
            waybill.clear();
            waybill.putAll(before);
            throw e;
        }
    }

    /** Back from 运输中 to 待发车: the departure is forgotten. */
    Object cancelDepart(Call call) {
        JSONObject waybill = mine(call, call.queryInt("ids"));
        if (waybill.getIntValue("status") != IN_TRANSIT) throw new ApiError(400, "运单不是运输中状态，不能取消发车");
        for (String field : new String[]{"departWeight", "departGrossWeight", "departPhoto", "departTime", "departLat",
                "departLng", "hadDistance"}) {
            waybill.remove(field);
        }
        waybill.put("status", WAITING);
        return true;
    }

    /** Back from 已签收 to 运输中: the arrival is forgotten. */
    Object cancelSign(Call call) {
        JSONObject waybill = mine(call, call.queryInt("ids"));
        if (waybill.getIntValue("status") != SIGNED) throw new ApiError(400, "运单不是已签收状态，不能取消签收");
        for (String field : new String[]{"signWeight", "signGrossWeight", "signPhoto", "signTime", "signLat", "signLng"}) {
            waybill.remove(field);
        }
        waybill.put("status", IN_TRANSIT);
        return true;
    }

    /** {downFileUrl}: the storage URL of the waybill's transport contract, made on first request. */
    Object contract(Call call) {
        JSONObject waybill = mine(call, call.queryInt("waybillId"));
        String key = "contract/" + waybill.getString("waybillNo") + ".pdf";
        boolean stored = store.table("objects").toJavaList(JSONObject.class).stream()
                .anyMatch(o -> key.equals(o.getString("key")));
        if (!stored) {
            JSONObject object = new JSONObject(true);
            object.put("id", store.nextId("objects"));
            object.put("bucket", StorageApi.BUCKET);
            object.put("key", key);
            object.put("contentType", "application/pdf");
            object.put("bytes", contractPdf(waybill));
            store.table("objects").add(object);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("downFileUrl", "http://" + http.getAddress().getAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/" + StorageApi.BUCKET + "/" + key);
        return answer;
    }

    /** [{vco, lat, lng}]: the points of plate carNum between btm and etm (either may be absent), in time order. */
    Object track(Call call) {
        String plate = call.query("carNum");
        String begin = time(call.query("btm"));
        String end = time(call.query("etm"));
        List<JSONObject> points = new ArrayList<>();
        for (JSONObject row : store.table("tracks").toJavaList(JSONObject.class)) {
            String at = row.getString("time");
            if (!row.getString("plateNumber").equals(plate)) continue;
            if (begin != null && at.compareTo(begin) < 0 || end != null && at.compareTo(end) > 0) continue;
            points.add(row);
        }
        points.sort(Comparator.comparing((JSONObject row) -> row.getString("time")));
        JSONArray answer = new JSONArray();
        for (JSONObject row : points) {
            JSONObject point = new JSONObject(true);
            point.put("vco", call.queryInt("vco"));
            point.put("lat", row.get("lat"));
            point.put("lng", row.get("lng"));
            answer.add(point);
        }
        return answer;
    }

    private JSONObject mine(Call call, Integer id) {
        JSONObject waybill = store.find("waybills", id);
        if (waybill == null || !CustomerApi.mine(call, waybill)) throw new ApiError(404, "运单不存在");
        return waybill;
    }

    private static double weight(JSONObject body, String field, String missing) {
        String text = body.getString(field);
        if (text == null || text.isBlank()) throw new ApiError(400, missing);
        double weight;
        try {
            weight = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, field + "不是数字: " + text);
        }
        if (weight <= 0) throw new ApiError(400, missing);
        return weight;
    }

    private static String photos(JSONObject body, String field, String missing) {
        String names = body.getString(field);
        if (names == null || names.isBlank()) throw new ApiError(400, missing);
        return names;
    }

    /** A time as stored, "yyyy-MM-dd HH:mm:ss"; the app sends minutes only. */
    private static String time(String text) {
        if (text == null || text.isBlank()) return null;
        return text.trim().length() == 16 ? text.trim() + ":00" : text.trim();
    }

    /** A one-page PDF naming the waybill, its truck's driver and the weight. */
    static byte[] contractPdf(JSONObject waybill) {
        String text = "BT /F1 16 Tf 72 770 Td (Transport contract) Tj /F1 12 Tf 0 -30 Td (Waybill No. "
                + waybill.getString("waybillNo") + ") Tj 0 -20 Td (Driver phone " + waybill.getString("driverMobilePhone")
                + ") Tj 0 -20 Td (Weight " + waybill.get("publishWeight") + " t) Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        pdf.writeBytes("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            pdf.writeBytes(((i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n").getBytes(StandardCharsets.US_ASCII));
        }
        int start = pdf.size();
        pdf.writeBytes((xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start
                + "\n%%EOF\n").getBytes(StandardCharsets.US_ASCII));
        return pdf.toByteArray();
    }
}
