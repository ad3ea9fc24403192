/*
 * Carries a single final int count, set once by the constructor.
 */
package com.dorrelin.ajapp.event;

public class ShowBaseScanCountEvent {
    private final int mScanCount;

    public ShowBaseScanCountEvent(int scanCount) {
        mScanCount = scanCount;
    }

    public int getScanCount() {
        return mScanCount;
    }
}
