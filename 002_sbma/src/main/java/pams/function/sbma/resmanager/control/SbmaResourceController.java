/*
 * Manages registered resources through ResourceService: a menu page, a paged JSON list, detail by
 * id as a view or as JSON, a status change, and viewing and saving the publish scope. Status
 * changes and scope saves answer with a ReturnResult whose code is "0" on success and "1" on
 * failure. Only a "0" result triggers an operation log entry, built from a fresh lookup of the
 * resource. The scope page offers candidate regionalisms and network classes, chosen from the
 * resource's open flag and network code. It also passes the codes already stored for the resource
 * as comma-joined strings.
 */
package pams.function.sbma.resmanager.control;

import com.alibaba.fastjson.JSON;
import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.bean.ReturnResult;
import com.xdja.pams.common.util.MessageManager;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;

import java.util.ArrayList;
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
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.RegionalismService;
import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;
import pams.function.sbma.oplog.service.impl.OperatLogUtil;
import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;
import pams.function.sbma.resmanager.service.ResourceScopeService;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

/**
 * Spring creates one instance of this controller per HTTP session.
 */
@Controller
@Scope("session")
public class SbmaResourceController extends BaseControler{
	private static Logger logger = LoggerFactory.getLogger(SbmaResourceController.class);

	@Autowired
	private ResourceService resourceService;
	
	@Autowired
	private ResourceScopeService resourceScopeService;
	
	@Autowired
	private RegionalismService regionalismService;
	
	@Autowired
	private ResourceBundleMessageSource message; 
	
	@Autowired
    private OperatLogService operatLogService;

