/*
 * Stores one collected bag entry through BaseRecordData: bag number, waybill, customer name,
 * weight, destination station id, grid number and site name. toString prints only the waybill and
 * grid number.
 */
package com.dorrelin.ajapp.data;

/**
 * @program: CollectBagData
 * @description: 集包信息
 **/
public class CollectBagData extends BaseRecordData {
    /**
     * None of these fields is commented; the numeric ones are boxed and stay null until set.
     */
    private String bagNum;
    private String orderWaybill;
    private String customerName;
    private Double weight;
    private Integer preDeliverStationId;
    private Integer gridNumber;
    private String siteName;

    public String getOrderWaybill() {
        return orderWaybill;
    }

    public void setOrderWaybill(String orderWaybill) {
        this.orderWaybill = orderWaybill;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public Integer getPreDeliverStationId() {
        return preDeliverStationId;
    }

    public void setPreDeliverStationId(Integer preDeliverStationId) {
        this.preDeliverStationId = preDeliverStationId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getBagNum() {
        return bagNum;
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

    public Integer getGridNumber() {
        return gridNumber;
    }

    public void setGridNumber(Integer gridNumber) {
        this.gridNumber = gridNumber;
    }

    @Override
    public String toString() {
        // Example: orderWaybill "A1" with gridNumber 3 prints {orderWaybill='A1', gridNumber=3},
        // and a null value prints as null. Other fields are left out, so two entries can print the
        // same.
        return "{" +
                "orderWaybill='" + orderWaybill + '\'' +
                ", gridNumber=" + gridNumber +
                '}';
    }

}
