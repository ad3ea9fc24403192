/*
 * Wraps a list of ComplaintHandlingModel records, exposed read-only through getRecords.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.model.ComplaintHandlingModel;
import java.util.List;

public class GetComplaintHandlingListResultVO {
    private List<ComplaintHandlingModel> records;

    public List<ComplaintHandlingModel> getRecords() {
        return records;
    }
}
