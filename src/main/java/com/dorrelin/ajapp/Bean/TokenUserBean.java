/*
 * Holds the four fields read from the token: a numeric user id, the site id as a string, the real
 * name and the username. Each field has a plain getter and setter and stays null until it is set.
 */
package com.dorrelin.ajapp.Bean;

/**
 * Payload of the login token, as DataUtils.resolveUser decodes it.
 */
public class TokenUserBean {
    private Integer id;
    private String siteId;
    private String realName;
    private String username;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
