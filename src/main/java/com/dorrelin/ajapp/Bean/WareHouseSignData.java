/*
 * Holds the data for one warehouse sign-off: a list of bag numbers, the driver and site ids, a
 * signer image string and a sign time. Each field is set and read through a plain getter and
 * setter with no checks, and the class has no serialization of its own.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class WareHouseSignData {
    /**
     * The setter keeps the caller's list reference and does not copy it, so later changes to that
     * list show through the getter.
     */
    private List<String> bagNumberList;//	包裹号集合
    /**
     * Boxed Integer, while siteId is a Long; both may be null, and callers unboxing them must
     * guard for that.
     */
    private Integer driverId;//	司机编号(当前登录人id)
    private Long siteId;//	网点id(当前登录人)
    private String signerImg;//	签收人图片
    private String signerTime;//	签收时间 yyyy-MM-dd HH:mm:ss

    public List<String> getBagNumberList() {
        return bagNumberList;
    }

    public void setBagNumberList(List<String> bagNumberList) {
        this.bagNumberList = bagNumberList;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getSignerImg() {
        return signerImg;
    }

    public void setSignerImg(String signerImg) {
        this.signerImg = signerImg;
    }

    public String getSignerTime() {
        return signerTime;
    }

    public void setSignerTime(String signerTime) {
        this.signerTime = signerTime;
    }
}
