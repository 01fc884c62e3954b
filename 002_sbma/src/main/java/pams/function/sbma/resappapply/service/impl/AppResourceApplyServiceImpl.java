/*
 * Implements the application resource authorization service over two sources: local DAOs for
 * records stored in this system, and HTTP calls to the mdp and smd services, whose base URLs come
 * from system config. Each read path passes its records through setApplyInfo, which adds display
 * names for regions, business type, apply status, resource type, network class and formatted
 * times, plus "1"/"0" flags telling whether the app or the resource belongs to the configured
 * local region. Local approval in doAccredit updates the apply record, then creates, reactivates
 * or removes the matching formal app resource row and writes an operation log, all in one
 * transaction. doAccreditToSmd only posts the decision to smd and checks its reply.
 * getResouceDetail decorates local resources itself and passes other regions to SodService.
 */
package pams.function.sbma.resappapply.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.service.SodService;
import pams.function.sbma.oplog.entity.OperatLog;
import pams.function.sbma.oplog.service.OperatLogService;
import pams.function.sbma.oplog.service.impl.OperatLogUtil;
import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.dao.AppResourceApplyDao;
import pams.function.sbma.resappapply.dao.AppResourceDao;
import pams.function.sbma.resappapply.entity.AppResource;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resappapply.service.AppResourceApplyService;
import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.entity.Resource;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

@Service
public class AppResourceApplyServiceImpl implements AppResourceApplyService {

	private static final Logger LOGGER = LoggerFactory.getLogger(AppResourceApplyServiceImpl.class);
	
    /**
     * Pattern for every *Show time field: a millisecond timestamp is shown as year-month-day and
     * 24-hour time down to seconds.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    
	@Autowired
	private AppResourceApplyDao appResourceApplyDao;
	@Autowired
	private AppResourceDao appResourceDao;	
	@Autowired
	private RegionalismDao regionalismDao;
	@Autowired
	private BusinessTypeDao businessTypeDao;
	@Autowired
	private SystemConfigPbService systemConfigPbService; 
	@Autowired
	private OperatLogService operatLogService;
	@Autowired
	private CommonCodePbService commonCodePbService;
	@Autowired
	private ResourceService resourceService;
	@Autowired
	private SodService sodService;
	
	/* (non-Javadoc)
	 * @see pams.function.sbma.resappapply.service.AppResourceApplyService#appResourceApplyList(pams.function.sbma.resappapply.bean.AppResourceApplyBean, com.xdja.pams.common.util.Page)
	 */
	@Override
	public List<AppResourceApply> appResourceApplyList(
			AppResourceApplyBean bean, Page page) {
		// The DAO pages the local table by the bean's filters; each row is then decorated for the
		// list view, which shows only the short resource region name.
		List<AppResourceApply> list = appResourceApplyDao.pageAppResourceApply(bean, page);
		for(AppResourceApply apply : list){
            setApplyInfo(apply, false);
		}
		return list;
	}
	
    @Override
    public List<AppResourceApply> appResourceApplyListFromMdp(AppResourceApplyBean bean, Page page) {
        try {
          // The base URL comes from config key MDP_SERVER_URL; getResourceOfAppByAppInfoFromMdp
          // calls the same applyList.do endpoint.
          String mdpUrl = systemConfigPbService.getValueByCode("MDP_SERVER_URL");
            String url = mdpUrl + "/appResource/applyList.do";
            // The whole filter bean is posted as JSON; getMdpData returns an empty string both on
            // a non-200 status and on an exception, so both cases end in the same generic error
            // here.
            String result = getMdpData(url, bean);
            
            if(Strings.isEmpty(result)){
                throw new Exception("获取应用资源申请列表异常");
            }
            JSONObject jsonObject = JSON.parseObject(result);
            String code = jsonObject.getString("code");
            // Only the string code "500" counts as an error reply; a missing or different code is
            // treated as success.
            if("500".equals(code)){
                throw new Exception(jsonObject.getString("message"));
            }
            // The total is set before the empty-array check, so the page total is filled even when
            // the requested page has no rows; a missing total reads as 0.
            int total = jsonObject.getIntValue("total");
            page.setTotal(total);
            JSONArray jsonArray = jsonObject.getJSONArray("applyList");
            if(jsonArray == null || jsonArray.isEmpty()){
                // An empty result is an empty list, never null, so the controller can serialize it
                // directly.
                return Collections.emptyList();
            }
            // Each JSON object is mapped onto AppResourceApply by matching property names.
            List<AppResourceApply> list = jsonArray.toJavaList(AppResourceApply.class);
            if(list != null && !list.isEmpty()){
                for(AppResourceApply apply : list){
                    setApplyInfo(apply, false);
                }
            }
            return list;
        } catch (Exception e) {
            // Every failure is thrown on, so callers can tell an error from an empty result.
            LOGGER.error("从mdp获取资源应用申请信息失败:{}", e.getMessage(), e);
            throw new IllegalStateException(e.getMessage(), e);
        }
    } 
    
