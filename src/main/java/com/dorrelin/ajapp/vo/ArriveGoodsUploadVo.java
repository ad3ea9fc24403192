/*
 * Carries two parallel lists for an upload: scan numbers as Strings and scan record ids as
 * Integers.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class ArriveGoodsUploadVo {

    /**
     * scanNumbers : 001234
     * scanRecordIds : 5645131
     */

    private List<String> scanNumbers;
    private List<Integer> scanRecordIds;

    public ArriveGoodsUploadVo() {
    }

    /**
     * Stores both list references as passed; nothing checks that they are non-null or of equal
     * length, so callers keep entries aligned by index.
     */
    public ArriveGoodsUploadVo(List<String> scanNumbers, List<Integer> scanRecordIds) {
        this.scanNumbers = scanNumbers;
        this.scanRecordIds = scanRecordIds;
    }

    public List<String> getScanNumbers() {
        return scanNumbers;
    }

    public void setScanNumbers(List<String> scanNumbers) {
        this.scanNumbers = scanNumbers;
    }

    public List<Integer> getScanRecordIds() {
        return scanRecordIds;
    }

    public void setScanRecordIds(List<Integer> scanRecordIds) {
        this.scanRecordIds = scanRecordIds;
    }
}
