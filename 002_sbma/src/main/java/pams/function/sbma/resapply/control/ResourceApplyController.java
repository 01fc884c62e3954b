/*
 * Serves the resource-application screens: it opens the menu page, returns paged application
 * lists, approval and detail views, DRS lists, and JSON details of an application or its resource.
 * It also handles the approve and publish actions. Each lookup and action is delegated to
 * ResourceApplyService, SodService or ResourceService, and the result is written to the response
 * as UTF-8 JSON text. Approve and publish each write a security audit log in a finally block,
 * using the operator inherited from BaseControler. The controller is session-scoped, so each HTTP
 * session gets its own instance.
 */
package pams.function.sbma.resapply.control;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.ReturnResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.common.service.SodService;
import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;
import pams.function.sbma.oplog.service.impl.OperatLogUtil;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.service.ResourceApplyService;
import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.service.ResourceService;

/**
 * <p>Title:资源申请Controller </p>
 * <p>Description:资源申请Controller </p>
 */
@Controller
@Scope("session")
public class ResourceApplyController extends BaseControler {

    private static Logger logger = LoggerFactory.getLogger(ResourceApplyController.class);

    @Autowired
    private ResourceApplyService resourceApplyService;

    @Autowired
    private ResourceBundleMessageSource message;

    /**
     * Used only by getDrsList to look up DRS entries by regionalism and network code.
     */
    @Autowired
    private SodService sodService;

    @Autowired
    private OperatLogService operatLogService;

    /**
     * Used only by getResourceDetail to load the resource that an application points to.
     */
    @Autowired
    private ResourceService resourceService;

