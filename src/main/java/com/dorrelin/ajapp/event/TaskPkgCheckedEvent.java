package com.dorrelin.ajapp.event;

/**
 * Marker event with no payload; the type alone signals a checked-state change.
 */
public class TaskPkgCheckedEvent {
    public TaskPkgCheckedEvent() {
    }
}
