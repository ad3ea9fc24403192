/*
 * Holds one system message, with its time, title, data, task and waybill references, a singed flag
 * and a message type, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel holds values
 * by position, not by name. Adding a field means adding it at the same place in both.
 */
package com.dorrelin.ajapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SystemMessageListModel implements Parcelable {
    private String createTime;
    private String title;
    private String msgData;
    private String dispatchTaskNumber;
    private String waybillNumber;
    private String taskId;
    private boolean singed;
    private int msgType;

    /**
     * Empty constructor for filling a message through setters; the fields start as null, false and
     * 0.
     */
    public SystemMessageListModel() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value.
     */
    protected SystemMessageListModel(Parcel in) {
        createTime = in.readString();
        title = in.readString();
        msgData = in.readString();
        dispatchTaskNumber = in.readString();
        waybillNumber = in.readString();
        taskId = in.readString();
        // The boolean travels as a byte: writeToParcel writes 1 for true and 0 for false, and any
        // nonzero byte reads back as true.
        singed = in.readByte() != 0;
        msgType = in.readInt();
    }


    /**
     * Android uses this static CREATOR to rebuild instances and arrays when unparceling; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<SystemMessageListModel> CREATOR = new Creator<SystemMessageListModel>() {
        @Override
        public SystemMessageListModel createFromParcel(Parcel in) {
            return new SystemMessageListModel(in);
        }

        @Override
        public SystemMessageListModel[] newArray(int size) {
            return new SystemMessageListModel[size];
        }
    };

    public boolean isSinged() {
        return singed;
    }

    public void setSinged(boolean singed) {
        this.singed = singed;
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

    public String getDispatchTaskNumber() {
        return dispatchTaskNumber;
    }

    public void setDispatchTaskNumber(String dispatchTaskNumber) {
        this.dispatchTaskNumber = dispatchTaskNumber;
    }

    public String getWaybillNumber() {
        return waybillNumber;
    }

    public void setWaybillNumber(String waybillNumber) {
        this.waybillNumber = waybillNumber;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(title);
        dest.writeString(msgData);
        dest.writeString(dispatchTaskNumber);
        dest.writeString(waybillNumber);
        dest.writeString(taskId);
        dest.writeByte((byte) (singed ? 1 : 0));
        dest.writeInt(msgType);
    }
}
