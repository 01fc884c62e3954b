/*
 * Stores DocNumber rows through the shared Hibernate base and adds one bulk delete of a range of
 * unused numbers held by one officer.
 */
package pams.function.zhengzhou.illegalinfo.dao.impl;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.common.dao.impl.BaseEntityDaoImpl;
import pams.function.zhengzhou.illegalinfo.dao.DocNumberDao;
import pams.function.zhengzhou.illegalinfo.entity.DocNumber;

@Repository("docNumberDao")
public class DocNumberDaoImpl extends BaseEntityDaoImpl<DocNumber> implements DocNumberDao {

    @Autowired
    public DocNumberDaoImpl(SessionFactory sessionFactory) {
        // Passing DocNumber.class makes findById and checkIfExist read T_DOC_NUMBER.
        super(sessionFactory, DocNumber.class);
    }

    @Override
    public void deleteUnusedNum(String jh, String fromWsbh, String toWsbh) {
        // BETWEEN is inclusive and compares wsbh as text, so ranges work only when numbers share
        // one width: "9" sorts after "10". A bulk HQL delete also leaves already loaded DocNumber
        // objects in the session unchanged.
        getCurrentSession().createQuery("delete from DocNumber where lymj = :lymj and wszt = :wszt and wsbh between :fromWsbh and :toWsbh")
                .setParameter("lymj", jh).setParameter("wszt", "0").setParameter("fromWsbh", fromWsbh).setParameter("toWsbh", toWsbh)
                .executeUpdate();
    }
}
