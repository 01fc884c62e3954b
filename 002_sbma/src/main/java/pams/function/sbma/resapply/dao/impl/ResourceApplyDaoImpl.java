/*
 * Builds HQL with positional placeholders and a parameter list kept in the same order, then hands
 * both to the shared BaseDao. The writes pass the entity straight through without checks.
 */
package pams.function.sbma.resapply.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.dao.ResourceApplyDao;
import pams.function.sbma.resapply.entity.ResourceApply;

@Repository
public class ResourceApplyDaoImpl implements ResourceApplyDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<ResourceApply> queryList(ResourceApplyBean queryBean, Page page) {
        // The always-true clause lets each optional filter be appended as " and ..." no matter
        // which filters came before it.
        StringBuilder hql = new StringBuilder("from ResourceApply where 1 = 1");
        // Values must be added in the same order as their placeholders, because binding is by
        // position.
        List<Object> params = new ArrayList<>();
        // A blank name adds no filter. A given name is wrapped in % so it matches anywhere, e.g.
        // "gps" matches "city gps feed".
        if (StringUtils.isNotBlank(queryBean.getName())) {
            hql.append(" and name like ?");
            params.add("%" + queryBean.getName() + "%");
        }
        if (queryBean.getStatus() != null) {
            hql.append(" and status = ?");
            params.add(queryBean.getStatus());
        }
        if (queryBean.getTypes() != null && !queryBean.getTypes().isEmpty()) {
            // Writes one placeholder per type, e.g. three types give "type in (?, ?, ?)". A null
            // or empty list adds no filter at all rather than an empty IN.
            hql.append(" and type in (").append(StringUtils.repeat("?", ", ", queryBean.getTypes().size())).append(")");
            params.addAll(queryBean.getTypes());
        }
        hql.append(" order by createTime desc");
        return baseDao.getListByHQL(hql.toString(), params.toArray(), page);
    }

    @Override
    public ResourceApply queryById(String id) {
        return (ResourceApply) baseDao.getObjectById(ResourceApply.class, id);
    }

    @Override
    public void update(ResourceApply entity) {
        baseDao.update(entity);
    }

    @Override
    public boolean addResourceApply(ResourceApply entity) {
        baseDao.create(entity);
        return true;
    }

    @Override
    public List<ResourceApply> queryByDsName(String dsName) {
        // This is a plain substring match over the whole JSON text. A name that is part of a
        // longer one also hits, e.g. "ds1" matches content holding "ds10".
        return baseDao.getListByHQL("from ResourceApply where content like ?", new Object[]{"%" + dsName + "%"});
    }
}
