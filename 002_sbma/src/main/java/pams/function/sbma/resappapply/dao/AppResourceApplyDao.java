/*
 * Contract for reading and updating authorization applications: a filtered paged listing, a fetch
 * by id, an update, and a listing for one region and app. None of these methods creates an
 * application.
 */
package pams.function.sbma.resappapply.dao;

import com.xdja.pams.common.util.Page;

import java.util.List;

import pams.function.sbma.resappapply.bean.AppResourceApplyBean;
import pams.function.sbma.resappapply.entity.AppResourceApply;

/**
 * @description:应用资源授权申请
 */
public interface AppResourceApplyDao {

    /**
     * @description:按应用、状态和申请时间分页查询, 新的在前; 总数写入page
     */
    List<AppResourceApply> pageAppResourceApply(AppResourceApplyBean bean, Page page);

    AppResourceApply getByApplyId(String applyId);

    boolean updateAppResourceApply(AppResourceApply apply);

    /**
     * @description:某地某应用的授权申请
     */
    List<AppResourceApply> getAppResourceApplyInfo(String regionalismCode, String appId);
}
