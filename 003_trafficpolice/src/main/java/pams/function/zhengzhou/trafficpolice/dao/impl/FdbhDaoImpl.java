/*
 * Runs native SQL against the t_fdbh and t_tscl tables through the base DAO's SQL helpers.
 * retrieveFDBH sets n_flag to "2" on the t_fdbh rows whose c_fdbh begins with the given prefix,
 * and queryTscl counts the t_tscl rows that match both hphm and hpzl. Both parse the helper's
 * result as an int and fall back to 0 after logging any exception.
 */
package pams.function.zhengzhou.trafficpolice.dao.impl;

import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.zhengzhou.common.dao.impl.BaseEntityDaoImpl;
import pams.function.zhengzhou.trafficpolice.dao.FdbhDao;
import pams.function.zhengzhou.trafficpolice.entity.FdbhEntity;

@Repository("fdbhDao")
public class FdbhDaoImpl extends BaseEntityDaoImpl<FdbhEntity> implements FdbhDao{
    private static final Logger log = LoggerFactory.getLogger(FdbhDaoImpl.class);

    @Autowired
    public FdbhDaoImpl(SessionFactory sessionFactory) {
        super(sessionFactory, FdbhEntity.class);
    }

    @Override
    public int retrieveFDBH(String strFDBH) {
        String strSql = "update t_fdbh set n_flag=? where c_fdbh like ?";
        log.info("连接省厅的库，更改编号的状态，实现罚单编号回收："+strSql);
        int i=0;
        try {
            // The trailing % makes this a prefix match: "A12" matches "A123" and "A12999", and an
            // empty prefix matches every non-null c_fdbh.
            String count = this.getObjectBySQL(strSql,new Object[]{"2",strFDBH+"%"}).toString();
            i =Integer.parseInt(count);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return i;
    }

    @Override
    public int queryTscl(String hphm, String hpzl) {
        String sql="select count(*) from t_tscl where hphm=? and hpzl=?";
        int i=0;
        try {
            String count = this.queryObjectBySQL(sql,new Object[]{hphm,hpzl}).toString();
            i =Integer.parseInt(count);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return i;
    }

}
