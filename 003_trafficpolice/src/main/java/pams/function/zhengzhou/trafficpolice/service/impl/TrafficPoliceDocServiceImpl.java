/*
 * Service for number ranges (DocEntity) that turns each saved range into individual DocNumber rows
 * and removes them again on abolition. saveDoc checks the officer and checks for overlap, stores
 * the range with fixed status values, then writes one DocNumber for each number from start to end.
 * findDoc returns DAO results decorated with the transient display fields. abolish loads the
 * stored range. abolishDoc then deletes its unused numbers, copies the range into the backup table
 * and deletes it, all inside abolish's transaction because the call is made directly on this.
 */
package pams.function.zhengzhou.trafficpolice.service.impl;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.common.util.Page;
import com.xdja.pams.common.util.Response;
import com.xdja.pams.syms.entity.CommonCode;
import com.xdja.pams.syms.service.CommonCodeService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import pams.function.zhengzhou.common.dao.BaseEntityDao;
import pams.function.zhengzhou.common.service.impl.BaseEntityServiceImpl;
import pams.function.zhengzhou.illegalinfo.dao.DocNumberDao;
import pams.function.zhengzhou.illegalinfo.entity.DocNumber;
import pams.function.zhengzhou.trafficpolice.dao.TrafficPoliceDocDao;
import pams.function.zhengzhou.trafficpolice.entity.DepInfoEntity;
import pams.function.zhengzhou.trafficpolice.entity.DocBackEntity;
import pams.function.zhengzhou.trafficpolice.entity.DocEntity;
import pams.function.zhengzhou.trafficpolice.entity.FdbhEntity;
import pams.function.zhengzhou.trafficpolice.service.TrafficPoliceDocService;
import pams.function.zhengzhou.util.DataWebserviceClient;

import xdja.hxd.wsrpc.client.wsrpcClient_new;

