/*
 * Filter and paging input for AppResourceApplyDaoImpl.pageAppResourceApply. That query reads only
 * appId, applyStatus, applyTimeStart and applyTimeEnd. The string dates must therefore be turned
 * into the Long fields before the call for a time filter to apply. page and rows are held here,
 * but the query takes its paging from a separate Page.
 */
package pams.function.sbma.resappapply.bean;

/**
 * 应用资源授权申请的查询条件: 应用、状态、申请时间(日期及其毫秒)和分页
 */
public class AppResourceApplyBean {
    private Integer page;
    private Integer rows;
    private String appId;
    /**
     * When null, every status matches. When set, applyStatus is matched exactly.
     */
    private Integer applyStatus;
    /**
     * The date text as entered. Nothing here parses it.
     */
    private String applyTimeStartString;
    private String applyTimeEndString;
    /**
     * Compared inclusively with createTime. Null leaves that side of the range open.
     */
    private Long applyTimeStart;
    private Long applyTimeEnd;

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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(Integer applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyTimeStartString() {
        return applyTimeStartString;
    }

    public void setApplyTimeStartString(String applyTimeStartString) {
        this.applyTimeStartString = applyTimeStartString;
    }

    public String getApplyTimeEndString() {
        return applyTimeEndString;
    }

    public void setApplyTimeEndString(String applyTimeEndString) {
        this.applyTimeEndString = applyTimeEndString;
    }

    public Long getApplyTimeStart() {
        return applyTimeStart;
    }

    public void setApplyTimeStart(Long applyTimeStart) {
        this.applyTimeStart = applyTimeStart;
    }

    public Long getApplyTimeEnd() {
        return applyTimeEnd;
    }

    public void setApplyTimeEnd(Long applyTimeEnd) {
        this.applyTimeEnd = applyTimeEnd;
    }
}
