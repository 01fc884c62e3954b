package com.xdja.pams.common.util;

/**
 * Stand-in for the platform's paging of a list: page number and rows asked for, total found.
 */
public class Page {
    private final Integer page;
    private final Integer rows;
    private int total;

    public Page(Integer page, Integer rows) {
        this.page = page;
        this.rows = rows;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
