/*
 * Gathers one problem report: the problem id and its type levels, a reason, an image reference,
 * the package numbers involved with their number type, where the upload happened, and the
 * reporting user. It is filled through setters, and toString prints part of it.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class ProblemData {
    /**
     * The int fields read as 0 when unset, while userId is an Integer and can be null.
     */
    private int problemId;
    private String problemTypeSub;
    private String problemType;//问题类型

    private String problemItemType;   //问题具体子类型

    private String problemReason;//问题原因

    private String problemImg;

    /**
     * The setter stores the caller's list reference itself, so later changes to that list are
     * visible through this object.
     */
    private List<String> packageNumbers;
    private int numberType;//单号类型
    /**
     * Both coordinates are kept as strings, so any parsing or range checks happen outside this
     * class.
     */
    private String uploadLat;//上传点纬度
    private String uploadLng;//上传点经度
    private Integer userId;

    public int getProblemId() {
        return problemId;
    }

    public void setProblemId(int problemId) {
        this.problemId = problemId;
    }

    public String getProblemTypeSub() {
        return problemTypeSub;
    }

    public void setProblemTypeSub(String problemTypeSub) {
        this.problemTypeSub = problemTypeSub;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemItemType() {
        return problemItemType;
    }

    public void setProblemItemType(String problemItemType) {
        this.problemItemType = problemItemType;
    }

    public String getProblemReason() {
        return problemReason;
    }

    public void setProblemReason(String problemReason) {
        this.problemReason = problemReason;
    }

    public String getProblemImg() {
        return problemImg;
    }

    public void setProblemImg(String problemImg) {
        this.problemImg = problemImg;
    }

    public List<String> getPackageNumbers() {
        return packageNumbers;
    }

    public void setPackageNumbers(List<String> packageNumbers) {
        this.packageNumbers = packageNumbers;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public String getUploadLat() {
        return uploadLat;
    }

    public void setUploadLat(String uploadLat) {
        this.uploadLat = uploadLat;
    }

    public String getUploadLng() {
        return uploadLng;
    }

    public void setUploadLng(String uploadLng) {
        this.uploadLng = uploadLng;
    }

    /**
     * Prints only the type, reason, image, package numbers, number type and coordinates;
     * problemId, problemTypeSub, problemItemType and userId are not shown.
     */
    @Override
    public String toString() {
        return "ProblemData{" +
                "problemType='" + problemType + '\'' +
                ", problemReason='" + problemReason + '\'' +
                ", problemImg='" + problemImg + '\'' +
                ", packageNumbers=" + packageNumbers +
                ", numberType=" + numberType +
                ", uploadLat=" + uploadLat +
                ", uploadLng=" + uploadLng +
                '}';
    }
}
