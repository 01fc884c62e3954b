package pams.function.zhengzhou.trafficpolice.service;

import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Response;

import java.util.List;

import pams.function.zhengzhou.common.service.BaseEntityService;
import pams.function.zhengzhou.trafficpolice.entity.DepInfoEntity;

/**
 * Traffic police units. Deleting is refused once ticket ranges exist for a unit, and adding is
 * refused on a duplicate code or name.
 */
public interface TrafficPoliceDepService extends BaseEntityService<DepInfoEntity>{
	

	/**
	 * 
	 * <p>根据单位代号、单位名称查询单位信息</p>
	 * @param code 单位代号
	 * @param name 单位名称
	 * @return
	 */
    List<DepInfoEntity> findByCodeOrName(String code,String name);
	
	/**
	 * 
	 * <p>根据单位代码查询其下属单位</p>
	 * @param jwtCode 单位代码
	 * @param page 分页对象
	 * @return
	 */
	List<DepInfoEntity> findByJwtCode(String jwtCode, Page page);
	
	/**
	 * 
	 * <p>删除单位基础信息</p>
	 * @param doc 单位实体类
	 * @return
	 */
	Response deleteDep(DepInfoEntity doc);
	
	/**
	 * 
	 * <p>添加单位基础信息</p>
	 * @param depInfoEntity 单位实体类
	 * @return
	 */
	Response addDep(DepInfoEntity depInfoEntity);
	
}
