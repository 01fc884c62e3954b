/*
 * Declares the DocTextEntity DAO, adding only bulk removal of every record with a given dwbm.
 */
package pams.function.zhengzhou.trafficpolice.dao;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.trafficpolice.entity.DocTextEntity;

public interface TrafficPliceDocTextDao extends BaseEntityDao<DocTextEntity> {

    public void deleteByDwbm(String dwbm);
}
