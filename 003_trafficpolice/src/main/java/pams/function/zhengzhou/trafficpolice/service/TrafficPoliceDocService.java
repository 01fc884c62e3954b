package pams.function.zhengzhou.trafficpolice.service;

import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Response;

import java.util.List;

import pams.function.zhengzhou.common.service.BaseEntityService;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;

/**
 * Ticket number ranges. Saving also creates one DocNumber per number, and abolishing moves the
 * range into a backup table.
 */
public interface TrafficPoliceDocService extends BaseEntityService<DocEntity>{
	/**
	 * 
	 * <p>保存交警号段信息</p>
	 * @param doc 交警交警号段信息
	 * @param operatorCode 操作人警号
	 * @return
	 */
	Response saveDoc(DocEntity doc, String operatorCode);
	
	/**
	 * 
	 * <p>查询交警号段信息</p>
	 * @param doc 交警交警号段信息
	 * @param page 分页对象
	 * @return
	 */
	List<DocEntity> findDoc(DocEntity doc, Page page);
	
	/**
	 * 
	 * <p>废除交警号段信息</p>
	 * @param doc 交警交警号段信息
	 * @return
	 */
	Response abolish(DocEntity doc);

}
