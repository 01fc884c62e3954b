/*
 * Drives the sbma endpoints for resource applications, formal resources and app authorisation
 * through MockMvc, checking replies, rendered views and rows read back with jdbc. Each test
 * instance registers under its own random name, so list queries filtered by that name only see its
 * own rows. Registration goes through register(), then approveAndPublish() posts approval and
 * publish in that order. res(), scopes() and logs() read the results back from detail replies, the
 * scope table and the operation log. Province, city and district rows are seeded before every test
 * because the region names in replies are built from them. The last three tests call the services
 * directly inside transactions.
 */
package pams.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.servlet.ModelAndView;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;
import pams.function.sbma.resmanager.entity.Resource;
import pams.function.sbma.resmanager.service.ResourceService;

/** The sbma jobs of resource applications, formal resources and local app authorisation. */
public class SbmaResourceJobsTest extends WebTestBase {
    /**
     * Path prefixes; res() picks the id parameter name by whether the path starts with APPLY.
     */
    private static final String APPLY = "/sbma/ResourceApplyController/", RES = "/sbma/ResourceController/";

    @Autowired
    private BaseDao baseDao;
    @Autowired
    private AppResourceApplyService appService;
    @Autowired
    private ResourceService resourceService;

    /**
     * JUnit makes a new instance per test, so each test gets its own eight-character suffix; the
     * ids made in applications() are built from it too.
     */
    private final String name = "正式" + UUID.randomUUID().toString().substring(0, 8);

    @Before
    public void regionalisms() {
        // Runs before every test; addRegionalisms merges on CODE, so seeding the same rows again
        // does not add duplicates.
        addRegionalisms(new String[]{"410000", null, "河南省"}, new String[]{"410100", "410000", "郑州市"}, new String[]{"410105", "410100", "金水区"},
                new String[]{"410200", "410000", "开封市"});
    }

