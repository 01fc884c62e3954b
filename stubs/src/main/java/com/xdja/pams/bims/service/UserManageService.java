package com.xdja.pams.bims.service;

import com.xdja.pams.bims.entity.Person;

import org.springframework.stereotype.Service;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's person service: persons of the platform data.
 */
@Service
public class UserManageService {

    /** The person of that id with its department, or null. */
    public Person queryPersonById(String id) {
        return PlatformData.person("id", id);
    }

    /** The person with that code (police number), or null. */
    public Person getUserByCode(String code) {
        return PlatformData.person("code", code);
    }
}
