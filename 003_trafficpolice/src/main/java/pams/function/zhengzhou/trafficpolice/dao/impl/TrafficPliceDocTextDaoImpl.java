/*
 * Implements the DocTextEntity DAO on the current Hibernate session.
 */
package pams.function.zhengzhou.trafficpolice.dao.impl;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import pams.function.zhengzhou.common.dao.impl.BaseEntityDaoImpl;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPliceDocTextDao;
import pams.function.zhengzhou.trafficpolice.entity.DocTextEntity;

@Service("trafficPliceDocTextDao")
public class TrafficPliceDocTextDaoImpl extends BaseEntityDaoImpl<DocTextEntity> implements TrafficPliceDocTextDao {

    @Autowired
    public TrafficPliceDocTextDaoImpl(SessionFactory sessionFactory) {
        super(sessionFactory, DocTextEntity.class);
    }

    @Override
    public void deleteByDwbm(String dwbm) {
        // Loads every DocTextEntity with the given dwbm and deletes them one at a time through the
        // base delete; when nothing matches, nothing is deleted.
        Query query = getCurrentSession().createQuery("from DocTextEntity where dwbm = ?").setParameter(0, dwbm);
        List list = query.list();
        for (Object object : list) {
            this.delete(object);
        }
    }
}
