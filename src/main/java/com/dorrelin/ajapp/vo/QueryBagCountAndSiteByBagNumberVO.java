/*
 * Holds a bag number and a type code for a query. The no-argument constructor leaves both null,
 * and type is a boxed Integer, so null is a possible value until a setter runs.
 */
package com.dorrelin.ajapp.vo;

public class QueryBagCountAndSiteByBagNumberVO {
    private String bagNumber ;
    private Integer type;

    public QueryBagCountAndSiteByBagNumberVO() {
    }

    public QueryBagCountAndSiteByBagNumberVO(String bagNumber, Integer type) {
        this.bagNumber = bagNumber;
        this.type = type;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
