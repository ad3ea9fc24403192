/*
 * Result listing merge failures, with each MergeFailResult naming one waybillNumber.
 * getFailReasonList returns the stored list reference, which is null until setFailReasonList is
 * called.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class ImgMergeResult {
    private List<MergeFailResult> failReasonList;

    public List<MergeFailResult> getFailReasonList() {
        return failReasonList;
    }

    public void setFailReasonList(List<MergeFailResult> failReasonList) {
        this.failReasonList = failReasonList;
    }

    public static class MergeFailResult {
        private String waybillNumber;

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public void setWaybillNumber(String waybillNumber) {
            this.waybillNumber = waybillNumber;
        }
    }
}
