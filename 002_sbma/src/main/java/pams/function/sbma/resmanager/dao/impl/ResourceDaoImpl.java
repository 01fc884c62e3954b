/*
 * Builds HQL for published resources from optional filters with a position-ordered parameter list
 * and passes it, with the page, to BaseDao. Lookup, update and insert delegate directly.
 */
package pams.function.sbma.resmanager.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.resmanager.bean.ResourceBean;
import pams.function.sbma.resmanager.dao.ResourceDao;
import pams.function.sbma.resmanager.entity.Resource;

@Repository
public class ResourceDaoImpl implements ResourceDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<Resource> queryList(ResourceBean queryBean, Page page) {
        // The true clause lets each optional filter start with " and " however many come before.
        StringBuilder hql = new StringBuilder("from Resource where 1 = 1");
        List<Object> params = new ArrayList<>();
        // The filter text comes from queryContent but is tested against name, wrapped in % for a
        // match anywhere.
        if (StringUtils.isNotBlank(queryBean.getQueryContent())) {
            hql.append(" and name like ?");
            params.add("%" + queryBean.getQueryContent() + "%");
        }
        // status is inherited from Resource; null means rows of every status.
        if (queryBean.getStatus() != null) {
            hql.append(" and status = ?");
            params.add(queryBean.getStatus());
        }
        // Most recently updated first; rows with equal lastUpdateTime have no defined order
        // between them.
        hql.append(" order by lastUpdateTime desc");
        return baseDao.getListByHQL(hql.toString(), params.toArray(), page);
    }

    @Override
    public Resource queryById(String resourceId) {
        return (Resource) baseDao.getObjectById(Resource.class, resourceId);
    }

    @Override
    public void update(Resource resource) {
        baseDao.update(resource);
    }

    @Override
    public void add(Resource resource) {
        baseDao.create(resource);
    }
}
