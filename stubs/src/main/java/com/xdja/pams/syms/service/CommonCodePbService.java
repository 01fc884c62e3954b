package com.xdja.pams.syms.service;

import com.alibaba.fastjson.JSONObject;

import org.springframework.stereotype.Service;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's code tables: the "codes" of the platform data (type, code, name).
 */
@Service
public class CommonCodePbService {

    /** The name of a code of the given type, or "" when there is none. */
    public String getCodeNameByCode(String code, String type) {
        for (Object row : PlatformData.get().getJSONArray("codes")) {
            JSONObject record = (JSONObject) row;
            if (record.getString("type").equals(type) && record.getString("code").equals(code)) {
                return record.getString("name");
            }
        }
        return "";
    }
}
