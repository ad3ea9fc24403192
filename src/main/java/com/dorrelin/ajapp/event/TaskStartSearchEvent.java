/*
 * Has no fields, so constructing it yields a plain typed signal object.
 */
package com.dorrelin.ajapp.event;

public class TaskStartSearchEvent {
    public TaskStartSearchEvent() {
    }
}
