/*
 * One track entry that adds a time, a status and an address to BaseTrackQueryResult. These fields
 * have getters only, so this class offers no way to set them.
 */
package com.dorrelin.ajapp.vo;

public class TrackQueryResultVO extends BaseTrackQueryResult {
    private String dateTime;
    private String status;
    private String address;

    public String getDateTime() {
        return dateTime;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }
}
