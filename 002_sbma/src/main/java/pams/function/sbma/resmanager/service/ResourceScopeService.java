/*
 * Exposes reading of a resource's active publish scopes to layers above the DAO.
 */
package pams.function.sbma.resmanager.service;

import java.util.List;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;

public interface ResourceScopeService {

    /**
     * 资源的有效发布范围
     */
    public List<SbmaResourceScope> queryList(ResourceScopeBean queryBean);
}
