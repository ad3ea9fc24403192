/*
 * Holds one long timestamp, which reads 0 until it is set.
 */
package com.dorrelin.ajapp.Bean;

public class TimeBean {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
