/*
 * Holds a list of record ids and a sign-image string. Both can only be written, through setters,
 * because this class has no getters.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class NonForecastScanUploadData {
    private List<Integer> recordIdList;
    private String collectSignImg;

    public void setRecordIdList(List<Integer> recordIdList) {
        this.recordIdList = recordIdList;
    }

    public void setCollectSignImg(String collectSignImg) {
        this.collectSignImg = collectSignImg;
    }
}
