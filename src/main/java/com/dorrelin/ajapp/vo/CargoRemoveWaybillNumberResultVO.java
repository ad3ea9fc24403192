/*
 * Holds an int scan count and a double total weight; as primitives they read 0 and 0.0 until set
 * and are never null.
 */
package com.dorrelin.ajapp.vo;

public class CargoRemoveWaybillNumberResultVO {

    /**
     * scanNumber : 2
     * totalWeight : 0
     */

    private int scanNumber;
    private double totalWeight;

    public int getScanNumber() {
        return scanNumber;
    }

    public void setScanNumber(int scanNumber) {
        this.scanNumber = scanNumber;
    }

    public double getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(double totalWeight) {
        this.totalWeight = totalWeight;
    }
}
