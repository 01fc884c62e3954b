/*
 * Forwards location queries and additions to a remote HTTP service. Its base URL and endpoint
 * paths are read from SystemConfigPbService under the codes gls_url, gls_query_url and
 * gls_additionlocationinfo_url. Both methods POST their bean as JSON. They accept only a 200
 * status with a non-empty body whose flag is "1", and otherwise throw an Exception whose message
 * the controller passes back as msg.
 */
package pams.function.gls.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.gls.bean.AdditionLocationInfoBean;
import pams.function.gls.bean.LocationQueryBean;

@Service
public class LocationInfoService {
	
	@Autowired
	private SystemConfigPbService systemConfigPbService;
	
	public Map<String, Object> pageLocationInfos(LocationQueryBean bean) throws Exception{
		try{
			// A blank start or end date returns an empty map without contacting the remote
			// service.
			if(Strings.isEmpty(bean.getStartTimestampStr()) || Strings.isEmpty(bean.getEndTimestampStr())){
				return new HashMap<>();
			}else{
				// Appending " 00:00:00" to the start day and " 23:59:59" to the end day makes the
				// range cover whole days, so equal start and end strings still select one full
				// day.
				bean.setStartTimestamp(Util.getLongDate(bean.getStartTimestampStr()+" 00:00:00"));
				bean.setEndTimestamp(Util.getLongDate(bean.getEndTimestampStr()+" 23:59:59"));
				// The grid's page and rows values are copied into pageNum and pageSize before the
				// post, because the bean itself is serialized as the request body.
				bean.setPageNum(bean.getPage());
				bean.setPageSize(bean.getRows());
				String gls_url = systemConfigPbService.getValueByCode("gls_url");
				String queryUrl = gls_url+systemConfigPbService.getValueByCode("gls_query_url");
		        ResponseWrap responseWrap = HttpUtils.post(queryUrl).addJson(bean).execute();
		        // A null response or any status other than 200 skips this block and reaches the
		        // final throw.
		        if(responseWrap != null && responseWrap.getStatusCode() == 200){
		        	String result = responseWrap.getString();
		            if (!Strings.isEmpty(result)) {
		                 JSONObject jsonObject = JSON.parseObject(result);
		                 String flag = jsonObject.getString("flag");
		                 if("1".equals(flag)){
		                	 JSONObject data = jsonObject.getJSONObject("data");
		                	 Map<String ,Object> map = new HashMap<>();
		                	 // Only total and rows are taken from data; other fields in the remote
		                	 // reply are dropped.
		                	 map.put("total", data.getLongValue("total"));
		                	 map.put("rows", data.getJSONArray("rows"));
		                	 return map;
		                 }else{
		                	 throw new Exception(jsonObject.getString("message"));
		                 }
		            }else{
		            	throw new Exception("请求结果为空");
		            }
		        }
			}
		}catch(Exception e){
			// Every exception is rethrown as a plain Exception with only the original message, so
			// the type and stack trace are lost.
			throw new Exception(e.getMessage());
		}
		// Reached only when the HTTP response is null or its status is not 200.
		throw new Exception("请求gls失败");
	}
	
	public void addLocation(AdditionLocationInfoBean bean) throws Exception{
		String gls_url = systemConfigPbService.getValueByCode("gls_url");
		// The URL is a plain concatenation of two config values, so any separator between them
		// must be part of one of the values.
		String addUrl = gls_url+systemConfigPbService.getValueByCode("gls_additionlocationinfo_url");
        ResponseWrap responseWrap = HttpUtils.post(addUrl).addJson(bean).execute();
        if(responseWrap != null && responseWrap.getStatusCode() == 200){
        	String result = responseWrap.getString();
        	if(!Strings.isEmpty(result)){
       		  JSONObject jsonObject = JSON.parseObject(result);
                 String flag = jsonObject.getString("flag");
                 if("1".equals(flag)){
                	 return ;
                 }else{
                	 // The remote message becomes the exception text that the controller writes as
                	 // msg.
                	 throw new Exception(jsonObject.getString("message"));
                 }
        	}else{
        		throw new Exception("请求结果为空");
        	}
        }
        // As in the query method, a null response or non-200 status ends up here.
        throw new Exception("请求gls失败");
	}
}
