/*
 * Calls the remote SOD service over HTTP and turns its replies into local data. Each method reads
 * the base URL stored under sodUrl, appends a path from SbmaConst and posts a RestfulQuery as
 * JSON. A reply counts as successful only when its code is the string "200". The lookup methods
 * catch failures of the call or its parsing, log them, and return an empty list or null. The two
 * sync methods write to local tables inside a transaction and mark it rollback-only when anything
 * inside their try block throws.
 */
package pams.function.sbma.common.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.sso.util.HttpRequestUtil;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import pams.function.sbma.common.bean.Pagination;
import pams.function.sbma.common.bean.RestfulQuery;
import pams.function.sbma.common.bean.RestfulResult;
import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.common.bean.ServiceInterfaceResBean;
import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.common.entity.BusinessType;
import pams.function.sbma.common.entity.Regionalism;
import pams.function.sbma.common.service.SodService;
import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

@Service
/**
 * @description: sod接口
 */
public class SodServiceImpl implements SodService {

    private static final Logger logger = LoggerFactory.getLogger(SodServiceImpl.class);

    @Autowired
    private SystemConfigPbService systemConfigPbService;

    @Autowired
    private RegionalismDao regionalismDao;
    @Autowired
    private CommonCodePbService commonCodePbService;
    @Autowired
    private BusinessTypeDao businessTypeDao;
    @Autowired
    private BaseDao baseDao;

    /**
     * Pattern used to render the epoch-millisecond create and update times in queryDetail.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public List<Map<String, String>> getDrsList(String regionalismCode, String networkCode) {
        List<Map<String,String>> result = new ArrayList<>();
        String sodUrl = systemConfigPbService.getValueByCode(SbmaConst.sodUrl);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String,String> param = new HashMap<>();
        param.put("networkCode",networkCode);
        param.put("regionalismCode",regionalismCode);
        RestfulQuery restfulQuery = new RestfulQuery();
        // Every request sends the fixed message id "123" and version "1.0"; only the parameter map
        // differs between endpoints.
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");
        try{
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + SbmaConst.getDrsList, Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:"+returnJson);
            RestfulResult<List<ServiceInterfaceResBean>> resBeanRestfulResult = JSON.parseObject(returnJson,new TypeReference<RestfulResult<List<ServiceInterfaceResBean>>>(){});
            // parseObject returns null for an empty body, so both a missing reply and a non-"200"
            // code lead to the error log.
            if(resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())){
                List<ServiceInterfaceResBean> list = resBeanRestfulResult.getData();
                Map<String,String> map = null;
                // Each remote service becomes a two-key map: code holds the service id and value
                // holds its name.
                for(ServiceInterfaceResBean resBean : list){
                    map = new HashMap<>();
                    map.put("code",resBean.getId());
                    map.put("value",resBean.getServiceName());
                    result.add(map);
                }
            }else {
                logger.error("获取drs列表失败"+returnJson);
            }
        }catch (Exception e){
            logger.error("获取drs列表失败:"+e.getMessage());
        }
        // On failure the list is empty, so callers cannot tell an error apart from having no drs
        // services.
        return result;
    }

    @Override
    public List<JSONObject> getAlloPatryList(ResourceBean bean, Page page) {
        String sodUrl = systemConfigPbService.getValueByCode(SbmaConst.sodUrl);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String,String> param = new HashMap<>();
        // The page number and size are sent as strings. The filters below are added only when they
        // are set, so the remote side sees missing keys rather than empty values.
        param.put("pageNo",bean.getPage()+"");
        param.put("pageSize",bean.getRows()+"");
        if(StringUtils.hasText(bean.getQueryContent())){
            param.put("queryContent",bean.getQueryContent());
        }
        if(StringUtils.hasText(bean.getRegionalismCode())){
            param.put("regionalismCode",bean.getRegionalismCode());
        }
        if(bean.getType() != null){
            param.put("resType",bean.getType()+"");
        }
        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");
        try{
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + SbmaConst.getAlloPatryList, Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:"+returnJson);
            RestfulResult<Pagination> resBeanRestfulResult = JSON.parseObject(returnJson,new TypeReference<RestfulResult<Pagination>>(){});
            if(resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())){
                Pagination pagination = resBeanRestfulResult.getData();
                // The total is set only on success; on failure the page keeps whatever total it
                // had before.
                page.setTotal((int) pagination.getCount());
                // Rows stay as raw JSON objects so that format can add a regionalismName field to
                // each one without a dedicated bean.
                List<JSONObject> list = (List<JSONObject>) pagination.getData();
                this.format(list);
                return list;
            }else{
                logger.error("获取异地资源列表失败"+returnJson);
            }
        }catch (Exception e){
            logger.error("获取异地资源列表异常:"+e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * Adds a local region name to each row, with one database lookup per row; unknown codes get
     * "". A null or empty list returns at once.
     */
    private void format(List<JSONObject> list) {
        if(CollectionUtils.isEmpty(list)){
            return;
        }
        for(JSONObject bean : list){
            bean.put("regionalismName",regionalismDao.getNameByCode(bean.getString("regionalismCode")));
        }
    }

