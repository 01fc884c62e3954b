package com.xdja.pams.syms.service;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's system configuration: values from the plain settings file
 * platform/config.properties; a system property of the same name overrides one.
 */
@Service
public class SystemConfigPbService {
    private final Properties values = new Properties();

    public SystemConfigPbService() throws IOException {
        try (Reader in = new InputStreamReader(getClass().getResourceAsStream("/platform/config.properties"), StandardCharsets.UTF_8)) {
            values.load(in);
        }
    }

    public String getValueByCode(String code) {
        return System.getProperty(code, values.getProperty(code));
    }
}
