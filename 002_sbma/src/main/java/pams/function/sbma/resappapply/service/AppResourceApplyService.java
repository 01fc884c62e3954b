package pams.function.sbma.resappapply.service;

import com.xdja.pams.bims.entity.Person;
import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;
import pams.function.sbma.resmanager.bean.ResourceBean;

/**
 * @description:地方应用资源授权记录
 */
public interface AppResourceApplyService {
	
	/**
	 * @description:审核中
	 */
	public static final int APPLY_STATUS_ING = 0;
	
	/**
	 * @description:审核通过
	 */
	public static final int APPLY_STATUS_PASS = 1;
	/**
	 * @description: 拒绝
	 */
	public static final int APPLY_STATUS_REFUSE = 2;
	/**
	 * @description:取消
	 */
	public static final int APPLY_STATUS_CANCLE = 3;
	
	/**
	 * @description:正式
	 */
	public static final int RESOURCE_STATUS_FOMAL = 1;
	
	/**
	 * Counterpart of RESOURCE_STATUS_FOMAL for an app resource link that is no longer active.
	 */
	public static final int RESOURCE_STATUS_DELETE = 0;
	
	/**
	 * @description:根据条件获取分页的应用资源授权列表
	 * @param bean
	 * @param page
	 * @return
	 */
	List<AppResourceApply> appResourceApplyList(AppResourceApplyBean bean, Page page);

	/**
     * @description:根据条件获取分页的应用资源授权列表
     * @param bean
     * @param page
     * @return
     */
    List<AppResourceApply> appResourceApplyListFromMdp(AppResourceApplyBean bean, Page page);
	/**
	 * @description:授权或者取消授权
	 * @param opt
	 * @param applyId
	 * @param status
	 */
	void doAccredit(Person opt , String applyId , int status) throws Exception;
 
	/**
	 * @description:更改申请的授权状态
	 * @param opt
	 * @param applyId
	 * @param status
	 * @param applyDesc 
	 * @throws Exception
	 */
	void doAccreditToSmd(Person opt, String applyId, int status, String appRegionalismCode, String applyDesc) throws Exception;
	
	/**
	 * @description:获取申请详情
	 * @param applyId
	 * @return
	 */
	AppResourceApply getById(String applyId);
 
	/**
	 * @description:获取资源
	 * @param resourceId
	 * @param resourceRegionalismCode
	 * @return
	 * @throws Exception 
	 */
	ResourceBean getResouceDetail(String resourceId, String resourceRegionalismCode) throws Exception;

	/**
	 * Reads applications from the local store. getResourceOfAppByAppInfoFromMdp queries the remote
	 * MDP service instead and can return null when nothing is found.
	 */
	List<AppResourceApply> getResourceOfAppByAppInfo(String regionalismCode, String appId);

	/**
	 * @description:根据sod返回过来的appId，从mdp获取应用授权详情列表
	 * @param appId
	 * @return
	 * @throws Exception 
	 */
	List<AppResourceApply> getResourceOfAppByAppInfoFromMdp(String appId) throws Exception;
	
	
}
