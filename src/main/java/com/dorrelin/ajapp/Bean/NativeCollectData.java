/*
 * Sugar ORM record kept in the local database. It stores time, address, client name and
 * collectData strings, plus the byte array in signBitmapData.
 */
package com.dorrelin.ajapp.Bean;

import com.orm.SugarRecord;

public class NativeCollectData extends SugarRecord {
    private String time;
    private String address;
    private String clientName;
    private String collectData;
    /**
     * The setter stores the given array reference itself. Changing that array afterwards changes
     * what the record holds and what it saves.
     */
    private byte[] signBitmapData;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCollectData() {
        return collectData;
    }

    public void setCollectData(String collectData) {
        this.collectData = collectData;
    }

    public byte[] getSignBitmapData() {
        return signBitmapData;
    }

    public void setSignBitmapData(byte[] signBitmapData) {
        this.signBitmapData = signBitmapData;
    }
}