@Service("trafficPoliceDocService")
public class TrafficPoliceDocServiceImpl extends BaseEntityServiceImpl
		<DocEntity> implements TrafficPoliceDocService {

	private static final Logger LOG = LoggerFactory
			.getLogger(TrafficPoliceDocServiceImpl.class);
	@Autowired
	private TrafficPoliceDocDao trafficPoliceDocDao;

	@Autowired
	private UserManageService userManageService;

	@Autowired
	private CommonCodeService codeService;

	@Autowired
	private DocNumberDao docNumberDao;
	
	@Override
	public BaseEntityDao<DocEntity> getEntityDao() {
		return trafficPoliceDocDao;
	}
	/**
	 * 
	 * <p>
	 * 保存交警号段信息
	 * </p>
	 * 
	 * @param doc
	 *            交警交警号段信息
	 * @param operatorCode
	 *            操作人警号
	 * @return
	 */
	@Override
	@Transactional
	public Response saveDoc(DocEntity doc, String operatorCode) {

		// 判断警号是否存在
		Person person = userManageService.getUserByCode(doc.getJh());
		// The lookup uses the range's jh, not operatorCode; operatorCode is only recorded as jbr
		// on each number.
		if (person == null) {
			LOG.info("警员不存在");
			return Response.failMsg("警号不存在");
		}
		// 验证区间数字是否已经使用了
		if (checkIfExist(doc)) {
			LOG.info("号段已经使用");
			return Response.failMsg("号段已经使用");
		}
		// A new range always starts with flag "1" and with bk and use "0", overriding whatever the
		// caller sent; save then assigns the UUID id.
		doc.setFlag("1");
		doc.setBk("0");
		doc.setUse("0");
		save(doc);
		// 写入初始化的罚单数字
		int startNum = Integer.parseInt(doc.getStart());
		int endNum = Integer.parseInt(doc.getEnd());
		// Inclusive of both ends, with one DocNumber save per number. When start is above end, the
		// range is stored but no numbers are written.
		for (int i = startNum; i <= endNum; i++) {
			StringBuilder startString = new StringBuilder(String.valueOf(i));
			// Left-pads to at least 8 digits, and longer numbers stay as they are. With dwbm
			// "0101" and i = 15, this gives "00000015" and wsbh "0101700000015".
			while (String.valueOf(startString).length() < 8) {
				startString.insert(0, "0");
			}
			String wsbh = doc.getDwbm() + "7" + startString;

			DocNumber docNumber = new DocNumber();
			docNumber.setFfbm(doc.getDwbm() + "000000");
			docNumber.setJbr(operatorCode);
			docNumber.setLybj("1");
			docNumber.setLybm("");
			docNumber.setLymj(doc.getJh());
			docNumber.setLysj("");
			docNumber.setSysj("");
			docNumber.setWsbh(wsbh);
			// The category "7" is the same digit placed between dwbm and the padded number in
			// wsbh.
			docNumber.setWslb("7");
			docNumber.setWszt("0");
			docNumber.setYybm("com.xdja.jtgl");

			docNumberDao.save(docNumber);
		}
		return Response.successData(null);
	}

	/**
	 * <p>查询交警号段信息</p>
	 */
	@Override
	public List<DocEntity> findDoc(DocEntity doc, Page page) {
		List<DocEntity> list = trafficPoliceDocDao.findDoc(doc, page);
		if (list != null && !list.isEmpty()) {
			// The code map is fetched once for the whole list, and only when the list is
			// non-empty.
			Map<String, CommonCode> numUseMap = codeService
					.getCodeMap("TRAFFIC_NUM_USE");
			for (DocEntity entity : list) {
				DepInfoEntity dep = entity.getDep();
				if (dep != null)
					entity.setDepName(dep.getName());

				FdbhEntity fdbh = entity.getFdbh();
				if (fdbh != null)
					entity.setCurFdbh(fdbh.getFdbh());
				else 
					entity.setCurFdbh("尚未使用");

				// A flag with no entry in the map leaves flagVal null.
				CommonCode code = numUseMap.get(entity.getFlag());
				if (code != null)
					entity.setFlagVal(code.getName());

				if ("7".equals(entity.getCode())) {
					entity.setAbolished(true);
				}

			}
		}

		// Returns the DAO result itself, so it may be null or empty.
		return list;

	}

	@Override
	@Transactional
	public Response abolish(DocEntity doc) {
		// 查询该罚单号段
		DocEntity entity = findById(doc.getEntityPk());
		Response failRes = Response.failMsg("罚单号段废除失败");
		if (entity == null) {
			return failRes;
		}
		try {
			// Any exception from abolishDoc is logged and turned into the shared failure response.
			abolishDoc(entity);
		} catch (Exception e) {
			LOG.error("删除要废除的罚单号段错误", e);
			return failRes;
		}
		try {
			LOG.info("罚单号段废除成功，但中间库违法信息更改状态失败。");
			return Response.successMsg("罚单号段废除成功");
		} catch (Exception e) {
			return failRes;
		}
	}

	/**
	 * 
	 * <p>
	 * 废除罚单号段
	 * </p>
	 * 
	 * @param doc
	 *            交警交警号段信息
	 * 
	 */
	@Transactional
	public void abolishDoc(DocEntity doc) {
		// 删除尚未打印的罚单号码
		docNumberDao.deleteUnusedNum(doc.getJh(), doc.getDwbm() + "7" + String.format("%08d", Integer.parseInt(doc.getStart())),
				doc.getDwbm() + "7" + String.format("%08d", Integer.parseInt(doc.getEnd())));
		// Only this range's unused numbers (wsbh as saveDoc writes them) were removed. The
		// backup keeps every stored column, including the same id.
		DocBackEntity back = new DocBackEntity();
		back.setBk(doc.getBk());
		back.setBy(doc.getBy());
		back.setCode(doc.getCode());
		back.setDwbm(doc.getDwbm());
		back.setEnd(doc.getEnd());
		back.setFlag(doc.getFlag());
		back.setId(doc.getId());
		back.setJh(doc.getJh());
		back.setStart(doc.getStart());
		back.setType(doc.getType());
		back.setUse(doc.getUse());

		LOG.info("记录废除的罚单号到备份表中");
		// The backup row is saved before the original is deleted, and both happen in the same
		// transaction as the number deletion.
		trafficPoliceDocDao.save(back);
		LOG.info("删除要废除的罚单号段记录");
		trafficPoliceDocDao.delete(doc);
	}

	/**
	 * 
	 * <p>
	 * 更改罚单状态
	 * </p>
	 * 
	 * @param doc
	 *            交警交警号段信息
	 * @param newState
	 *            新状态
	 * @return
	 */
	private boolean changeState(DocEntity doc, String newState) {
		LOG.info("更新状态：" + newState);
		wsrpcClient_new wsc = DataWebserviceClient.getWC();
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><Version>20071115</Version><ReqType>wzlrfxc</ReqType><SessionID>3000009066</SessionID><TransactionType>1</TransactionType><Tables><Table><Name>t_vio_surveil</Name><IsMain>1</IsMain><Row><Operate>update</Operate><Data>";
		// 更新状态
		xml += "<c_zt>" + newState + "</c_zt>";
		xml += "</Data><Condition><![CDATA[c_zqmj='" + doc.getJh()
				+ "' and c_zt='" + "0" + "' and c_cjjg like '" + doc.getDwbm()
				+ "%']]></Condition></Row></Table></Tables></Root>";
		if (LOG.isDebugEnabled()) {
			LOG.debug(xml);
		}

		if (wsc.executeUpdate(xml)) {
			return true;
		}
		LOG.info("更新状态失败: " + wsc.getError());
		return false;
	}
}
