package com.xdja.pams.scms.util;

/**
 * Stand-in for the platform's string helpers.
 */
public final class Strings {
    private Strings() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
