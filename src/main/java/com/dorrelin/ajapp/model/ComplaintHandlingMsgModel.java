/*
 * Read-only record of one message: creation time and text as strings, an int type and a media URL.
 * No code here assigns the fields, so each stays null or 0 unless set by reflection.
 */
package com.dorrelin.ajapp.model;

public class ComplaintHandlingMsgModel {
    private String createTime;
    private String message;
    private int type;
    private String mediaUrl;

    public String getCreateTime() {
        return createTime;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
}
