/*
 * Serializable holder for a location query with no logic. It keeps the text day bounds beside the
 * Long timestamps, and the page and rows pair beside the pageNum and pageSize pair, and it never
 * converts one form into the other.
 */
package pams.function.gls.bean;

import java.io.Serializable;

/**
 * Query of location records: the grid's day bounds and paging in, the timestamps and paging
 * fields posted as JSON to the gls query endpoint.
 */
public class LocationQueryBean implements Serializable {
    /**
     * Day bounds as text. Nothing here keeps them in step with startTimestamp and endTimestamp.
     */
    private String startTimestampStr;
    private String endTimestampStr;
    /**
     * The timestamps are boxed Longs, so null means unset rather than zero.
     */
    private Long startTimestamp;
    private Long endTimestamp;
    /**
     * page and rows are one paging pair and pageNum and pageSize another. This class derives
     * neither pair from the other.
     */
    private Integer page;
    private Integer rows;
    private Integer pageNum;
    private Integer pageSize;

    public String getStartTimestampStr() {
        return startTimestampStr;
    }

    public void setStartTimestampStr(String startTimestampStr) {
        this.startTimestampStr = startTimestampStr;
    }

    public String getEndTimestampStr() {
        return endTimestampStr;
    }

    public void setEndTimestampStr(String endTimestampStr) {
        this.endTimestampStr = endTimestampStr;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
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

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
