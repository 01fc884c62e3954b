/*
 * Implements resource applications: paged listing and lookup, approval updates, publishing into
 * the resource and publish-scope tables, creating applications, and checking data-source names.
 * Each entity read from ResourceApplyDao passes through transBean, which copies matching
 * properties and fills display names from code services, DAOs and fixed mappings. Approval first
 * resolves the owner from the creator id, locally and then through MDP. Publishing acts only on
 * applications in the registered state: it inserts or updates the Resource row, adjusts publish
 * scopes, and then saves the application's new status. Update, publish and add run in
 * transactions.
 */
package pams.function.sbma.resapply.service.impl;

import com.alibaba.fastjson.JSON;
import com.xdja.framework.commons.utils.UUIDUtil;
import com.xdja.pams.bims.entity.Department;
import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.DepManageService;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Util;
import com.xdja.pams.scms.util.Strings;
import com.xdja.pams.syms.service.CommonCodePbService;
import com.xdja.pams.syn.entity.MDPPerson;
import com.xdja.pams.syn.service.PersonMDPService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.dao.RegionalismDao;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.dao.ResourceApplyDao;
import pams.function.sbma.resapply.entity.ResourceApply;
import pams.function.sbma.resapply.service.ResourceApplyService;
import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.dao.ResourceDao;
import pams.function.sbma.resmanager.dao.ResourceScopeDao;
import pams.function.sbma.resmanager.entity.Resource;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.bean.ResourceContentReqBean;
import pams.function.sbma.resregist.service.RegistService;

/**
 * <p>Title: 资源申请接口实现类 </p>
 * <p>Description: 资源申请接口实现类 </p>
 *
 */
@Service
public class ResourceApplyServiceImpl implements ResourceApplyService {

    @Autowired
    private ResourceApplyDao resourceApplyDao;

    @Autowired
    private ResourceDao resourceDao;

    @Autowired
    private ResourceScopeDao resourceScopeDao;

    @Autowired
    private RegionalismDao regionalismDao;

    @Autowired
    private CommonCodePbService commonCodePbService;

    @Autowired
    private BusinessTypeDao businessTypeDao;

    /**
     * This service and the two below are used only by update to resolve the application creator's
     * identifier and department code.
     */
    @Autowired
    private UserManageService userManageService;

    @Autowired
    private PersonMDPService personMDPService;

    @Autowired
    private DepManageService depManageService;

    /**
     * The display pattern for create and last-update timestamps, for example 2020-01-02 03:04:05.
     */
    private static final  String FORMAT = "yyyy-MM-dd HH:mm:ss";

    private static final Logger logger = LoggerFactory.getLogger(ResourceApplyServiceImpl.class);

    @Override
    public List<ResourceApplyBean> queryList(ResourceApplyBean queryBean, Page page) {
        List<ResourceApplyBean> result = new ArrayList<>();
        List<ResourceApply> list = resourceApplyDao.queryList(queryBean, page);
        // An empty or null DAO result gives a new empty list, never null.
        if (CollectionUtils.isEmpty(list)) return result;
        ResourceApplyBean bean = null;
        for (ResourceApply entity : list) {
            bean = new ResourceApplyBean();
            transBean(entity, bean);
            result.add(bean);
        }
        return result;
    }

    @Override
    public ResourceApplyBean queryById(String id) {
        ResourceApply entity = resourceApplyDao.queryById(id);
        if (entity == null) {
            return null;
        }
        ResourceApplyBean bean = new ResourceApplyBean();
        transBean(entity, bean);
        return bean;
    }

    /**
     * 实体转换
     * @param apply
     * @param bean
     */
    private void transBean(ResourceApply apply, ResourceApplyBean bean) {
        // Properties are copied by matching name first. Every setter below then only adds display
        // text derived from the copied codes.
        BeanUtils.copyProperties(apply, bean);
        // The numeric type is turned into a string so it can be looked up in the common code table
        // under the resource-type category.
        String typeName = commonCodePbService.getCodeNameByCode(bean.getType()+"", SbmaConst.resourceTypeCode);
        bean.setTypeName(typeName);
        String resBusinessTypeName = businessTypeDao.getNameByCode(bean.getBusinessType());
        bean.setBusinessTypeName(resBusinessTypeName);
        bean.setOpenFlagName(getOpenFlagName(bean.getOpenFlag()));
        // The full regionalism name is joined with a space as separator.
        String resRegionalName = regionalismDao.getFullNameByCode(bean.getRegionalismCode(), " ");
        bean.setRegionalismName(resRegionalName);
        bean.setNetworkCodeName(getNetWorkName(bean.getNetworkCode()));
        // Both stored values are epoch milliseconds, formatted with FORMAT for display.
        bean.setCreateTimeShow(Util.getDate(FORMAT, new Date(bean.getCreateTime())));
        bean.setLastUpdateTimeShow(Util.getDate(FORMAT, new Date(bean.getLastUpdateTime())));
        bean.setStatusName(getStatusName(bean.getStatus()));
        String resouceType = "";
        // Resource type "1", "2" and "3" map to class one, two and three labels. Any other value,
        // including null, gives an empty label.
        if("1".equals(apply.getResourceType())){
            resouceType = "一类资源";
        }else if ("2".equals(apply.getResourceType())){
            resouceType = "二类资源";
        }else if ("3".equals(apply.getResourceType())){
            resouceType = "三类资源";
        }
        bean.setResourceTypeName(resouceType);
    }

