/*
 * Declares DAO operations on FdbhEntity beyond the base ones: retrieveFDBH, which marks numbers by
 * prefix, and queryTscl, which returns a row count.
 */
package pams.function.zhengzhou.trafficpolice.dao;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.trafficpolice.entity.FdbhEntity;

public interface FdbhDao extends BaseEntityDao<FdbhEntity>{

    public int retrieveFDBH(String strFDBH);

    public int queryTscl(String hphm,String hpzl);

}
