/*
 * Carries a waybill check request made of waybill number, scanning user and weight, all as
 * strings. It nests the response type, which returns a scan record id and a count value.
 */
package com.dorrelin.ajapp.data;

/**
 * @program: CheckWayBillData
 * @description:
 **/
public class CheckWayBillData {

    //运单号
    private String customerNumber;
    //用户ID
    private String scanUserId;
    //称重获取的实际重量，秤重，仅整单称重时有效
    private String actualWeight;

    /**
     * The only constructor, so every instance needs all three values; actualWeight is passed as
     * text, not as a number.
     */
    public CheckWayBillData(String customerNumber, String scanUserId, String actualWeight) {
        this.customerNumber = customerNumber;
        this.scanUserId = scanUserId;
        this.actualWeight = actualWeight;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getScanUserId() {
        return scanUserId;
    }

    public void setScanUserId(String scanUserId) {
        this.scanUserId = scanUserId;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    /**
     * @description: 校验运单接口返回
     **/
    public static class CheckWayBillResponse {
        //到件操作记录ID(用于App到件组数据与服务器数据关联)
        private Integer scanId;

        //同一中心未到件运单数量，未全部到件返回1（用于App展示),全部到件返回0
        private Integer count;

        /**
         * Boxed Integer that is null until set, so unboxing it without a null check can throw.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getScanId() {
            return scanId;
        }

        public void setScanId(Integer scanId) {
            this.scanId = scanId;
        }
    }
}
