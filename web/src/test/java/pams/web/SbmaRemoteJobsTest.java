/*
 * Drives the sbma controllers and services that call sod, MDP and SMD over HTTP. Most tests go to
 * the remote server at REMOTE_URL. For failure branches, small local servers answer every path
 * with a fixed reply. Before each test, regionalisms and business types are synced from sod into
 * local tables, because the region and business type names in the replies are looked up there.
 * Expected values follow the server's rules: sod filters by exact codes and counts before paging,
 * MDP lists newest first, and an SMD decision rewrites the stored application's status, which
 * later MDP lists show.
 */
package pams.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.ModelAndView;

import pams.function.sbma.common.service.SodService;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;
import pams.function.sbma.resmanager.bean.ResourceBean;

/** sbma jobs that reach sod, MDP and SMD, their failure branches, and the pages of other regions' resources and of app authorisation. */
public class SbmaRemoteJobsTest extends WebTestBase {
    private static final String ALLOPATRY = "/sbma/AlloPatryResourceController/";
    private static final String APP_APPLY = "/sbma/AppResourceApplyController/";

    @Autowired
    private SodService sodService;
    @Autowired
    private AppResourceApplyService appResourceApplyService;

    /** sod's regionalisms and business types in the local tables, as the scheduled syncs put them. */
    @Before
    public void sync() {
        // The regionalism list has no filter, so every sync gets all of sod's regionalisms.
        // Business types come back only when they changed after the time sent.
        sodService.syncRegionalism();
        sodService.syncBusinessType();
    }

    /** The MDP applications of a day (and app), page 1 of rows. */
    private JSONObject applications(String appId, String day, String rows) throws Exception {
        // Both ends are the same day. appId is added only when given, because the server treats a
        // missing appId as no filter, so null lists every app's applications of that day.
        MockHttpServletRequestBuilder request = get(APP_APPLY + "queryList.do").param("applyTimeStartString", day).param("applyTimeEndString", day)
                .param("page", "1").param("rows", rows);
        if (appId != null) {
            request.param("appId", appId);
        }
        return json(request);
    }

