/*
 * Immutable event holding a search key string and an int type, both fixed in the constructor and
 * read through getters. No range is checked for type.
 */
package com.dorrelin.ajapp.event;

public class TaskPkgListSearchEvent {
    private final String keyStr;
    private final int type;

    public TaskPkgListSearchEvent(String keyStr, int type) {
        this.keyStr = keyStr;
        this.type = type;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public int getType() {
        return type;
    }
}
