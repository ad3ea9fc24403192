/*
 * All six values are boxed or string types, so each one reads null when it was never set.
 */
package com.dorrelin.ajapp.Bean;

/**
 * Payload of the login token, as DataUtils.analyUser and PDAUtils.getDriver decode it.
 */
public class CollectUserRes {
    private Integer id;
    private String realName;
    private String username;
    /**
     * siteId is a Long while id is an Integer. A site id copied into an Integer field, such as
     * ScanCoverBagVO's siteId, has to be narrowed.
     */
    private Long siteId;
    private String code;
    private String siteName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public Long getSiteId() {
        return siteId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
