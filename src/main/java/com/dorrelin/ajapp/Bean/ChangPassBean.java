/*
 * Holds a user id with an old and a new password. All three are set once in the constructor, and
 * the class has no setters.
 */
package com.dorrelin.ajapp.Bean;

public class ChangPassBean {
    private Integer userId;
    private String oldPass;
    private String newPass;

    public ChangPassBean(Integer userId, String oldPass, String newPass) {
        this.userId = userId;
        this.oldPass = oldPass;
        this.newPass = newPass;
    }
}
