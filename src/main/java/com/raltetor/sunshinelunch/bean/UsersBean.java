/*
 * Holds one picked person's name, read through its only getter.
 */
package com.raltetor.sunshinelunch.bean;

/**
 * A person picked in the organisation tree, shown by name in the chosen-people grid.
 */
public class UsersBean {

    private String name;

    public String getName() {
        return name;
    }
}
