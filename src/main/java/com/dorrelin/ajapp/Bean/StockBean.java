/*
 * One stock row: scan time, order number, stock id and weight as strings, plus a normal flag.
 */
package com.dorrelin.ajapp.Bean;

public class StockBean {
    private String scanTime;
    private String orderNum;
    private String stockId;
    private String weight;
    /**
     * A primitive boolean, so an unset row reads false. Its getter is named isNormal, following
     * the JavaBean naming for boolean properties.
     */
    private boolean normal;

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStockId() {
        return stockId;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
