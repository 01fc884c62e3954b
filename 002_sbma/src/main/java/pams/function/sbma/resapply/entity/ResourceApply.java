/*
 * Maps one row of T_SBMA_RESOURCE_APPLY. It holds an application's descriptive fields, its content
 * and description text, its status and timestamps, approval details, and creator and owner
 * identifiers. The class has no behaviour beyond getters and setters. ResourceApplyDaoImpl stores
 * and reads it through BaseDao, filters lists on name, status and type, orders them by createTime,
 * and searches content for data source names.
 */
package pams.function.sbma.resapply.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 资源申请(注册): 一次申请一条, 修改也存为新的申请, 资源编号不变; content为资源内容的JSON(ResourceContentReqBean)
 */
@Entity
@Table(name = "T_SBMA_RESOURCE_APPLY")
public class ResourceApply implements Serializable {
    /**
     * No generator is declared, so the caller must assign this key before the row is created; a
     * null or repeated id is not caught here.
     */
    @Id
    private String resourceApplyId;
    /**
     * Same name and type as the key of Resource. Several application rows can carry one value,
     * since this is not the key of this table.
     */
    private String resourceId;
    /**
     * queryList matches this field as a substring when a name filter is given.
     */
    private String name;
    /**
     * queryList keeps a row when this value is one of the requested types; a null type never
     * matches such a filter.
     */
    private Integer type;
    private String businessType;
    private String resourceType;
    private Integer openFlag;
    private String regionalismCode;
    private String networkCode;
    /**
     * Limited to 4000 characters, so the serialized content JSON must fit. queryByDsName searches
     * this column as plain text.
     */
    @Column(length = 4000)
    private String content;
    /**
     * Also capped at 4000 characters.
     */
    @Column(length = 4000)
    private String description;
    /**
     * Compared by exact equality in queryList; boxed, so it may be null, and a null status row
     * never matches a status filter.
     */
    private Integer status;
    /**
     * Primitive, so an unset value is stored as 0. queryList sorts on it descending, which puts
     * such rows last.
     */
    private long createTime;
    /**
     * Primitive like createTime, so it defaults to 0 rather than null.
     */
    private long lastUpdateTime;
    /**
     * Boxed, unlike the two times above, so it can stay null until the application is approved;
     * the spelling is used as it stands in accessors.
     */
    private Long aproveTime;
    /**
     * Stored as given; no shown query reads this or the fields after it.
     */
    private String approverIdentifier;
    private String drsId;
    private String drsName;
    private String creatorId;
    private String creatorName;
    private String ownerDepCode;
    private String ownerIdentifier;
    /**
     * The accessor names keep this field's spelling, so any mapping by property name must use it
     * too.
     */
    private String resouceServiceType;
    private String resourceOperatorType;
    private String resourceInterfaceType;
    private String resourceInterfaceAddress;
    private String powerType;

    public String getResourceApplyId() {
        return resourceApplyId;
    }

    public void setResourceApplyId(String resourceApplyId) {
        this.resourceApplyId = resourceApplyId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public Integer getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(Integer openFlag) {
        this.openFlag = openFlag;
    }

    public String getRegionalismCode() {
        return regionalismCode;
    }

    public void setRegionalismCode(String regionalismCode) {
        this.regionalismCode = regionalismCode;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public void setNetworkCode(String networkCode) {
        this.networkCode = networkCode;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    public Long getAproveTime() {
        return aproveTime;
    }

    public void setAproveTime(Long aproveTime) {
        this.aproveTime = aproveTime;
    }

    public String getApproverIdentifier() {
        return approverIdentifier;
    }

    public void setApproverIdentifier(String approverIdentifier) {
        this.approverIdentifier = approverIdentifier;
    }

    public String getDrsId() {
        return drsId;
    }

    public void setDrsId(String drsId) {
        this.drsId = drsId;
    }

    public String getDrsName() {
        return drsName;
    }

    public void setDrsName(String drsName) {
        this.drsName = drsName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getOwnerDepCode() {
        return ownerDepCode;
    }

    public void setOwnerDepCode(String ownerDepCode) {
        this.ownerDepCode = ownerDepCode;
    }

    public String getOwnerIdentifier() {
        return ownerIdentifier;
    }

    public void setOwnerIdentifier(String ownerIdentifier) {
        this.ownerIdentifier = ownerIdentifier;
    }

    public String getResouceServiceType() {
        return resouceServiceType;
    }

    public void setResouceServiceType(String resouceServiceType) {
        this.resouceServiceType = resouceServiceType;
    }

    public String getResourceOperatorType() {
        return resourceOperatorType;
    }

    public void setResourceOperatorType(String resourceOperatorType) {
        this.resourceOperatorType = resourceOperatorType;
    }

    public String getResourceInterfaceType() {
        return resourceInterfaceType;
    }

    public void setResourceInterfaceType(String resourceInterfaceType) {
        this.resourceInterfaceType = resourceInterfaceType;
    }

    public String getResourceInterfaceAddress() {
        return resourceInterfaceAddress;
    }

    public void setResourceInterfaceAddress(String resourceInterfaceAddress) {
        this.resourceInterfaceAddress = resourceInterfaceAddress;
    }

    public String getPowerType() {
        return powerType;
    }

    public void setPowerType(String powerType) {
        this.powerType = powerType;
    }
}
