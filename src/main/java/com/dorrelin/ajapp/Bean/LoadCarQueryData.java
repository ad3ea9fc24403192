/*
 * Plain holder for a loading query result: a site name and a signer time as strings, plus two long
 * counters, all read and written through getters and setters.
 */
package com.dorrelin.ajapp.Bean;

public class LoadCarQueryData {
    private String loadedSite;
    private String signerTime;
    /**
     * Both counters are primitive long, so a value that was never set reads as 0 rather than null.
     */
    private long realityNumber;
    private long bagNumberCount;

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

    public long getRealityNumber() {
        return realityNumber;
    }

    public void setRealityNumber(long realityNumber) {
        this.realityNumber = realityNumber;
    }

    public String getSignerTime() {
        return signerTime;
    }

    public void setSignerTime(String signerTime) {
        this.signerTime = signerTime;
    }
}
