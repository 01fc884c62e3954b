package com.xdja.pams.common.util;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * Stand-in for the platform's message lookup: a text of the message source.
 */
public final class MessageManager {
    private MessageManager() {
    }

    public static String getProMessage(ResourceBundleMessageSource source, String key) {
        return source.getMessage(key, null, Locale.getDefault());
    }
}
