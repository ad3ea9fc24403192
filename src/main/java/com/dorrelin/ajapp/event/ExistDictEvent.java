/*
 * Immutable event carrying a single string id, fixed at construction.
 */
package com.dorrelin.ajapp.event;

public class ExistDictEvent {
    private final String id;

    public ExistDictEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
