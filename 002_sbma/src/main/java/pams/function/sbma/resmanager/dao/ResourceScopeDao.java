/*
 * Declares reading a resource's publish scopes and writing single scope rows.
 */
package pams.function.sbma.resmanager.dao;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;

/**
 * 资源的发布范围
 */
public interface ResourceScopeDao {

    /**
     * 资源的有效(状态1)发布范围, 按创建先后
     */
    List<SbmaResourceScope> queryList(ResourceScopeBean queryBean);

    void update(SbmaResourceScope scope);

    /**
     * No delete is declared; queryList only returns rows whose status is 1.
     */
    void add(SbmaResourceScope scope);
}