    /**
     * Joins the string values of the space-separated keys with single spaces, converting the bean
     * to JSON once per key. A missing key appends "null", and a value's own trailing space stays,
     * which is why a region name such as "河南省 郑州市 " shows as two spaces before the next value.
     */
    private static String s(Object bean, String keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys.split(" ")) {
            sb.append(sb.length() > 0 ? " " : "").append(((JSONObject) JSON.toJSON(bean)).getString(key));
        }
        return sb.toString();
    }

    /** Registers (an edit of the resource when one is given), then the newest application of this name as the application list shows it. */
    private JSONObject register(int openFlag, String resourceId) throws Exception {
        // resourceId and resourceApplyId get the same value, so an edit names the existing
        // resource in both fields; a new registration passes null for both.
        JSONObject apply = JSON.parseObject("{\"type\":3,\"networkCode\":\"1\",\"resourceType\":\"2\",\"content\":\"{}\"}")
                .fluentPut("name", name).fluentPut("openFlag", openFlag).fluentPut("resourceId", resourceId).fluentPut("resourceApplyId", resourceId);
        // The registration reply is discarded; its effect is checked through the application list
        // below.
        text(post("/sbma/ResRegistController/add_edit.do").contentType(MediaType.APPLICATION_JSON).content(apply.toJSONString()));
        // Takes row 0 of the name-filtered list as the newest application, so this rests on that
        // list's order.
        return json(get(APPLY + "queryList.do").param("name", name)).getJSONArray("rows").getJSONObject(0);
    }

    /**
     * Approval carries the given status and the DRS fields; publish always sends status 4. With
     * approval status 3 the application ends at 4, while with status 1 it stays 1, as the second
     * test checks.
     */
    private void approveAndPublish(String id, int status) throws Exception {
        text(post(APPLY + "approval.do").param("resourceApplyId", id).param("status", "" + status).param("drsId", "drs1").param("drsName", "DRS一"));
        text(post(APPLY + "publish.do").param("resourceApplyId", id).param("status", "4"));
    }

    /**
     * Reads the "res" member of the detail reply and joins the named keys through s().
     */
    private String res(String path, String id, String keys) throws Exception {
        return s(json(get(path).param(path.startsWith(APPLY) ? "resourceApplyId" : "resourceId", id)).get("res"), keys);
    }

    /**
     * Returns the scopes of one status as a list string ordered by creation time, such as
     * "[410100/1, 410105/1]".
     */
    private String scopes(String resourceId, int status) {
        return jdbc.queryForList("select PUBLISHREGIONALISMCODE || '/' || PUBLISHNETWORKCODE from T_SBMA_RESOURCE_SCOPE"
                + " where RESOURCEID = ? and STATUS = ? order by CREATETIME", String.class, resourceId, status).toString();
    }

    /**
     * Log types of the business object, sorted, so the check does not depend on insert order.
     */
    private String logs(String resourceId) {
        return jdbc.queryForList("select TYPE from T_SBMA_OPERAT_LOG where BUSINESSOBJECTID = ? order by TYPE", String.class, resourceId).toString();
    }

    /**
     * Like view(), but returns the whole ModelAndView so the test can check model entries.
     */
    private ModelAndView page(MockHttpServletRequestBuilder request) throws Exception {
        return mvc.perform(request.cookie(SIGNED_IN)).andReturn().getModelAndView();
    }

    @Test
    public void anApplicationIsPublishedListedOffAndOnScopedAndNarrowedToPrivate() throws Exception {
        assertEquals("sbma/resapply/default/index", view(get(APPLY + "index.do").param("menuId", "sbma_apply")));
        JSONObject row = register(1, null);
        String id = row.getString("resourceApplyId"), resId = row.getString("resourceId");
        // Before approval, the list shows display names resolved from codes, and the status is the
        // unregistered one.
        assertEquals("资源库资源-巨龙 公开 河南省 郑州市  一类 二类资源 未注册", s(row, "typeName openFlagName regionalismName networkCodeName resourceTypeName statusName"));
        approveAndPublish(id, 3);
        // Status 4 comes from publish and the DRS fields from approval; the approver identifier is
        // not sent in any parameter.
        assertEquals("4 drs1 DRS一 410101199001011234", res(APPLY + "getDetail.do", id, "status drsId drsName approverIdentifier"));
        for (String view : new String[]{"Approval", "Detail"}) {
            ModelAndView mv = page(get(APPLY + "to" + view + ".do").param("resourceApplyId", id));
            // View names are lower-cased from the page names, for example toDetail.do gives the
            // "detail" view.
            assertEquals("sbma/resapply/default/" + view.toLowerCase() + " " + name, mv.getViewName() + " " + s(mv.getModel().get("apply"), "name"));
        }
        assertEquals("已上架", res(APPLY + "getResourceDetail.do", id, "statusName"));
        // Publishing leaves one active scope at the registration's own region and network, plus
        // two log entries.
        assertEquals("[410100/1] [1, 2]", scopes(resId, 1) + " " + logs(resId));
        String aa5 = "/sbma/AppResourceApplyController/res_detail.do";
        // The region code is put in the path's query string while resourceId goes through param();
        // sending only resourceId, as on the next line, gets the parameter-error reply.
        assertEquals(name + " 启用(上架) 河南省 郑州市 ", res(aa5 + "?resourceRegionalismCode=410100", resId, "name statusName regionalismName"));
        assertEquals("{\"msg\":\"参数异常\",\"flag\":false}", text(get(aa5).param("resourceId", resId)));
        assertEquals("sbma/resmanager/default/index", view(get(RES + "index.do").param("menuId", "sbma_resource")));
        ModelAndView mv = page(get(RES + "toDetail.do").param("resourceId", resId));
        assertEquals("sbma/resmanager/default/detail 河南省 郑州市 ", mv.getViewName() + " " + s(mv.getModel().get("bean"), "regionalismName"));
        // Takes the resource down (5), then back up (4); after each call the list row has to show
        // that status.
        for (String status : new String[]{"5", "4"}) {
            text(post(RES + "upOrDown.do").param("resourceId", resId).param("status", status));
            assertEquals(resId + " " + status, s(json(get(RES + "queryList.do").param("queryContent", name)).getJSONArray("rows").get(0), "resourceId status"));
        }
        assertEquals("已上架", res(RES + "getDetail.do", resId, "statusName"));
        mv = page(get(RES + "toSetPublishScope.do").param("resourceId", resId));
        // The open resource is offered every seeded region, so the other city 410200 appears,
        // while the current scope is 410100 on network 1.
        assertEquals("sbma/resmanager/default/releaseScope true 410100 1", mv.getViewName() + " " + mv.getModel().get("allRegionalismScope").toString().contains("\"410200\"")
                + " " + mv.getModel().get("regionalismCodes") + " " + mv.getModel().get("networkCodes"));
        text(post(RES + "setPublishScope.do").param("resourceId", resId).param("regionalismCodes", "410100,410105,410200").param("networkCodes", "1"));
        // Setting three regions turns the old scope row to status 0 and adds three active rows; by
        // now the log holds types 1 through 5.
        assertEquals("[410100/1, 410105/1, 410200/1] [410100/1] [1, 2, 3, 4, 5]", scopes(resId, 1) + " " + scopes(resId, 0) + " " + logs(resId));
        // publishing an edit that narrows the open resource to private
        approveAndPublish(register(0, resId).getString("resourceApplyId"), 3);
        // After the private edit is published, openFlag is 0 and the active scopes shrink back to
        // the resource's own region.
        assertEquals("0 [410100/1]", res(RES + "getDetail.do", resId, "openFlag") + " " + scopes(resId, 1));
        // A private resource is offered only its own region in the scope page.
        assertEquals("[{\"code\":\"410100\",\"lastUpdateTime\":0,\"name\":\"河南省 郑州市 \"}]",
                page(get(RES + "toSetPublishScope.do").param("resourceId", resId)).getModel().get("allRegionalismScope"));
    }

    @Test
    public void approvalTakesAnMdpCreatorAsOwnerAndPublishOfAnotherStatusChangesNothing() throws Exception {
        JSONObject row = register(1, null);
        String id = row.getString("resourceApplyId"), resId = row.getString("resourceId");
        // Replaces the creator before approval, so the owner fields read below differ from the
        // approver identifier seen in the first test.
        jdbc.update("update T_SBMA_RESOURCE_APPLY set CREATORID = 'm1' where RESOURCEAPPLYID = ?", id);
        // Approval with status 1 followed by publish with status 4 leaves the status at 1, so no
        // resource detail or scope is created.
        approveAndPublish(id, 1);
        assertEquals("1 410101198803031234 410100000000", res(APPLY + "getDetail.do", id, "status ownerIdentifier ownerDepCode"));
        assertEquals("{\"flag\":true} []", text(get(RES + "getDetail.do").param("resourceId", resId)) + " " + scopes(resId, 1));
    }

    /** addResource adds resource "name"; app "name" applies for it from two regionalisms ("name0", "name1"). */
    private void applications() {
        // Services and the DAO run outside any request here, so the work is wrapped in a
        // transaction.
        inTransaction(() -> {
            resourceService.addResource(new JSONObject().fluentPut("resourceId", name).fluentPut("name", name).fluentPut("type", 3).toJavaObject(Resource.class));
            for (int i = 0; i < 2; i++) {
                // Makes ids name0 and name1, from app regions 410105 and 410200, both for the
                // resource in 410105. createTime 0 and 1 makes name1 the newer.
                baseDao.create(new JSONObject().fluentPut("id", name + i).fluentPut("appId", name).fluentPut("appRegionalismCode", i == 0 ? "410105" : "410200")
                        .fluentPut("appNetworkCode", "1").fluentPut("resourceId", name).fluentPut("resourceRegionalismCode", "410105")
                        .fluentPut("resourceNetworkCode", "1").fluentPut("applyStatus", 0).fluentPut("createTime", i).toJavaObject(AppResourceApply.class));
            }
            // The Supplier must return a value, so the work returns null.
            return null;
        });
    }

    @Test
    public void localApplicationsArePagedReadAndFoundByApp() {
        applications();
        inTransaction(() -> {
            // One row per page; the total still counts both applications.
            Page page = new Page(1, 1);
            AppResourceApply newest = appService.appResourceApplyList(new JSONObject().fluentPut("appId", name).toJavaObject(AppResourceApplyBean.class), page).get(0);
            // The only row on page 1 is name1, so the newest comes first. The list gives just the
            // district name for the resource region, while getById on the next line gives the full
            // path.
            assertEquals("2 " + name + "1 " + name + " 资源库资源-巨龙 审核中 河南省 开封市  金水区 0",
                    page.getTotal() + " " + s(newest, "id resourceName resourceTypeShow statusShow appRegionalismName resourceRegionalismName isLocalApp"));
            assertEquals("河南省 郑州市 金水区 ", appService.getById(name + 0).getResourceRegionalismName());
            // Looked up by app region 410105, only name0 matches.
            var ofApp = appService.getResourceOfAppByAppInfo("410105", name);
            assertEquals(name + "0 1", ofApp.get(0).getId() + " " + ofApp.size());
            return null;
        });
    }

    @Test
    public void doAccreditPassesCancelsRevivesAndRefuses() throws Exception {
        applications();
        // An empty Person serves as the operator.
        Person opt = new Person();
        String links = "select STATUS from T_SBMA_APP_RESOURCE where APPID = ?";
        // Pass, cancel, pass on name0: the link row is created with status 1, set to 0, then
        // revived to 1, and stays a single row each time.
        for (int status : new int[]{1, 3, 1}) {
            appService.doAccredit(opt, name + 0, status);
            assertEquals("[" + (status == 1 ? 1 : 0) + "]", jdbc.queryForList(links, Integer.class, name).toString());
        }
        // Refusing name1 adds no link row and only sets that application's status to 2.
        appService.doAccredit(opt, name + 1, 2);
        assertEquals("[1] [1, 2] [6, 6, 7, 8]", jdbc.queryForList(links, Integer.class, name) + " "
                + jdbc.queryForList("select APPLYSTATUS from T_SBMA_APP_RESOURCE_APPLY where APPID = ? order by ID", Integer.class, name) + " " + logs(name));
        // Status 4 is rejected with an exception carrying this message.
        assertEquals("操作状态异常", assertThrows(Exception.class, () -> appService.doAccredit(opt, name + 1, 4)).getMessage());
        // An id with no application behind it is rejected.
        assertEquals("没有对应的申请记录", assertThrows(Exception.class, () -> appService.doAccredit(opt, name, 1)).getMessage());
    }
}
