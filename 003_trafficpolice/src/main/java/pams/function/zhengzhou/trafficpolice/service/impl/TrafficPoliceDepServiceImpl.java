/*
 * Service for DepInfoEntity records that passes lookups to TrafficPoliceDepDao and guards adds and
 * deletes. addDep rejects a unit whose code or name already matches a stored one before saving it.
 * deleteDep refuses to remove a unit once any DocEntity range carries its code in dwbm. Otherwise
 * it deletes the unit, then the document-text rows with that code, inside one transaction.
 */
package pams.function.zhengzhou.trafficpolice.service.impl;

import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Response;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.common.service.impl.BaseEntityServiceImpl;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPliceDocTextDao;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPoliceDepDao;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPoliceDocDao;
import pams.function.zhengzhou.trafficpolice.entity.DepInfoEntity;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;
import pams.function.zhengzhou.trafficpolice.service.TrafficPoliceDepService;

@Service("trafficPoliceDepService")
public class TrafficPoliceDepServiceImpl extends BaseEntityServiceImpl<DepInfoEntity> implements TrafficPoliceDepService {

	private static final Logger LOG = LoggerFactory.getLogger(TrafficPoliceDepServiceImpl.class);
	
	@Autowired
	private TrafficPoliceDepDao trafficPoliceDepDao;
	
	@Autowired
	private TrafficPoliceDocDao trafficPoliceDocDao;
	
	@Autowired
	private TrafficPliceDocTextDao trafficPliceDocTextDao;
	/**
	 * The base class's findById, save and delete all go through this DAO.
	 */
	@Override
	public BaseEntityDao<DepInfoEntity> getEntityDao() {
		return trafficPoliceDepDao;
	}
	
	@Override
	public List<DepInfoEntity> findByCodeOrName(String code, String name) {
		return trafficPoliceDepDao.findByCodeOrName(code, name);
	}

	@Override
	public List<DepInfoEntity> findByJwtCode(String jwtCode, Page page) {
		return trafficPoliceDepDao.findByJwtCode(jwtCode, page);
	}
	
	@Override
	@Transactional
	public Response deleteDep(DepInfoEntity depInfoEntity) {
		
		// Only the primary key of the argument is used; every other field is read from the stored
		// row.
		DepInfoEntity entity = findById(depInfoEntity.getEntityPk());
	
		// 如果单位信息不存在
		if (entity == null) {
			LOG.info("单位不存在");
			return Response.failMsg("单位不存在");
		}
		// 查询该单位是否已经使用了
		DocEntity doc = new DocEntity();
		doc.setDwbm(entity.getCode());
		// Queries ranges with only dwbm set as the filter, passing null for the page.
		List<DocEntity> list = trafficPoliceDocDao.findDoc(doc, null);
		if (!list.isEmpty()) {
			return Response.failMsg("已经为该单位初始化过罚单号段，不能删除该单位");
		}
		LOG.info("删除单位");
		// Both deletes share the transaction, so a runtime exception from the second rolls back
		// the first.
		delete(entity);
		LOG.info("根据单位编码删除文书内容");
		trafficPliceDocTextDao.deleteByDwbm(entity.getCode());
		return Response.successData(null);
	}

	@Override
	@Transactional
	public Response addDep(DepInfoEntity infoEntity) {
		// 查询是否已经存在单位编号和单位名称
		List<DepInfoEntity> existedDeps = findByCodeOrName(infoEntity.getCode(), infoEntity.getName());
		// Only the first match is inspected. When one row matches the code and another matches the
		// name, the message depends on which one the DAO returns first.
		if (!existedDeps.isEmpty()) {
			LOG.info("交警单位已经存在");
			DepInfoEntity existedDep = existedDeps.get(0);
			if (existedDep.getCode().equals(infoEntity.getCode())) {
				LOG.info("交警单位编码已经存在");
				return Response.failMsg("单位编码已经存在");
			}
			
			if (existedDep.getName().equals(infoEntity.getName())) {
				LOG.info("交警单位名称已经存在");
				return Response.failMsg("单位名称已经存在");
			}
			
			// Reached when the first match equals neither value exactly; the caller gets a failure
			// with no message.
			return Response.failData(null);
		}

		// 保存单位信息
		save(infoEntity);
		
		return Response.successData(null);
	}
}
