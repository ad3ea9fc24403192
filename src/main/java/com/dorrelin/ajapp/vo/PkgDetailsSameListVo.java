/*
 * Carries a batch-sign prompt string and two TaskPkgListData lists, one for packages with the same
 * receiver name and one for the same address. All three are plain settable fields with no
 * constructor logic.
 */
package com.dorrelin.ajapp.vo;

import com.dorrelin.ajapp.data.TaskPkgListData;

import java.util.List;

public class PkgDetailsSameListVo {

    /**
     * 批量签收面单提示
     */
    private String batchSignPrompts;

    /**
     * 姓名相同的包裹列表
     */
    private List<TaskPkgListData> receiveNameList;

    /**
     * 地址相同的包裹列表
     */
    private List<TaskPkgListData> receiveAddressList;

    public String getBatchSignPrompts() {
        return batchSignPrompts;
    }

    public void setBatchSignPrompts(String batchSignPrompts) {
        this.batchSignPrompts = batchSignPrompts;
    }

    /**
     * Both lists start null. Neither setter checks whether a package appears in both lists.
     */
    public List<TaskPkgListData> getReceiveNameList() {
        return receiveNameList;
    }

    public void setReceiveNameList(List<TaskPkgListData> receiveNameList) {
        this.receiveNameList = receiveNameList;
    }

    public List<TaskPkgListData> getReceiveAddressList() {
        return receiveAddressList;
    }

    public void setReceiveAddressList(List<TaskPkgListData> receiveAddressList) {
        this.receiveAddressList = receiveAddressList;
    }
}
