/*
 * Implements the resource service on top of the resource, scope, regional and business type DAOs
 * and the code lookup services. Listing and single lookup copy entities into beans by matching
 * property names. The single lookup also fills display names, formatted times and fixed labels
 * through the private helpers. Writes run in transactions. A status update touches only the status
 * and the update time, while a publish scope replacement expires every existing scope row, inserts
 * a fresh set and then stamps the resource.
 */
package pams.function.sbma.resmanager.service.impl;

import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.dao.ResourceDao;
import pams.function.sbma.resmanager.dao.ResourceScopeDao;
import pams.function.sbma.resmanager.entity.Resource;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

@Service
public class ResourceServiceImpl implements ResourceService {
    
    @Autowired
    private ResourceDao resourceDao;
    
    @Autowired
    private RegionalismDao regionalismDao ;
    
    @Autowired
    private SystemConfigPbService systemConfigPbService; 
    
    @Autowired
    private CommonCodePbService commonCodePbService ;
    
    @Autowired
    private BusinessTypeDao businessTypeDao ;
    
    @Autowired
    private ResourceScopeDao resourceScopeDao ;
    
    /**
     * Pattern for the create and last update times shown on the detail page; both are stored as
     * epoch milliseconds.
     */
    private final static String FORMAT = "yyyy-MM-dd HH:mm:ss" ;
    
    @Override
    public List<ResourceBean> queryList(ResourceBean queryBean , Page page) {
        List<Resource> list = resourceDao.queryList(queryBean , page);
        List<ResourceBean> result = new ArrayList<ResourceBean>();
        // A null or empty DAO result yields an empty list, never null.
        if(CollectionUtils.isEmpty(list)) {
            return result ;
        }
        ResourceBean bean = null ;
        for(Resource entity : list) {
            bean = new ResourceBean() ;
            // Copies same-named properties only, so display fields such as type names stay unset
            // in list rows, unlike in queryById.
            BeanUtils.copyProperties(entity , bean);
            result.add(bean) ; 
        }
        return result;
    }
    
    @Override
    public ResourceBean queryById(String resourceId) {
        Resource entity = resourceDao.queryById(resourceId) ;
        if(entity == null) {
            return null ;
        }
        ResourceBean bean = new ResourceBean() ;
        BeanUtils.copyProperties(entity, bean);
        // Concatenating an empty string turns the type into its text form before the code-name
        // lookup; a null type becomes the text "null".
        String typeName = commonCodePbService.getCodeNameByCode(bean.getType()+"" , SbmaConst.resourceTypeCode);
        bean.setTypeName(typeName);
        String resBusinessTypeName = businessTypeDao.getNameByCode(bean.getBusinessType());
        bean.setBusinessTypeName(resBusinessTypeName);
        bean.setOpenFlagName(this.getOpenFlagName(bean.getOpenFlag()));
        String resRegionalName = regionalismDao.getFullNameByCode(bean.getRegionalismCode(), " ");
        bean.setRegionalismName(resRegionalName);
        bean.setNetworkCodeName(this.getNetWorkName(bean.getNetworkCode()));
        bean.setCreateTimeShow(Util.getDate(FORMAT, new Date(bean.getCreateTime())));
        bean.setLastUpdateTimeShow(Util.getDate(FORMAT, new Date(bean.getLastUpdateTime())));
        bean.setStatusName(this.getStatusName(bean.getStatus()));
        // Codes 1, 2 and 3 get fixed labels; anything else, including null, leaves an empty name.
        String resouceType = "" ;
        if("1".equals(bean.getResourceType())) {
            resouceType = "一类资源" ;
        }else if("2".equals(bean.getResourceType())) {
            resouceType = "二类资源" ;
        }else if("3".equals(bean.getResourceType())) {
            resouceType = "三类资源" ;
        }
        bean.setResourceTypeName(resouceType);
        return bean;
    }

    @Override
    @Transactional
    public void update(ResourceBean queryBean) {
        // An unknown id is ignored without error. Only the status and a new update time are taken
        // over, so other bean fields are discarded.
        Resource entity = resourceDao.queryById(queryBean.getResourceId()) ;
        if(entity == null) {
            return;
        }
        entity.setStatus(queryBean.getStatus());
        entity.setLastUpdateTime(System.currentTimeMillis());
        resourceDao.update(entity);
    }
    
