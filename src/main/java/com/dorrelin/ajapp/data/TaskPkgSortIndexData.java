/*
 * Stores, through Sugar ORM, where a waybill in a task sits in the sort order, along with its
 * coordinates and receiver address. Only getters are present, and taskId has no accessor at all.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class TaskPkgSortIndexData extends SugarRecord {
    private String taskId;
    private String waybillNumber;
    private String lng;
    private String lat;
    private int sortIndex;
    private String receiveAddress;

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }
}
