package pams.function.zhengzhou.common.dao;

import java.io.Serializable;

import pams.function.zhengzhou.common.entity.BaseEntity;

/**
 * Storage of one entity type; save and delete take any entity.
 */
public interface BaseEntityDao<T extends BaseEntity> {

    public void save(Object entity);

    public void delete(Object entity);

    public T findById(Serializable id);

    /**
     * Whether the entity is stored already.
     */
    public boolean checkIfExist(T entity);
}
