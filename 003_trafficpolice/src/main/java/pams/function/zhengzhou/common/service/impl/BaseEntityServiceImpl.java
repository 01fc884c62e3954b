/*
 * Implements the common service calls by forwarding each to the DAO that a subclass returns from
 * getEntityDao. Adding nothing, it keeps the behaviour of the DAO, such as the session and
 * transaction rules.
 */
package pams.function.zhengzhou.common.service.impl;

import java.io.Serializable;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.common.entity.BaseEntity;
import pams.function.zhengzhou.common.service.BaseEntityService;

/**
 * Hands the common calls to the DAO that the service names.
 */
public abstract class BaseEntityServiceImpl<T extends BaseEntity> implements BaseEntityService<T> {

	/**
	 * Called on every operation, so it must not return null.
	 */
	public abstract BaseEntityDao<T> getEntityDao();

	@Override
	public T findById(Serializable id) {
		return getEntityDao().findById(id);
	}

	@Override
	public void save(T entity) {
		getEntityDao().save(entity);
	}

	@Override
	public void delete(T entity) {
		getEntityDao().delete(entity);
	}

	@Override
	public boolean checkIfExist(T entity) {
		// With the shown DAO, an entity whose key is null answers false without querying.
		return getEntityDao().checkIfExist(entity);
	}
}
