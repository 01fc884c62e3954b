/*
 * Exercises the sbma registration endpoints. add_edit.do stores an application, query.do pages the
 * stored ones by name and status, and the detail, view and data-source-name checks read them back.
 * Before each test, three regionalisms form a chain from a root down to a district, and the full
 * regionalism names in the replies are built from that chain. Each test filters on its own random
 * name, so registrations left behind by other tests don't change its totals.
 */
package pams.web;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;

import pams.function.sbma.common.dao.RegionalismDao;

/** The jobs of the sbma registration, and the full regionalism name they show. */
public class SbmaRegistJobsTest extends WebTestBase {
    private static final String PATH = "/sbma/ResRegistController/";

    /**
     * Used only to check, outside any controller, the full name built from a code.
     */
    @Autowired
    private RegionalismDao regionalismDao;

    /** A unique name, so that each test finds only its own registrations. */
    private final String name = "资源" + UUID.randomUUID().toString().substring(0, 8);

    @Before
    public void regionalisms() {
        // Each triple is code, parent code and name. 410000 has no parent, so it is the root of
        // the chain 410000, 410100, 410105.
        addRegionalisms(new String[]{"410000", null, "河南省"}, new String[]{"410100", "410000", "郑州市"}, new String[]{"410105", "410100", "金水区"});
    }

    /**
     * Posts one application as JSON and answers the reply text. The data-source name sits inside
     * content, and the doCheckDsName test relies on it being stored there.
     */
    private String register(String resName, int type, String dsName) throws Exception {
        JSONObject apply = new JSONObject();
        apply.put("name", resName);
        apply.put("type", type);
        apply.put("networkCode", "1");
        apply.put("openFlag", 1);
        apply.put("content", "{\"dataSource\":{\"dsName\":\"" + dsName + "\"}}");
        return text(post(PATH + "add_edit.do").contentType(MediaType.APPLICATION_JSON).content(apply.toJSONString()));
    }

    /**
     * Page 1 of this test's registrations in one status, with the status sent in its string form.
     */
    private JSONObject query(Object status, int rows) throws Exception {
        return json(get(PATH + "query.do").param("resName", name).param("status", String.valueOf(status))
                .param("page", "1").param("rows", String.valueOf(rows)));
    }

    @Test
    public void indexOpensTheMenuPage() throws Exception {
        assertEquals("sbma/resregist/default/index", view(get(PATH + "index.do").param("menuId", "sbma_regist")));
    }

    @Test
    public void queryPagesTypes3And4ByNameAndStatus() throws Exception {
        register(name + "甲", 3, name + "a");
        register(name + "乙", 4, name + "b");
        register(name + "丙", 1, name + "c");
        // Status 2 finds the type 3 and type 4 registrations but not the type 1 one, so total is
        // 2, and rows 1 keeps only one of them.
        JSONObject page = query(2, 1);
        assertEquals(2, page.getIntValue("total"));
        assertEquals(1, page.getJSONArray("rows").size());
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals("资源库资源-交管六合一 未注册 公开 一类", row.getString("typeName") + " " + row.getString("statusName")
                + " " + row.getString("openFlagName") + " " + row.getString("networkCodeName"));
        // None of the three is in status 3.
        assertEquals(0, query(3, 10).getIntValue("total"));
    }

    @Test
    public void addEditStoresANewApplicationOfTheSameResourceAndNeedsSignIn() throws Exception {
        assertEquals("{\"flag\":\"1\"}", register(name, 3, name));
        // Posting an existing row back, ids included, is the edit.
        JSONObject first = query(2, 10).getJSONArray("rows").getJSONObject(0);
        first.put("description", "修改");
        assertEquals("{\"flag\":\"1\"}", text(post(PATH + "add_edit.do").contentType(MediaType.APPLICATION_JSON).content(first.toJSONString())));
        JSONArray rows = query(2, 10).getJSONArray("rows");
        // The edit adds a second application rather than changing the first. The new one comes
        // first, with the changed description and the same resourceId, and the old resourceApplyId
        // comes second.
        assertEquals(2, rows.size());
        assertEquals("修改", rows.getJSONObject(0).getString("description"));
        assertEquals(first.getString("resourceId"), rows.getJSONObject(0).getString("resourceId"));
        assertEquals(first.getString("resourceApplyId"), rows.getJSONObject(1).getString("resourceApplyId"));
        // Sent through mvc directly and without the SIGNED_IN cookie, so the request is not signed
        // in, and the reply's flag is 0.
        String unsigned = mvc.perform(post(PATH + "add_edit.do").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"x\"}"))
                .andReturn().getResponse().getContentAsString();
        assertEquals("0", JSONObject.parseObject(unsigned).getString("flag"));
    }

    @Test
    public void getDetailSyncAnswersOneWithItsFullRegionalismNameOrFlag0() throws Exception {
        register(name, 4, name);
        String id = query(2, 1).getJSONArray("rows").getJSONObject(0).getString("resourceApplyId");
        JSONObject reply = json(get(PATH + "getDetailSync.do").param("id", id));
        assertEquals("1", reply.getString("flag"));
        assertEquals(name, reply.getJSONObject("res").getString("name"));
        // The registration carries 410100, whose full name runs from the root and puts the
        // separator after each name: 河南省, a space, 郑州市, a space.
        assertEquals("河南省 郑州市 ", reply.getJSONObject("res").getString("regionalismName"));
        // Without an id, only flag 0 comes back.
        assertEquals("{\"flag\":\"0\"}", text(get(PATH + "getDetailSync.do")));
    }

    @Test
    public void toDetailOpensTheApplyViewWithTypeNameAndRegionalism() throws Exception {
        register(name, 4, name);
        String id = query(2, 1).getJSONArray("rows").getJSONObject(0).getString("resourceApplyId");
        Map<String, Object> model = mvc.perform(get(PATH + "toDetail.do").param("id", id).param("type", "3").cookie(SIGNED_IN))
                .andReturn().getModelAndView().getModel();
        assertEquals("资源库资源-交管六合一 410100", model.get("typeName") + " " + model.get("regionalism"));
        // Without an id, the same view still opens.
        assertEquals("sbma/resregist/default/resApplyInfo", view(get(PATH + "toDetail.do").param("type", "3")));
    }

    @Test
    public void doCheckDsNameTellsANameAnotherResourceUses() throws Exception {
        register(name, 3, name);
        String resId = query(2, 1).getJSONArray("rows").getJSONObject(0).getString("resourceId");
        // The name belongs to this test's resource, and resId other names a different one, so the
        // name is refused.
        JSONObject taken = json(get(PATH + "doCheckDsName.do").param("dsName", name).param("resId", "other"));
        assertEquals("0 数据源名称已经存在", taken.getString("flag") + " " + taken.getString("msg"));
        // A resource's own data-source name doesn't count against it.
        assertEquals("{\"flag\":\"1\"}", text(get(PATH + "doCheckDsName.do").param("dsName", name).param("resId", resId)));
        assertEquals("{\"flag\":\"1\"}", text(get(PATH + "doCheckDsName.do").param("dsName", name + "x").param("resId", "other")));
    }

    @Test
    public void fullNameByCodeRunsFromTheRoot() {
        // The separator follows every name, the last one included: 410105 gives 河南省, 郑州市 and 金水区,
        // each followed by a space.
        String full = inTransaction(() -> regionalismDao.getFullNameByCode("410105", " "));
        assertEquals("河南省 郑州市 金水区 ", full);
    }
}
