/*
 * Has no fields, and the empty constructor builds a bare signal object.
 */
package com.dorrelin.ajapp.event;

public class InvitationRegisterPagePreStepEvent {
    public InvitationRegisterPagePreStepEvent() {

    }
}