    @Override
    public ResourceBean queryDetail(String resourceId, String regionalismCode) {
        String sodUrl = systemConfigPbService.getValueByCode(SbmaConst.sodUrl);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String,String> param = new HashMap<>();
        param.put("resId",resourceId);
        param.put("regionalismCode",regionalismCode);
        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");
        try{
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + SbmaConst.getAlloPatryDetail, Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:"+returnJson);
            RestfulResult<ResourceBean> resBeanRestfulResult = JSON.parseObject(returnJson,new TypeReference<RestfulResult<ResourceBean>>(){});
            ResourceBean bean = resBeanRestfulResult.getData();
            if(resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())){
                //资源类型
                String typeName = commonCodePbService.getCodeNameByCode(bean.getType()+"",SbmaConst.resourceTypeCode);
                // From here on, each code on the bean gets a matching display name. The sources
                // are the sbma_restype code table, the business type table, the region table (full
                // path) and the private helpers below. Create and update times are formatted with
                // FORMAT.
                bean.setTypeName(typeName);
                //业务类型
                String resBusinessTypeName = businessTypeDao.getNameByCode(bean.getBusinessType());
                bean.setBusinessTypeName(resBusinessTypeName);
                //公开标志
                bean.setOpenFlagName(getOpenFlagName(bean.getOpenFlag()));
                //行政区划
                String resRegionalName = regionalismDao.getFullNameByCode(bean.getRegionalismCode()," ");
                // The full path uses spaces, root first, so the result ends with a trailing space.
                bean.setRegionalismName(resRegionalName);
                //网络
                bean.setNetworkCodeName(getNetWorkName(bean.getNetworkCode()));
                //创建时间
                bean.setCreateTimeShow(Util.getDate(FORMAT,new Date(bean.getCreateTime())));
                //最后更新时间
                bean.setLastUpdateTimeShow(Util.getDate(FORMAT,new Date(bean.getLastUpdateTime())));
                //状态
                bean.setStatusName(getStatusName(bean.getStatus()));
                return bean;
            }else{
                logger.error("获取异地资源详情失败"+returnJson);
            }
        }catch (Exception e){
            logger.error("获取异地资源详情异常:"+e.getMessage());
        }
        // Null means the detail could not be fetched; callers must check for it.
        return null;
    }

    /**
     * 同步行政区划信息
     */
    @Override
    @Transactional
    public void syncRegionalism() {
        String sodUrl = systemConfigPbService.getValueByCode(SbmaConst.sodUrl);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        // No parameter map is set, so the whole region list is requested on every call.
        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setVersion("1.0");
        try {
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + SbmaConst.getRegionalism, Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:"+returnJson);
            RestfulResult<List<Regionalism>> resBeanRestfulResult = JSON.parseObject(returnJson,new TypeReference<RestfulResult<List<Regionalism>>>(){});
            if (resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())) {
                List<Regionalism> list = resBeanRestfulResult.getData();
                // An empty reply returns before removeAll, so it never wipes the local table.
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                // Full replacement: every existing row is deleted and the reply is inserted as-is,
                // within the same transaction.
                regionalismDao.removeAll();
                regionalismDao.saveBatch(list);
            }else{
                logger.error("同步行政区划信息失败"+returnJson);
            }

        }catch (Exception e){
            logger.error("同步行政区划信息异常:"+e.getMessage());
            // A failed sync leaves the local table as it was: the delete is rolled back too.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
    }

    /**
     * 同步业务类型信息
     */
    @Override
    @Transactional
    public void syncBusinessType() {
        String sodUrl = systemConfigPbService.getValueByCode(SbmaConst.sodUrl);
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil();
        Map<String,String> param = new HashMap<>();
        RestfulQuery restfulQuery = new RestfulQuery();
        restfulQuery.setMessageId("123");
        restfulQuery.setParameter(param);
        restfulQuery.setVersion("1.0");
        try {
            // The newest local update time is sent as lastTimestamp, and the reply is merged into
            // the table instead of replacing it.
            param.put("lastTimestamp",businessTypeDao.getMaxLastUpdateTime()+"");
            restfulQuery.setParameter(param);
            String returnJson = httpRequestUtil.httpPostJson(sodUrl + SbmaConst.getBusinessType, Util.toJsonStr(restfulQuery));
            logger.debug("sod返回结果:"+returnJson);
            RestfulResult<List<BusinessType>> resBeanRestfulResult = JSON.parseObject(returnJson,new TypeReference<RestfulResult<List<BusinessType>>>(){});
            if (resBeanRestfulResult != null && "200".equals(resBeanRestfulResult.getCode())) {
                List<BusinessType> list = resBeanRestfulResult.getData();
                if(CollectionUtils.isEmpty(list)){
                    return;
                }
                for(BusinessType businessType : list){
                    // Upsert keyed by code. An existing row gets every property copied from the
                    // reply (Spring's copyProperties also copies nulls, so a missing field clears
                    // the local value) and is updated. A new code inserts the reply object itself.
                    BusinessType local = businessTypeDao.getById(businessType.getCode());
                    if(local!=null){
                        BeanUtils.copyProperties(businessType,local);
                        baseDao.update(local);
                    }else{
                        baseDao.create(businessType);
                    }
                }
            }else{
                logger.error("同步业务类型信息失败"+returnJson);
            }

        }catch (Exception e){
            logger.error("同步业务类型信息异常:"+e.getMessage());
            // The exception is swallowed, so without this the rows written earlier in the loop
            // would be committed.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
    }

    private String getOpenFlagName(Integer openFlag) {
        if(openFlag == null) return "";
        int openFlagI = openFlag.intValue();
        // Only the private and public flags defined on ResourceService get a label; null or any
        // other value gives "".
        return openFlagI == ResourceService.OPEN_FLAG_PRIVATE ? "不公开" : openFlagI == ResourceService.OPEN_FLAG_PUBLIC ? "公开":"";
    }

    private String getNetWorkName(String netWorkCode) {
        // Network codes "1" to "3" map to class one to three labels; null or any other code gives
        // "".
        if("1".equals(netWorkCode)){
            return "一类";
        }else if("2".equals(netWorkCode)){
            return "二类";
        }else if("3".equals(netWorkCode)){
            return "三类";
        }
        return "";
    }

    private String getStatusName(Integer status) {
        if(status == null) return "";
        int s = status.intValue();
        // Only the published and the lowered-shelf statuses from RegistService have labels; every
        // other status, and null, shows as "".
        if(s == RegistService.RES_STATUS_PUBLISH_4){
            return "已上架";
        }else if(s == RegistService.RES_STATUS_LOWER_SHELF){
            return "已下架";
        }
        return "";
    }

}
