/*
 * Immutable event holding one boolean flag, fixed at construction and read with isVerify.
 */
package com.dorrelin.ajapp.event;

public class CheckVerifyCode {
    private final boolean verify;

    public CheckVerifyCode(boolean verify) {
        this.verify = verify;
    }

    public boolean isVerify() {
        return verify;
    }
}
