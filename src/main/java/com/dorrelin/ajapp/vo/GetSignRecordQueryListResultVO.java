/*
 * Holds one page of SignRecordQueryModel records plus an int total. total is a separate field and
 * is not derived from records.size(); both fields are read-only.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.model.SignRecordQueryModel;
import java.util.List;

public class GetSignRecordQueryListResultVO {
    private List<SignRecordQueryModel> records;
    private int total;

    public List<SignRecordQueryModel> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
