package com.xdja.pams.login.entity;

import com.xdja.pams.bims.entity.Person;

/**
 * Stand-in for the platform's signed-in operator.
 */
public class Operator {
    private Person person;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