    /**
     * Returns the response body text, or an empty string after logging when the status is not 200
     * or the call throws; callers detect failure with Strings.isEmpty.
     */
    private String getMdpData(String url, Object param) {
        try {
            ResponseWrap responseWrap = HttpUtils.post(url).addJson(param)
                    .execute();
            int code = responseWrap.getStatusCode();
            if (200 != code) {
                return "";
            }
            return responseWrap.getString();
        } catch (Exception e) {
            LOGGER.error("从mdp获取数据失败:{}", e.getMessage(), e);
            return "";
        }
    }
	
	@Override
	public AppResourceApply getById(String applyId) {
		AppResourceApply apply = appResourceApplyDao.getByApplyId(applyId);
        // The detail view wants the full resource region name. A null from the DAO makes
        // setApplyInfo throw inside its own try, which only logs, so this method then returns
        // null.
        setApplyInfo(apply, true);
		return apply;
	}
	
	@Override
	public ResourceBean getResouceDetail(String resourceId, String resourceRegionalismCode) throws Exception{
		// The configured region of this deployment; comparing against it decides between a local
		// read and a lookup through sod.
		String localRegionalCode = systemConfigPbService.getValueByCode(SbmaConst.regionalismCode);
		
		// equals is called on resourceRegionalismCode, so it must not be null; the controller
		// checks this before calling.
		if(resourceRegionalismCode.equals(localRegionalCode)){
			Resource resource = resourceService.queryById(resourceId);
			
			if(resource != null){
                // Display fields are filled on the entity before the copy, so the returned bean
                // carries names as well as codes.
                String typeName = commonCodePbService.getCodeNameByCode(resource.getType()+"", SbmaConst.resourceTypeCode);
                resource.setTypeName(typeName);
                String resBusinessTypeName = businessTypeDao.getNameByCode(resource.getBusinessType());
                resource.setBusinessTypeName(resBusinessTypeName);
                resource.setOpenFlagName(getOpenFlagName(resource.getOpenFlag()));
                String resRegionalName = regionalismDao.getFullNameByCode(resource.getRegionalismCode(), " ");
                resource.setRegionalismName(resRegionalName);
                resource.setNetworkCodeName(getNetWorkName(resource.getNetworkCode()));
                // Both times are read as epoch milliseconds and shown with FORMAT.
                resource.setCreateTimeShow(Util.getDate(FORMAT, new Date(resource.getCreateTime())));
                resource.setLastUpdateTimeShow(Util.getDate(FORMAT, new Date(resource.getLastUpdateTime())));
                resource.setStatusName(getStatusName(resource.getStatus()));
                ResourceBean resourceBean = new ResourceBean();
                // BeanUtils.copyProperties copies properties matched by name and compatible type;
                // properties present on only one side stay unset.
                BeanUtils.copyProperties(resource, resourceBean);
                return resourceBean; 
			}
			// A local id that is not found yields null, which the controller turns into an error
			// message.
			return null;
		}
		return sodService.queryDetail(resourceId, resourceRegionalismCode);
		
 
	}
	
	
	
	
	@Override
    public List<AppResourceApply> getResourceOfAppByAppInfo(String regionalismCode, String appId) {
        // Local records filtered by region and app id, decorated for the list view like the paged
        // query.
        List<AppResourceApply> list  = appResourceApplyDao.getAppResourceApplyInfo(regionalismCode, appId);
        for (AppResourceApply  appResourceApply : list) {
            setApplyInfo(appResourceApply, false);
        }
        return list;
    }
	


