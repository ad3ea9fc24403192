/*
 * Holds one immutable page number, fixed at construction and read back unchanged.
 */
package com.dorrelin.ajapp.event;

public class MaxPageChangeEvent {
    private final int maxPage;

    public MaxPageChangeEvent(int maxPage) {
        this.maxPage = maxPage;
    }

    public int getMaxPage() {
        return maxPage;
    }
}
