/*
 * Carries a driver's dispatch count and sign count. Both are boxed Integer, so either can be null
 * and must be checked before unboxing.
 */
package com.dorrelin.ajapp.Response;

public class DriverDispatchResponse {

    private Integer dispatchCount;

    private Integer signCount;

    public Integer getDispatchCount() {
        return dispatchCount;
    }

    public void setDispatchCount(Integer dispatchCount) {
        this.dispatchCount = dispatchCount;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }
}
