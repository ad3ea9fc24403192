/*
 * Wraps one list of waybill number strings. The getter returns the stored list itself, not a copy,
 * and it is null until set.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class ErrWaybillNumberListEntity {
    private List<String> errWaybillNumberList;

    public List<String> getErrWaybillNumberList() {
        return errWaybillNumberList;
    }

    public void setErrWaybillNumberList(List<String> errWaybillNumberList) {
        this.errWaybillNumberList = errWaybillNumberList;
    }
}
