package com.xdja.pams.syms.service;

import com.xdja.pams.syms.entity.CommonCode;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Stand-in for the platform's code tables: the "codes" of the platform data (type, code, name),
 * as CommonCodeService reads them.
 */
@Service
public class CommonCodePbService {
    @Autowired
    private CommonCodeService commonCodeService;

    /** The name of a code of the given type, or "" when there is none. */
    public String getCodeNameByCode(String code, String type) {
        CommonCode found = commonCodeService.getCodeMap(type).get(code);
        return found == null ? "" : found.getName();
    }
}
