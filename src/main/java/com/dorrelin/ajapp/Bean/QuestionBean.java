/*
 * Describes one question option as a dictionary value and its description, together with a problem
 * id and subtype. The details list holds more QuestionBean items, so options can nest into a tree
 * of any depth.
 */
package com.dorrelin.ajapp.Bean;

import java.util.List;

public class QuestionBean {
    private String dictValue;
    private String dictDescribe;
    private List<QuestionBean> details;
    private int problemId;
    private String problemTypeSub;

    public List<QuestionBean> getDetails() {
        return details;
    }

    public void setDetails(List<QuestionBean> details) {
        this.details = details;
    }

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

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictDescribe() {
        return dictDescribe;
    }

    public void setDictDescribe(String dictDescribe) {
        this.dictDescribe = dictDescribe;
    }

    /**
     * Prints only dictValue and dictDescribe, so nested details, problemId and problemTypeSub do
     * not appear in logs.
     */
    @Override
    public String toString() {
        return "{" +
                "dictValue='" + dictValue + '\'' +
                ", dictDescribe='" + dictDescribe + '\'' +
                '}';
    }
}
