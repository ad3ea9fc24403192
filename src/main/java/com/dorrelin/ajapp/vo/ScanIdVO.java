/*
 * Wraps a single scan id immutably. The final field is fixed by the constructor and exposed only
 * through a getter.
 */
package com.dorrelin.ajapp.vo;

/**
 * 扫描id
 */
public class ScanIdVO {

    /**
     * 返回的扫描id
     */
    private final Integer scanId;

    public ScanIdVO(Integer scanId) {
        this.scanId = scanId;
    }

    public Integer getScanId() {
        return scanId;
    }
}
