package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

/**
 * Platform server stand-in, truck area. Table "trucks": one row per truck (the fields of
 * entity/Truck, its owner team's teamId, the shipperId, checkFlag = the truck's review state,
 * agreementPhoto / agreementCheckFlag = the owner's affiliation agreement). Table "driverTrucks":
 * a driver's link to a truck {id, driverId, truckId, driverTruckPhoto, checkFlag, isDefault}.
 * Review states as the truck list shows them: 0 待提交, 1 待审核, 2 审核通过, 3 审核不通过.
 * A list row is the truck with the link laid over it: for a driver, id is the link's id, checkFlag
 * the person-and-truck photo's state and relCheckFlag the truck's; for a team, id is the truck's,
 * checkFlag the agreement's state and relCheckFlag the truck's.
 */
public class TruckApi {
    static final int PAGE_SIZE = 10;
    static final int SUBMITTED = 1;
    /** Body keys that are not the truck's own data: ids, links and review states. */
    static final Set<String> NOT_TRUCK_DATA = Set.of("id", "truckId", "driverId", "relDriverid", "driverTruckId",
            "driverTruckPhoto", "isDefault", "checkFlag", "checkLog", "relCheckFlag", "relCheckLog", "teamId",
            "shipperId", "agreementCheckFlag", "truckTypeText", "truckSizeText");

    private final Store store;

