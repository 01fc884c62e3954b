/*
 * Declares storage operations for resource applications: a filtered, paged listing, lookup by id,
 * update, insert, and a text search of content by data source name.
 */
package pams.function.sbma.resapply.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.entity.ResourceApply;

/**
 * 资源申请
 */
public interface ResourceApplyDao {

    /**
     * 按名称(包含)、状态和类型分页查询, 新的在前; 总数写入page
     */
    List<ResourceApply> queryList(ResourceApplyBean queryBean, Page page);

    ResourceApply queryById(String id);

    void update(ResourceApply entity);

    /**
     * The shown implementation always returns true once the create call returns, so the flag never
     * reports a failure itself.
     */
    boolean addResourceApply(ResourceApply entity);

    /**
     * 内容中含有该数据源名称的申请
     */
    List<ResourceApply> queryByDsName(String dsName);
}
