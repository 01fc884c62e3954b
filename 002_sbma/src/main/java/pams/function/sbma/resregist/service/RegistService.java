package pams.function.sbma.resregist.service;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resapply.bean.ResourceApplyBean;
import pams.function.sbma.resapply.entity.ResourceApply;

/**
 * 资源注册申请
 */
public interface RegistService {

    //资源应用类型
    public static int RES_TYPE_JULONG = 3;
    /**
     * getList in the implementation only returns applications of these two types.
     */
    public static int RES_TYPE_LIUHEYI = 4;

    //申请的状态
    public static int RES_STATUS_ING_0 = 0; //申请待处理
    /**
     * Fields in an interface are implicitly final, so these codes are fixed. New and updated
     * applications are stored directly with status 2.
     */
    public static int RES_STATUS_REFUSE_1 = 1; //拒绝
    public static int RES_STATUS_PASS_NOREGIST_2 = 2; //通过，未建号
    public static int RES_STATUS_PASS_ANDREGIST_3 = 3; //通过，已建号
    public static int RES_STATUS_PUBLISH_4 = 4; //已发布
    public static int RES_STATUS_LOWER_SHELF = 5; //已下架

    /**
     * 获得资源列表，分页
     * @return
     */
    public List<ResourceApplyBean> getList(String resourceName, Integer status, Page page);

    /**
     * 根据id获得资源申请实体bean
     * @return
     */
    public ResourceApplyBean getResApply(String id);

    /**
     * 新增
     * @param resourceApply
     * @return
     */
    public boolean addResApply(ResourceApply resourceApply) throws Exception;

    /**
     * 更新
     * @param resourceApply
     * @return
     */
    public boolean updateResApply(ResourceApply resourceApply) throws Exception;

    /**
     * 校验数据资源名是否重复
     * @param dsName
     * @param resId
     * @return
     */
    public boolean checkDsName(String dsName, String resId);
}
