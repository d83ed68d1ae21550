/*
 * Serves the app's people pages from the in-memory Store. Every handler sees only rows whose
 * shipperId is the signed-in account's id, which it gets through mine(). New rows go through
 * insert(). Deleting a driver, captain or owner also drops the agentorDrivers and teamDrivers rows
 * that name it, so these relation tables never point at a deleted row of the three.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Platform server stand-in, people area: the shipper's drivers (table drivers), car owners
 * (teams), fleet captains (agentors) and brokers (brokers), each a row of UserInfoBean fields with
 * the shipper's "shipperId", and their relations: captain–driver (agentorDrivers: agentorId,
 * driverId, collectionAgreement) and owner–driver (teamDrivers: teamId, driverId). Lists page by
 * "current", 10 rows a page ("row" rows on page-team) as {records, total, size, current, pages}.
 * New people wait for the platform's review (checkFlag 1).
 */
public class PeopleApi {
    static final int PAGE_SIZE = 10;

    private final Store store;

    public PeopleApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/drivers/page-drivers", call -> page(mine(call, "drivers"), call.queryInt("current"), null));
        r.get("psgsys/psg/drivers/delete-drivers", call -> delete(call, "drivers"));
        r.post("psgsys/psg/drivers/add-drivers", call -> add(call, "drivers", "realname", "mobilePhone"));
        r.post("psgsys/psg/drivers/transfer-team", this::transferDriver);
        r.get("psgsys/psg/agentor/page-agentor", call -> page(mine(call, "agentors"), call.queryInt("current"), null));
        r.get("psgsys/psg/agentor/delete-agentor", call -> delete(call, "agentors"));
        r.post("psgsys/psg/agentor/add-agentor", call -> add(call, "agentors", "agentorName", "agentorPhone"));
        r.get("psgsys/psg/agentor/page-rel-drivers", this::agentorDrivers);
        r.get("psgsys/psg/agentor/delete-rel-agentor-driver", call -> delete(call, "agentorDrivers"));
        r.post("psgsys/psg/agentor/add-rel-agentor-driver", this::addAgentorDriver);
        r.get("psgsys/psg/agentor/search-name-drivers", this::searchDrivers);
        r.get("psgsys/psg/broker/page-broker", call -> page(mine(call, "brokers"), call.queryInt("current"), null));
        r.get("psgsys/psg/broker/delete-broker", call -> delete(call, "brokers"));
        r.post("psgsys/psg/broker/add-broker", call -> add(call, "brokers", "brokerName", "brokerPhone"));
        r.get("psgsys/psg/team/page-team", call -> page(mine(call, "teams"), call.queryInt("current"), call.queryInt("row")));
        r.get("psgsys/psg/team/delete-team", call -> delete(call, "teams"));
        r.post("psgsys/psg/team/add-team", call -> add(call, "teams", "realname", "mobilePhone"));
        r.get("psgsys/psg/team/page-team-driver", this::teamDrivers);
    }

    /** The signed-in shipper's rows of a table. */
    List<JSONObject> mine(Call call, String table) {
        List<JSONObject> rows = new ArrayList<>();
        JSONArray all = store.table(table);
        for (int i = 0; i < all.size(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (call.account().getInteger("id").equals(row.getInteger("shipperId"))) rows.add(row);
        }
        return rows;
    }

    JSONObject mineById(Call call, String table, Integer id) {
        for (JSONObject row : mine(call, table)) {
            if (row.getInteger("id").equals(id)) return row;
        }
        return null;
    }

    /** Page current (1 first) of the rows, size rows a page (10 when not given). */
    static JSONObject page(List<JSONObject> rows, Integer current, Integer size) {
        int number = current == null || current < 1 ? 1 : current;
        int rowsPerPage = size == null || size < 1 ? PAGE_SIZE : size;
        JSONArray records = new JSONArray();
        for (int i = (number - 1) * rowsPerPage; i < Math.min(rows.size(), number * rowsPerPage); i++) {
            records.add(rows.get(i));
        }
        JSONObject page = new JSONObject(true);
        page.put("records", records);
        page.put("total", rows.size());
        page.put("size", rowsPerPage);
        page.put("current", number);
        page.put("pages", (rows.size() + rowsPerPage - 1) / rowsPerPage);
        return page;
    }

    /**
     * Adds a person from the posted UserInfoBean: name, phone and ID number are required, and an ID
     * number is taken once per table and shipper.
     */
    Object add(Call call, String table, String nameField, String phoneField) {
        JSONObject body = call.body();
        if (isBlank(body.getString(nameField))) throw new ApiError(400, "请填写姓名");
        if (isBlank(body.getString("idCardNo"))) throw new ApiError(400, "请填写身份证号");
        if (isBlank(body.getString(phoneField))) throw new ApiError(400, "请填写手机号");
        // The ID-number check runs only within this table and shipper, so the same person may be
        // both a driver and a captain.
        for (JSONObject row : mine(call, table)) {
            if (body.getString("idCardNo").equals(row.getString("idCardNo"))) throw new ApiError(400, "该身份证号已添加");
        }
        insert(table, call, body);
        return true;
    }

    /** Stores a row of the shipper, waiting for review; gives it. */
    JSONObject insert(String table, Call call, JSONObject fields) {
        JSONObject row = new JSONObject(true);
        row.put("id", store.nextId(table));
        row.put("shipperId", call.account().getInteger("id"));
        for (String key : fields.keySet()) {
            if (fields.get(key) != null && !key.equals("id") && !key.equals("shipperId")
                    && !key.equals("formId") && !key.equals("token")) {
                row.put(key, fields.get(key));
            }
        }
        // Every new row starts at checkFlag 1, and nothing in this class changes it.
        // PublishApi.orderDrivers offers only rows with checkFlag 2, so a driver or owner added
        // here is not offered for orders until its flag is changed elsewhere.
        row.put("checkFlag", 1);
        row.put("status", 1);
        store.table(table).add(row);
        return row;
    }

    /** Deletes the shipper's rows of the comma-separated ids, with the relations they are in. */
    Object delete(Call call, String table) {
        String ids = call.query("ids");
        if (isBlank(ids)) throw new ApiError(400, "请选择要删除的记录");
        for (String id : ids.split(",")) {
            JSONObject row = mineById(call, table, Integer.valueOf(id.trim()));
            if (row == null) throw new ApiError(404, "记录不存在");
            store.table(table).remove(row);
            if (table.equals("drivers")) {
                dropRelations("agentorDrivers", "driverId", row.getInteger("id"));
                dropRelations("teamDrivers", "driverId", row.getInteger("id"));
            } else if (table.equals("agentors")) {
                dropRelations("agentorDrivers", "agentorId", row.getInteger("id"));
            } else if (table.equals("teams")) {
                dropRelations("teamDrivers", "teamId", row.getInteger("id"));
            }
        }
        return true;
    }

    void dropRelations(String table, String field, Integer id) {
        store.table(table).removeIf(row -> id.equals(((JSONObject) row).getInteger(field)));
    }

    /** A captain's drivers: the relation's id with the driver's name, phone and review state. */
    Object agentorDrivers(Call call) {
        Integer agentorId = call.queryInt("agentorId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject relation : mine(call, "agentorDrivers")) {
            JSONObject driver = store.find("drivers", relation.getInteger("driverId"));
            if (relation.getInteger("agentorId").equals(agentorId) && driver != null) {
                JSONObject row = new JSONObject(true);
                row.put("id", relation.getInteger("id"));
                row.put("driverId", driver.getInteger("id"));
                row.put("realname", driver.getString("realname"));
                row.put("mobilePhone", driver.getString("mobilePhone"));
                row.put("idCardNo", driver.getString("idCardNo"));
                row.put("checkFlag", driver.getInteger("checkFlag"));
                rows.add(row);
            }
        }
        // Only the records array of the page is returned, without total or pages.
        return page(rows, call.queryInt("current"), null).getJSONArray("records");
    }

    /** Relates one of the shipper's drivers to one of its captains, once. */
    Object addAgentorDriver(Call call) {
        JSONObject body = call.body();
        if (mineById(call, "agentors", body.getInteger("agentorId")) == null) throw new ApiError(404, "车队长不存在");
        if (mineById(call, "drivers", body.getInteger("driverId")) == null) throw new ApiError(400, "请选择司机");
        for (JSONObject relation : mine(call, "agentorDrivers")) {
            if (relation.getInteger("agentorId").equals(body.getInteger("agentorId"))
                    && relation.getInteger("driverId").equals(body.getInteger("driverId"))) {
                throw new ApiError(400, "该司机已关联");
            }
        }
        JSONObject relation = new JSONObject(true);
        relation.put("id", store.nextId("agentorDrivers"));
        relation.put("shipperId", call.account().getInteger("id"));
        relation.put("agentorId", body.getInteger("agentorId"));
        relation.put("driverId", body.getInteger("driverId"));
        relation.put("collectionAgreement", body.getString("collectionAgreement"));
        store.table("agentorDrivers").add(relation);
        return true;
    }

    /** The shipper's drivers whose name or phone holds the keyword (all for none), titled "name phone". */
    Object searchDrivers(Call call) {
        String name = call.query("name") == null ? "" : call.query("name").trim();
        JSONArray found = new JSONArray();
        for (JSONObject driver : mine(call, "drivers")) {
            String realname = driver.getString("realname") == null ? "" : driver.getString("realname");
            String phone = driver.getString("mobilePhone") == null ? "" : driver.getString("mobilePhone");
            if (realname.contains(name) || phone.contains(name)) {
                JSONObject row = new JSONObject(true);
                row.put("id", driver.getInteger("id"));
                row.put("realname", realname);
                row.put("mobilePhone", phone);
                row.put("title", realname + " " + phone);
                found.add(row);
            }
        }
        return found;
    }

    /**
     * A driver becomes a car owner: the owner with the driver's ID number (made from the driver's
     * details when there is none), and the driver as the owner's driver.
     */
    Object transferDriver(Call call) {
        JSONObject driver = mineById(call, "drivers", call.body().getInteger("id"));
        if (driver == null) throw new ApiError(404, "司机不存在");
        JSONObject team = null;
        for (JSONObject row : mine(call, "teams")) {
            // When several owners share the ID number, the last one found wins.
            if (row.getString("idCardNo") != null && row.getString("idCardNo").equals(driver.getString("idCardNo"))) team = row;
        }
        if (team == null) {
            JSONObject fields = new JSONObject(true);
            for (String key : new String[]{"realname", "mobilePhone", "idCardNo", "sex", "birthDate", "address", "startUseDate", "endUseDate"}) {
                fields.put(key, driver.get(key));
            }
            fields.put("idCardNoPtFront", driver.get("idCardNoFront"));
            fields.put("idCardNoPtBack", driver.get("idCardNoBack"));
            team = insert("teams", call, fields);
        }
        for (JSONObject relation : mine(call, "teamDrivers")) {
            if (relation.getInteger("teamId").equals(team.getInteger("id")) && relation.getInteger("driverId").equals(driver.getInteger("id"))) {
                throw new ApiError(400, "该司机已是车主");
            }
        }
        JSONObject relation = new JSONObject(true);
        relation.put("id", store.nextId("teamDrivers"));
        relation.put("shipperId", call.account().getInteger("id"));
        relation.put("teamId", team.getInteger("id"));
        relation.put("driverId", driver.getInteger("id"));
        store.table("teamDrivers").add(relation);
        return true;
    }

    /** An owner's drivers, under "driver": the relation's id with driverName, driverPhone, checkFlag. */
    Object teamDrivers(Call call) {
        Integer teamId = call.queryInt("teamId");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject relation : mine(call, "teamDrivers")) {
            JSONObject driver = store.find("drivers", relation.getInteger("driverId"));
            if (relation.getInteger("teamId").equals(teamId) && driver != null) {
                JSONObject row = new JSONObject(true);
                row.put("id", relation.getInteger("id"));
                row.put("driverId", driver.getInteger("id"));
                row.put("driverName", driver.getString("realname"));
                row.put("driverPhone", driver.getString("mobilePhone"));
                row.put("checkFlag", driver.getInteger("checkFlag"));
                rows.add(row);
            }
        }
        JSONObject page = page(rows, call.queryInt("current"), null);
        page.put("driver", page.remove("records"));
        return page;
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
