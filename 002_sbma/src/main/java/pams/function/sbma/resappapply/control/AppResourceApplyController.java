/*
 * Serves the page and JSON endpoints for application resource authorization records: an index view
 * resolved through the inherited menu setup, a paged list fetched from the mdp service, an apply
 * detail view, an accredit action forwarded to smd, and a resource detail lookup. The JSON
 * endpoints return nothing and write their reply straight to the response with Util.writeUtf8JSON.
 * The list endpoint turns the day strings of the request into a whole-day time range before the
 * query. Accredit and res_detail report errors inside the JSON body with a flag, while the list
 * reports them only through status 500. The bean is session scoped, so each HTTP session gets its
 * own instance along with the inherited operator used by accredit.
 */
package pams.function.sbma.resappapply.control;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;
import pams.function.sbma.resmanager.bean.ResourceBean;

/**
 * @description:地方应用资源授权记录
 */
@Controller
@Scope("session")
public class AppResourceApplyController extends BaseControler{

	private static final Logger LOGGER = LoggerFactory.getLogger(AppResourceApplyController.class);
	
	@Autowired
	private AppResourceApplyService appResourceApplyService;
	
	/**
	 * @description:跳转到本地应用资源的授权视角页面
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceApplyController/index.do")
	public String index(HttpServletRequest request, PageParam page, HttpServletResponse response, ModelMap map) {

		// The error view is the fallback, because sendUrl is only overwritten after setMenuInfo
		// returns without throwing.
		String sendUrl = "error/error";

		try {
			setMenuInfo(request, page.getMenuId(), page.getParentId());
			// menuLinkPage is read from the base class only after setMenuInfo has run for this
			// request's menu id and parent id.
			sendUrl = super.menuLinkPage;
		} catch (Exception e) {
			LOGGER.error("跳转到应用资源授权页面异常:{}",e.getMessage(),e);
		}
		return sendUrl;
	} 
	
	
	/**
	 * @description:获取地方应用资源授权列表
	 * @param bean
	 * @param response
	 */
	@RequestMapping("/sbma/AppResourceApplyController/queryList.do")
	public void localAppResourceApplyList(AppResourceApplyBean bean,
			HttpServletResponse response){

        try {
			// Page carries the requested page number and row count, while the bean itself is
			// posted unchanged to mdp as the query.
			Page page = new Page(bean.getPage(), bean.getRows());
			 // The start day is widened to its first second: a day string D becomes D + "
			 // 00:00:00" before Util.getLongDate turns it into a long; an empty string leaves the
			 // start unset.
			 if (Strings.isNotEmpty(bean.getApplyTimeStartString())) {
                 bean.setApplyTimeStart(Util.getLongDate(bean.getApplyTimeStartString() + " 00:00:00"));
             }

             // The end day is stretched to its last second so records from the whole end day
             // match; without it the end would fall at the start of that day.
             if (Strings.isNotEmpty(bean.getApplyTimeEndString())) {
                 bean.setApplyTimeEnd(Util.getLongDate(bean.getApplyTimeEndString() + " 23:59:59"));
             }

		    // The service fills page.getTotal() during this call, so the total must be read
		    // afterwards. A remote failure is thrown.
		    List<AppResourceApply> list = appResourceApplyService.appResourceApplyListFromMdp(bean, page);

			// The reply has the shape {"total": n, "rows": [...]}, with total taken from the page
			// the service filled.
			Map<String,Object> map = new HashMap<String, Object>();
			map.put("total",page.getTotal());
			map.put("rows", list);

			Util.writeUtf8JSON(response, Util.toJsonStr(map));
		} catch (Exception e) {
			// On failure the client gets an empty body with status 500.
			LOGGER.error("获取应用资源授权列表异常:{}",e.getMessage(),e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * @description:跳转到申请详情界面
	 * @param applyId
	 * @param modelMap
	 * @return
	 */
	@RequestMapping("/sbma/AppResourceApplyController/apply_info.do")
	public String toApplyInfo(String applyId,ModelMap modelMap){
        return "sbma/resappapply/default/applyInfo";
	}
	
    /**
     * @description:授权
     * @param applyId
     * @param response
     */
    @RequestMapping("/sbma/AppResourceApplyController/accredit.do")
    public void doAccredit(String applyId,
                           String applyDesc,
                           String appRegionalismCode,
                           Integer status,
                           HttpServletResponse response) {
        Map<String, String> result = new HashMap<>(); 
        try {
            // status is an Integer so that a missing parameter binds to null; it is rejected here,
            // before unboxing into the service's int parameter would throw a NullPointerException.
            if (status == null) {
                throw new Exception("操作状态参数异常");
            }
            // A non-200 reply, a false result or any other error from smd arrives here as an
            // exception and is turned into flag "0" with its message.
            appResourceApplyService.doAccreditToSmd(operator.getPerson(), applyId, status, appRegionalismCode, applyDesc);
            result.put("flag", "1");
        } catch (Exception e) {
            LOGGER.error("修改授权状态异常:{}",e.getMessage(),e);
            result.put("flag", "0");
            result.put("msg", e.getMessage());
        }
        // The reply is written after the try in both cases, so the client always gets a JSON body
        // with status 200.
        Util.writeUtf8JSON(response, Util.toJsonStr(result));
    }
	

	/**
	 * @description:获取资源详情,资源详情位于哪个地方,要加载资源所在地区的资源
	 * @param resourceId
	 * @param resourceRegionalismCode
	 * @param response
	 */
	@RequestMapping("/sbma/AppResourceApplyController/res_detail.do")
	public void getResDetail(String resourceId, String resourceRegionalismCode, HttpServletResponse response) {
		Map<String, Object> map = new HashMap<>();
		try {
            // Both values are needed, because the region code decides whether the service reads
            // the local store or asks sod.
            if (StringUtils.isEmpty(resourceId)
                || StringUtils.isEmpty(resourceRegionalismCode)) {
                throw new Exception("参数异常");
            }
            ResourceBean resource = appResourceApplyService.getResouceDetail(resourceId, resourceRegionalismCode);
            // A null result becomes an error message instead of a reply with an empty res field.
            if (resource == null) {
                throw new Exception("没有获取到信息");
            }
            map.put("res", resource);
            map.put("flag", true);
		} catch (Exception e) {
			// Here flag is a boolean, unlike the "1"/"0" strings of accredit, and nothing is
			// logged on this path.
			map.put("flag", false);
			map.put("msg", e.getMessage());
		}
		
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}
 
}