    @Override
    public List<AppResourceApply> getResourceOfAppByAppInfoFromMdp(String appId) throws Exception {
        // Same mdp endpoint as the paged list, but asking for page 1 with Integer.MAX_VALUE rows,
        // so one request returns every apply of the app.
        String mdpUrl = systemConfigPbService.getValueByCode("MDP_SERVER_URL");
        String url = mdpUrl + "/appResource/applyList.do";
        Map<String, Object> param = new HashMap<>();
        param.put("appId", appId);
        param.put("page", 1);
        param.put("rows", Integer.MAX_VALUE);
        String result = getMdpData(url, param);
        // Unlike appResourceApplyListFromMdp, errors here propagate as plain exceptions without
        // wrapping, and the total is ignored.
        if(Strings.isEmpty(result)){
            throw new Exception("获取应用资源申请列表异常");
        }
        JSONObject jsonObject = JSON.parseObject(result);
        String code = jsonObject.getString("code");
        if("500".equals(code)){
            throw new Exception(jsonObject.getString("message"));
        }
        
        JSONArray jsonArray = jsonObject.getJSONArray("applyList");
        if(jsonArray == null || jsonArray.isEmpty()){
            // With no applies this returns null rather than an empty list, so callers must check
            // for null.
            return null;
        }
        List<AppResourceApply> list = jsonArray.toJavaList(AppResourceApply.class);
        if(list != null && !list.isEmpty()){
            for(AppResourceApply apply : list){
                setApplyInfo(apply, false);
            }
        }
        return list;
    }

    private String getStatusName(Integer status) {
    	// A null status gives an empty label.
    	if(status == null){
    		return "";
    	}
    	int statusValue = status.intValue();
    	// Only off shelf and on shelf have names; every other value shows as empty.
    	if(statusValue == RegistService.RES_STATUS_LOWER_SHELF){
    		return "禁用(下架)";
    	}
    	
    	if(statusValue == RegistService.RES_STATUS_PUBLISH_4){
    		return "启用(上架)";
    	}
    	return "";
    }

    private String getOpenFlagName(Integer openFlag) {
    	if(openFlag == null){
    		return "";
    	}
    	int openFlagI = openFlag.intValue();
    	// Private and public are the only known flags; anything else shows as empty.
    	return openFlagI == ResourceService.OPEN_FLAG_PRIVATE ? "不公开" : openFlagI == ResourceService.OPEN_FLAG_PUBLIC ? "公开" : "";
	}

