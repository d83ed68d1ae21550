/*
 * Routes are keyed by "METHOD path", so registering the same pair again replaces the earlier
 * handler. The account is looked up even for open routes, so their handlers still see it when a
 * valid token is sent.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform server stand-in: maps method + path to a handler and wraps what the handler gives in
 * the envelope the app reads as CustomApiResult: {"code":200,"msg":"成功","data":...}, or
 * {"code":<non-200>,"msg":"<reason>"} on failure. Paths are relative to the base URL, as in
 * ApiService ("auth/login"). Every path needs a valid "token" header unless registered as open.
 */
public class Router {
    /** Gives the data of a success answer, or throws ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    private record Route(Handler handler, boolean open) {
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path, new Route(handler, false));
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, new Route(handler, false));
    }

    /** A path that answers without a token (login, the version check). */
    public void openGet(String path, Handler handler) {
        routes.put("GET " + path, new Route(handler, true));
    }

    public void openPost(String path, Handler handler) {
        routes.put("POST " + path, new Route(handler, true));
    }

    JSONObject dispatch(Call call) {
        Route route = routes.get(call.method + " " + call.path);
        if (route == null) return failure(404, "接口不存在: " + call.method + " " + call.path);
        call.account = store.accountFor(call.token);
        if (!route.open && call.account == null) return failure(401, "未登录或登录已过期，请重新登录");
        try {
            return success(route.handler.handle(call));
        } catch (ApiError e) {
            return failure(e.code, e.getMessage());
        }
    }

    static JSONObject success(Object data) {
        JSONObject answer = failure(200, "成功");
        answer.put("data", data);
        return answer;
    }

    static JSONObject failure(int code, String msg) {
        JSONObject answer = new JSONObject(true);
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }
}
