/*
 * Contract for formal app-resource links, each identified by six values: the app's id, region and
 * network, and the resource's id, region and network. applyToFormal creates links and
 * updateAppResource changes them. Cancelling a link changes its status rather than deleting it.
 */
package pams.function.sbma.resappapply.dao;

import pams.function.sbma.resappapply.entity.AppResource;

/**
 * @description:应用和资源的正式授权关系
 */
public interface AppResourceDao {

    /**
     * @description:应用与资源之间的关系, 不论状态; 没有则为null
     */
    AppResource getAppResource(String appId, String appRegionalismCode, String appNetworkCode,
                               String resourceId, String resourceRegionalismCode, String resourceNetworkCode);

    boolean updateAppResource(AppResource appResource);

    boolean applyToFormal(AppResource appResource);

    /**
     * @description:取消关系(状态置为删除); 没有该关系时为false
     */
    boolean removeFormalAppResource(String appId, String appRegionalismCode, String appNetworkCode,
                                    String resourceId, String resourceRegionalismCode, String resourceNetworkCode);
}
