/*
 * Contract for looking up business types by code, and for the latest update time across all of
 * them.
 */
package pams.function.sbma.common.dao;

import pams.function.sbma.common.entity.BusinessType;

/**
 * @description: 业务类型
 */
public interface BusinessTypeDao {

    String getNameByCode(String code);

    BusinessType getById(String code);

    Long getMaxLastUpdateTime();
}