    /**
     * 跳转首页
     * @param request
     * @param modelMap
     * @param page
     * @return
     */
    @RequestMapping("/sbma/ResourceApplyController/index.do")
    public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page) {
        // The error view is the fallback and is returned if menu setup throws before menuLinkPage
        // is read.
        String sendUrl = "error/error";
        try {
            // Menu info has to be set before menuLinkPage is read, so that the base controller has
            // chosen the page to forward to.
            this.setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = super.menuLinkPage;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            modelMap.put("errMsg", MessageManager.getProMessage(this.message,
                    "common.error.exception"));
        }
        return sendUrl;
    }

    /**
     * 获取资源列表
     * @param queryBean
     * @param response
     */
    @RequestMapping("/sbma/ResourceApplyController/queryList.do")
    public void queryList(ResourceApplyBean queryBean, HttpServletResponse response){
        try {
            // The Page is built from the request's page number and row count, and the same object
            // goes to the service.
            Page page = new Page(queryBean.getPage(), queryBean.getRows());
            Map<String,Object> result = new HashMap<String,Object>();
            List<ResourceApplyBean> list = resourceApplyService.queryList(queryBean, page);
            // Total is read only after the service call has received this Page, so the grid gets
            // the count tied to this query, not a preset value.
            result.put("total", page.getTotal());
            result.put("rows", list);
            Util.writeUtf8Text(response, Util.toJsonStr(result));
        } catch (Exception e) {
            logger.error("获取过程资源列表失败" + e.getMessage(), e);
            // On failure the client gets a 500 status and no body, not an empty rows array.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * 跳转审批页 approvel
     * @param resourceApplyId
     * @param map
     * @return
     */
    @RequestMapping("/sbma/ResourceApplyController/toApproval.do")
    public String toApproval(String resourceApplyId, ModelMap map) {
        try {
            // If the lookup throws, the view is still returned, but without "apply" in the model.
            ResourceApplyBean bean = resourceApplyService.queryById(resourceApplyId);
            map.put("apply", bean);
        } catch (Exception e) {
            logger.error("获取跳转审核页面失败" + e.getMessage());
        }
        return "sbma/resapply/default/approval";
    }

    /**
     * 跳转详情页
     * @param resourceApplyId
     * @param map
     * @return
     */
    @RequestMapping("/sbma/ResourceApplyController/toDetail.do")
    public String toDetail(String resourceApplyId, ModelMap map) {
        try {
            ResourceApplyBean bean = resourceApplyService.queryById(resourceApplyId);
            map.put("apply", bean);
        } catch (Exception e) {
            logger.error("获取跳转详情页面失败" + e.getMessage());
        }
        return "sbma/resapply/default/detail";
    }

    /**
     * 根据地域编码和网络编码查询drs列表
     * @param regionalismCode
     * @param networkCode
     * @param response
     * @throws IOException
     */
    @RequestMapping("/sbma/ResourceApplyController/getDrsList.do")
    public void getDrsList(String regionalismCode, String networkCode, HttpServletResponse response) throws IOException {
        // If the lookup fails, this empty string is still written as the body, alongside the 500
        // status.
        String jsonlist="";
        try {
            List<Map<String,String>> listmap = sodService.getDrsList(regionalismCode, networkCode);
            jsonlist = Util.toJsonStr(listmap);
        } catch (Exception e) {
            logger.error("获取drs列表异常"+e.getMessage(),e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
        Util.writeUtf8Text(response,jsonlist );
    }

    /**
     * 获取资源申请详情
     * @param resourceApplyId
     * @param response
     */
    @RequestMapping("/sbma/ResourceApplyController/getDetail.do")
    public void getDetail(String resourceApplyId, HttpServletResponse response) {
        // The client checks "flag" to tell success from failure; "msg" is present only on failure.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            ResourceApplyBean bean = resourceApplyService.queryById(resourceApplyId);
            map.put("res", bean);
            map.put("flag", true);
        } catch (Exception e) {
            logger.error("获取资源申请详情失败" + e.getMessage());
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    /**
     * 获取资源详情
     * @param resourceApplyId
     * @param response
     */
    @RequestMapping("/sbma/ResourceApplyController/getResourceDetail.do")
    public void getResourceDetail(String resourceApplyId, HttpServletResponse response){
        Map<String, Object> map = new HashMap<String, Object>();
        try {
            ResourceApplyBean bean = resourceApplyService.queryById(resourceApplyId);
            // This needs two lookups, the application and then its resource by resourceId. If no
            // application matches, bean is null and this call throws, so the catch branch answers
            // with flag false.
            ResourceBean resourceBean = resourceService.queryById(bean.getResourceId());
            map.put("res", resourceBean);
            map.put("flag", true);
        } catch (Exception e) {
            logger.error("获取资源详情失败" + e.getMessage());
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }

    /**
     * 审批资源
     * @param queryBean
     * @param response
     * @param map
     */
    @RequestMapping("/sbma/ResourceApplyController/approval.do")
    public void approval(ResourceApplyBean queryBean, HttpServletResponse response, ModelMap map) {
        // rtnCode "0" means success and "1" means failure. The audit log in finally runs before
        // the result is written, whichever way the update went.
        ReturnResult rtnResult = new ReturnResult();
        try {
            String identifier = operator.getPerson().getIdentifier();
            // An empty operator identifier is stored as "0" so the approver field is never empty.
            queryBean.setApproverIdentifier(Strings.isEmpty(identifier) ? "0" : identifier);
            resourceApplyService.update(queryBean);
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg("操作成功");
        } catch (Exception e) {
            logger.error("审批资源异常:{}", e.getMessage(), e);
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg("操作异常");
        } finally {
           //安全审计日志，审核，type为1
            saveOperatLog(queryBean.getResourceApplyId(),"1");
        }
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }

    /**
     * 资源注册成功后发布资源
     * @param queryBean
     * @param response
     * @param map
     */
    @RequestMapping("/sbma/ResourceApplyController/publish.do")
    public void publish(ResourceApplyBean queryBean, HttpServletResponse response, ModelMap map) {
        ReturnResult rtnResult = new ReturnResult();
        try {
            // The service silently does nothing unless the application is in the registered state,
            // so "0" can come back even when nothing was published.
            resourceApplyService.publish(queryBean);
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg("操作成功");
        } catch (Exception e) {
            logger.error("发布资源异常" + e.getMessage());
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg("操作异常");
        } finally {
            //安全审计日志，发布，type为2
            saveOperatLog(queryBean.getResourceApplyId(),"2");
        }
        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }

    /**
     * Because this is called from finally, a failed approve or publish is still logged. It queries
     * the application again to get the resource id, name and regionalism code, and nothing is
     * logged when no application matches.
     */
    private void saveOperatLog(String resourceApplyId, String type){
        OperatLog operatLog = null;
        //获取资源ID和资源名称
        ResourceApplyBean resourceApplyBean = resourceApplyService.queryById(resourceApplyId);
        if(resourceApplyBean!=null){
            //资源编号
            String businessObjectId = resourceApplyBean.getResourceId();
            //资源名称
            String businessObjectName = resourceApplyBean.getName();
            //地域编码
            String regionalismCode = resourceApplyBean.getRegionalismCode();
            // The three empty strings fill log fields that these actions don't use, and type tells
            // approval ("1") apart from publish ("2").
            operatLog = OperatLogUtil.createLog(operator.getPerson(),businessObjectId,businessObjectName,"","","",regionalismCode,type);
            operatLogService.addOptLog(operatLog);
        }

    }
}
