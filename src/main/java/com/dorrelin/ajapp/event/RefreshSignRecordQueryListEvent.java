/*
 * A read-only holder for a date range given as two strings, plus an order-number search string. It
 * has no setters, so all values are fixed at construction.
 */
package com.dorrelin.ajapp.event;

public class RefreshSignRecordQueryListEvent {
    private String startDateStr;
    private String endDateStr;
    private String searchOrderNum;

    public RefreshSignRecordQueryListEvent(String startDateStr, String endDateStr, String searchOrderNum) {
        this.startDateStr = startDateStr;
        this.endDateStr = endDateStr;
        this.searchOrderNum = searchOrderNum;
    }

    public String getStartDateStr() {
        return startDateStr;
    }

    public String getEndDateStr() {
        return endDateStr;
    }

    public String getSearchOrderNum() {
        return searchOrderNum;
    }
}
