/*
 * Wraps a single number field kept as a String, so any leading zeros survive.
 */
package com.dorrelin.ajapp.Bean;

public class NumberCreatorResultVO {
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
