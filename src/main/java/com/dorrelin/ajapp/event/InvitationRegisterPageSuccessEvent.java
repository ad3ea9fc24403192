/*
 * A field-less signal class whose no-argument constructor does nothing at all.
 */
package com.dorrelin.ajapp.event;

public class InvitationRegisterPageSuccessEvent {
    public InvitationRegisterPageSuccessEvent() {

    }
}
