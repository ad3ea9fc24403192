/*
 * Pairs a title with a list of failure messages; both are set in the constructor and can be
 * replaced through setters.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class UploadResultFailureData {
    private String failureTitle;
    private List<String> failureList;

    /**
     * The list reference is stored as given, without copying, so later changes the caller makes to
     * it show through.
     */
    public UploadResultFailureData(String failureTitle, List<String> failureList) {
        this.failureTitle = failureTitle;
        this.failureList = failureList;
    }

    public String getFailureTitle() {
        return failureTitle;
    }

    public void setFailureTitle(String failureTitle) {
        this.failureTitle = failureTitle;
    }

    public List<String> getFailureList() {
        return failureList;
    }

    public void setFailureList(List<String> failureList) {
        this.failureList = failureList;
    }
}
