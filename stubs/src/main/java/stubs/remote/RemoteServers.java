package stubs.remote;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in for the remote servers this project calls (gls; for sbma the service directory sod,
 * MDP and SMD), which can't be had here: one small HTTP program that keeps their records in
 * memory, loaded from remote/records.json, and answers the paths the code posts JSON to; SMD's
 * decisions change the applications MDP lists. Start: {@code mvn -f stubs/pom.xml exec:java},
 * port from the system property remote.port (18090 when unset).
 */
public class RemoteServers {
    private final JSONObject records;
    private final Map<String, Function<JSONObject, Object>> routes = new HashMap<>();
    private HttpServer server;

    public RemoteServers() throws IOException {
        try (InputStream in = RemoteServers.class.getResourceAsStream("/remote/records.json")) {
            records = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        routes.put("/gls/locationInfo/query", this::glsQuery);
        routes.put("/gls/locationInfo/addition", this::glsAddition);
        routes.put("/services/drsList", this::sodDrsList);
        routes.put("/resource/allopatryList", this::sodAllopatryList);
        routes.put("/resource/detail/addressLess", this::sodResourceDetail);
        routes.put("/regionalism/list", query -> sodReply(records.getJSONArray("sodRegionalisms")));
        routes.put("/businessType/list", this::sodBusinessTypes);
        routes.put("/appResource/applyList.do", this::mdpApplyList);
        routes.put("/appResource/auditFeedback", this::smdAuditFeedback);
    }

    public static void main(String[] args) throws IOException {
        new RemoteServers().start(Integer.getInteger("remote.port", 18090));
    }

    /** Starts on this machine's loopback address (port 0: a free one) and answers the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Function<JSONObject, Object> route = routes.get(exchange.getRequestURI().getPath());
        int status = 200;
        String reply;
        if (route == null) {
            status = 404;
            reply = "{\"message\":\"no such path\"}";
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject request = body.isBlank() ? new JSONObject() : JSON.parseObject(body);
            synchronized (this) {
                reply = JSON.toJSONString(route.apply(request));
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The rows of one page (1-based; all rows when size is missing or not positive). */
    static List<Object> page(List<Object> rows, Integer pageNo, Integer size) {
        if (size == null || size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), (Math.max(pageNo == null ? 1 : pageNo, 1) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** gls: location records between startTimestamp and endTimestamp (inclusive), by time, paged. */
    private Object glsQuery(JSONObject query) {
        long start = query.getLongValue("startTimestamp");
        long end = query.getLongValue("endTimestamp");
        List<Object> found = where(records.getJSONArray("gls"),
                row -> row.getLongValue("locationTime") >= start && row.getLongValue("locationTime") <= end);
        found.sort(Comparator.comparingLong(row -> ((JSONObject) row).getLongValue("locationTime")));
        JSONObject data = new JSONObject();
        data.put("total", found.size());
        data.put("rows", page(found, query.getInteger("pageNum"), query.getInteger("pageSize")));
        return reply("flag", "1", "data", data);
    }

    /** gls: num records spread evenly, in time and position, between two existing ones. */
    private Object glsAddition(JSONObject bean) {
        JSONArray locations = records.getJSONArray("gls");
        JSONObject first = byId(locations, bean.getString("startLocationInfoId"));
        JSONObject last = byId(locations, bean.getString("endLocationInfoId"));
        if (first == null || last == null) {
            return reply("flag", "0", "message", "定位点不存在");
        }
        int num = bean.getIntValue("num");
        for (int k = 1; k <= num; k++) {
            double share = (double) k / (num + 1);
            JSONObject added = new JSONObject();
            added.put("id", UUID.randomUUID().toString().replace("-", ""));
            added.put("personCode", first.getString("personCode"));
            added.put("locationTime", first.getLongValue("locationTime")
                    + Math.round((last.getLongValue("locationTime") - first.getLongValue("locationTime")) * share));
            for (String axis : new String[]{"longitude", "latitude"}) {
                added.put(axis, first.getDoubleValue(axis) + (last.getDoubleValue(axis) - first.getDoubleValue(axis)) * share);
            }
            locations.add(added);
        }
        return reply("flag", "1");
    }

    /** sod: the DRS services of a regionalism and network ({@code parameter} of a RestfulQuery). */
    private Object sodDrsList(JSONObject query) {
        JSONObject parameter = query.getJSONObject("parameter");
        return sodReply(where(records.getJSONArray("sodDrs"), row -> matches(row, "regionalismCode", parameter.getString("regionalismCode"))
                && matches(row, "networkCode", parameter.getString("networkCode"))));
    }

    /** sod: other regions' resources whose name holds queryContent, of a regionalism and type, paged. */
    private Object sodAllopatryList(JSONObject query) {
        JSONObject parameter = query.getJSONObject("parameter");
        String content = parameter.getString("queryContent");
        List<Object> found = where(records.getJSONArray("sodResources"), row -> (content == null || row.getString("name").contains(content))
                && matches(row, "regionalismCode", parameter.getString("regionalismCode"))
                && matches(row, "type", parameter.getString("resType")));
        return sodReply(reply("count", found.size(),
                "data", page(found, parameter.getInteger("pageNo"), parameter.getInteger("pageSize"))));
    }

    /** sod: one resource by resId and regionalismCode; code 404 when there is none. */
    private Object sodResourceDetail(JSONObject query) {
        JSONObject parameter = query.getJSONObject("parameter");
        List<Object> found = where(records.getJSONArray("sodResources"), row -> row.getString("resourceId").equals(parameter.getString("resId"))
                && row.getString("regionalismCode").equals(parameter.getString("regionalismCode")));
        return found.isEmpty() ? reply("code", "404", "message", "资源不存在") : sodReply(found.get(0));
    }

    /** sod: the business types changed after lastTimestamp. */
    private Object sodBusinessTypes(JSONObject query) {
        long after = query.getJSONObject("parameter").getLongValue("lastTimestamp");
        return sodReply(where(records.getJSONArray("sodBusinessTypes"), row -> row.getLongValue("lastUpdateTime") > after));
    }

    /**
     * MDP: app resource applications of an app and status, made (createTime) between applyTimeStart
     * and applyTimeEnd, newest first, paged by page and rows; code 500 without them.
     */
    private Object mdpApplyList(JSONObject bean) {
        Integer pageNo = bean.getInteger("page");
        Integer rows = bean.getInteger("rows");
        if (pageNo == null || rows == null) {
            return reply("code", "500", "message", "分页参数缺失");
        }
        Long start = bean.getLong("applyTimeStart");
        Long end = bean.getLong("applyTimeEnd");
        List<Object> found = where(records.getJSONArray("mdpApplications"), row -> matches(row, "appId", bean.getString("appId"))
                && matches(row, "applyStatus", bean.getString("applyStatus"))
                && (start == null || row.getLongValue("createTime") >= start) && (end == null || row.getLongValue("createTime") <= end));
        found.sort(Comparator.comparingLong(row -> -((JSONObject) row).getLongValue("createTime")));
        return reply("code", "200", "total", found.size(), "applyList", page(found, pageNo, rows));
    }

    /** SMD: records the decision (status) on an MDP application; result false for an unknown one. */
    private Object smdAuditFeedback(JSONObject decision) {
        JSONObject apply = byId(records.getJSONArray("mdpApplications"), decision.getString("appResourceApplyId"));
        if (apply == null) {
            return reply("result", false);
        }
        apply.put("applyStatus", decision.getInteger("status"));
        apply.put("lastUpdateTime", System.currentTimeMillis());
        return reply("result", true);
    }

    /** The rows that pass the test, in their order. */
    static List<Object> where(JSONArray rows, Predicate<JSONObject> test) {
        return rows.stream().filter(row -> test.test((JSONObject) row)).collect(Collectors.toList());
    }

    /** Whether the row's field is this value, or no value is asked for. */
    static boolean matches(JSONObject row, String field, String value) {
        return value == null || value.equals(row.getString(field));
    }

    static JSONObject sodReply(Object data) {
        return reply("code", "200", "data", data);
    }

    static JSONObject byId(JSONArray rows, String id) {
        for (Object row : rows) {
            if (((JSONObject) row).getString("id").equals(id)) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    static JSONObject reply(Object... pairs) {
        JSONObject reply = new JSONObject(true);
        for (int i = 0; i < pairs.length; i += 2) {
            reply.put((String) pairs[i], pairs[i + 1]);
        }
        return reply;
    }
}
