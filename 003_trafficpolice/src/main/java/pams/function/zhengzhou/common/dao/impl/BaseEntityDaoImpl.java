package pams.function.zhengzhou.common.dao.impl;

import com.xdja.pams.common.util.Page;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.common.entity.BaseEntity;

/**
 * Hibernate storage of one entity type in the current session, so callers bring the
 * transaction (or the request's open session).
 */
public class BaseEntityDaoImpl<T extends BaseEntity> implements BaseEntityDao<T> {

    private final SessionFactory sessionFactory;

    private final Class<T> entityClass;

    public BaseEntityDaoImpl(SessionFactory sessionFactory, Class<T> entityClass) {
        this.sessionFactory = sessionFactory;
        this.entityClass = entityClass;
    }

    protected Session getCurrentSession() {
        return sessionFactory.getCurrentSession();
    }

    @Override
    public void save(Object entity) {
        getCurrentSession().save(entity);
    }

    @Override
    public void delete(Object entity) {
        getCurrentSession().delete(entity);
    }

    @Override
    public T findById(Serializable id) {
        return getCurrentSession().get(entityClass, id);
    }

    /**
     * Whether a row with the entity's id exists.
     */
    @Override
    public boolean checkIfExist(T entity) {
        return entity.getEntityPk() != null && findById(entity.getEntityPk()) != null;
    }

    /**
     * Runs hql with the positional params. With a page, countHql (same params) fills the page's
     * total and only that page's rows are read; without one, every row.
     */
    protected List<?> getListByHQL(String countHql, String hql, Object[] params, Page page) {
        Query query = withParams(getCurrentSession().createQuery(hql), params);
        if (page != null) {
            Number total = (Number) withParams(getCurrentSession().createQuery(countHql), params).uniqueResult();
            page.setTotal(total.intValue());
            query.setFirstResult((page.getPage() - 1) * page.getRows());
            query.setMaxResults(page.getRows());
        }
        return query.list();
    }

    /**
     * Runs an SQL update with the positional params; answers the number of rows it changed.
     */
    protected Object getObjectBySQL(String sql, Object[] params) {
        return withParams(getCurrentSession().createSQLQuery(sql), params).executeUpdate();
    }

    /**
     * Runs an SQL query with the positional params; answers its one value.
     */
    protected Object queryObjectBySQL(String sql, Object[] params) {
        return withParams(getCurrentSession().createSQLQuery(sql), params).uniqueResult();
    }

    private static Query withParams(Query query, Object[] params) {
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i, params[i]);
        }
        return query;
    }
}
