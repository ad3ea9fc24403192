/*
 * Holds one page of back-end log entries together with a total size value.
 */
package com.dorrelin.ajapp.data;

import java.util.List;

/**
 * @description: 后台信息 - 分页数据
 **/
public class AdminLogData {

    private List<LogPlatData> pageData;
    /**
     * Boxed Integer, so it stays null until set rather than defaulting to zero.
     */
    private Integer totalSize;

    public List<LogPlatData> getPageData() {
        return pageData;
    }

    public void setPageData(List<LogPlatData> pageData) {
        this.pageData = pageData;
    }

    public Integer getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }
}
