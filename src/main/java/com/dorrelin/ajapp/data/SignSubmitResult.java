/*
 * Holds two lists of rejected number strings and one plain string value, each read and written
 * only through its getter and setter.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class SignSubmitResult {
    private List<String> errNativeNumberList;
    private List<String> errWaybillNumberList;
    /**
     * A single String despite the name, so any pairing of scan numbers with ids inside it must be
     * parsed by the caller.
     */
    private String nativeScanNumberWithIdMap;

    /**
     * The list is stored and returned without copying, so edits through the returned list change
     * this object; an unset list reads as null.
     */
    public List<String> getErrNativeNumberList() {
        return errNativeNumberList;
    }

    public void setErrNativeNumberList(List<String> errNativeNumberList) {
        this.errNativeNumberList = errNativeNumberList;
    }

    public List<String> getErrWaybillNumberList() {
        return errWaybillNumberList;
    }

    public void setErrWaybillNumberList(List<String> errWaybillNumberList) {
        this.errWaybillNumberList = errWaybillNumberList;
    }

    public String getNativeScanNumberWithIdMap() {
        return nativeScanNumberWithIdMap;
    }

    public void setNativeScanNumberWithIdMap(String nativeScanNumberWithIdMap) {
        this.nativeScanNumberWithIdMap = nativeScanNumberWithIdMap;
    }
}
