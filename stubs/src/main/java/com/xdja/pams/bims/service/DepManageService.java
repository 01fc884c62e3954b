package com.xdja.pams.bims.service;

import com.xdja.pams.bims.entity.Department;

import org.springframework.stereotype.Service;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's department service: departments of the platform data.
 */
@Service
public class DepManageService {

    public Department queryDepById(String id) {
        return PlatformData.find("departments", "id", id, Department.class);
    }
}
