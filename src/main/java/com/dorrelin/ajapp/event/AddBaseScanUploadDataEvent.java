/*
 * Holds one list reference of any element type. It is set once and returned as given, not copied.
 */
package com.dorrelin.ajapp.event;

import java.util.List;

public class AddBaseScanUploadDataEvent<T> {
    private final List<T> mDataList;

    public AddBaseScanUploadDataEvent(List<T> dataList) {
        mDataList = dataList;
    }

    public List<T> getDataList() {
        return mDataList;
    }
}
