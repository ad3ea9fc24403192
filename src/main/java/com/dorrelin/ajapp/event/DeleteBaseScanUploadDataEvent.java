/*
 * Carries a removed element of any type, its position, and the count passed as beforeScanCount.
 * All three are final.
 */
package com.dorrelin.ajapp.event;

public class DeleteBaseScanUploadDataEvent<T> {
    private final int mPosition;
    private final int mBeforeScanCount;
    private final T mDeletedData;

    /**
     * The arguments run count, element, position, which differs from the field order.
     */
    public DeleteBaseScanUploadDataEvent(int beforeScanCount,T data, int position) {
        mBeforeScanCount = beforeScanCount;
        mDeletedData = data;
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public T getDeletedData() {
        return mDeletedData;
    }

    public int getBeforeScanCount(){
        return mBeforeScanCount;
    }
}
