/*
 * Holds a replaceable list of task package items, supplied through the constructor or the setter.
 */
package com.dorrelin.ajapp.event;

import com.dorrelin.ajapp.data.TaskPkgListData;

import java.util.ArrayList;
import java.util.List;

public class TaskGetCheckedEvent {
    /**
     * The no-argument constructor leaves this empty list in place, so the getter returns null only
     * if null is passed in.
     */
    private List<TaskPkgListData> allCheckedItem = new ArrayList<>();

    public TaskGetCheckedEvent(List<TaskPkgListData> allCheckedItem) {
        this.allCheckedItem = allCheckedItem;
    }

    public TaskGetCheckedEvent() {

    }

    public List<TaskPkgListData> getAllCheckedItem() {
        return allCheckedItem;
    }

    public void setAllCheckedItem(List<TaskPkgListData> allCheckedItem) {
        this.allCheckedItem = allCheckedItem;
    }
}
