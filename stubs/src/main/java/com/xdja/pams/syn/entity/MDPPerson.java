package com.xdja.pams.syn.entity;

/**
 * Stand-in for the platform's copy of a person from MDP: the members this project calls.
 */
public class MDPPerson {
    private String identifier;
    private String serviceUnitId;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getServiceUnitId() {
        return serviceUnitId;
    }

    public void setServiceUnitId(String serviceUnitId) {
        this.serviceUnitId = serviceUnitId;
    }
}
