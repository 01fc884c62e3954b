package com.xdja.pams.common.basedao;

import com.xdja.pams.common.util.Page;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Stand-in for the platform's data access over Hibernate: HQL and SQL with positional
 * parameters ("?", bound in order), paging, and saving entities, in the current session.
 */
@Repository
public class BaseDao {
    @Autowired
    private SessionFactory sessionFactory;

    private Session session() {
        return sessionFactory.getCurrentSession();
    }

    /** Hibernate counts the "?" of HQL from 0 and those of SQL from 1. */
    private static <Q extends Query<?>> Q bind(Q query, Object[] params) {
        int first = query instanceof NativeQuery ? 1 : 0;
        for (int i = 0; params != null && i < params.length; i++) {
            query.setParameter(first + i, params[i]);
        }
        return query;
    }

    public Object getObjectByHQL(String hql, Object[] params) {
        return bind(session().createQuery(hql), params).setMaxResults(1).uniqueResult();
    }

    public Object getObjectById(Class<?> type, Serializable id) {
        return session().get(type, id);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getListByHQL(String hql, Object[] params) {
        return bind(session().createQuery(hql), params).list();
    }

    /** One page of an HQL query ("from ..."); the count of all its rows goes to page's total. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getListByHQL(String hql, Object[] params, Page page) {
        String from = hql.substring(hql.toLowerCase().indexOf("from"));
        int order = from.toLowerCase().indexOf(" order by ");
        Object count = bind(session().createQuery("select count(*) " + (order < 0 ? from : from.substring(0, order))), params).uniqueResult();
        page.setTotal(((Number) count).intValue());
        Query<?> query = bind(session().createQuery(hql), params);
        if (page.getRows() != null && page.getRows() > 0) {
            int pageNo = page.getPage() == null || page.getPage() < 1 ? 1 : page.getPage();
            query.setFirstResult((pageNo - 1) * page.getRows()).setMaxResults(page.getRows());
        }
        return (List<T>) query.list();
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getListBySQL(String sql, Object[] params, Class<T> type) {
        return bind(session().createNativeQuery(sql).addEntity(type), params).list();
    }

    /** The first column of the first row as text, or null. */
    public String getSingleValue(String sql) {
        Object value = session().createNativeQuery(sql).uniqueResult();
        return value == null ? null : value.toString();
    }

    public int updateBySql(String sql, Object[] params) {
        return bind(session().createNativeQuery(sql), params).executeUpdate();
    }

    public void create(Object entity) {
        session().save(entity);
    }

    public void createBatch(List<?> entities) {
        for (Object entity : entities) {
            session().save(entity);
        }
    }

    public void update(Object entity) {
        session().update(entity);
    }
}
