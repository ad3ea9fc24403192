/*
 * A signal type with no fields, whose empty constructor does nothing.
 */
package com.dorrelin.ajapp.event;

public class RefreshTaskPkgListEvent {
    public RefreshTaskPkgListEvent() {
    }
}
