/*
 * Wraps one final position index and stores any int, negatives included, unchanged.
 */
package com.dorrelin.ajapp.event;

public class NotifyBaseScanUploadDeleteEvent {
    private final int mPosition;

    public NotifyBaseScanUploadDeleteEvent(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
}
