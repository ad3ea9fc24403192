/*
 * Has no fields, so its type alone is the signal sent.
 */
package com.dorrelin.ajapp.event;

public class ClearSearTextEvent {
}
