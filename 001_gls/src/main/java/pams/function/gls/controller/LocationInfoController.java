/*
 * Session-scoped Spring controller for the location-info pages and their two JSON endpoints. The
 * page endpoints pick a view name. The query and add endpoints hand off to LocationInfoService and
 * catch every exception, so each call still writes one UTF-8 JSON body with a flag and, on
 * failure, the exception message as msg. The query endpoint uses the string flags "1"/"0", but the
 * add endpoint uses a boolean flag.
 */
package pams.function.gls.controller;

import com.xdja.pams.common.basecontroler.BaseControler;
import com.xdja.pams.common.bean.PageParam;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

import pams.function.gls.bean.AdditionLocationInfoBean;
import pams.function.gls.bean.LocationQueryBean;
import pams.function.gls.service.LocationInfoService;

@Controller
@Scope("session")
public class LocationInfoController extends BaseControler {
	private static final Logger LOGGER = LoggerFactory.getLogger(LocationInfoController.class);
	
	@Autowired
	private LocationInfoService locationInfoService;
	
	@RequestMapping("/gls/locationInfo/index.do")
	public String toIndex(HttpServletRequest request,PageParam param,HttpServletResponse response,ModelMap map){
		// The default view is used only if setMenuInfo throws; menuLinkPage is read after
		// setMenuInfo has returned normally.
		String sendUrl = "error/error";
		try {
			setMenuInfo(request,param.getMenuId(),param.getParentId());
			sendUrl = super.menuLinkPage;
		} catch (Exception e) {
			LOGGER.error("跳转到位置信息页面异常:{}",e.getMessage(),e);
		}
		return sendUrl;
	}
	
	@RequestMapping("/gls/locationInfo/detail.do")
	public String toDetail(String type){
		// Any other type value, including null, opens the addition view.
		if("detail".equals(type)){
			return "gls/default/detail";
		}
		return "gls/default/addition";
	}
	
	@RequestMapping("/gls/locationInfo/query.do")
	public void queryLocationInfo(LocationQueryBean bean,HttpServletResponse response){
		try {
			// If either date string is blank, the service returns an empty map, so the reply
			// carries only flag "1" with no total or rows.
			Map<String, Object> map = locationInfoService.pageLocationInfos(bean);
			map.put("flag", "1");
			Util.writeUtf8JSON(response, Util.toJsonStr(map));
		} catch (Exception e) {
			LOGGER.error("获取位置列表异常:{}",e.getMessage());
			// On failure the reply keeps the total and rows keys with zero and an empty list, so a
			// table client sees an empty page next to flag "0".
			Map<String, Object> map = new HashMap<>();
			map.put("total", 0);
			map.put("rows", new ArrayList<>());
			map.put("flag", "0");
			map.put("msg", e.getMessage());
			Util.writeUtf8JSON(response, Util.toJsonStr(map));
		}
	}
	
	@RequestMapping("/gls/locationInfo/add.do")
	public void addLocation(String id1,String id2,Integer num,HttpServletResponse response){
		Map<String,Object> map = new HashMap<>();
		// The flag starts true and is switched to false only in the catch block.
		map.put("flag", true);
		try{
			// If a parameter is missing, control jumps straight to the catch, and the service is
			// never called.
			if(Strings.isEmpty(id1) || Strings.isEmpty(id2) || num == null){
				throw new Exception("参数异常");
			}
			AdditionLocationInfoBean bean = new AdditionLocationInfoBean();
			bean.setStartLocationInfoId(id1);
			bean.setEndLocationInfoId(id2);
			bean.setNum(num);
			locationInfoService.addLocation(bean);
		}catch(Exception e){
			LOGGER.error("位置信息补偿失败:{}",e.getMessage());
			map.put("flag", false);
			map.put("msg", e.getMessage());
		}
		Util.writeUtf8JSON(response, Util.toJsonStr(map));
	}
}
