package com.xdja.pams.common.util;

/**
 * Stand-in for the platform's JSON reply: flag true or false, a message, the data and, for a
 * paged list, the Page that the query used (page, rows, total).
 */
public class Response {
    private final boolean flag;
    private final String msg;
    private final Object data;
    private final Page page;

    private Response(boolean flag, String msg, Object data, Page page) {
        this.flag = flag;
        this.msg = msg;
        this.data = data;
        this.page = page;
    }

    public static Response successData(Object data) {
        return new Response(true, null, data, null);
    }

    public static Response successData(Object data, Page page) {
        return new Response(true, null, data, page);
    }

    public static Response successMsg(String msg) {
        return new Response(true, msg, null, null);
    }

    public static Response failMsg(String msg) {
        return new Response(false, msg, null, null);
    }

    public static Response failData(Object data) {
        return new Response(false, null, data, null);
    }

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public Page getPage() {
        return page;
    }
}
