package pams.function.zhengzhou.trafficpolice.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.trafficpolice.entity.DepInfoEntity;

/**
 * findByJwtCode treats a blank code as no filter. Otherwise it matches the code anywhere in
 * jwtCode.
 */
public interface TrafficPoliceDepDao extends BaseEntityDao<DepInfoEntity> {

    /**
     * 查询是否有相同的单位编号或者单位名称
     * @param code
     * @param name
     * @return
     */
    public List<DepInfoEntity> findByCodeOrName(String code, String name);

    /**
     * 根据交管代码模糊查询
     * @param jwtCode
     * @param page
     * @return
     */
    public List<DepInfoEntity> findByJwtCode(String jwtCode, Page page);
}
