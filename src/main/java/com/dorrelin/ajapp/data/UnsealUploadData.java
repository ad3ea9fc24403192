/*
 * Collects a tag number, seal numbers and an image URL for an unseal upload; the class has only
 * setters.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

public class UnsealUploadData {
    private String tagNumber;
    private List<String> sealNumberList;
    private String imgUrl;

    public void setTagNumber(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    /**
     * Keeps a reference to the caller's list itself, not a copy.
     */
    public void setSealNumberList(List<String> sealNumberList) {
        this.sealNumberList = sealNumberList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
