/*
 * Summarises a send-goods push upload: the waybill numbers that failed to push, and the counts of
 * failed and successful pushes.
 */
package com.dorrelin.ajapp.Response;

import java.util.List;

public class SendGoodUploadResponse {

    /**
     * 推送失败运单号
     */
    private List<String> pushFailNumber;

    /**
     * 推送失败单量
     */
    private Integer pushFailCount;

    /**
     * 推送成功单量
     */
    private Integer pushSuccessCount;

    public Integer getPushSuccessCount() {
        return pushSuccessCount;
    }

    public void setPushSuccessCount(Integer pushSuccessCount) {
        this.pushSuccessCount = pushSuccessCount;
    }

    public Integer getPushFailCount() {
        return pushFailCount;
    }

    public void setPushFailCount(Integer pushFailCount) {
        this.pushFailCount = pushFailCount;
    }

    /**
     * Nothing in this class ties pushFailCount to the size of this list. The two are set
     * separately, so they can differ, and either can be null.
     */
    public List<String> getPushFailNumber() {
        return pushFailNumber;
    }

    public void setPushFailNumber(List<String> pushFailNumber) {
        this.pushFailNumber = pushFailNumber;
    }
}
