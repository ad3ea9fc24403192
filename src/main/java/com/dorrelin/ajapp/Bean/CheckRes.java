/*
 * Holds an update check answer: a version code, a download URL, version info and remark text, and
 * an int compel value.
 */
package com.dorrelin.ajapp.Bean;

public class CheckRes {
    /**
     * Primitive ints start at 0, so a field that is never set reads as 0 rather than null.
     */
    private int compel;
    private int versionCode;
    private String url;
    private String versionInfo;
    private String remark;

    public int getCompel() {
        return compel;
    }

    public void setCompel(int compel) {
        this.compel = compel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(String versionInfo) {
        this.versionInfo = versionInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
