/*
 * Carries a list of waybill numbers with their package weights, one RecordData each. Every field
 * is set in a constructor and is final, and only getters are exposed.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * 上传运单重量实体类
 */
public class UploadWeighingVO {

    /**
     * final fixes the list reference but not its contents: the caller's list is stored directly,
     * so later changes to it still show.
     */
    private final List<RecordData> storageRecordNoDTOList;

    public UploadWeighingVO(List<RecordData> storageRecordNoDTOList) {
        this.storageRecordNoDTOList = storageRecordNoDTOList;
    }

    public List<RecordData> getStorageRecordNoDTOList() {
        return storageRecordNoDTOList;
    }

    public static class RecordData {

        private final String waybillNumber;
        /**
         * The weight is a primitive double, so it can never be null and is fixed once the record
         * is constructed.
         */
        private final double packageWeight;

        public RecordData(String waybillNumber, double packageWeight) {
            this.waybillNumber = waybillNumber;
            this.packageWeight = packageWeight;
        }

        public String getWaybillNumber() {
            return waybillNumber;
        }

        public double getPackageWeight() {
            return packageWeight;
        }
    }
}
