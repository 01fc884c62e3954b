/*
 * Extends Resource with listing inputs and display helpers, so one object carries a resource's own
 * fields together with the query terms. ResourceDaoImpl.queryList reads queryContent from it and
 * also the inherited status.
 */
package pams.function.sbma.resmanager.bean;

import pams.function.sbma.resmanager.entity.Resource;

/**
 * 正式资源的查询条件、发布范围的设置和带显示名称的资源
 */
public class ResourceBean extends Resource {
    /**
     * Page number and page size as received. The shown DAO instead takes paging from a separate
     * Page argument.
     */
    private Integer page;
    private Integer rows;
    /**
     * Matched as a substring of name by ResourceDaoImpl.queryList; blank or null adds no name
     * filter.
     */
    private String queryContent;
    /**
     * Plural counterparts of the inherited single codes; no shown code parses them.
     */
    private String regionalismCodes;
    private String networkCodes;
    /**
     * Plain extra field beside Resource's own transient display names.
     */
    private String resourceTypeName;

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

    public String getQueryContent() {
        return queryContent;
    }

    public void setQueryContent(String queryContent) {
        this.queryContent = queryContent;
    }

    public String getRegionalismCodes() {
        return regionalismCodes;
    }

    public void setRegionalismCodes(String regionalismCodes) {
        this.regionalismCodes = regionalismCodes;
    }

    public String getNetworkCodes() {
        return networkCodes;
    }

    public void setNetworkCodes(String networkCodes) {
        this.networkCodes = networkCodes;
    }

    public String getResourceTypeName() {
        return resourceTypeName;
    }

    public void setResourceTypeName(String resourceTypeName) {
        this.resourceTypeName = resourceTypeName;
    }
}
