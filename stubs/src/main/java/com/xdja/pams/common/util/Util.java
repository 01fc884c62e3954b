package com.xdja.pams.common.util;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the platform's utilities: JSON text, UTF-8 replies and dates.
 */
public final class Util {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private Util() {
    }

    public static String toJsonStr(Object value) {
        return JSON.toJSONString(value);
    }

    /** Whether a value is null or blank. */
    public static boolean varCheckEmp(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static void writeUtf8JSON(HttpServletResponse response, String json) {
        write(response, "application/json;charset=UTF-8", json);
    }

    public static void writeUtf8Text(HttpServletResponse response, String text) {
        write(response, "text/plain;charset=UTF-8", text);
    }

    private static void write(HttpServletResponse response, String contentType, String body) {
        response.setContentType(contentType);
        try {
            response.getWriter().write(body);
            response.getWriter().flush();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time. */
    public static long getLongDate(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME).parse(dateTime).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式错误: " + dateTime, e);
        }
    }

    public static String getDate(String format, Date date) {
        return new SimpleDateFormat(format).format(date);
    }
}
