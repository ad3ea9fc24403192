/*
 * Wraps a list of SystemMessageListModel records behind a getter, with no setter.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.model.SystemMessageListModel;
import java.util.List;

public class GetSystemMessageListResultVO {
    private List<SystemMessageListModel> records;

    public List<SystemMessageListModel> getRecords() {
        return records;
    }
}
