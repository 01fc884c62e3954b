package com.xdja.pams.common.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the platform's cookie helper.
 */
public final class CookieUtils {
    private CookieUtils() {
    }

    /** The value of the named cookie, or null; only String values are kept in cookies. */
    public static Object getCookie(HttpServletRequest request, String name, Class<?> type) {
        if (request.getCookies() != null) {
            for (Cookie cookie : request.getCookies()) {
                if (cookie.getName().equals(name)) {
                    return type.cast(cookie.getValue());
                }
            }
        }
        return null;
    }
}
