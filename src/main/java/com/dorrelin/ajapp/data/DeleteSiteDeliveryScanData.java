/*
 * Wraps the ids of scans to delete. The constructor and the setter keep the caller's list itself,
 * so later edits to that list show through here.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * 删除站点上缴数据请求类
 */
public class DeleteSiteDeliveryScanData {
    private List<Integer> scanIdList;

    public DeleteSiteDeliveryScanData(List<Integer> scanIdList) {
        this.scanIdList = scanIdList;
    }

    public List<Integer> getScanIdList() {
        return scanIdList;
    }

    public void setScanIdList(List<Integer> scanIdList) {
        this.scanIdList = scanIdList;
    }
}
