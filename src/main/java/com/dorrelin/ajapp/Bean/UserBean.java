/*
 * Holds an account, a password, a timestamp and a login mode, set only through the constructor;
 * the class has no getters.
 */
package com.dorrelin.ajapp.Bean;

public class UserBean {
    private String account;
    private String password;
    private long timestamp;
    private int loginMode;

    public UserBean(String account, String password, long timestamp, int loginMode) {
        this.account = account;
        this.password = password;
        this.timestamp = timestamp;
        this.loginMode = loginMode;
    }
}
