/*
 * Wraps a list of ComplaintHandlingMsgModel records behind a getter. The list is null until set
 * from outside this class.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.model.ComplaintHandlingMsgModel;
import java.util.List;

public class GetCommunicationRecordsListResultVO {
    private List<ComplaintHandlingMsgModel> records;

    public List<ComplaintHandlingMsgModel> getRecords() {
        return records;
    }
}
