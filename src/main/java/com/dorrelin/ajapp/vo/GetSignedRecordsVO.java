/*
 * Query holder for a page number, a take code, and a start and an end date-time as strings, all
 * set once by the constructor. No date format is checked here.
 */
package com.dorrelin.ajapp.vo;

public class GetSignedRecordsVO {
    private int pageNum;
    private String takeCode;
    private String startDateTime;
    private String endDateTime;

    public GetSignedRecordsVO(int pageNum, String takeCode, String startDateTime, String endDateTime) {
        this.pageNum = pageNum;
        this.takeCode = takeCode;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
    }
}
