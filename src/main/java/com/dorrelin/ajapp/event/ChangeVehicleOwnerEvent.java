/*
 * Immutable event carrying one string value, fixed in the constructor and read through getValue.
 */
package com.dorrelin.ajapp.event;

public class ChangeVehicleOwnerEvent {
    private final String value;

    public ChangeVehicleOwnerEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
