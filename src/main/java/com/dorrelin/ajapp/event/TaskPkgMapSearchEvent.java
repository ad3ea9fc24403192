/*
 * Holds one final search key string, passed through exactly as given.
 */
package com.dorrelin.ajapp.event;

public class TaskPkgMapSearchEvent {
    private final String keyStr;

    public TaskPkgMapSearchEvent(String keyStr) {
        this.keyStr = keyStr;
    }

    public String getKeyStr() {
        return keyStr;
    }
}
