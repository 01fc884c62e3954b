package com.xdja.pams.common.util;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * Stand-in for the platform's paging of a list: a 1-based page number and the rows of a page
 * asked for, and the total that the query fills in. From request strings, a missing page is 1
 * and missing rows are 10.
 */
public class Page {
    private final Integer page;
    private final Integer rows;
    private int total;

    public Page(String page, String rows) {
        this(NumberUtils.toInt(page, 1), NumberUtils.toInt(rows, 10));
    }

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
