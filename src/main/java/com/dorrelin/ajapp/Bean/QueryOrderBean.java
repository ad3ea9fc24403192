/*
 * Query object with a time type, start and end time strings and a driver id. It has setters only,
 * so nothing in this class reads the fields back.
 */
package com.dorrelin.ajapp.Bean;

public class QueryOrderBean {
    private int timeType;
    private String startTime;
    private String endTime;
    private Long driverId;

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }
}
