/*
 * Reads the active publish scopes of one resource and passes single-row updates and inserts
 * straight to BaseDao.
 */
package pams.function.sbma.resmanager.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.resmanager.bean.ResourceScopeBean;
import pams.function.sbma.resmanager.dao.ResourceScopeDao;
import pams.function.sbma.resmanager.entity.SbmaResourceScope;

@Repository
public class ResourceScopeDaoImpl implements ResourceScopeDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<SbmaResourceScope> queryList(ResourceScopeBean queryBean) {
        // Only resourceId is bound, and status 1 is fixed in the query. A null resourceId compares
        // with "=" and so, in SQL, matches no row.
        String hql = "from SbmaResourceScope where resourceId = ? and status = 1 order by createTime";
        return baseDao.getListByHQL(hql, new Object[]{queryBean.getResourceId()});
    }

    @Override
    public void update(SbmaResourceScope scope) {
        baseDao.update(scope);
    }

    @Override
    public void add(SbmaResourceScope scope) {
        baseDao.create(scope);
    }
}
