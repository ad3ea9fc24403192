/*
 * Wraps a list of bag numbers; its accessors are named getPackageNumberList and
 * setPackageNumberList, yet they read and write bagNumberList, and both the setter and the
 * constructor keep the caller's list itself.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class BagQueryData {
    private List<String> bagNumberList;


    public List<String> getPackageNumberList() {
        return bagNumberList;
    }

    public void setPackageNumberList(List<String> packageNumberList) {
        this.bagNumberList = packageNumberList;
    }
    public BagQueryData(){}

    public BagQueryData(List<String> bagNumberList) {
        this.bagNumberList = bagNumberList;
    }
}
