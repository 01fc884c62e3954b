/*
 * Implements resource registration by handing every operation to the resource apply service.
 * Listing is limited to the two registration application types. Both add and update insert a new
 * apply record. Before each insert, the region code is read from system configuration, the status
 * is set to passed but not yet registered, a random id and the current time are stamped, and fixed
 * default service fields are applied.
 */
package pams.function.sbma.resregist.service.impl;

import com.xdja.framework.commons.utils.UUIDUtil;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.syms.service.SystemConfigPbService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.sbma.common.bean.SbmaConst;
import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.entity.ResourceApply;
import pams.function.sbma.resapply.service.ResourceApplyService;
import pams.function.sbma.resmanager.service.ResourceService;
import pams.function.sbma.resregist.service.RegistService;

@Service
public class RegistServiceImpl implements RegistService {

    @Autowired
    private ResourceApplyService resourceApplyService;
    @Autowired
    private ResourceService resourceService;
    @Autowired
    private SystemConfigPbService systemConfigPbService;

    @Override
    public List<ResourceApplyBean> getList(String resourceName, Integer status, Page page) {
        ResourceApplyBean bean = new ResourceApplyBean();
        bean.setName(resourceName);
        bean.setStatus(status);
        // Both types are always added to the filter, so only these two application types are ever
        // listed, whatever name and status are given.
        List<Integer> types = new ArrayList<>();
        types.add(RES_TYPE_JULONG);
        types.add(RES_TYPE_LIUHEYI);
        bean.setTypes(types);

        return resourceApplyService.queryList(bean, page);
    }

    @Override
    public ResourceApplyBean getResApply(String id) {
        return resourceApplyService.queryById(id);
    }

    @Override
    @Transactional
    public boolean addResApply(ResourceApply resourceApply) throws Exception {
        try {
            String regionalismCode = systemConfigPbService.getValueByCode(SbmaConst.regionalismCode);
            resourceApply.setRegionalismCode(regionalismCode);
            // New applications skip the pending state (0) and go straight to passed but not
            // registered (2).
            resourceApply.setStatus(RES_STATUS_PASS_NOREGIST_2);
            resourceApply.setResourceApplyId(UUIDUtil.random());
            resourceApply.setCreateTime(System.currentTimeMillis());
            setDefaultFiled(resourceApply);

            resourceApplyService.addResourceApply(resourceApply);
            return true;
        }catch (Exception e){
            // Only the message is carried over, so the original exception type and its cause are
            // dropped from what callers see.
            throw new Exception(e.getMessage());
        }
    }

    @Override
    @Transactional
    public boolean updateResApply(ResourceApply resourceApply) throws Exception {
        try{
            // The resource id is saved before the stamping steps and written back afterwards, so
            // the new record stays linked to the same resource.
            String orgResId = resourceApply.getResourceId();
            String regionalismCode = systemConfigPbService.getValueByCode(SbmaConst.regionalismCode);
            resourceApply.setRegionalismCode(regionalismCode);
            resourceApply.setStatus(RES_STATUS_PASS_NOREGIST_2);
            resourceApply.setResourceId(orgResId);
            resourceApply.setCreateTime(System.currentTimeMillis());
            setDefaultFiled(resourceApply);
            // The existing record is not changed: a fresh id is assigned, and addResourceApply
            // inserts a new apply row for the same resource.
            resourceApply.setResourceApplyId(UUIDUtil.random());

            resourceApplyService.addResourceApply(resourceApply);
            return true;
        }catch (Exception e){
            throw new Exception(e.getMessage());
        }
    }

    @Override
    public boolean checkDsName(String dsName, String resId) {
        return resourceApplyService.isDsNameIsExists(dsName, resId);
    }

    //设置服务、操作、接口及权限的默认值
    private void setDefaultFiled(ResourceApply resourceApply){
        // Every add and update overwrites these fields with fixed codes and a fixed query address,
        // replacing any values the caller set.
        resourceApply.setResouceServiceType("20");
        resourceApply.setResourceOperatorType("1");
        resourceApply.setResourceInterfaceType("11");
        resourceApply.setResourceInterfaceAddress("http://127.0.0.1:8340/drs/v1/appQuery.do");
        resourceApply.setPowerType("32");
    }
}
