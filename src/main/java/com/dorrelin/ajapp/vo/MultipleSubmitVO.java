/*
 * Wraps a list of scan-id and waybill-id pairs given at construction. Both classes expose getters
 * only, and their fields are final.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class MultipleSubmitVO {

    /**
     * The reference is final, but the list is stored and returned as passed. Changes made to it by
     * the caller, or through the getter, appear here.
     */
    private final List<MultipleSignData> multipleSignParamsList;

    public MultipleSubmitVO(List<MultipleSignData> multipleSignParamsList) {
        this.multipleSignParamsList = multipleSignParamsList;
    }

    public List<MultipleSignData> getMultipleSignParamsList() {
        return multipleSignParamsList;
    }

    public static class MultipleSignData {
        /**
         * Integer rather than int, so either id may be null.
         */
        private final Integer scanId;
        private final Integer waybillId;

        public MultipleSignData(Integer scanId, Integer waybillId) {
            this.scanId = scanId;
            this.waybillId = waybillId;
        }

        public Integer getScanId() {
            return scanId;
        }

        public Integer getWaybillId() {
            return waybillId;
        }
    }
}
