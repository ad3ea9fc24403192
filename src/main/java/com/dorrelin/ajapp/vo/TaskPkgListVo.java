/*
 * Groups a task's packages into three lists of TaskPkgListData (signed, in delivery and problem
 * pieces), each with its own count, plus a duration text and a sort flag. The counts are separate
 * int fields and are not taken from list sizes. Whoever fills the object must set both the list
 * and its matching count, because nothing here keeps them equal.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.data.TaskPkgListData;

import java.util.List;

public class TaskPkgListVo {
    private int signQuantity;
    private List<TaskPkgListData> problematicPiecesList;
    private List<TaskPkgListData> signList;
    private List<TaskPkgListData> deliveryList;
    private int deliveryQuantity;
    private int problematicPiecesQuantity;
    /**
     * Text, so any time format the caller supplies is returned unchanged.
     */
    private String duration;
    /**
     * False until set, since it is a primitive boolean.
     */
    private boolean sortStatus;

    public List<TaskPkgListData> getProblematicPiecesList() {
        return problematicPiecesList;
    }

    public void setProblematicPiecesList(List<TaskPkgListData> problematicPiecesList) {
        this.problematicPiecesList = problematicPiecesList;
    }

    public int getSignQuantity() {
        return signQuantity;
    }

    public void setSignQuantity(int signQuantity) {
        this.signQuantity = signQuantity;
    }

    public int getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(int deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public int getProblematicPiecesQuantity() {
        return problematicPiecesQuantity;
    }

    public void setProblematicPiecesQuantity(int problematicPiecesQuantity) {
        this.problematicPiecesQuantity = problematicPiecesQuantity;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean getSortStatus() {
        return sortStatus;
    }

    public void setSortStatus(boolean sortStatus) {
        this.sortStatus = sortStatus;
    }

    public List<TaskPkgListData> getSignList() {
        return signList;
    }

    public void setSignList(List<TaskPkgListData> signList) {
        this.signList = signList;
    }

    public List<TaskPkgListData> getDeliveryList() {
        return deliveryList;
    }

    public void setDeliveryList(List<TaskPkgListData> deliveryList) {
        this.deliveryList = deliveryList;
    }
}
