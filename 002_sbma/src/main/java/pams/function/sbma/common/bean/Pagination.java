/*
 * Holds one page of records beside the total record count. The data list is wildcard-typed, so it
 * accepts any element type.
 */
package pams.function.sbma.common.bean;

import java.util.List;

/**
 * sod的分页结果: 全部记录数和本页记录
 */
public class Pagination {
    private long count;
    private List<?> data;

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
