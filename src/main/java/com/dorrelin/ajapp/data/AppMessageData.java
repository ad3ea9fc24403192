/*
 * Carries an in-app notification: its title, type, payload text, receive time and message IDs,
 * plus the waybill, task or dispatch number it concerns. reminderJump picks the follow-up action,
 * using the codes listed on that field. Every member is a plain getter or setter with no
 * validation, and msgData starts as an empty string rather than null.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * @description: 应用通知类型的消息体
 **/
public class AppMessageData {

    /**
     * 收到消息时，消息的标题
     */
    private String title;

    /**
     * 消息对应的跳转动作，0无跳转，1调度单轨迹页面，2运单、任务信息刷新，3扫件信息刷新
     */
    private int reminderJump;

    /**
     * 消息类型ID
     */
    private int msgType;
    /**
     * 消息数据内容
     */
    private String msgData = "";
    /**
     * 最初向服务器请求的消息ID
     */
    private int messageId;


    /**
     * 消息接收时间
     */
    private String createTime;

    /**
     * A list of IDs kept next to the single messageId; it is null until set.
     */
    private List<Integer> messageIdList;


    private String waybillNumber;
    /**
     * Boxed Long, so an absent task stays null, unlike the int fields, which default to zero.
     */
    private Long taskId;
    private String dispatchTaskNumber;

    public String getDispatchTaskNumber() {
        return dispatchTaskNumber;
    }

    public void setDispatchTaskNumber(String dispatchTaskNumber) {
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public Long getTaskId() {
        return taskId;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsgData() {
        return msgData;
    }

    public void setMsgData(String msgData) {
        this.msgData = msgData;
    }

    public int getReminderJump() {
        return reminderJump;
    }

    public void setReminderJump(int reminderJump) {
        this.reminderJump = reminderJump;
    }

    public List<Integer> getMessageIdList() {
        return messageIdList;
    }

    public void setMessageIdList(List<Integer> messageIdList) {
        this.messageIdList = messageIdList;
    }

}
