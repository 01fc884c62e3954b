/*
 * Thin service over ResourceScopeDao with no checks or transforms of its own.
 */
package pams.function.sbma.resmanager.service.impl;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.dao.ResourceScopeDao;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;
import pams.function.sbma.resmanager.service.ResourceScopeService;

@Service
public class ResourceScopeServiceImpl implements ResourceScopeService {

    @Autowired
    private ResourceScopeDao resourceScopeDao;

    @Override
    public List<SbmaResourceScope> queryList(ResourceScopeBean queryBean) {
        // The result is exactly the DAO's: status 1 rows of the given resourceId in createTime
        // order.
        return resourceScopeDao.queryList(queryBean);
    }
}