    /**
     * 更新资源申请表
     * @param bean
     */
    @Transactional
    @Override
    public void update(ResourceApplyBean bean) {
        // An unknown application id makes the update a silent no-op, with no exception.
        ResourceApply entity = resourceApplyDao.queryById(bean.getResourceApplyId());
        if (entity == null) {
            return;
        }

        //创建人更新
        Person person = userManageService.queryPersonById(entity.getCreatorId());
        //先在本地取用户信息，如果没有，再去mdp中取
        if(person == null){
            // Used only when the creator isn't a local person. If MDP has no such person either,
            // the owner fields keep their stored values.
            MDPPerson mdpPerson = personMDPService.getMDPPersonById(entity.getCreatorId());
            if(mdpPerson != null){
                // With a service unit, the owner's department code comes from that department.
                // Without one, it is stored as an empty string.
                if(Strings.isNotEmpty(  mdpPerson.getServiceUnitId())){
                    Department department = depManageService.queryDepById(mdpPerson.getServiceUnitId());
                    entity.setOwnerIdentifier(mdpPerson.getIdentifier());
                    entity.setOwnerDepCode(department.getCode());
                }else{
                    entity.setOwnerIdentifier(mdpPerson.getIdentifier());
                    entity.setOwnerDepCode("");
                }
            }
        }else{
            // A local person wins over MDP and supplies both the identifier and the department
            // code.
            entity.setOwnerIdentifier(person.getIdentifier());
            entity.setOwnerDepCode(person.getDepartment().getCode());
        }

        // Approver, status and DRS come from the request bean, while the approve and update times
        // are taken from the clock at save time.
        entity.setApproverIdentifier(bean.getApproverIdentifier());
        entity.setAproveTime(System.currentTimeMillis());
        //审核状态
        entity.setStatus(bean.getStatus());
        entity.setDrsId(bean.getDrsId());
        entity.setDrsName(bean.getDrsName());
        entity.setLastUpdateTime(System.currentTimeMillis());
        //更新资源申请
        resourceApplyDao.update(entity);
    }

    /**
     * 发布资源，根据审核状态，更新资源表，发布规则可以有多个
     * @param bean
     */
    @Transactional
    @Override
    public void publish(ResourceApplyBean bean) {
        // One timestamp is taken and bumped with ++ to give distinct times to the rows written
        // below.
        Long currentTime = System.currentTimeMillis();
        ResourceApply entity = resourceApplyDao.queryById(bean.getResourceApplyId());
        // Only applications in the passed-and-registered state are published. Anything else
        // returns without a change or an error.
        if (entity == null ||  entity.getStatus() != RegistService.RES_STATUS_PASS_ANDREGIST_3) {
            return;
        }
        //添加资源表
        Resource resource = resourceDao.queryById(entity.getResourceId());
        // With no Resource row yet, the application is copied into a new one marked as published,
        // together with a single active publish scope for the application's own network and
        // regionalism.
        if (resource == null) {
            resource = new Resource();
            BeanUtils.copyProperties(entity, resource);
            resource.setCreateTime(entity.getCreateTime());
            resource.setStatus(RegistService.RES_STATUS_PUBLISH_4);
            resource.setLastUpdateTime(currentTime);
            resource.setAproveTime(System.currentTimeMillis());
            //资源表插入 状态已发布
            resourceDao.add(resource);
            //添加发布规则
            SbmaResourceScope newEntity = new SbmaResourceScope();
            //申请信息的网络区域
            newEntity.setPublishNetworkCode(entity.getNetworkCode());
            newEntity.setPublishRegionalismCode(entity.getRegionalismCode());
            // Post-increment gives the update time the original value and the create time the next
            // one. For example, with currentTime 1000, the update time is 1000, the create time is
            // 1001, and the application is later saved with 1002.
            newEntity.setLastUpdateTime(currentTime++);
            //发布规则状态
            newEntity.setStatus(1);
            newEntity.setCreateTime(currentTime++);
            newEntity.setResourceId(entity.getResourceId());
            resourceScopeDao.add(newEntity);
        }else{
            //更新资源表

            //根据新的审核条件，清除旧有的不符合条件的发布规则
            if(resource.getOpenFlag() == ResourceService.OPEN_FLAG_PUBLIC && entity.getOpenFlag() == ResourceService.OPEN_FLAG_PRIVATE){
                // Runs only when the resource moves from public to private. Scopes matching both
                // the application's regionalism and network stay as they are, and every other
                // scope for the resource is set to status 0 with its own bumped timestamp.
                ResourceScopeBean queryBean = new ResourceScopeBean();
                queryBean.setResourceId(resource.getResourceId());
                List<SbmaResourceScope> oldScopes = resourceScopeDao.queryList(queryBean);
                for(SbmaResourceScope scope : oldScopes){
                    //如果和当前发布规则规则相同则保留
                    if(scope.getPublishRegionalismCode().equals(entity.getRegionalismCode()) && scope.getPublishNetworkCode().equals(entity.getNetworkCode())){
                        //不做修改
                    }else{
                        //否则更新为下线状态
                        scope.setStatus(0);
                        scope.setLastUpdateTime(currentTime++);
                        resourceScopeDao.update(scope);
                    }
                }
            }
            // The application's fields overwrite the existing resource, including its open flag.
            // Status is set again after the copy because the copy brings in the application's
            // registered status.
            BeanUtils.copyProperties(entity, resource);
            resource.setStatus(RegistService.RES_STATUS_PUBLISH_4);
            resourceDao.update(resource);
        }
        // The application gets the status sent by the caller, not a fixed published value, and the
        // final value of the bumped timestamp.
        entity.setStatus(bean.getStatus());
        entity.setLastUpdateTime(currentTime);
        resourceApplyDao.update(entity);
    }

