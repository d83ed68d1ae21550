package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Platform server stand-in, contacts area (地址管理): the shipper's contacts in table "customers",
 * 托运方 (cusType 1, the "customer" paths) and 收货方 (cusType 2, the "consigner" paths), and
 * their addresses in table "cusAddresses" (addressType 1 发货地址 of a 托运方, 2 收货地址 of a
 * 收货方, parentId the contact), plus the place search of the map page over table "places" and
 * the stored addresses. Forms (add, update) carry a form token that is used up.
 */
public class CustomerApi {
    static final int PAGE_SIZE = 10;
    private static final String[] CONTACT_FIELDS = {"name", "type", "contactPerson", "contactPhone", "province", "city",
            "district", "areaName", "areaCode", "address", "startLat", "startLng"};
    private static final String[] ADDRESS_FIELDS = {"areaName", "detailAddress", "areaCode", "province", "city",
            "district", "lat", "lng"};

    private final Store store;

    public CustomerApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("psgsys/psg/customer/page-customer", call -> pageContacts(call, 1));
        r.get("psgsys/psg/customer/page-consigner", call -> pageContacts(call, 2));
        r.post("psgsys/psg/appShipper/add-customer", call -> saveContact(call, 1, false));
        r.post("psgsys/psg/appShipper/add-consigner", call -> saveContact(call, 2, false));
        r.post("psgsys/psg/customer/update-customer", call -> saveContact(call, 1, true));
        r.post("psgsys/psg/customer/update-consigner", call -> saveContact(call, 2, true));
        r.get("psgsys/psg/customer/delete-customer", this::deleteContacts);
        r.get("psgsys/psg/customer/get-customer-address", this::contactsOfType);
        r.get("psgsys/psg/cusAddress/get-button-list", call -> addressesOf(call, 1));
        r.get("psgsys/psg/cusAddress/get-consigner-list", call -> addressesOf(call, 2));
        r.post("psgsys/psg/cusAddress/add-cusAddress", call -> addAddress(call, 1));
        r.post("psgsys/psg/cusAddress/add-consigner", call -> addAddress(call, 2));
        r.get("psgsys/psg/cusAddress/delete-cusAddress", this::deleteAddresses);
        r.get("psgsys/psg/cusAddress/search-address", this::searchAddress);
    }

    /** The shipper's contacts of a type, as listed: the row with its address also under detailAddress and its point under lat/lng. */
    private List<JSONObject> contacts(Call call, int cusType) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : store.table("customers").toJavaList(JSONObject.class)) {
            if (mine(call, row) && row.getIntValue("cusType") == cusType) {
                JSONObject contact = new JSONObject(true);
                contact.putAll(row);
                contact.put("detailAddress", row.get("address"));
                contact.put("lat", row.get("startLat"));
                contact.put("lng", row.get("startLng"));
                found.add(contact);
            }
        }
        return found;
    }

    /** One page (current, 10 a page, newest first) of the contacts: {records, total, size, current, pages}. */
    Object pageContacts(Call call, int cusType) {
        List<JSONObject> all = contacts(call, cusType);
        Collections.reverse(all);
        int current = call.queryInt("current") == null ? 1 : call.queryInt("current");
        JSONObject page = new JSONObject(true);
        page.put("records", pageOf(all, current));
        page.put("total", all.size());
        page.put("size", PAGE_SIZE);
        page.put("current", current);
        page.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return page;
    }

    /** All the shipper's contacts of the asked type, for the choosers: {cusList}. */
    Object contactsOfType(Call call) {
        JSONObject answer = new JSONObject(true);
        answer.put("cusList", contacts(call, call.queryInt("type") == null ? 1 : call.queryInt("type")));
        return answer;
    }

    /** Adds a contact, or with update changes the shipper's contact of that id. */
    Object saveContact(Call call, int cusType, boolean update) {
        JSONObject body = formBody(store, call);
        if (isBlank(body.getString("contactPerson")) || isBlank(body.getString("contactPhone"))) {
            throw new ApiError(400, "联系人和联系电话不能为空");
        }
        if (cusType == 2 && isBlank(body.getString("name"))) throw new ApiError(400, "公司名称不能为空");
        JSONObject row;
        if (update) {
            row = contact(call, body.getInteger("id"));
            if (row.getIntValue("cusType") != cusType) throw new ApiError(404, "联系人不存在");
        } else {
            row = new JSONObject(true);
            row.put("id", store.nextId("customers"));
            row.put("shipperId", call.account().getInteger("id"));
            row.put("cusType", cusType);
            store.table("customers").add(row);
        }
        for (String field : CONTACT_FIELDS) {
            row.put(field, body.get(field));
        }
        return true;
    }

    /** Deletes the shipper's contacts of the ids (comma separated) with their addresses. */
    Object deleteContacts(Call call) {
        for (Integer id : ids(call)) {
            JSONObject row = contact(call, id);
            store.table("customers").remove(row);
            store.table("cusAddresses").removeIf(a -> id.equals(((JSONObject) a).getInteger("parentId")));
        }
        return true;
    }

    /** One page (current, 10 a page) of a contact's addresses of one kind, as an array. */
    Object addressesOf(Call call, int addressType) {
        Integer cusId = call.queryInt("cusId");
        contact(call, cusId);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : store.table("cusAddresses").toJavaList(JSONObject.class)) {
            if (cusId.equals(row.getInteger("parentId")) && row.getIntValue("addressType") == addressType) found.add(row);
        }
        return new JSONArray(new ArrayList<>(pageOf(found, call.queryInt("current") == null ? 1 : call.queryInt("current"))));
    }

    /** Adds an address of one kind to the shipper's contact parentId. */
    Object addAddress(Call call, int addressType) {
        JSONObject body = formBody(store, call);
        JSONObject parent = contact(call, body.getInteger("parentId"));
        if (isBlank(body.getString("detailAddress")) || body.get("lat") == null || body.get("lng") == null) {
            throw new ApiError(400, "请定位地址");
        }
        JSONObject row = new JSONObject(true);
        row.put("id", store.nextId("cusAddresses"));
        row.put("shipperId", call.account().getInteger("id"));
        row.put("parentId", parent.getInteger("id"));
        row.put("addressType", addressType);
        for (String field : ADDRESS_FIELDS) {
            row.put(field, body.get(field));
        }
        store.table("cusAddresses").add(row);
        return true;
    }

    /** Deletes the shipper's addresses of the ids (comma separated). */
    Object deleteAddresses(Call call) {
        for (Integer id : ids(call)) {
            JSONObject row = store.find("cusAddresses", id);
            if (row == null || !mine(call, row)) throw new ApiError(404, "地址不存在");
            store.table("cusAddresses").remove(row);
        }
        return true;
    }

    /**
     * The places (table "places": {name, lat, lng}) and the shipper's stored addresses whose text
     * holds the keyword: {addrList: [{address, location: {lat, lng}}]}.
     */
    Object searchAddress(Call call) {
        String keyword = call.query("keyword");
        if (isBlank(keyword)) throw new ApiError(400, "请输入地址再进行检索");
        JSONArray hits = new JSONArray();
        for (JSONObject place : store.table("places").toJavaList(JSONObject.class)) {
            addHit(hits, keyword, place.getString("name"), place.get("lat"), place.get("lng"));
        }
        for (JSONObject row : store.table("cusAddresses").toJavaList(JSONObject.class)) {
            if (mine(call, row)) addHit(hits, keyword, row.getString("detailAddress"), row.get("lat"), row.get("lng"));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("addrList", hits);
        return answer;
    }

    private static void addHit(JSONArray hits, String keyword, String address, Object lat, Object lng) {
        if (address == null || !address.contains(keyword) || lat == null || lng == null) return;
        JSONObject location = new JSONObject(true);
        location.put("lat", lat);
        location.put("lng", lng);
        JSONObject hit = new JSONObject(true);
        hit.put("address", address);
        hit.put("location", location);
        hits.add(hit);
    }

    /** The signed-in shipper's contact of the id, or a 404. */
    private JSONObject contact(Call call, Integer id) {
        JSONObject row = store.find("customers", id);
        if (row == null || !mine(call, row)) throw new ApiError(404, "联系人不存在");
        return row;
    }

    /** The body of a form, whose formId and token must be ones handed out and not yet used. */
    static JSONObject formBody(Store store, Call call) {
        JSONObject body = call.body();
        if (!store.takeFormToken(body.getString("formId"), body.getString("token"))) {
            throw new ApiError(400, "表单已失效，请重新提交");
        }
        return body;
    }

    static boolean mine(Call call, JSONObject row) {
        return call.account().getInteger("id").equals(row.getInteger("shipperId"));
    }

    static List<Integer> ids(Call call) {
        List<Integer> ids = new ArrayList<>();
        String raw = call.query("ids");
        if (isBlank(raw)) throw new ApiError(400, "请选择要删除的数据");
        for (String id : raw.split(",")) {
            try {
                ids.add(Integer.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数ids不是数字: " + raw);
            }
        }
        return ids;
    }

    static <T> List<T> pageOf(List<T> all, int current) {
        int from = Math.max(0, (current - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
