/*
 * Collects the values for one scan: PDA code, package number, operation type, customer id, order
 * type code, driver id and site id. The class has setters only.
 */
package com.dorrelin.ajapp.Bean;

public class ScanCoverBagVO {
    private String pdaCode;
    private String packageNumber;
    /**
     * A primitive int, so it holds 0 if never set, while the boxed ids stay null.
     */
    private int operationType;
    /**
     * customerId is a Long, but driverId and siteId are Integers. A Long site id such as
     * CollectUserRes.getSiteId must therefore be narrowed to fit siteId.
     */
    private Long customerId;
    private Integer orderTypeCode;
    private Integer driverId;
    private Integer siteId;

    public void setPdaCode(String pdaCode) {
        this.pdaCode = pdaCode;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public void setOrderTypeCode(Integer orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setSiteId(Integer siteId) {
        this.siteId = siteId;
    }
}
