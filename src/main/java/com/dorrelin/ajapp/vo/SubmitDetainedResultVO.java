/*
 * Records the result of handling detained items: an image reference, the result text, a batch
 * number and the packages it applies to, each given as a ScanPackage. All fields are final and set
 * once in the constructor, and only getters are exposed.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

public class SubmitDetainedResultVO {
    /**
     * Always 0, since the only constructor assigns 0 and no setter exists.
     */
    private final int sourceType;
    /**图片地址*/
    private final  String img;
    /**处理结果*/
    private final  String result;
    /**批次号*/
    private final  String batchNumber;
    /**跟处理人关联的包裹ID集合*/
    private final  List<ScanPackage> scanPackageList;

    /**
     * Stores the list reference as given, not a copy, so later changes the caller makes to that
     * list show through getScanPackageList.
     */
    public SubmitDetainedResultVO(String img, String result, String batchNumber, List<ScanPackage> scanPackageList) {
        this.sourceType = 0;
        this.img = img;
        this.result = result;
        this.batchNumber = batchNumber;
        this.scanPackageList = scanPackageList;
    }

    public String getImg() {
        return img;
    }

    public String getResult() {
        return result;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public List<ScanPackage> getScanPackageList() {
        return scanPackageList;
    }

    /**
     * Returns the literal 0, which equals sourceType because the constructor always sets that
     * field to 0.
     */
    public int getSourceType(){
        return 0;
    }

    /**
     * One package entry whose fields are fixed at construction; scanTime is kept as text in
     * whatever format the caller supplies.
     */
    public static class ScanPackage{
        private final Long scanId;
        private final Long orderId;
        private final String number;
        private final String type;
        private final String scanTime;

        public ScanPackage(Long scanId, Long orderId, String number, String type, String scanTime) {
            this.scanId = scanId;
            this.orderId = orderId;
            this.number = number;
            this.type = type;
            this.scanTime = scanTime;
        }

        public Long getScanId() {
            return scanId;
        }

        public Long getOrderId() {
            return orderId;
        }

        public String getNumber() {
            return number;
        }

        public String getType() {
            return type;
        }

        public String getScanTime() {
            return scanTime;
        }
    }
}