    /**
     * @description:向appResourceApply对象中设置辖区名称,以及是否本地的应用资源授权信息
     * @param apply
     * @param isFullDivisionName 是否拼接全名，true 在详情页面是全名 false 在列表页面只是资源对应行政单位的名称
     */
    private void setApplyInfo(AppResourceApply apply , boolean isFullDivisionName){
		// All the decoration runs in one try: an exception at any step, such as a null region code
		// at the equals calls, is logged and the later fields stay unset, while the caller still
		// receives the record.
		try {
		        // The app region always gets its full name, joined with spaces.
		        String appRegionalName = regionalismDao.getFullNameByCode(apply.getAppRegionalismCode(), " ");
		        apply.setAppRegionalismName(appRegionalName);
		        // true gives the resource region its full name for the detail page; false gives
		        // only the name of its own level for lists.
		        if(isFullDivisionName){
		            String resRegionalName = regionalismDao.getFullNameByCode(apply.getResourceRegionalismCode(), " ");
                    apply.setResourceRegionalismName(resRegionalName); 
		        }else {
		            
		            String resRegionalName = regionalismDao.getNameByCode(apply.getResourceRegionalismCode());
                    apply.setResourceRegionalismName(resRegionalName); 
		        }
		        
                String resBusinessTypeName = businessTypeDao.getNameByCode(apply.getResourceBusinessType());
                apply.setResourceBusinessTypeName(resBusinessTypeName);
   
		        // isLocalApp and isLocalRes compare each region code with the configured local
		        // code; a null code throws here and the remaining fields are skipped.
		        String localRegionalCode = systemConfigPbService.getValueByCode(SbmaConst.regionalismCode);
		        apply.setIsLocalApp(apply.getAppRegionalismCode().equals(localRegionalCode) ? "1" : "0");
		        apply.setIsLocalRes(apply.getResourceRegionalismCode().equals(localRegionalCode) ? "1" : "0");
		 
		        String statusName = ""; 
                // Any other value leaves the label empty.
                if (APPLY_STATUS_ING == apply.getApplyStatus()) {
                    statusName = "审核中";
                }
                if (APPLY_STATUS_PASS == apply.getApplyStatus()) {
                    statusName = "通过";
                }
                if (APPLY_STATUS_REFUSE == apply.getApplyStatus()) {
                    statusName = "拒绝";
                }
                if (APPLY_STATUS_CANCLE == apply.getApplyStatus()) {
                    statusName = "取消";
                }
                apply.setStatusShow(statusName);
                
                // The resource type is turned into text so it can be looked up in the resource
                // type code table.
                String typeName = commonCodePbService.getCodeNameByCode(apply.getResourceType()+"", SbmaConst.resourceTypeCode);
                apply.setResourceTypeShow(typeName);

                
		        apply.setCreateTimeShow(Util.getDate(FORMAT, new Date(apply.getCreateTime())));
                apply.setLastUpdateTimeShow(Util.getDate(FORMAT, new Date(apply.getLastUpdateTime())));
                // Both network codes become class labels; an unknown code gives an empty name.
                apply.setResourceNetWorkName(getNetWorkName(apply.getResourceNetworkCode()));
                apply.setAppNetWorkName(getNetWorkName(apply.getAppNetworkCode()));
                
                
                // The resource is loaded only when the name or the type label is still empty. For
                // example, an mdp record with a name but an unlabelled type costs one queryById,
                // and only the type label is filled from it.
                Resource resource = null;
                
                if(StringUtils.isEmpty(apply.getResourceName())
                    || StringUtils.isEmpty(apply.getResourceTypeShow())){
                    resource = resourceService.queryById(apply.getResourceId());
                }
                
                if(StringUtils.isEmpty(apply.getResourceName()) && resource != null){
                    apply.setResourceName(resource.getName());
                }
                
                if(StringUtils.isEmpty(apply.getResourceTypeShow()) && resource != null){
                    apply.setResourceTypeShow(commonCodePbService.getCodeNameByCode(resource.getType()+"", SbmaConst.resourceTypeCode));
                }
		    
        } catch (Exception e) { 
           LOGGER.error("获取信息详情失败:{}",e.getMessage(),e); 
        }
        
    }

    /**
     * Maps codes "1", "2" and "3" to their class labels; because equals is called on the literal,
     * a null or any other code safely gives an empty string.
     */
    private String getNetWorkName(String netWorkCode) {
        
        if("1".equals(netWorkCode)){
            return "一类";
        }
        
        if("2".equals(netWorkCode)){
            return "二类";
        }
        
        if("3".equals(netWorkCode)){
            return "三类";
        }
        
        return "";
    }

