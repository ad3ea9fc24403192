/*
 * Bundles an invitation code, a PDA code and the form info, all set only through the constructor
 * and with no accessors.
 */
package com.dorrelin.ajapp.vo;

public class RegisterSubmitVO {
    private String invitationCode;
    private String pdaCode;
    private InvitationSubmitInfoVO submitInfo;

    public RegisterSubmitVO(String invitationCode, String pdaCode, InvitationSubmitInfoVO submitInfo) {
        this.invitationCode = invitationCode;
        this.pdaCode = pdaCode;
        this.submitInfo = submitInfo;
    }
}