    /**
     * 添加资源申请
     * @param entity
     * @throws Exception
     */
    @Override
    @Transactional
    public void addResourceApply(ResourceApply entity) throws Exception {
        try {
            //生成资源编号
            if (Strings.isEmpty(entity.getResourceId())) {
                // A resource id is created only when none was supplied, so callers can keep an
                // existing one.
                entity.setResourceId(createResourceId(entity));
            }
            //添加资源申请
            boolean flag = resourceApplyDao.addResourceApply(entity);
            // The DAO signals failure by returning false, which is turned into an exception so the
            // transaction can roll back.
            if(!flag){
                throw new Exception("添加失败");
            }
        }catch (Exception e){
            // Every failure is rethrown as a plain Exception that keeps only the message, not the
            // original exception type or cause.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * 生成资源编号
     * @param apply
     * @return
     */
    private String createResourceId(ResourceApply apply) {
        // Builds regionalism-network-businessType-random, so with codes A, 1 and B the id is
        // "A-1-B-" followed by a random UUID string.
        StringBuilder sb = new StringBuilder();
        sb.append(apply.getRegionalismCode())
                .append("-")
                .append(apply.getNetworkCode())
                .append("-")
                .append(apply.getBusinessType())
                .append("-")
                .append(UUIDUtil.random());
        return sb.toString();
    }

    /**
     * 获取发布范围
     * @param openFlag
     * @return
     */
    private String getOpenFlagName(Integer openFlag) {
        if (openFlag == null) {
            return "";
        }
        int openFlagI = openFlag;
        // Null or any value other than the private and public constants gives an empty label.
        return openFlagI == ResourceService.OPEN_FLAG_PRIVATE ? "不公开" : (openFlagI == ResourceService.OPEN_FLAG_PUBLIC ? "公开" : "");
    }

    /**
     * 获取网络范围
     * @param netWorkCode
     * @return
     */
    private String getNetWorkName(String netWorkCode) {
        // Network codes "1", "2" and "3" map to class labels, and anything else gives an empty
        // string.
        if ("1".equals(netWorkCode)) {
            return "一类";
        } else if ("2".equals(netWorkCode)) {
            return "二类";
        } else if ("3".equals(netWorkCode)) {
            return "三类";
        }
        return "";
    }

    /**
     * 获取审核状态
     * @param status
     * @return
     */
    private String getStatusName(Integer status) {
        if (status == null) {
            return "";
        }
        // Status is unboxed after the null check and compared with the five status constants 0 to
        // 4. An unlisted value gives an empty label.
        int s = status;
        if (s == RegistService.RES_STATUS_ING_0) {
            return "审核中";
        } else if (s == RegistService.RES_STATUS_REFUSE_1) {
            return "已拒绝";
        } else if (s == RegistService.RES_STATUS_PASS_NOREGIST_2) {
            return "未注册";
        } else if (s == RegistService.RES_STATUS_PASS_ANDREGIST_3) {
            return "已注册";
        } else if (s == RegistService.RES_STATUS_PUBLISH_4) {
            return "已发布";
        }
        return "";
    }

    /**
     * 校验源名称是否存在
     * @param dsName
     * @return boolean
     */
    @Override
    public boolean isDsNameIsExists(String dsName, String resId) {
        try {
            // The DAO result is checked again here: each row's JSON content is parsed and the
            // data-source name compared exactly, so only a real match counts.
            List<ResourceApply> list = resourceApplyDao.queryByDsName(dsName);
            if (list != null) {
                for (ResourceApply apply : list) {
                    String content = apply.getContent();
                    ResourceContentReqBean bean = JSON.parseObject(content, ResourceContentReqBean.class);
                    String dataSourceName = bean == null || bean.getDataSource() == null ? null : bean.getDataSource().getDsName();
                    // A match on the same resource id is skipped, so a resource that already has
                    // this name doesn't conflict with itself.
                    if (dsName.equals(dataSourceName) && !apply.getResourceId().equals(resId)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            logger.error("判断数据源名称是否存在报错:{}", e.getMessage(), e);
            // Any parse or lookup error is logged and reported as "not existing".
            return false;
        }
    }
}
