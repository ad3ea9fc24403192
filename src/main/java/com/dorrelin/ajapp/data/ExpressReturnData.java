/*
 * Caches one return scan in a local SQLite table through Sugar ORM. It keeps the site, number and
 * time as strings and the server-assigned scanId as a boxed Integer.
 */
package com.dorrelin.ajapp.data;

import com.orm.SugarRecord;

/**
 *  退回扫描 数据库缓存实体类
 */
public class ExpressReturnData extends SugarRecord {
    private String siteId;//站点ID
    private String scanNum; //   单号
    private String scanTime;  // 扫描时间
    /**
     * scanId stays null until setScanId is called, so a row without a server id reads back null
     * rather than 0.
     */
    private Integer scanId; // 后台返回的ID

    public Integer getScanId() {
        return scanId;
    }

    public void setScanId(Integer scanId) {
        this.scanId = scanId;
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public String getScanNum() {
        return scanNum;
    }

    public void setScanNum(String scanNum) {
        this.scanNum = scanNum;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

}
