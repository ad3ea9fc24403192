/*
 * Pairs a receive phone number with a list of LockerDetailData.BoxDetailData entries, each behind
 * a plain getter and setter. The list is null until it is set.
 */
package com.dorrelin.ajapp.Locker;

import java.util.List;

public class DeliveryResponseData {
    private String receivePhone;
    private List<LockerDetailData.BoxDetailData> doorVoList;

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public List<LockerDetailData.BoxDetailData> getDoorVoList() {
        return doorVoList;
    }

    public void setDoorVoList(List<LockerDetailData.BoxDetailData> doorVoList) {
        this.doorVoList = doorVoList;
    }
}
