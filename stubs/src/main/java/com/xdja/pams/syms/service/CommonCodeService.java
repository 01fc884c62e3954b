package com.xdja.pams.syms.service;

import com.alibaba.fastjson.JSONObject;
import com.xdja.pams.syms.entity.CommonCode;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's code tables: the "codes" rows (type, code, name) of the platform
 * data.
 */
@Service
public class CommonCodeService {

    /** The codes of one type, by code. */
    public Map<String, CommonCode> getCodeMap(String type) {
        Map<String, CommonCode> codes = new HashMap<>();
        for (Object row : PlatformData.get().getJSONArray("codes")) {
            JSONObject code = (JSONObject) row;
            if (type.equals(code.getString("type"))) {
                codes.put(code.getString("code"), code.toJavaObject(CommonCode.class));
            }
        }
        return codes;
    }
}
