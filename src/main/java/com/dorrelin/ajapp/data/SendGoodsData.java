/*
 * Carries one send-goods scan: a waybill number, a scan record id and the target site's code, id,
 * name and type, on top of BaseRecordData. The fields can only be read; their values come in
 * through the full constructor.
 */
package com.dorrelin.ajapp.data;

public class SendGoodsData extends BaseRecordData {
    private String waybillNumber;
    private Long scanRecordId;
    private String siteCode;
    private Integer siteId;
    private String siteName;
    private Integer siteType;

    /**
     * Leaves every field null; since there are no setters, this class gives them no other way to
     * be filled.
     */
    public SendGoodsData() {
    }

    public SendGoodsData(String waybillNumber, Long scanRecordId, String scanTime, String siteCode, Integer siteId, String siteName, Integer siteType) {
        this.waybillNumber = waybillNumber;
        this.scanRecordId = scanRecordId;
        // The scan time belongs to the parent type, so it is set through the inherited setScanTime
        // rather than through a field here.
        setScanTime(scanTime);
        this.siteCode = siteCode;
        this.siteId = siteId;
        this.siteName = siteName;
        this.siteType = siteType;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public Long getScanRecordId() {
        return scanRecordId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public Integer getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public Integer getSiteType() {
        return siteType;
    }
}