    /** getResourceOfAppByAppInfoFromMdp in a transaction, as a caller's would be. */
    private List<AppResourceApply> fromMdp(String appId) {
        // The service call throws checked exceptions; they are rethrown unchecked so the lambda
        // can simply return the list.
        return inTransaction(() -> {
            try {
                return appResourceApplyService.getResourceOfAppByAppInfoFromMdp(appId);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void menuPagesAndTheApplyInfoViewOpen() throws Exception {
        assertEquals("sbma/allopatryres/default/index", view(get(ALLOPATRY + "index.do").param("menuId", "sbma_allopatry")));
        assertEquals("sbma/resappapply/default/index", view(get(APP_APPLY + "index.do").param("menuId", "sbma_appapply")));
        assertEquals("error/error", view(get(APP_APPLY + "index.do").param("menuId", "none")));
        assertEquals("sbma/resappapply/default/applyInfo", view(get(APP_APPLY + "apply_info.do").param("applyId", "apply-1")));
    }

    @Test
    public void syncRegionalismReplacesTheTableWithSods() {
        // Upserts, keyed by CODE, an old regionalism that sod doesn't list.
        jdbc.update("merge into T_SBMA_REGIONALISM(CODE, NAME, STATUS, LAST_UPDATE_TIME) key(CODE) values('990000', '旧区划', 1, 0)");
        sodService.syncRegionalism();
        // The old row is gone, so the sync replaces the table rather than merging into it.
        assertEquals("[410000河南省, 410100郑州市, 410105金水区, 410200开封市, 410300洛阳市]",
                jdbc.queryForList("select CODE || NAME from T_SBMA_REGIONALISM order by CODE", String.class).toString());
    }

    @Test
    public void syncRegionalismKeepsTheTableWhenSodsListCannotBeStored() throws Exception {
        // The same code twice, with a name unlike the usual one, so the list can't be stored and
        // any partial store would show in the table.
        byte[] twice = "{\"code\":\"200\",\"data\":[{\"code\":\"410000\",\"name\":\"河南\"},{\"code\":\"410000\",\"name\":\"河南\"}]}"
                .getBytes(StandardCharsets.UTF_8);
        HttpServer sod = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every path, so it serves whichever sod path the sync calls.
        sod.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, twice.length);
            exchange.getResponseBody().write(twice);
            exchange.close();
        });
        sod.start();
        System.setProperty("sodUrl", "http://127.0.0.1:" + sod.getAddress().getPort());
        try {
            sodService.syncRegionalism();
        } finally {
            // Set back to REMOTE_URL rather than cleared, since the other tests reach sod there.
            System.setProperty("sodUrl", REMOTE_URL);
            sod.stop(0);
        }
        // The table still holds the five rows the sync before the test stored.
        assertEquals("[410000河南省, 410100郑州市, 410105金水区, 410200开封市, 410300洛阳市]",
                jdbc.queryForList("select CODE || NAME from T_SBMA_REGIONALISM order by CODE", String.class).toString());
    }

    @Test
    public void syncBusinessTypeFillsTheTableAndAnEmptyListLeavesIt() {
        jdbc.update("delete from T_SBMA_BUSINESS_TYPE");
        sodService.syncBusinessType();
        // Keeps every column, so the later comparison covers more than code and name.
        List<Map<String, Object>> filled = jdbc.queryForList("select * from T_SBMA_BUSINESS_TYPE order by CODE");
        assertEquals("[01人口, 02车辆, 03案件]",
                jdbc.queryForList("select CODE || NAME from T_SBMA_BUSINESS_TYPE order by CODE", String.class).toString());
        // sod has nothing changed after the newest local time: the table stays as it was
        sodService.syncBusinessType();
        assertEquals(filled, jdbc.queryForList("select * from T_SBMA_BUSINESS_TYPE order by CODE"));
    }

    @Test
    public void getDrsListAnswersTheDrsServicesOfARegionAndNetwork() throws Exception {
        JSONArray drs = JSON.parseArray(text(get("/sbma/ResourceApplyController/getDrsList.do")
                .param("regionalismCode", "410100").param("networkCode", "1")));
        // The server keeps only the DRS services whose regionalismCode and networkCode both match.
        assertEquals(2, drs.size());
        assertEquals("drs-zz-1 郑州人口DRS", drs.getJSONObject(0).getString("code") + " " + drs.getJSONObject(0).getString("value"));
    }

    @Test
    public void allopatryQueryListPagesWithLocalRegionalismNames() throws Exception {
        // No regionalism or type is given, so only the name filter applies. Two names hold 人口, and
        // total counts both before page 1 of one row is cut.
        JSONObject page = json(get(ALLOPATRY + "queryList.do").param("queryContent", "人口").param("page", "1").param("rows", "1"));
        assertEquals(2, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        // The region is named by its own local name alone, not the full chain.
        assertEquals("开封人口库 开封市", row.getString("name") + " " + row.getString("regionalismName"));
    }

    @Test
    public void allopatryToDetailOpensTheDetailViewWithTheResource() throws Exception {
        // sod finds a resource only by resourceId and regionalismCode together.
        ModelAndView detail = mvc.perform(get(ALLOPATRY + "toDetail.do").param("resourceId", "ly-rk")
                .param("regionalismCode", "410300").cookie(SIGNED_IN)).andReturn().getModelAndView();
        ResourceBean bean = (ResourceBean) detail.getModel().get("bean");
        assertEquals("sbma/allopatryres/default/detail 洛阳人口库 已下架", detail.getViewName() + " " + bean.getName() + " " + bean.getStatusName());
    }

    @Test
    public void allopatryGetDetailAnswersOneWithDisplayNames() throws Exception {
        JSONObject res = json(get(ALLOPATRY + "getDetail.do").param("resourceId", "kf-rk").param("regionalismCode", "410200"))
                .getJSONObject("res");
        // regionalismName is the full chain with its trailing separator, so joining with a space
        // leaves two spaces before the network name.
        assertEquals("资源库资源-巨龙 人口 公开 河南省 开封市  一类 已上架", res.getString("typeName") + " " + res.getString("businessTypeName")
                + " " + res.getString("openFlagName") + " " + res.getString("regionalismName") + " " + res.getString("networkCodeName")
                + " " + res.getString("statusName"));
    }

    @Test
    public void queryListPagesMdpApplicationsOfADay() throws Exception {
        JSONObject page = applications(null, "2026-12-01", "1");
        // Two applications were made that day. The server sorts by createTime, newest first, so
        // row 0 is apply-2.
        assertEquals(2, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        // The app's region gets the full chain, trailing space included, while the resource's
        // region gets only its own name.
        assertEquals("apply-2 通过 河南省 开封市  洛阳市 案件 0", row.getString("id") + " " + row.getString("statusShow") + " "
                + row.getString("appRegionalismName") + " " + row.getString("resourceRegionalismName") + " "
                + row.getString("resourceBusinessTypeName") + " " + row.getString("isLocalApp"));
    }

    @Test
    public void accreditPassesAnApplicationAtSmd() throws Exception {
        // SMD stores status 1 on apply-4 and stamps lastUpdateTime. The application keeps that
        // status for the rest of the server's run.
        assertEquals("{\"flag\":\"1\"}", text(get(APP_APPLY + "accredit.do").param("applyId", "apply-4").param("status", "1")
                .param("appRegionalismCode", "410105").param("applyDesc", "同意")));
        // MDP now lists apply-4, of app-sp, with status 1, shown as 通过.
        assertEquals("通过", applications("app-sp", "2026-11-20", "10").getJSONArray("rows").getJSONObject(0).getString("statusShow"));
    }

    @Test
    public void accreditRefusesAMissingStatusAndAnApplicationSmdDoesNotKnow() throws Exception {
        // Without status, the reply names the status parameter.
        JSONObject noStatus = json(get(APP_APPLY + "accredit.do").param("applyId", "apply-4"));
        assertEquals("0 操作状态参数异常", noStatus.getString("flag") + " " + noStatus.getString("msg"));
        // SMD knows no application with the id nothing, so it answers result false, which is
        // reported as 操作失败.
        JSONObject unknown = json(get(APP_APPLY + "accredit.do").param("applyId", "nothing").param("status", "2"));
        assertEquals("0 操作失败", unknown.getString("flag") + " " + unknown.getString("msg"));
    }

    @Test
    public void resDetailAnswersAnotherRegionsResourceFromSod() throws Exception {
        JSONObject reply = json(get(APP_APPLY + "res_detail.do").param("resourceId", "ly-aj").param("resourceRegionalismCode", "410300"));
        // Here too the region is the full chain with its trailing space.
        assertEquals("true 洛阳案件库 河南省 洛阳市 ", reply.getString("flag") + " " + reply.getJSONObject("res").getString("name")
                + " " + reply.getJSONObject("res").getString("regionalismName"));
    }

    @Test
    public void sodCodeOtherThan200GivesNoResource() throws Exception {
        // kf-rk is stored under 410200, so asking with 410300 finds nothing and sod answers code
        // 404. getDetail still answers flag true, but with no res.
        JSONObject detail = json(get(ALLOPATRY + "getDetail.do").param("resourceId", "kf-rk").param("regionalismCode", "410300"));
        assertEquals("true null", detail.getString("flag") + " " + detail.get("res"));
        // res_detail answers the same kind of miss with flag false and a message.
        JSONObject reply = json(get(APP_APPLY + "res_detail.do").param("resourceId", "nothing").param("resourceRegionalismCode", "410200"));
        assertEquals("false 没有获取到信息", reply.getString("flag") + " " + reply.getString("msg"));
    }

    @Test
    public void mdpCode500IsAnError() throws Exception {
        // Without page or rows, MDP answers code 500, and the request ends with HTTP status 500
        // and an empty body.
        MockHttpServletResponse reply = mvc.perform(get(APP_APPLY + "queryList.do").param("applyTimeStartString", "2026-12-01").cookie(SIGNED_IN))
                .andReturn().getResponse();
        assertEquals("500 ", reply.getStatus() + " " + reply.getContentAsString());
    }

    @Test
    public void resourceOfAppFromMdpListsTheApplicationsOfAnApp() {
        // Both of app-jwt's applications come back, newest first, so apply-2 leads.
        List<AppResourceApply> list = fromMdp("app-jwt");
        assertEquals(2, list.size());
        assertEquals("apply-2 洛阳案件库 资源库资源-交管六合一", list.get(0).getId() + " " + list.get(0).getResourceName() + " "
                + list.get(0).getResourceTypeShow());
        // An app that MDP has nothing for gives null, not an empty list.
        assertNull(fromMdp("nothing"));
    }
}
