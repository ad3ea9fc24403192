/*
 * Holds one final list reference of any element type, handed back as given, not copied.
 */
package com.dorrelin.ajapp.event;

import java.util.List;

public class SetBaseScanUploadDataEvent<T> {
    private final List<T> mDataList;

    public SetBaseScanUploadDataEvent(List<T> dataList) {
        mDataList = dataList;
    }

    public List<T> getDataList() {
        return mDataList;
    }
}
