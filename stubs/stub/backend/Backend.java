package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game's backend, not rebuilt here: on loopback, port 7079 registers devices, 8090 answers the rest. */
public class Backend {
    private static final Map<String, String> AD_CONFIGS = Map.of("1001", "[{\"rate\":\"{\\\"ad_id_1\\\":1,\\\"ad_id_2\\\":0,"
            + "\\\"btn_id_1\\\":1,\\\"ad_time\\\":30}\",\"month_sum\":60,\"day_sum\":2,\"game_sum\":10,\"reward_num\":100}]");
    private static final Map<String, String> LOCATIONS = Map.of("127.0.0.1", "{\"province_id\":\"19\",\"city_name\":\"guangzhou\"}");
    private static final Map<String, Integer> GIFT_CODES = Map.of("GOLD100", 100, "GOLD500", 500);
    private final Set<String> usedCodes = new HashSet<>();
    private final Set<String> devices = new HashSet<>();
    public final Map<String, Map<String, String>> lastRequests = new HashMap<>();
    private HttpServer registration;
    private HttpServer api;

    public static void main(String[] args) throws IOException {
        new Backend().start();
    }

    public Backend start() throws IOException {
        registration = server(7079);
        api = server(8090);
        return this;
    }

    public void stop() {
        registration.stop(0);
        api.stop(0);
    }

    private HttpServer server(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
            form.put(pair.replaceAll("=.*", ""), URLDecoder.decode(pair.replaceAll("^[^=]*=?", ""), StandardCharsets.UTF_8));
        }
        lastRequests.put(path, form);
        String answer;
        if (path.equals("/mtappreg.ashx")) {
            String device = form.get("mei") + form.get("mac");
            answer = device.isEmpty() ? "204" : devices.add(device) ? "200" : "201";
        } else if (path.equals("/cdkey/checkCdkey")) {
            String code = form.get("cdkey");
            //status 0 redeemed, 1 already used, 2 unknown
            answer = !GIFT_CODES.containsKey(code) ? "{\"status\":\"2\"}"
                    : usedCodes.add(code) ? "{\"status\":\"0\",\"gold\":" + GIFT_CODES.get(code) + "}" : "{\"status\":\"1\"}";
        } else if (path.equals("/adconfig")) {
            answer = AD_CONFIGS.getOrDefault(form.get("appid"), "");
        } else {
            String ip = form.get("ip").isEmpty() ? exchange.getRemoteAddress().getAddress().getHostAddress() : form.get("ip");
            answer = LOCATIONS.getOrDefault(ip, "{\"province_id\":\"-1\"}");
        }
        System.out.println("backend: " + path + " " + form + " -> " + answer);
        exchange.sendResponseHeaders(200, answer.isEmpty() ? -1 : answer.length());
        exchange.getResponseBody().write(answer.getBytes());
        exchange.close();
    }
}
