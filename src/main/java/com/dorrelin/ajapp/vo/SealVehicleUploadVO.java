/*
 * Gathers the seal submission values into final fields assigned once in the constructor, with
 * getters only.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

/**
 * 提交封车信息vo
 */
public class SealVehicleUploadVO {

    /**
     * 提交封车信息任务单号
     */
    private final String tagNumber;

    /**
     * 封车任务下一站id
     */
    private final Integer nextSiteId;

    /**
     * 提交封车任务封车单号集合
     */
    private final List<String> sealNumberList;

    /**
     * 图片路径
     */
    private final String imgUrl;

    /**
     * No argument is checked, so nulls are stored as given. final fixes which seal list is held
     * but not its contents, so a caller that later changes the list changes what getSealNumberList
     * returns.
     */
    public SealVehicleUploadVO(String tagNumber, Integer nextSiteId, List<String> sealNumberList, String imgUrl) {
        this.tagNumber = tagNumber;
        this.nextSiteId = nextSiteId;
        this.sealNumberList = sealNumberList;
        this.imgUrl = imgUrl;
    }

    public String getTagNumber() {
        return tagNumber;
    }

    public Integer getNextSiteId() {
        return nextSiteId;
    }

    public List<String> getSealNumberList() {
        return sealNumberList;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
