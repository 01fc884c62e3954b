/*
 * Builds HQL over AppResourceApply through the shared BaseDao. The paged query starts from where 1
 * = 1 so that each optional filter can simply append an and clause. Each clause adds its value to
 * params in the same order as its placeholder, which the positional binding relies on.
 * updateAppResourceApply returns true without checking any result.
 */
package pams.function.sbma.resappapply.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;
import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.dao.AppResourceApplyDao;
import pams.function.sbma.resappapply.entity.AppResourceApply;

@Repository
public class AppResourceApplyDaoImpl implements AppResourceApplyDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public List<AppResourceApply> pageAppResourceApply(AppResourceApplyBean bean, Page page) {
        StringBuilder hql = new StringBuilder("from AppResourceApply where 1 = 1");
        List<Object> params = new ArrayList<>();
        // isNotBlank skips null, empty and whitespace-only ids, so a blank appId applies no
        // filter.
        if (StringUtils.isNotBlank(bean.getAppId())) {
            hql.append(" and appId = ?");
            params.add(bean.getAppId());
        }
        if (bean.getApplyStatus() != null) {
            hql.append(" and applyStatus = ?");
            params.add(bean.getApplyStatus());
        }
        // Both bounds are inclusive. For example, start 1000 and end 2000 keep rows with
        // createTime 1000 and 2000. Either bound may be null on its own, leaving that side open.
        if (bean.getApplyTimeStart() != null) {
            hql.append(" and createTime >= ?");
            params.add(bean.getApplyTimeStart());
        }
        if (bean.getApplyTimeEnd() != null) {
            hql.append(" and createTime <= ?");
            params.add(bean.getApplyTimeEnd());
        }
        // Newest first. The Page is passed on so that BaseDao can apply paging and fill in the
        // total.
        hql.append(" order by createTime desc");
        return baseDao.getListByHQL(hql.toString(), params.toArray(), page);
    }

    @Override
    public AppResourceApply getByApplyId(String applyId) {
        return (AppResourceApply) baseDao.getObjectById(AppResourceApply.class, applyId);
    }

    @Override
    public boolean updateAppResourceApply(AppResourceApply apply) {
        baseDao.update(apply);
        return true;
    }

    @Override
    public List<AppResourceApply> getAppResourceApplyInfo(String regionalismCode, String appId) {
        // Exact match on both values, with no status filter and no ordering.
        String hql = "from AppResourceApply where appRegionalismCode = ? and appId = ?";
        return baseDao.getListByHQL(hql, new Object[]{regionalismCode, appId});
    }
}
