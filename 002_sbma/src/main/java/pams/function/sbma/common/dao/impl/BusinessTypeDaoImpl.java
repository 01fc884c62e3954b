/*
 * Implements business-type lookups over the shared BaseDao. The name and maximum-time queries use
 * HQL, and getById fetches by primary key.
 */
package pams.function.sbma.common.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.common.dao.BusinessTypeDao;
import pams.function.sbma.common.entity.BusinessType;

/**
 * @description: 业务类型
 */
@Repository
public class BusinessTypeDaoImpl implements BusinessTypeDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public String getNameByCode(String code) {
        String hql = "from BusinessType where code = ?";
        // An unknown code gives an empty string rather than null.
        BusinessType businessType = (BusinessType) baseDao.getObjectByHQL(hql, new Object[]{code});
        return businessType == null ? "" : businessType.getName();
    }

    @Override
    public BusinessType getById(String code) {
        return (BusinessType) baseDao.getObjectById(BusinessType.class, code);
    }

    @Override
    public Long getMaxLastUpdateTime() {
        // SQL max over an empty table is null, so an empty table gives 0L here. The cast assumes
        // lastUpdateTime is returned as a Long.
        Long max = (Long) baseDao.getObjectByHQL("select max(lastUpdateTime) from BusinessType", null);
        return max == null ? 0L : max;
    }
}