    /**
     * The RuntimeException thrown when the follow-up step fails rolls back the status update made
     * earlier in this call, since Spring rolls back on unchecked exceptions by default; the
     * checked exceptions thrown before any write leave nothing to undo.
     */
    @Transactional
    @Override
    public void doAccredit(Person opt, String applyId , int status) throws Exception {
        AppResourceApply apply = appResourceApplyDao.getByApplyId(applyId);
        if(apply == null){
            throw new Exception("没有对应的申请记录");
        }
        // The status is checked after the lookup; only the four apply status constants pass.
        if(!isApplyStatusLegal(status)){
            throw new Exception("操作状态异常");
        }
        apply.setApplyStatus(status);
        // When the update reports false, the method returns quietly: no formal row change, no log
        // and no exception.
        boolean isUpdate = appResourceApplyDao.updateAppResourceApply(apply);
        boolean flag = false;
        if(isUpdate){
            // The log is built once before branching, so each branch only has to set its type.
            OperatLog log = OperatLogUtil.createLog(opt, apply.getResourceId(), apply.getResourceName(), 
                    apply.getAppId(), apply.getAppName(), apply.getAppRegionalismCode(), apply.getResourceRegionalismCode(), null);
            LOGGER.debug("修改应用资源授权状态成功");
            if(status == APPLY_STATUS_PASS){
                //申请对应的资源是否已经存在
                AppResource appResource = appResourceDao.getAppResource(apply.getAppId(),apply.getAppRegionalismCode(),apply.getAppNetworkCode(),
                                    apply.getResourceId(),apply.getResourceRegionalismCode(),apply.getResourceNetworkCode());
                // A row that already exists for the same six app and resource keys is reactivated
                // instead of being inserted a second time.
                if(appResource != null){
                    appResource.setStatus(RESOURCE_STATUS_FOMAL);
                    flag  = appResourceDao.updateAppResource(appResource);
                }else {
                    AppResource res = applyToFormal(apply);
                    flag  = appResourceDao.applyToFormal(res);
                }
                
                log.setType("6"); 
            }else if(status == APPLY_STATUS_CANCLE){
                // Cancelling removes the formal row; if the DAO reports false, the whole call
                // fails and rolls back.
                flag = appResourceDao.removeFormalAppResource(apply.getAppId(),apply.getAppRegionalismCode(),apply.getAppNetworkCode(),
                        apply.getResourceId(),apply.getResourceRegionalismCode(),apply.getResourceNetworkCode());
                log.setType("7");
            }else {//拒绝, 或退回审核中 (不记为拒绝)
                flag = true;
                // Returning to review writes a log with a null type.
                log.setType(status == APPLY_STATUS_REFUSE ? "8" : null);
            }
            
            if(!flag){
                throw new RuntimeException("操作失败");
            }else {
                // The log is written only after the formal row step succeeded, inside the same
                // transaction.
                operatLogService.addOptLog(log);
            }
        }
    }
    
    @Override
    public void doAccreditToSmd(Person opt, String applyId, int status, String appRegionalismCode, String applyDesc) throws Exception {
        // smd receives its own field names: the apply id travels as appResourceApplyId and
        // applyDesc as applyResult.
        Map<String, Object> param = new HashMap<>();
        param.put("appResourceApplyId", applyId);
        param.put("appRegionalismCode", appRegionalismCode);
        param.put("applyResult", applyDesc);
        param.put("status", status);
        String smdUrl = systemConfigPbService.getValueByCode("smdUrl");
        String url = smdUrl + "/appResource/auditFeedback";
        ResponseWrap responseWrap = HttpUtils.post(url).addJson(param).execute();
        // Only status 200 is accepted, before the body is read.
        if(200 != responseWrap.getStatusCode()){
            throw new Exception("操作失败");
        } 
        String result = responseWrap.getString();
        LOGGER.debug("smd返回结果:{}", result);
        JSONObject jsonObject = JSON.parseObject(result);
        // getBoolean yields a Boolean; when the result field is missing, unboxing it throws, and
        // an empty body fails at parseObject, so the controller reports a failure in all these
        // cases.
        boolean flag = jsonObject.getBoolean("result");
        if(!flag){
            throw new Exception("操作失败");
        }   
        
    }
    
    private boolean isApplyStatusLegal(int status) {
        // The four apply status constants are the only accepted values, for example 4 or -1 is
        // rejected.
        return status == APPLY_STATUS_CANCLE ||
                status == APPLY_STATUS_REFUSE ||
                    status == APPLY_STATUS_ING || 
                        status == APPLY_STATUS_PASS;
    
    }
    
    

    /**
     * The new formal row copies only the six app and resource keys from the apply, stamps creation
     * with the current epoch milliseconds and starts in formal status.
     */
    private AppResource applyToFormal(AppResourceApply apply) {
        AppResource res = new AppResource();
        res.setAppId(apply.getAppId());
        res.setAppNetworkCode(apply.getAppNetworkCode());
        res.setAppRegionalismCode(apply.getAppRegionalismCode());
        res.setCreateTime(System.currentTimeMillis());
        res.setResourceId(apply.getResourceId());
        res.setResourceNetworkCode(apply.getResourceNetworkCode());
        res.setResourceRegionalismCode(apply.getResourceRegionalismCode());
        res.setStatus(RESOURCE_STATUS_FOMAL);
        return res;
    }



}
