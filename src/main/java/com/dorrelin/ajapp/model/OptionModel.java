/*
 * Name and value pair for a choice. The one-argument constructor leaves value null, so code
 * reading getValue must handle that case.
 */
package com.dorrelin.ajapp.model;

public class OptionModel {
    private String name;
    private String value;

    public OptionModel(String name) {
        this.name = name;
    }

    public OptionModel(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
