/*
 * One scan record: an Integer id, the scanned number and the scan time held as a String, each
 * behind a getter and setter.
 */
package com.dorrelin.ajapp.Response;

public class NonForecastQueryData {
    /**
     * Boxed, so it is null until set and must be checked before unboxing.
     */
    private Integer id;
    private String scanNumber;
    private String scanTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }
}
