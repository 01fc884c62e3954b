package com.xdja.framework.commons.utils.http;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the platform's HTTP client: a JSON POST; execute() answers null when the server
 * can't be reached.
 */
public class HttpUtils {
    private static final Logger LOG = LoggerFactory.getLogger(HttpUtils.class);
    private final String url;
    private String json = "";

    private HttpUtils(String url) {
        this.url = url;
    }

    public static HttpUtils post(String url) {
        return new HttpUtils(url);
    }

    public HttpUtils addJson(Object body) {
        json = body instanceof String ? (String) body : JSON.toJSONString(body);
        return this;
    }

    public ResponseWrap execute() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new ResponseWrap(status, in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            LOG.error("POST {} failed: {}", url, e.getMessage());
            return null;
        }
    }
}
