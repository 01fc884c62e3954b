package pams.function.sbma.resapply.service;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.entity.ResourceApply;

/**
 * <p>Title: 资源申请接口</p>
 * <p>Description: 资源申请接口</p>
 *
 */
public interface ResourceApplyService {
    /**
     * 查询资源申请列表
     * @param page
     * @return
     */
    List<ResourceApplyBean> queryList(ResourceApplyBean queryBean, Page page);

    /**
     * 根据id查询资源详情
     * @param id
     * @return
     */
    ResourceApplyBean queryById(String id);

    /**
     * 更新resource_apply表
     * @param bean
     */
    void update(ResourceApplyBean bean);

    /**
     * 发布资源
     * @param bean
     */
    void publish(ResourceApplyBean bean);


    void addResourceApply(ResourceApply entity) throws Exception;
    /**
     * 校验源名称是否存在
     * @param dsName
     * @return boolean
     */
    public boolean isDsNameIsExists(String dsName, String resId);
}
