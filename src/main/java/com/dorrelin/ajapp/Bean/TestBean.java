/*
 * Holds a single name string with a plain getter and setter.
 */
package com.dorrelin.ajapp.Bean;

public class TestBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
