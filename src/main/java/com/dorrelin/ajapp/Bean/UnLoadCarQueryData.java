/*
 * Holds one unload-car query result as a plain mutable bean. Every field has a getter and setter
 * that store and return the value unchanged, with no checks, defaults or derived values computed
 * here.
 */
package com.dorrelin.ajapp.Bean;

public class UnLoadCarQueryData {
    /**
     * Boxed Integer, so unlike the two long counts below this can stay null when never set, and
     * callers that unbox it must allow for that.
     */
    private Integer loadBagNumber;//	装车包数 主数据量
    private Integer loadPackageNumber;//	待卸车数量 主数据量
    /**
     * Primitive long, so a count that was never set reads as 0 rather than null.
     */
    private long realityNumber;//	待卸车数量
    private long bagNumberCount;//	总包裹数
    private String loadedSite;//	上车位置
    /**
     * Kept as text; nothing in this class parses or checks the time format.
     */
    private String signerTime;//	签收卸车时间

    public long getRealityNumber() {
        return realityNumber;
    }

    public void setRealityNumber(long realityNumber) {
        this.realityNumber = realityNumber;
    }

    public long getBagNumberCount() {
        return bagNumberCount;
    }

    public void setBagNumberCount(long bagNumberCount) {
        this.bagNumberCount = bagNumberCount;
    }

    public String getLoadedSite() {
        return loadedSite;
    }

    public void setLoadedSite(String loadedSite) {
        this.loadedSite = loadedSite;
    }

    public String getSignerTime() {
        return signerTime;
    }

    public void setSignerTime(String signerTime) {
        this.signerTime = signerTime;
    }

    public Integer getLoadBagNumber() {
        return loadBagNumber;
    }

    public void setLoadBagNumber(Integer loadBagNumber) {
        this.loadBagNumber = loadBagNumber;
    }

    public Integer getLoadPackageNumber() {
        return loadPackageNumber;
    }

    public void setLoadPackageNumber(Integer loadPackageNumber) {
        this.loadPackageNumber = loadPackageNumber;
    }
}
