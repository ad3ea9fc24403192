/*
 * Carries one final int total, fixed when the object is built.
 */
package com.dorrelin.ajapp.event;

public class SignRecordDisplayTotalEvent {

    private final int total;

    public SignRecordDisplayTotalEvent(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }
}
