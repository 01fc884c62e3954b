package pams.function.zhengzhou.common.service;

import java.io.Serializable;

import pams.function.zhengzhou.common.entity.BaseEntity;

/**
 * Services over one entity type, through its DAO.
 */
public interface BaseEntityService<T extends BaseEntity> {

	T findById(Serializable id);

	void save(T entity);

	void delete(T entity);

	boolean checkIfExist(T entity);
}
