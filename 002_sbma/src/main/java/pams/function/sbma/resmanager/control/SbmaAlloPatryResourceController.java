/*
 * Serves pages and data for resources read through SodService, keyed by a resource id together
 * with a regionalism code. index resolves the menu page for the current menu, and queryList
 * returns one page of the list as JSON with total and rows. toDetail and getDetail load the same
 * single record, the first into a view model and the second as a JSON reply carrying a success
 * flag. Each handler catches its own exceptions, so a failed call ends as an error view, a 500
 * status or flag false.
 */
package pams.function.sbma.resmanager.control;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;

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
import pams.function.sbma.resmanager.bean.ResourceBean;

/**
 * Session scope makes Spring create one instance of this controller per HTTP session.
 */
@Controller
@Scope("session")
public class SbmaAlloPatryResourceController extends BaseControler {
	private static Logger logger = LoggerFactory.getLogger(SbmaAlloPatryResourceController.class);

	@Autowired
	private SodService sodService;

	@Autowired
	private ResourceBundleMessageSource message; 

	@RequestMapping("/sbma/AlloPatryResourceController/index.do")
    public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page) {
        // Starts at the error view and switches to menuLinkPage only when setMenuInfo returns
        // without throwing; otherwise errMsg is added to the model.
        String sendUrl = "error/error";
        try {
        	setMenuInfo(request, page.getMenuId(), page.getParentId());
            sendUrl = menuLinkPage;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            modelMap.put("errMsg", MessageManager.getProMessage(message, "common.error.exception"));
        }
        return sendUrl;
    }

    @RequestMapping(value = "/sbma/AlloPatryResourceController/queryList.do")
    public void queryList(ResourceBean queryBean, HttpServletResponse response) {
        try {
        	// The Page is built from the request's page number and row count and handed to the
        	// service, and total is read from that same object afterwards.
        	Page page = new Page(queryBean.getPage(), queryBean.getRows());
        	Map<String, Object> result = new HashMap<String, Object>();
        	List<JSONObject> list = sodService.getAlloPatryList(queryBean, page);
        	result.put("total", page.getTotal());
        	result.put("rows", list);
        	Util.writeUtf8Text(response, Util.toJsonStr(result));
        } catch (Exception e) {
            // On failure the client gets an empty body with status 500.
            logger.error("获取异地资源列表失败" + e.getMessage());
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
    /**
     * 跳转到详情页面
     */
    @RequestMapping("/sbma/AlloPatryResourceController/toDetail.do")
    public String toDetail(String resourceId,String regionalismCode,ModelMap map) {
        try {
        	// On any exception from the lookup the error view is returned and no bean is placed in
        	// the model.
        	ResourceBean bean = sodService.queryDetail(resourceId, regionalismCode);
        	map.put("bean", bean);
        } catch (Exception e) {
            logger.error("获取异地资源失败" + e.getMessage());
            return "error/error";
        }
        return "sbma/allopatryres/default/detail";
    }

    @RequestMapping("/sbma/AlloPatryResourceController/getDetail.do")
    public void getDetail(String resourceId,String regionalismCode,HttpServletResponse response) {
        // The reply is always JSON: flag true with res on success, or flag false with msg holding
        // the exception message.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
        	ResourceBean bean = sodService.queryDetail(resourceId, regionalismCode);
        	map.put("res", bean);
        	map.put("flag", true);
        } catch (Exception e) {
            logger.error("获取异地资源详情失败" + e.getMessage());
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }
}
