package pams.function.zhengzhou.illegalinfo.dao;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.illegalinfo.entity.DocNumber;

public interface DocNumberDao extends BaseEntityDao<DocNumber> {

    /**
     * Deletes the numbers from wsbh fromWsbh to toWsbh that officer jh holds and has not used yet
     * (wszt "0").
     */
    public void deleteUnusedNum(String jh, String fromWsbh, String toWsbh);
}
