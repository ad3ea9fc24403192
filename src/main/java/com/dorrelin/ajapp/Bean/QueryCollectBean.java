/*
 * Wraps one list number for a collect query; getOrderNumber and setOrderNumber read and write that
 * listNumber field.
 */
package com.dorrelin.ajapp.Bean;

public class QueryCollectBean {

    public QueryCollectBean() {
    }

    public QueryCollectBean(String listNumber) {
        this.listNumber = listNumber;
    }

    private String listNumber;

    public String getOrderNumber() {
        return listNumber;
    }

    public void setOrderNumber(String listNumber) {
        this.listNumber = listNumber;
    }
}
