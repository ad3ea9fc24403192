/*
 * Sugar ORM entity that keeps a picture's local path, its URL path and the time it was added, all
 * as plain strings, with a getter and setter for each field.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

public class UploadedPicData extends SugarRecord {
    private String nativePath;
    private String urlPath;
    /**
     * Free text; no format is checked here.
     */
    private String addTime;

    public String getNativePath() {
        return nativePath;
    }

    public void setNativePath(String nativePath) {
        this.nativePath = nativePath;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