    @Override
    @Transactional
    public void setPublishScope(ResourceBean bean) {
        ResourceScopeBean queryBean = new ResourceScopeBean() ;
        // Loaded first because its own network and regional codes seed the default scope and
        // filter the requested lists.
        Resource resource = resourceDao.queryById(bean.getResourceId()) ;
        
        queryBean.setResourceId(bean.getResourceId());
        List<SbmaResourceScope> oldScopes = this.resourceScopeDao.queryList(queryBean);
        List<ResourceScopeBean> newScopes = new ArrayList<ResourceScopeBean>() ;
        long currentTime = System.currentTimeMillis();
        // expire the existing scopes; each write gets its own timestamp
        for(SbmaResourceScope scope : oldScopes) {
            // Old rows are kept with status 0 rather than deleted.
            scope.setStatus(0);
            scope.setLastUpdateTime(currentTime++);
            this.resourceScopeDao.update(scope);
        }
        
        // Every replacement includes the resource's own network and regional pair, whatever the
        // request lists.
        ResourceScopeBean defaultScopeBean = new ResourceScopeBean() ;
        defaultScopeBean.setPublishNetworkCode(resource.getNetworkCode());
        defaultScopeBean.setPublishRegionalismCode(resource.getRegionalismCode());
        newScopes.add(defaultScopeBean) ;
        
        // Requested regional codes are paired with the resource's network code, and requested
        // network codes with its regional code, not crossed. Example: resource network 1, region
        // A, regionalismCodes "A,B" and networkCodes "2" give (1,A), (1,B) and (2,A). Codes equal
        // to the resource's own are skipped so the default pair is not repeated.
        if(StringUtils.hasText(bean.getRegionalismCodes())) {
            String[] arr = bean.getRegionalismCodes().split(",");
            ResourceScopeBean scopeBean = null ;
            for(String regionalismCode : arr) {
                if(regionalismCode.equals(resource.getRegionalismCode())) {
                    continue ;
                }
                scopeBean = new ResourceScopeBean() ;
                scopeBean.setPublishNetworkCode(resource.getNetworkCode());
                scopeBean.setPublishRegionalismCode(regionalismCode);
                newScopes.add(scopeBean) ;
            }
        }
        
        if(StringUtils.hasText(bean.getNetworkCodes())) {
            String[] arr = bean.getNetworkCodes().split(",");
            ResourceScopeBean scopeBean = null ;
            for(String networkCode : arr) {
                if(networkCode.equals(resource.getNetworkCode())) {
                    continue ;
                }
                scopeBean = new ResourceScopeBean() ;
                scopeBean.setPublishNetworkCode(networkCode);
                scopeBean.setPublishRegionalismCode(resource.getRegionalismCode());
                newScopes.add(scopeBean) ;
            }
        }
        
        if(!CollectionUtils.isEmpty(newScopes)) {
            SbmaResourceScope newEntity = null ;
            for(ResourceScopeBean newScope : newScopes) {
                newEntity = new SbmaResourceScope() ;
                BeanUtils.copyProperties(newScope, newEntity);
                // Each new row uses two ticks. Example with start T and two old rows: the old rows
                // get T and T+1, the first new row gets update T+2 and create T+3, and the next
                // gets T+4 and T+5.
                newEntity.setLastUpdateTime(currentTime++);
                newEntity.setStatus(1);
                newEntity.setCreateTime(currentTime++);
                newEntity.setResourceId(bean.getResourceId());
                this.resourceScopeDao.add(newEntity);
            }
        }
        // This stamp follows every scope stamp, so it is the latest time written in the call.
        resource.setLastUpdateTime(currentTime++);
        this.resourceDao.update(resource);
    }
    
    
    /**
     * Null, and any value other than the two open flag constants, maps to an empty label.
     */
    private String getOpenFlagName(Integer openFlag) {
        if(openFlag == null) {
            return "" ;
        }
        int openFlagI = openFlag ;
        return openFlagI == OPEN_FLAG_PRIVATE ? "不公开" : (openFlagI == OPEN_FLAG_PUBLIC ? "公开" : "") ;
    }
    
    /**
     * Network codes 1 to 3 get fixed labels; other codes, including null, give an empty string.
     */
    private String getNetWorkName(String netWorkCode) {
        if("1".equals(netWorkCode)) {
            return "一类" ;
        }else if("2".equals(netWorkCode)) {
            return "二类" ;
        }else if("3".equals(netWorkCode)) {
            return "三类" ;
        }
        return "" ;
    }
    
    /**
     * Only the published and lowered shelf statuses from RegistService get labels; every other
     * status shows empty.
     */
    private String getStatusName(Integer status) {
        if(status == null) {
            return "" ;
        }
        int s = status ;
        if(s == RegistService.RES_STATUS_PUBLISH_4) {
            return "已上架" ;
        }else if(s == RegistService.RES_STATUS_LOWER_SHELF) {
            return "已下架" ;
        }
        return "" ;
    }
    
    @Override
    @Transactional
    public void addResource(Resource resource) {
        // Only the update time is stamped here, so the caller must fill every other field,
        // including the create time.
        resource.setLastUpdateTime(System.currentTimeMillis());
        resourceDao.add(resource);
    }

}
