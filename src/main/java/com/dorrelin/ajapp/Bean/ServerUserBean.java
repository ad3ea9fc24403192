/*
 * Holds an account and password pair set once in the constructor; the class has no getters or
 * setters.
 */
package com.dorrelin.ajapp.Bean;

public class ServerUserBean {
    private String account;
    private String password;

    public ServerUserBean(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
