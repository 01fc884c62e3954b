/*
 * Drives the gls pages and JSON endpoints through the web layer and checks their replies against
 * the location records the remote HTTP server keeps in memory. Queries cover whole days and are
 * paged. add.do asks that server to insert records between two existing ones, and a later query
 * sees them because they stay in its list. The last test points the gls settings at a path with no
 * route and at an empty local server, then restores them in finally blocks so the other tests
 * reach the usual server again.
 */
package pams.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

/** The jobs of the gls part, and the gls replies they rest on. */
public class GlsJobsTest extends WebTestBase {

    @Test
    public void indexOpensTheMenuPageOrTheErrorView() throws Exception {
        assertEquals("gls/default/index", view(get("/gls/locationInfo/index.do").param("menuId", "gls")));
        assertEquals("error/error", view(get("/gls/locationInfo/index.do").param("menuId", "none")));
    }

    @Test
    public void detailOpensDetailOrAddition() throws Exception {
        assertEquals("gls/default/detail", view(get("/gls/locationInfo/detail.do").param("type", "detail")));
        assertEquals("gls/default/addition", view(get("/gls/locationInfo/detail.do")));
    }

    /**
     * Page 1 of rows records, from the day given as from through the day given as to, both passed
     * as plain day strings.
     */
    private JSONObject query(String from, String to, int rows) throws Exception {
        return json(get("/gls/locationInfo/query.do").param("startTimestampStr", from)
                .param("endTimestampStr", to).param("page", "1").param("rows", String.valueOf(rows)));
    }

    @Test
    public void queryPagesTheRecordsOfWholeDays() throws Exception {
        // Four records fall on that day. The server counts them before paging, and page 1 of size
        // 3 takes rows 0 to 2, so total stays 4 while rows holds 3.
        JSONObject reply = query("2026-12-01", "2026-12-01", 3);
        assertEquals("1", reply.getString("flag"));
        assertEquals(4, reply.getIntValue("total"));
        assertEquals(3, reply.getJSONArray("rows").size());
        // Without an end date, the test expects only a bare flag of 1, with no total or rows.
        assertEquals("{\"flag\":\"1\"}", text(get("/gls/locationInfo/query.do").param("startTimestampStr", "2026-12-01")));
    }

    @Test
    public void addPutsRecordsBetweenTwoAndRefusesMissingValues() throws Exception {
        // With num 3, the server places records at 1/4, 2/4 and 3/4 of the way from loc7 to loc8,
        // in time, longitude and latitude alike.
        assertEquals(true, json(get("/gls/locationInfo/add.do").param("id1", "loc7").param("id2", "loc8")
                .param("num", "3")).getBoolean("flag"));
        // The day's four records plus the three just added.
        assertEquals(4 + 3, query("2026-12-02", "2026-12-02", 20).getIntValue("total"));
        JSONObject missing = json(get("/gls/locationInfo/add.do").param("id1", "loc7").param("id2", "loc8"));
        assertEquals(false, missing.getBoolean("flag"));
        assertEquals("参数异常", missing.getString("msg"));
        // The id x matches no record, so the server's own message comes back as msg.
        JSONObject unknown = json(get("/gls/locationInfo/add.do").param("id1", "loc7").param("id2", "x").param("num", "1"));
        assertEquals("定位点不存在", unknown.getString("msg"));
    }

    @Test
    public void queryReportsAFailedOrEmptyGlsReply() throws Exception {
        // No route answers this path, so the server replies 404 and the query reports a failed
        // request.
        System.setProperty("gls_query_url", "/unknown");
        try {
            assertEquals("请求gls失败", query("2026-12-01", "2026-12-01", 1).getString("msg"));
        } finally {
            System.clearProperty("gls_query_url");
        }
        // Port 0 takes any free port. The handler answers 200 with length -1, which means the
        // reply has no body at all.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty("gls_url", "http://127.0.0.1:" + empty.getAddress().getPort());
        try {
            JSONObject reply = query("2026-12-01", "2026-12-01", 1);
            assertEquals("0", reply.getString("flag"));
            assertEquals("请求结果为空", reply.getString("msg"));
        } finally {
            // Set back to REMOTE_URL rather than cleared, since the other tests reach gls through
            // it.
            System.setProperty("gls_url", REMOTE_URL);
            empty.stop(0);
        }
    }
}