    public TruckApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/drivers/page-drivers-truck", this::driverTrucks);
        r.get("psgsys/psg/team/page-team-truck", this::teamTrucks);
        r.get("psgsys/psg/drivers/get-plate-number-list", this::checkDriverPlate);
        r.get("psgsys/psg/team/get-plate-number-list", this::checkTeamPlate);
        r.get("psgsys/psg/trucks/get-plateNumber-list", call -> truckView(truck(call.queryInt("truckId"))));
        r.post("psgsys/psg/trucks/insert-team", this::insert);
        r.post("psgsys/psg/trucks/update-trucks", this::update);
        r.get("psgsys/psg/drivers/delete-rel-drivers-truck", this::deleteDriverLinks);
        r.get("psgsys/psg/team/delete-team-truck", this::deleteTeamTrucks);
        r.get("psgsys/psg/drivers/default_truck", this::setDefault);
    }

    /** The driver's trucks, page "current" (from 1) of 10. */
    Object driverTrucks(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject link : links(call.queryInt("driverId"), null)) {
            JSONObject row = truckView(store.find("trucks", link.getInteger("truckId")));
            row.putAll(link);
            row.put("relDriverid", link.get("id"));
            row.put("relCheckFlag", store.find("trucks", link.getInteger("truckId")).get("checkFlag"));
            rows.add(row);
        }
        return page(rows, call);
    }

    /** The team's trucks, page "current" (from 1) of 10. */
    Object teamTrucks(Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject truck : rows("trucks")) {
            if (Objects.equals(truck.getInteger("teamId"), call.queryInt("teamId"))) {
                JSONObject row = truckView(truck);
                row.put("relCheckFlag", truck.get("checkFlag"));
                row.put("checkFlag", truck.getIntValue("agreementCheckFlag"));
                rows.add(row);
            }
        }
        return page(rows, call);
    }

    /** {truckInfo: the truck with that plate or null, relDriverTruck: the driver's links to it}. */
    Object checkDriverPlate(Call call) {
        JSONObject truck = byPlate(call.query("plateNumber"));
        JSONObject answer = new JSONObject(true);
        answer.put("truckInfo", truck == null ? null : truckView(truck));
        answer.put("relDriverTruck", truck == null ? new JSONArray()
                : new JSONArray(new ArrayList<>(links(call.queryInt("driverId"), truck.getInteger("id")))));
        return answer;
    }

    /** {truckInfo: the truck with that plate or null, relDriverTruck: [the team's agreement] if the team owns it}. */
    Object checkTeamPlate(Call call) {
        JSONObject truck = byPlate(call.query("plateNumber"));
        JSONObject answer = new JSONObject(true);
        answer.put("truckInfo", truck == null ? null : truckView(truck));
        JSONArray agreements = new JSONArray();
        if (truck != null && Objects.equals(truck.getInteger("teamId"), call.queryInt("teamId"))) {
            JSONObject agreement = new JSONObject(true);
            agreement.put("id", truck.get("id"));
            agreement.put("checkFlag", truck.getIntValue("agreementCheckFlag"));
            agreement.put("agreementPhoto", truck.get("agreementPhoto"));
            agreements.add(agreement);
        }
        answer.put("relDriverTruck", agreements);
        return answer;
    }

    /**
     * With the truckId of a stored truck: links the driver to it with the person-and-truck photo
     * (or updates the link). Otherwise adds a new truck (its plate must be new), owned by the
     * body's teamId if any and linked to the body's driverId if any. Each submitted part waits
     * for review.
     */
    Object insert(Call call) {
        JSONObject body = call.body();
        Integer driverId = body.getInteger("driverId");
        JSONObject truck = store.find("trucks", body.getInteger("truckId"));
        if (truck == null) {
            String plate = body.getString("plateNumber");
            if (plate == null || plate.isBlank()) throw new ApiError(400, "请输入车牌号");
            if (byPlate(plate) != null) throw new ApiError(400, "车牌号" + plate + "已存在");
            truck = new JSONObject(true);
            truck.put("id", store.nextId("trucks"));
            truck.put("shipperId", call.account().get("id"));
            copyTruckData(body, truck);
            truck.put("teamId", body.getInteger("teamId"));
            truck.put("checkFlag", SUBMITTED);
            store.table("trucks").add(truck);
        } else if (driverId == null) {
            throw new ApiError(400, "车辆" + truck.getString("plateNumber") + "已存在");
        }
        if (driverId != null) {
            List<JSONObject> found = links(driverId, truck.getInteger("id"));
            JSONObject link = found.isEmpty() ? null : found.get(0);
            if (link == null) {
                link = new JSONObject(true);
                link.put("id", store.nextId("driverTrucks"));
                link.put("driverId", driverId);
                link.put("truckId", truck.get("id"));
                link.put("isDefault", 0);
                store.table("driverTrucks").add(link);
            }
            link.put("driverTruckPhoto", body.getString("driverTruckPhoto"));
            link.put("checkFlag", body.getString("driverTruckPhoto") == null ? 0 : SUBMITTED);
            link.remove("checkLog");
        }
        return true;
    }

    /**
     * Writes the body's truck data (and teamId, if given) into the truck of its truckId, or id. A
     * changed agreement goes back to review, as does any other changed field.
     */
    Object update(Call call) {
        JSONObject body = call.body();
        JSONObject truck = truck(body.getInteger("truckId") != null ? body.getInteger("truckId") : body.getInteger("id"));
        JSONObject before = (JSONObject) truck.clone();
        copyTruckData(body, truck);
        if (body.getInteger("teamId") != null) truck.put("teamId", body.getInteger("teamId"));
        if (!Objects.equals(before.get("agreementPhoto"), truck.get("agreementPhoto"))) {
            truck.put("agreementCheckFlag", SUBMITTED);
            before.put("agreementPhoto", truck.get("agreementPhoto"));
            before.put("agreementCheckFlag", SUBMITTED);
        }
        if (!before.equals(truck)) truck.put("checkFlag", SUBMITTED);
        return true;
    }

    /** Removes the driver links of the comma-separated ids. */
    Object deleteDriverLinks(Call call) {
        Set<Integer> ids = ids(call);
        store.table("driverTrucks").removeIf(link -> ids.contains(((JSONObject) link).getInteger("id")));
        return true;
    }

    /** Takes the trucks of the comma-separated ids out of their team, with their agreements. */
    Object deleteTeamTrucks(Call call) {
        for (Integer id : ids(call)) {
            JSONObject truck = truck(id);
            truck.remove("teamId");
            truck.remove("agreementPhoto");
            truck.remove("agreementCheckFlag");
        }
        return true;
    }

    /** Makes the driver's truck of that plate the default one, and no other. */
    Object setDefault(Call call) {
        JSONObject truck = byPlate(call.query("plateNumber"));
        List<JSONObject> links = links(call.queryInt("driverId"), null);
        if (truck == null || links.stream().noneMatch(l -> truck.getInteger("id").equals(l.getInteger("truckId")))) {
            throw new ApiError(404, "司机没有该车辆");
        }
        for (JSONObject link : links) {
            link.put("isDefault", truck.getInteger("id").equals(link.getInteger("truckId")) ? 1 : 0);
        }
        return true;
    }

    /** The truck as the app reads it: the stored row with truckId = its id. */
    private static JSONObject truckView(JSONObject truck) {
        JSONObject view = new JSONObject(true);
        view.putAll(truck);
        view.put("truckId", truck.get("id"));
        return view;
    }

    private static void copyTruckData(JSONObject from, JSONObject to) {
        for (String key : from.keySet()) {
            if (!NOT_TRUCK_DATA.contains(key)) to.put(key, from.get(key));
        }
    }

    private JSONObject truck(Integer id) {
        JSONObject truck = store.find("trucks", id);
        if (truck == null) throw new ApiError(404, "车辆不存在");
        return truck;
    }

    private JSONObject byPlate(String plate) {
        for (JSONObject truck : rows("trucks")) {
            if (plate != null && plate.equalsIgnoreCase(truck.getString("plateNumber"))) return truck;
        }
        return null;
    }

    /** The driver's links, to one truck if truckId is given. */
    private List<JSONObject> links(Integer driverId, Integer truckId) {
        List<JSONObject> links = new ArrayList<>();
        for (JSONObject link : rows("driverTrucks")) {
            if (Objects.equals(driverId, link.getInteger("driverId"))
                    && (truckId == null || truckId.equals(link.getInteger("truckId")))) {
                links.add(link);
            }
        }
        return links;
    }

    private List<JSONObject> rows(String table) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < store.table(table).size(); i++) rows.add(store.table(table).getJSONObject(i));
        return rows;
    }

    private static Set<Integer> ids(Call call) {
        Set<Integer> ids = new TreeSet<>();
        for (String id : Arrays.asList(String.valueOf(call.query("ids")).split(","))) {
            try {
                ids.add(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数ids不是数字: " + call.query("ids"));
            }
        }
        return ids;
    }

    private static List<JSONObject> page(List<JSONObject> rows, Call call) {
        int current = call.queryInt("current") == null ? 1 : call.queryInt("current");
        int from = Math.min(rows.size(), Math.max(0, (current - 1) * PAGE_SIZE));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }
}
