/*
 * Holds a token, an Integer isTimeOut value and a list of PermissionBean entries, each behind a
 * plain getter and setter.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class UserRes {
    private String token;
    /**
     * Boxed, so it stays null until set, and unboxing it then throws.
     */
    private Integer isTimeOut;
    private List<PermissionBean> permissions;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getIsTimeOut() {
        return isTimeOut;
    }

    public void setIsTimeOut(Integer isTimeOut) {
        this.isTimeOut = isTimeOut;
    }

    public List<PermissionBean> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<PermissionBean> permissions) {
        this.permissions = permissions;
    }
}
