/*
 * Carries one log record as eleven String fields with getters and setters and no other logic. The
 * class does not implement Serializable, so Java serialization of a LogVo throws
 * NotSerializableException, unlike InvitationSubmitInfoVO. Every value, including time and version
 * fields, is text, so any format rule is set by whoever fills it.
 */
package com.dorrelin.ajapp.vo;

public class LogVo {
    private String logcontent;
    private String loginfo;
    private String loguser;
    private String loguserid;
    /**
     * A String, not a date type. Sorting or comparing on it compares text, so it only orders
     * correctly if every caller writes the same fixed-width format.
     */
    private String logtime;
    private String logtype;
    private String logsys;
    private String logdevice;
    private String logdevicenum;
    private String logappversion;
    private String logandroidversion;

    /**
     * Setters store their argument unchanged. Null and empty values are accepted for every field.
     */
    public String getLogcontent() {
        return logcontent;
    }

    public void setLogcontent(String logcontent) {
        this.logcontent = logcontent;
    }

    public String getLoginfo() {
        return loginfo;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    public String getLoguser() {
        return loguser;
    }

    public void setLoguser(String loguser) {
        this.loguser = loguser;
    }

    public String getLoguserid() {
        return loguserid;
    }

    public void setLoguserid(String loguserid) {
        this.loguserid = loguserid;
    }

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public String getLogsys() {
        return logsys;
    }

    public void setLogsys(String logsys) {
        this.logsys = logsys;
    }

    public String getLogdevice() {
        return logdevice;
    }

    public void setLogdevice(String logdevice) {
        this.logdevice = logdevice;
    }

    public String getLogdevicenum() {
        return logdevicenum;
    }

    public void setLogdevicenum(String logdevicenum) {
        this.logdevicenum = logdevicenum;
    }

    public String getLogappversion() {
        return logappversion;
    }

    public void setLogappversion(String logappversion) {
        this.logappversion = logappversion;
    }

    public String getLogandroidversion() {
        return logandroidversion;
    }

    public void setLogandroidversion(String logandroidversion) {
        this.logandroidversion = logandroidversion;
    }
}
