/*
 * Runs every area on one in-process HttpServer. serve() holds the Store's lock for each dispatch,
 * so handlers run one at a time. Any RuntimeException becomes a code-500 envelope, and the HTTP
 * status is always 200, so the outcome is carried only by the body's code.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the platform server behind the app's api base URL (apiBaseUrl in
 * core/http/api/ApiUrls.kt): a small HTTP server on loopback with in-memory data from
 * seed.json. Its base URL ends in "/api/", as the platform's does; the app's relative paths
 * ("auth/login", "psgsys/psg/shipper/get-shipper", ...) resolve under it. Each area of the
 * platform is one class registering its routes in one line of start().
 * Run: java -cp target/classes:<fastjson jar> standin.server.PlatformServer [port]
 */
public class PlatformServer {
    private static final String PREFIX = "/api/";

    private static PlatformServer shared;

    private final HttpServer http;
    private final Store store = new Store();
    private final Router router = new Router(store);

    private PlatformServer(HttpServer http) {
        this.http = http;
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static PlatformServer start(int port) throws IOException {
        // With port 0 the system picks a free port, which getPort and getBaseUrl then report.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PlatformServer server = new PlatformServer(http);
        new AuthApi(server.store).register(server.router);
        new CommonApi(server.store).register(server.router);
        new ShipperApi(server.store).register(server.router);
        new SystemApi(server.store).register(server.router);
        new StorageApi(server.store).register(server.router, http);
        new DictionaryApi(server.store).register(server.router);
        new SignUpApi(server.store).register(server.router);
        new UserApi(server.store).register(server.router);
        new PeopleApi(server.store).register(server.router);
        new BankAccountApi(server.store).register(server.router);
        new TruckApi(server.store).register(server.router);
        new CustomerApi(server.store).register(server.router);
        new PublishApi(server.store).register(server.router);
        new WaybillApi(server.store).register(server.router, http);
        new OrderApi(server.store).register(server.router);
        new FinanceApi(server.store).register(server.router);
        http.createContext("/", server::serve);
        http.start();
        return server;
    }

    /** The one server of this process, started on a free port on first use. */
    public static synchronized PlatformServer shared() throws IOException {
        if (shared == null) {
            shared = start(0);
        }
        return shared;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + getPort() + PREFIX;
    }

    public Store getStore() {
        return store;
    }

    /** Back to the seed: reloads seed.json and signs everybody out. */
    public void reset() {
        store.reset();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            Call call = Call.read(exchange, PREFIX);
            synchronized (store) {
                answer = router.dispatch(call);
            }
        } catch (RuntimeException e) {
            answer = Router.failure(500, "服务器错误: " + e);
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.getBaseUrl());
    }
}
