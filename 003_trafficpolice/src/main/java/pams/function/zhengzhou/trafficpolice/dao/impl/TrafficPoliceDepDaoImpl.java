/*
 * Implements unit lookups with HQL on the current Hibernate session. findByCodeOrName returns the
 * units matching either field. findByJwtCode builds a list query and a matching count query and
 * hands both to the base getListByHQL together with the page.
 */
package pams.function.zhengzhou.trafficpolice.dao.impl;

import com.xdja.pams.common.util.Page;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.common.dao.impl.BaseEntityDaoImpl;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPoliceDepDao;
import pams.function.zhengzhou.trafficpolice.entity.DepInfoEntity;

@Repository("trafficPoliceDepDao")
public class TrafficPoliceDepDaoImpl extends BaseEntityDaoImpl<DepInfoEntity> implements TrafficPoliceDepDao {

    @Autowired
    public TrafficPoliceDepDaoImpl(SessionFactory sessionFactory) {
        super(sessionFactory, DepInfoEntity.class);
    }

    @Override
    public List<DepInfoEntity> findByCodeOrName(String code, String name) {
        String hql = "from DepInfoEntity where code = :code or name = :name";
        Query query = getCurrentSession().createQuery(hql);
        // A row matches if either value is equal, so one call finds clashes on the code and on the
        // name at once.
        query.setString("code", code).setString("name", name);
        return query.list();
    }

    @Override
    public List<DepInfoEntity> findByJwtCode(String jwtCode, Page page) {
        List<String> paramList = new ArrayList<>(1);
        String hql;
        String hqlCount;
        // A blank jwtCode drops the filter and lists all units ordered by code; otherwise the
        // value is wrapped as a contains match, so "4101" becomes "%4101%" and also matches
        // "0041010".
        if (StringUtils.isBlank(jwtCode)) {
            hql = "from DepInfoEntity order by  code";
            hqlCount = "select count(*) from DepInfoEntity";
        } else {
            hql = "from DepInfoEntity where jwtCode like ?  order by code";
            hqlCount = "select count(*) from DepInfoEntity where jwtCode like ?";
            paramList.add("%" + jwtCode + "%");
        }
        return (List<DepInfoEntity>) getListByHQL(hqlCount, hql, paramList.toArray(), page);
    }
}
