/*
 * Groups three counters, scanCount, uploadCount and upBagCount, as boxed Integer fields with plain
 * accessors. Each stays null until set, so callers must check for null before unboxing one for
 * arithmetic.
 */
package com.dorrelin.ajapp.Bean;

public class DriverScanCount {
    private Integer scanCount;
    private Integer uploadCount;
    private Integer upBagCount;//已装袋数

    public Integer getScanCount() {
        return scanCount;
    }

    public void setScanCount(Integer scanCount) {
        this.scanCount = scanCount;
    }

    public Integer getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(Integer uploadCount) {
        this.uploadCount = uploadCount;
    }

    public Integer getUpBagCount() {
        return upBagCount;
    }

    public void setUpBagCount(Integer upBagCount) {
        this.upBagCount = upBagCount;
    }
}
