package com.xdja.pams.sso.util;

import com.xdja.framework.commons.utils.http.HttpUtils;
import com.xdja.framework.commons.utils.http.ResponseWrap;

/**
 * Stand-in for the platform's HTTP helper: a JSON POST answering the reply text, or null when
 * the server can't be reached.
 */
public class HttpRequestUtil {

    public String httpPostJson(String url, String json) {
        ResponseWrap reply = HttpUtils.post(url).addJson(json).execute();
        return reply == null ? null : reply.getString();
    }
}
