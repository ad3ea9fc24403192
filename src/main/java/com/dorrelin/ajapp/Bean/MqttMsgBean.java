/*
 * Holds three strings: single, deviceId and type. All are null until set, and this class does no
 * parsing or validation.
 */
package com.dorrelin.ajapp.Bean;

public class MqttMsgBean {
    private String single;
    private String deviceId;
    private String type;

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
