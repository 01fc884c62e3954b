/*
 * Reads and writes AppResource links through BaseDao, matching each link on all six identifying
 * values. removeFormalAppResource loads the link through getAppResource and sets its status to
 * AppResourceApplyService.RESOURCE_STATUS_DELETE instead of deleting the row. The status-free
 * lookup can therefore still find a cancelled link.
 */
package pams.function.sbma.resappapply.dao.impl;

import com.xdja.pams.common.basedao.BaseDao;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

import pams.function.sbma.resappapply.dao.AppResourceDao;
import pams.function.sbma.resappapply.entity.AppResource;
import pams.function.sbma.resappapply.service.AppResourceApplyService;

@Repository
public class AppResourceDaoImpl implements AppResourceDao {
    @Autowired
    private BaseDao baseDao;

    @Override
    public AppResource getAppResource(String appId, String appRegionalismCode, String appNetworkCode,
                                      String resourceId, String resourceRegionalismCode, String resourceNetworkCode) {
        // Under SQL a null argument makes its equality test unknown, so a null value never matches
        // a stored null.
        String hql = "from AppResource where appId = ? and appRegionalismCode = ? and appNetworkCode = ?"
                + " and resourceId = ? and resourceRegionalismCode = ? and resourceNetworkCode = ?";
        // Status is not filtered, so a cancelled link is returned as well.
        return (AppResource) baseDao.getObjectByHQL(hql, new Object[]{appId, appRegionalismCode, appNetworkCode,
                resourceId, resourceRegionalismCode, resourceNetworkCode});
    }

    @Override
    public boolean updateAppResource(AppResource appResource) {
        baseDao.update(appResource);
        return true;
    }

    @Override
    public boolean applyToFormal(AppResource appResource) {
        // Inserts a new row without first looking for an existing link with the same six values.
        baseDao.create(appResource);
        return true;
    }

    @Override
    public boolean removeFormalAppResource(String appId, String appRegionalismCode, String appNetworkCode,
                                           String resourceId, String resourceRegionalismCode, String resourceNetworkCode) {
        AppResource appResource = getAppResource(appId, appRegionalismCode, appNetworkCode,
                resourceId, resourceRegionalismCode, resourceNetworkCode);
        // No matching link: return false and change nothing.
        if (appResource == null) {
            return false;
        }
        // Only the status changes; the row stays in the table.
        appResource.setStatus(AppResourceApplyService.RESOURCE_STATUS_DELETE);
        baseDao.update(appResource);
        return true;
    }
}
