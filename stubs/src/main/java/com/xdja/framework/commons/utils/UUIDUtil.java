package com.xdja.framework.commons.utils;

import java.util.UUID;

/**
 * Stand-in for the platform's id maker: a random UUID as 32 hex digits.
 */
public final class UUIDUtil {
    private UUIDUtil() {
    }

    public static String random() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
