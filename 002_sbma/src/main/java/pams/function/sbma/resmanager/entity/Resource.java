/*
 * Maps one row of T_SBMA_RESOURCE, a published resource with the descriptive fields of an
 * application, its status and its timestamps. It also carries transient display strings that are
 * never stored. ResourceDaoImpl lists these rows by name and status, newest update first, and
 * ResourceBean extends this class to add query inputs.
 */
package pams.function.sbma.resmanager.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 正式资源: 由审核通过的申请发布而来, 显示名称不入库
 */
@Entity
@Table(name = "T_SBMA_RESOURCE")
public class Resource implements Serializable {
    /**
     * No generator is declared, so the caller must assign the key before add.
     */
    @Id
    private String resourceId;
    /**
     * queryList tests this column against ResourceBean.queryContent as a substring.
     */
    private String name;
    private Integer type;
    private String businessType;
    private String resourceType;
    private Integer openFlag;
    private String regionalismCode;
    private String networkCode;
    /**
     * Capped at 4000 characters, as in the application entity.
     */
    @Column(length = 4000)
    private String content;
    @Column(length = 4000)
    private String description;
    /**
     * Exact-match filter in queryList; null here never matches a given status.
     */
    private Integer status;
    /**
     * Primitive, so an unset value is stored as 0.
     */
    private long createTime;
    /**
     * Sort key for queryList, descending; an unset 0 sorts last.
     */
    private long lastUpdateTime;
    /**
     * Boxed so it can stay null until approval; the spelling is used as it stands.
     */
    private Long aproveTime;
    /**
     * From here on, all fields are transient. They are not loaded or saved, are null after a read
     * until a caller fills them, and setting them never changes the row.
     */
    @Transient
    private String typeName;
    @Transient
    private String businessTypeName;
    @Transient
    private String openFlagName;
    @Transient
    private String regionalismName;
    @Transient
    private String networkCodeName;
    /**
     * Text forms of the two times, filled by whoever displays the resource.
     */
    @Transient
    private String createTimeShow;
    @Transient
    private String lastUpdateTimeShow;
    @Transient
    private String statusName;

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

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getOpenFlagName() {
        return openFlagName;
    }

    public void setOpenFlagName(String openFlagName) {
        this.openFlagName = openFlagName;
    }

    public String getRegionalismName() {
        return regionalismName;
    }

    public void setRegionalismName(String regionalismName) {
        this.regionalismName = regionalismName;
    }

    public String getNetworkCodeName() {
        return networkCodeName;
    }

    public void setNetworkCodeName(String networkCodeName) {
        this.networkCodeName = networkCodeName;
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

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
