package com.xdja.pams.syms.entity;

/**
 * Stand-in for the platform's code table entry: the members this project calls.
 */
public class CommonCode {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
