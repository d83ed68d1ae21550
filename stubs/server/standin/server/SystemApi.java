package standin.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Platform server stand-in, system area: the signed-in account's menus. MainActivity stores
 * data.list as a string under "permission", and hasPermission looks for the permission's menu key
 * (from assets/permission.json) in it; each menu is {id, menuname, link} as in entity/MenuBean.
 */
public class SystemApi {
    private final Store store;

    public SystemApi(Store store) {
        this.store = store;
    }

    public void register(Router r) {
        r.get("system/sys/menu/routes", this::menuRoutes);
    }

    Object menuRoutes(Call call) {
        JSONObject routes = new JSONObject(true);
        routes.put("list", call.account().getJSONArray("menus"));
        return routes;
    }
}
