/*
 * JPA entity for T_SBMA_APP_RESOURCE_APPLY, recording one application by an app to use a resource,
 * with both sides placed by region and network codes. Unlike AppResource, its id has no generator,
 * so the id must be set before the row is saved. AppResourceApplyDaoImpl reads the persisted
 * fields: appId, applyStatus and createTime drive the paged search, and appRegionalismCode with
 * appId drives the per-app lookup. Every @Transient field is display text that Hibernate neither
 * saves nor loads, so a freshly loaded row has those fields null until something fills them.
 */
package pams.function.sbma.resappapply.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 应用资源授权申请: 某地应用申请使用某地资源, 显示名称不入库
 */
@Entity
@Table(name = "T_SBMA_APP_RESOURCE_APPLY")
public class AppResourceApply implements Serializable {
    @Id
    private String id;
    private String appId;
    private String appName;
    private String appRegionalismCode;
    private String appNetworkCode;
    private String resourceId;
    private String resourceName;
    /**
     * resourceType is a numeric code. resourceTypeShow is its display form, and this class does
     * not derive one from the other.
     */
    private Integer resourceType;
    /**
     * A business type code. resourceBusinessTypeName is its display counterpart and is not derived
     * here.
     */
    private String resourceBusinessType;
    private String resourceRegionalismCode;
    private String resourceNetworkCode;
    /**
     * Boxed, so it may be null. The paged search matches it exactly when a status filter is given.
     */
    private Integer applyStatus;
    /**
     * The paged search compares createTime with its inclusive start and end bounds and orders by
     * it newest first. As a primitive, an unset value is 0.
     */
    private long createTime;
    /**
     * Primitive long. Nothing in this class changes it when the row is updated.
     */
    private long lastUpdateTime;
    /**
     * From here on, every field is display-only and never written to the table. Each one is null
     * after a load.
     */
    @Transient
    private String appRegionalismName;
    @Transient
    private String resourceRegionalismName;
    @Transient
    private String resourceBusinessTypeName;
    /**
     * isLocalApp and isLocalRes are Strings, not booleans. This class only stores whatever value a
     * caller sets.
     */
    @Transient
    private String isLocalApp;
    @Transient
    private String isLocalRes;
    @Transient
    private String statusShow;
    @Transient
    private String resourceTypeShow;
    /**
     * createTimeShow and lastUpdateTimeShow are text forms of the two long times. Nothing keeps
     * them in step when the longs change.
     */
    @Transient
    private String createTimeShow;
    @Transient
    private String lastUpdateTimeShow;
    /**
     * These names use a capital W, unlike the persisted resourceNetworkCode and appNetworkCode.
     * Bean property names follow the getters exactly as written.
     */
    @Transient
    private String resourceNetWorkName;
    @Transient
    private String appNetWorkName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppRegionalismCode() {
        return appRegionalismCode;
    }

    public void setAppRegionalismCode(String appRegionalismCode) {
        this.appRegionalismCode = appRegionalismCode;
    }

    public String getAppNetworkCode() {
        return appNetworkCode;
    }

    public void setAppNetworkCode(String appNetworkCode) {
        this.appNetworkCode = appNetworkCode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceBusinessType() {
        return resourceBusinessType;
    }

    public void setResourceBusinessType(String resourceBusinessType) {
        this.resourceBusinessType = resourceBusinessType;
    }

    public String getResourceRegionalismCode() {
        return resourceRegionalismCode;
    }

    public void setResourceRegionalismCode(String resourceRegionalismCode) {
        this.resourceRegionalismCode = resourceRegionalismCode;
    }

    public String getResourceNetworkCode() {
        return resourceNetworkCode;
    }

    public void setResourceNetworkCode(String resourceNetworkCode) {
        this.resourceNetworkCode = resourceNetworkCode;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getAppRegionalismName() {
        return appRegionalismName;
    }

    public void setAppRegionalismName(String appRegionalismName) {
        this.appRegionalismName = appRegionalismName;
    }

    public String getResourceRegionalismName() {
        return resourceRegionalismName;
    }

    public void setResourceRegionalismName(String resourceRegionalismName) {
        this.resourceRegionalismName = resourceRegionalismName;
    }

    public String getResourceBusinessTypeName() {
        return resourceBusinessTypeName;
    }

    public void setResourceBusinessTypeName(String resourceBusinessTypeName) {
        this.resourceBusinessTypeName = resourceBusinessTypeName;
    }

    public String getIsLocalApp() {
        return isLocalApp;
    }

    public void setIsLocalApp(String isLocalApp) {
        this.isLocalApp = isLocalApp;
    }

    public String getIsLocalRes() {
        return isLocalRes;
    }

    public void setIsLocalRes(String isLocalRes) {
        this.isLocalRes = isLocalRes;
    }

    public String getStatusShow() {
        return statusShow;
    }

    public void setStatusShow(String statusShow) {
        this.statusShow = statusShow;
    }

    public String getResourceTypeShow() {
        return resourceTypeShow;
    }

    public void setResourceTypeShow(String resourceTypeShow) {
        this.resourceTypeShow = resourceTypeShow;
    }

    public String getCreateTimeShow() {
        return createTimeShow;
    }

    public void setCreateTimeShow(String createTimeShow) {
        this.createTimeShow = createTimeShow;
    }

    public String getLastUpdateTimeShow() {
        return lastUpdateTimeShow;
    }

    public void setLastUpdateTimeShow(String lastUpdateTimeShow) {
        this.lastUpdateTimeShow = lastUpdateTimeShow;
    }

    public String getResourceNetWorkName() {
        return resourceNetWorkName;
    }

    public void setResourceNetWorkName(String resourceNetWorkName) {
        this.resourceNetWorkName = resourceNetWorkName;
    }

    public String getAppNetWorkName() {
        return appNetWorkName;
    }

    public void setAppNetWorkName(String appNetWorkName) {
        this.appNetWorkName = appNetWorkName;
    }
}
