/*
 * Holds a resource id and a pair of publish codes, mirroring the same-named fields of
 * SbmaResourceScope.
 */
package pams.function.sbma.resmanager.bean;

/**
 * 发布范围的查询条件和新的发布范围
 */
public class ResourceScopeBean {
    /**
     * The only field that ResourceScopeDaoImpl.queryList reads; the publish codes do not narrow
     * that query.
     */
    private String resourceId;
    private String publishRegionalismCode;
    private String publishNetworkCode;

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getPublishRegionalismCode() {
        return publishRegionalismCode;
    }

    public void setPublishRegionalismCode(String publishRegionalismCode) {
        this.publishRegionalismCode = publishRegionalismCode;
    }

    public String getPublishNetworkCode() {
        return publishNetworkCode;
    }

    public void setPublishNetworkCode(String publishNetworkCode) {
        this.publishNetworkCode = publishNetworkCode;
    }
}
