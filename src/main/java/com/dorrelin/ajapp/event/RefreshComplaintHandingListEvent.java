/*
 * A mutable holder for a query filter: start and end dates kept as plain strings, a finished flag,
 * and a list of order strings. Every field can be replaced through its setter after construction.
 */
package com.dorrelin.ajapp.event;

import java.util.List;

public class RefreshComplaintHandingListEvent {

    private boolean isFinished;
    private String startDateStr;
    private String endDateStr;
    /**
     * Stored and returned by reference, so a caller changing the list changes what this object
     * reports.
     */
    private List<String> filteredOrderList;

    /**
     * The parameters run start, end, flag, list. The date strings are neither parsed nor checked
     * here.
     */
    public RefreshComplaintHandingListEvent(String startDateStr, String endDateStr, boolean isFinished, List<String> filteredOrderList) {
        this.startDateStr = startDateStr;
        this.endDateStr = endDateStr;
        this.isFinished = isFinished;
        this.filteredOrderList = filteredOrderList;
    }

    public List<String> getFilteredOrderList() {
        return filteredOrderList;
    }

    public void setFilteredOrderList(List<String> filteredOrderList) {
        this.filteredOrderList = filteredOrderList;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public void setStartDateStr(String startDateStr) {
        this.startDateStr = startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public void setEndDateStr(String endDateStr) {
        this.endDateStr = endDateStr;
    }


    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
    }
}
