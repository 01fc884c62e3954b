/*
 * Extends the ResourceApply entity so that one object serves as both a query filter and a display
 * row. The inherited fields carry the stored values. types, page and rows carry query input, and
 * the name and show fields carry display text. This class computes none of the added fields; each
 * is set from outside.
 */
package pams.function.sbma.resapply.bean;

import java.util.List;

import pams.function.sbma.resapply.entity.ResourceApply;

/**
 * 资源申请的查询条件(名称、状态、类型、分页)和带显示名称的申请
 */
public class ResourceApplyBean extends ResourceApply {
    /**
     * A list of type codes, so one query can ask for several types at once. Nothing here tells
     * null apart from empty or removes duplicates.
     */
    private List<Integer> types;
    /**
     * page and rows are boxed and may be null. Nothing here gives them defaults.
     */
    private Integer page;
    private Integer rows;
    /**
     * typeName and resourceTypeName are two separate display fields. Neither is derived from the
     * other or from any inherited type value.
     */
    private String typeName;
    private String businessTypeName;
    private String openFlagName;
    private String regionalismName;
    private String networkCodeName;
    /**
     * Display text for the inherited times. It is not kept in step with them when they change.
     */
    private String createTimeShow;
    private String lastUpdateTimeShow;
    /**
     * statusName is display text only. Changing it does not change the inherited status value.
     */
    private String statusName;
    private String resourceTypeName;

    public List<Integer> getTypes() {
        return types;
    }

    public void setTypes(List<Integer> types) {
        this.types = types;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getRows() {
        return rows;
    }

    public void setRows(Integer rows) {
        this.rows = rows;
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

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }
}
