/*
 * Upload outcome: the number uploaded, the number that failed, and an error map from a String key
 * to a list of messages. It has plain getters and setters; the counts start at 0 and the map at
 * null.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;
import java.util.Map;

public class UploadResultVo {
    private int uploadTotal;
    private int failTotal;
    private Map<String, List<String>> errorMap;

    public int getUploadTotal() {
        return uploadTotal;
    }

    public void setUploadTotal(int uploadTotal) {
        this.uploadTotal = uploadTotal;
    }

    public int getFailTotal() {
        return failTotal;
    }

    public void setFailTotal(int failTotal) {
        this.failTotal = failTotal;
    }

    public Map<String, List<String>> getErrorMap() {
        return errorMap;
    }

    public void setErrorMap(Map<String, List<String>> errorMap) {
        this.errorMap = errorMap;
    }
}
