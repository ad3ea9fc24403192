/*
 * Carries either a list of normal submissions, optionally with a captcha string, or a single
 * failed submission. Which fields are set depends on the constructor used.
 */
package com.dorrelin.ajapp.event;

import com.dorrelin.ajapp.vo.TaskPkgDetailsSignSubmitVo;

import java.util.List;

public class TaskPkgDetailsSubmitEvent {
    private List<TaskPkgDetailsSignSubmitVo> normalSubmitVoList;
    /**
     * Set only by the single-item constructor or the setter, and null otherwise.
     */
    private TaskPkgDetailsSignSubmitVo failureSubmitVo;
    /**
     * Filled only by the two-argument list constructor or the setter.
     */
    private String captcha;

    /**
     * This constructor leaves the list and captcha null, so receivers must check which field is
     * set.
     */
    public TaskPkgDetailsSubmitEvent(TaskPkgDetailsSignSubmitVo failureSubmitVo) {
        this.failureSubmitVo = failureSubmitVo;
    }

    public TaskPkgDetailsSubmitEvent(List<TaskPkgDetailsSignSubmitVo> normalSubmitVoList) {
        this.normalSubmitVoList = normalSubmitVoList;
    }

    public TaskPkgDetailsSubmitEvent(List<TaskPkgDetailsSignSubmitVo> normalSubmitVoList, String captcha) {
        this.normalSubmitVoList = normalSubmitVoList;
        this.captcha = captcha;
    }

    public TaskPkgDetailsSignSubmitVo getFailureSubmitVo() {
        return failureSubmitVo;
    }

    public void setFailureSubmitVo(TaskPkgDetailsSignSubmitVo failureSubmitVo) {
        this.failureSubmitVo = failureSubmitVo;
    }

    public List<TaskPkgDetailsSignSubmitVo> getNormalSubmitVoList() {
        return normalSubmitVoList;
    }

    public void setNormalSubmitVoList(List<TaskPkgDetailsSignSubmitVo> normalSubmitVoList) {
        this.normalSubmitVoList = normalSubmitVoList;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
