package com.xdja.pams.syn.service;

import com.xdja.pams.syn.entity.MDPPerson;

import org.springframework.stereotype.Service;

import stubs.platform.PlatformData;

/**
 * Stand-in for the platform's persons taken over from MDP: "mdpPersons" of the platform data.
 */
@Service
public class PersonMDPService {

    public MDPPerson getMDPPersonById(String id) {
        return PlatformData.find("mdpPersons", "id", id, MDPPerson.class);
    }
}
