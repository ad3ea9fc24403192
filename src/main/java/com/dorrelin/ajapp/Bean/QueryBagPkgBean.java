/*
 * Groups the three numbers that identify a scanned item: a barcode, a bag number and a package
 * number. They are set together through the three-argument constructor or one at a time with
 * setters.
 */
package com.dorrelin.ajapp.Bean;

public class QueryBagPkgBean {

    public QueryBagPkgBean() {
    }

    /**
     * The arguments go in the order barCode, bagNumber, packageNumber; all three are String, so
     * swapping two still compiles.
     */
    public QueryBagPkgBean(String barCode, String bagNumber, String packageNumber) {
        this.barCode = barCode;
        this.bagNumber = bagNumber;
        this.packageNumber = packageNumber;
    }

    private String barCode;
    private String bagNumber;
    private String packageNumber;

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(String packageNumber) {
        this.packageNumber = packageNumber;
    }
}
