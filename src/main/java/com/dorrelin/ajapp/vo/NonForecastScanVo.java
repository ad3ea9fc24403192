/*
 * Builds one scan request. It is either empty, for a caller to fill through setters, or built from
 * a scan number, in which case the current driver's id, name and site id are read from PDAUtils.
 * The nested response class holds a scan id and a scan time.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.Util.PDAUtils;

public class NonForecastScanVo {

    /**
     * Leaves every field null, including resource, so values come only from the setters.
     */
    public NonForecastScanVo() {
    }
    /**
     * Reads PDAUtils.getDriver() twice. If it returned null, the dereference would throw
     * NullPointerException. Integer.parseInt throws NumberFormatException when getSiteId() is null
     * or not a decimal integer, so construction fails rather than storing a bad site id.
     */
    public NonForecastScanVo(String scanNumber) {
        this.scanNumber = scanNumber;
        // This constructor always sets resource to 0, while the no-arg one leaves it null.
        this.resource = 0;
        this.scanUserId = PDAUtils.getDriver().getId();
        this.scanUserName = PDAUtils.getDriver().getRealName();
        this.scanUserSiteId = Integer.parseInt(PDAUtils.getSiteId());
    }
    private String scanNumber;
    private Integer resource;
    private Integer scanUserId;
    private String scanUserName;
    private Integer scanUserSiteId;

    public String getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(String scanNumber) {
        this.scanNumber = scanNumber;
    }

    public Integer getResource() {
        return resource;
    }

    public void setResource(Integer resource) {
        this.resource = resource;
    }

    public Integer getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(Integer scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getScanUserName() {
        return scanUserName;
    }

    public void setScanUserName(String scanUserName) {
        this.scanUserName = scanUserName;
    }

    public Integer getScanUserSiteId() {
        return scanUserSiteId;
    }

    public void setScanUserSiteId(Integer scanUserSiteId) {
        this.scanUserSiteId = scanUserSiteId;
    }

    /**
     * Two nullable fields, an Integer id and a String time, with no parsing of the time text.
     */
    public static class NonForecastScanResponse {
        private Integer scanId;
        private String scanTime;

        public Integer getScanId() {
            return scanId;
        }

        public void setScanId(Integer scanId) {
            this.scanId = scanId;
        }

        public String getScanTime() {
            return scanTime;
        }

        public void setScanTime(String scanTime) {
            this.scanTime = scanTime;
        }
    }
}
