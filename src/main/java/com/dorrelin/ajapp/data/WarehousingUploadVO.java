/*
 * Request body for an inbound upload: waybill numbers, scan ids, a source code and, per waybill,
 * the dispatch user and shelf to assign. All values are fixed at construction, since neither class
 * has setters.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * 入库
 */
public class WarehousingUploadVO {

    private List<String> waybillNumberList;
    private List<String> scanIds;
    private int source;
    private List<DispatchUser> createTaskParamList;


    /**
     * Stores the lists as passed, without copies or null checks, so a caller that changes a list
     * afterwards also changes this object's contents.
     */
    public WarehousingUploadVO(List<String> waybillNumberList, List<String> scanIds, int source, List<DispatchUser> createTaskParamList) {
        this.waybillNumberList = waybillNumberList;
        this.scanIds = scanIds;
        this.source = source;
        this.createTaskParamList = createTaskParamList;
    }

    public List<String> getWaybillNumberList() {
        return waybillNumberList;
    }

    public List<String> getScanIds() {
        return scanIds;
    }

    public int getSource() {
        return source;
    }

    public List<DispatchUser> getCreateTaskParamList() {
        return createTaskParamList;
    }

    /**
     * Each entry pairs one waybill number with a dispatch user id and name and a shelves value;
     * dispatchUserId is boxed and may be null.
     */
    public static class DispatchUser {

        private String waybillNumber;
        private Integer dispatchUserId;
        private String dispatchUserName;
        private String shelves;

        public DispatchUser(String waybillNumber, Integer dispatchUserId, String dispatchUserName, String shelves) {
            this.waybillNumber = waybillNumber;
            this.dispatchUserId = dispatchUserId;
            this.dispatchUserName = dispatchUserName;
            this.shelves = shelves;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public Integer getDispatchUserId() {
            return dispatchUserId;
        }

        public String getDispatchUserName() {
            return dispatchUserName;
        }

        public String getShelves() {
            return shelves;
        }
    }

}
