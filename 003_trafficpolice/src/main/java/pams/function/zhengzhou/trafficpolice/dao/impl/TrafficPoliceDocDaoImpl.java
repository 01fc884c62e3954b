/*
 * Implements DocEntity queries: a native SQL overlap check on number segments and a filtered,
 * paged HQL search. checkIfExist asks whether an existing segment with c_use '0', the same code,
 * and a dwbm sharing its first six characters overlaps the new start-to-end range. findDoc adds an
 * equality filter for each non-blank field of the example entity.
 */
package pams.function.zhengzhou.trafficpolice.dao.impl;

import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.SQLQuery;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.common.dao.impl.BaseEntityDaoImpl;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPoliceDocDao;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;

@Repository("trafficPoliceDocDao")
public class TrafficPoliceDocDaoImpl extends BaseEntityDaoImpl<DocEntity> implements TrafficPoliceDocDao {

    @Autowired
    public TrafficPoliceDocDaoImpl(SessionFactory sessionFactory) {
        super(sessionFactory, DocEntity.class);
    }

    @Override
    public boolean checkIfExist(DocEntity doc) {
        // 检查该单位下该类型号段是否有重复
        String strSql = "select c_dwbm from t_doc " +
                "where ((substr(c_dwbm,0,6)=substr(?,0,6) and c_code=? " +
                "and c_start<=? " +
                "and c_end>=?)  " +
                "or (substr(c_dwbm,0,6)=substr(?,0,6) and c_code=? " +
                "and c_start<=? " +
                "and c_end>=? ) " +
                "or (substr(c_dwbm,0,6)=substr(?,0,6) and c_code=? " +
                "and c_start>=? " +
                "and c_end<=? ))" +
                "and c_use='0' and rownum<2";
        System.out.println(strSql);
        SQLQuery query = this.getCurrentSession().createSQLQuery(strSql);
        // The twelve values fill the three OR branches in order: the existing range holds the new
        // start, holds the new end, or lies inside the new range. Example: with an existing range
        // of 100 to 200, a new range of 150 to 250 hits the first branch, 50 to 120 the second and
        // 50 to 300 the third, while 201 to 300 hits none.
        Object[] params = new Object[]{
                doc.getDwbm(), doc.getCode(), doc.getStart(), doc.getStart(),
                doc.getDwbm(), doc.getCode(), doc.getEnd(), doc.getEnd(),
                doc.getDwbm(), doc.getCode(), doc.getStart(), doc.getEnd()};
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i, params[i]);
        }
        List list = query.list();
        // rownum<2 caps the result at one row, so a non-empty list means at least one overlapping
        // segment.
        if (list.isEmpty()) {
            return false;
        }
        return true;
    }


    @Override
    public List<DocEntity> findDoc(DocEntity doc, Page page) {
        // The 1=1 lets every optional filter start with "and". Each filter is appended to both
        // queries and its value is added once, in the same order as the ? marks, so the count and
        // the list use the same conditions.
        StringBuilder hql = new StringBuilder("from DocEntity where 1=1 ");
        StringBuilder count = new StringBuilder("select count(*) from DocEntity where 1=1 ");
        List<Object> params = new ArrayList<>();
        if (StringUtils.isNotBlank(doc.getDwbm())) {
            hql.append("and dwbm = ?");
            count.append("and dwbm = ?");
            params.add(doc.getDwbm());
        }
        if (StringUtils.isNotBlank(doc.getJh())) {
            hql.append("and jh = ?");
            count.append("and jh = ?");
            params.add(doc.getJh());
        }
        if (StringUtils.isNotBlank(doc.getCode())) {
            hql.append("and code = ?");
            count.append("and code = ?");
            params.add(doc.getCode());
        }
        if (StringUtils.isNotBlank(doc.getFlag())) {
            hql.append("and flag = ?");
            count.append("and flag = ?");
            params.add(doc.getFlag());
        }
        if (StringUtils.isNotBlank(doc.getUse())) {
            hql.append("and use = ?");
            count.append("and use = ?");
            params.add(doc.getUse());
        }
        return (List<DocEntity>) getListByHQL(count.toString(), hql.toString(), params.toArray(), page);
    }

}