	@RequestMapping("/sbma/ResourceController/index.do")
    public String index(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap, PageParam page) {
        // The error view is the fallback; menuLinkPage, inherited from BaseControler, is used only
        // if setMenuInfo returns normally.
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

    @RequestMapping(value = "/sbma/ResourceController/queryList.do")
    public void queryList(ResourceBean queryBean, HttpServletResponse response) {
        try {
        	// total is taken from the Page after the service call has received that same object,
        	// so the JSON reply pairs the total with the current rows.
        	Page page = new Page(queryBean.getPage(), queryBean.getRows());
        	Map<String, Object> result = new HashMap<String, Object>();
        	List<ResourceBean> list = resourceService.queryList(queryBean, page);
        	result.put("total", page.getTotal());
        	result.put("rows", list);
        	Util.writeUtf8Text(response, Util.toJsonStr(result));
        } catch (Exception e) {
            // On failure the client gets an empty body with status 500.
            logger.error("获取正式资源列表失败" + e.getMessage());
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }
    /**
     * 跳转到详情页面
     */
    @RequestMapping("/sbma/ResourceController/toDetail.do")
    public String toDetail(String resourceId,ModelMap map) {
        try {
        	// On any exception from queryById the error view is returned and the model gets no
        	// bean.
        	ResourceBean bean = resourceService.queryById(resourceId);
        	map.put("bean", bean);
        } catch (Exception e) {
            logger.error("获取正式资源列表失败" + e.getMessage());
            return "error/error";
        }
        return "sbma/resmanager/default/detail";
    }

    @RequestMapping("/sbma/ResourceController/getDetail.do")
    public void getDetail(String resourceId, HttpServletResponse response) {
        // The reply is always JSON: flag true with res, or flag false with msg set to the
        // exception message.
        Map<String, Object> map = new HashMap<String, Object>();
        try {
        	ResourceBean bean = resourceService.queryById(resourceId);
        	map.put("res", bean);
        	map.put("flag", true);
        } catch (Exception e) {
            logger.error("获取资源详情失败" + e.getMessage());
            map.put("flag", false);
            map.put("msg", e.getMessage());
        }
        Util.writeUtf8JSON(response, Util.toJsonStr(map));
    }
    
	  //上架下架  
    @RequestMapping("/sbma/ResourceController/upOrDown.do")
    public void upOrDown(ResourceBean queryBean, HttpServletResponse response, ModelMap map) {
        // The reply is written after the finally block, so the client gets a code and message
        // whichever branch ran, and any log entry is saved before the reply goes out.
        ReturnResult rtnResult = new ReturnResult();
        try {
        	resourceService.update(queryBean);
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg("操作成功");
        } catch (Exception e) {
            logger.error("修改资源状态异常" + e.getMessage());
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg("操作异常");
        } finally {
        	// Written only when the update succeeded. Status 4 is logged as type "3" and every other
        	// status as type "4".
        	if ("0".equals(rtnResult.getRtnCode())) {
        		saveOperatLog(queryBean.getResourceId(), queryBean.getStatus()==RegistService.RES_STATUS_PUBLISH_4?"3":"4");
        	}
        }

        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }

    //到设置发布范围页面
    @RequestMapping("/sbma/ResourceController/toSetPublishScope.do")
    public String toSetPublishScope(String resourceId, ModelMap modelMap) {
    	try {
	    	ResourceBean resourceBean = resourceService.queryById(resourceId);
			// Description is blanked here and content further down, before the bean is put in the
			// model and serialized into resourceBeanJson, so neither text is sent to the page.
			resourceBean.setDescription("");
	    	
	    	List<Regionalism> allReleaseScope = new ArrayList<>(); //所有发布范围
			// With the private open flag the only candidate is the resource's own regionalism,
			// built from its code and name; any other flag offers every regionalism returned by
			// regionalismService.
			if(resourceBean.getOpenFlag() == ResourceService.OPEN_FLAG_PRIVATE){ //私有发布范围只包括自身行政区划
				Regionalism selfReginlism = new Regionalism();
				selfReginlism.setCode(resourceBean.getRegionalismCode());
				selfReginlism.setName(resourceBean.getRegionalismName());
				allReleaseScope.add(selfReginlism);
			}else{ //开放的资源发布范围包括全部
				allReleaseScope = regionalismService.getAll();
			}	
	    		    	
			resourceBean.setContent("");
	    	ResourceScopeBean queryBean = new ResourceScopeBean();
	    	queryBean.setResourceId(resourceId);
	    	// These are the stored scope rows for this resource. Each row holds one regionalism
	    	// code and one network code, and they go to the view as regionalismCodes and
	    	// networkCodes.
	    	List<SbmaResourceScope> resReleaseScope = resourceScopeService.queryList(queryBean);//已选择的发布范围,行政区划，网络区域
	    	
	    	modelMap.put("allRegionalismScope", JSON.toJSONString(allReleaseScope));
	    	modelMap.put("allNetworkScope", JSON.toJSONString(getAllNetworkScope(resourceBean.getNetworkCode())));
	    	modelMap.put("regionalismCodes", getRegionalismCodes(resReleaseScope));
	    	modelMap.put("networkCodes", getNetworkCodes(resReleaseScope));
	    	modelMap.put("resourceBean", resourceBean);
			modelMap.put("resourceBeanJson",JSON.toJSONString(resourceBean));
			modelMap.put("openFlag", resourceBean.getOpenFlag());
			return "sbma/resmanager/default/releaseScope";
		} catch (Exception e) {
			// Any exception, including one from the lookups, returns the error view instead of the
			// scope page.
			logger.error(e.getMessage(), e);
			return "error/error";
		}
    }

    //设置发布范围 
    @RequestMapping("/sbma/ResourceController/setPublishScope.do")
    public void setPublishScope(ResourceBean queryBean, HttpServletResponse response, ModelMap map) {
        // Same reply contract as upOrDown: code "0" or "1", written to the response after the
        // finally block.
        ReturnResult rtnResult = new ReturnResult();
        try {
        	resourceService.setPublishScope(queryBean);
            rtnResult.setRtnCode("0");
            rtnResult.setRtnMsg("操作成功");
        } catch (Exception e) {
            logger.error("设置发布资源范围异常" + e.getMessage());
            rtnResult.setRtnCode("1");
            rtnResult.setRtnMsg("操作异常");
        } finally {
        	// A type "5" log is written only when the scope update succeeded.
        	if ("0".equals(rtnResult.getRtnCode())) {
        		saveOperatLog(queryBean.getResourceId(), "5");
        	}
        }

        Util.writeUtf8Text(response, Util.toJsonStr(rtnResult));
    }
    
    private String getRegionalismCodes(List<SbmaResourceScope> resReleaseScope){
    	// A null or empty list yields an empty string. Otherwise the loop leaves one trailing
    	// comma, which substring removes; codes A and B give "A,B," and then "A,B".
    	if(CollectionUtils.isEmpty(resReleaseScope)){
    		return "";
    	}
    	StringBuffer str = new StringBuffer();
    	for (SbmaResourceScope sbmaResourceScope : resReleaseScope) {
			str.append(sbmaResourceScope.getPublishRegionalismCode()).append(",");
		}
    	
    	return str.substring(0, str.length()-1);
    }
    
    private String getNetworkCodes(List<SbmaResourceScope> resReleaseScope){
    	if(CollectionUtils.isEmpty(resReleaseScope)){
    		return "";
    	}
    	StringBuffer str = new StringBuffer();
    	// Walks the same rows in the same order as getRegionalismCodes, so position n in both
    	// strings comes from the same scope row.
    	for (SbmaResourceScope sbmaResourceScope : resReleaseScope) {
			str.append(sbmaResourceScope.getPublishNetworkCode()).append(",");
		}
    	
    	return str.substring(0, str.length()-1);
    }
    
    private List<Map<String, String>> getAllNetworkScope(String networkCode){
    	List<Map<String, String>> list =  new ArrayList<Map<String, String>>();
    	Map<String, String> allNetworkScope1 = new HashMap<String,String>();
    	// Network code "1" or "2" offers classes 1 and 2, and code "3" offers classes 2 and 3. Any
    	// other value, null included, returns an empty list.
    	if("1".equals(networkCode) || "2".equals(networkCode)){
    		allNetworkScope1.put("code", "1");
    		allNetworkScope1.put("name", "一类区域");
    		list.add(allNetworkScope1);
    		Map<String, String> allNetworkScope2 = new HashMap<String,String>();
    		allNetworkScope2.put("code", "2");
    		allNetworkScope2.put("name", "二类区域");
    		list.add(allNetworkScope2);    		
    	}else if("3".equals(networkCode)){
    		Map<String, String> allNetworkScope2 = new HashMap<String,String>();
    		allNetworkScope2.put("code", "2");
    		allNetworkScope2.put("name", "二类区域");
    		list.add(allNetworkScope2);
    		Map<String, String> allNetworkScope3 = new HashMap<String,String>();
    		allNetworkScope3.put("code", "3");
    		allNetworkScope3.put("name", "三类区域");
    		list.add(allNetworkScope3);
    	}
    	
    	return list;
    	
    }
    
    private void saveOperatLog(String resourceId,String type){
    	// Re-reads the resource so the log carries its stored id, name and regionalism code rather
    	// than request values; if the lookup returns null, nothing is logged.
    	ResourceBean resourceBean = resourceService.queryById(resourceId);
    	if(resourceBean!=null){
    		// operator, inherited from BaseControler, supplies the acting person, and the three
    		// middle arguments are passed as empty strings.
    		OperatLog operatLog = OperatLogUtil.createLog(operator.getPerson(), 
    				resourceBean.getResourceId(), 
    				resourceBean.getName(), 
    				"", 
    				"", 
    				"", 
    				resourceBean.getRegionalismCode(), 
    				type);
            operatLogService.addOptLog(operatLog);
    	}
    	
    }
}
