/*
 * Holds one row of a bag tracking query result as plain String and int fields with getters and
 * setters. It extends BaseTrackQueryResult, which declares no members, so it inherits no state;
 * the parent only gives result classes a common type.
 */
package com.dorrelin.ajapp.vo;

/**
 * 包裹查询结果
 */

public class BagTrackQueryResultVo extends BaseTrackQueryResult {
    // bagNumber : 包号
    // tagNum : 大包签号：如果存在签封号旧袋号大包号传递签封号，否则传递异常操作时新生成的大包号
    // scanTime : 扫描时间
    // siteName : 扫描网点名称
    // operatorsName : 扫描职员名称
    // oldBagNumber : 旧袋号
    // signName : 签封号
    // status : 状态（0：集包、1：大包解包、2：带出分拨、3:带入分拨、4：入库、5：出库、6：运单装车、7：运单卸车、8：运单签收、9：运单拒收、10：运单改地址、11：运单换客户单号、12：运单撤销、13、大包装车、14、大包卸车、15、运单缺失）
    // assinaturaTime : 运单发生时间
    // type : 0运单仿真，2大包仿真，3签封号仿真
    // sort : 1=时间倒序，2=时间正序
    // nextSiteName : 下一站名称
    private String bagNumber;
    private String tagNum;
    private String scanTime;
    private String siteName;
    private String operatorsName;
    private String oldBagNumber;
    private String signName;
    /**
     * Held as a String although the codes listed above are numbers, so any comparison must be
     * against text such as "1", not the int 1.
     */
    private String status;
    /**
     * A plain String like the other times here; this class does no parsing or format check on it.
     */
    private String assinaturaTime;
    /**
     * Primitive int defaulting to 0, so an unset type cannot be told apart from an explicit 0.
     */
    private int type;
    /**
     * Also defaults to 0 when never set, which is neither of the 1 and 2 values described above.
     */
    private int sort;
    private String nextSiteName;

    public String getAssinaturaTime() {
        return assinaturaTime;
    }

    public void setAssinaturaTime(String assinaturaTime) {
        this.assinaturaTime = assinaturaTime;
    }

    public String getBagNumber() {
        return bagNumber;
    }

    public void setBagNumber(String bagNumber) {
        this.bagNumber = bagNumber;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public String getOldBagNumber() {
        return oldBagNumber;
    }

    public void setOldBagNumber(String oldBagNumber) {
        this.oldBagNumber = oldBagNumber;
    }

    public String getOperatorsName() {
        return operatorsName;
    }

    public void setOperatorsName(String operatorsName) {
        this.operatorsName = operatorsName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTagNum() {
        return tagNum;
    }

    public void setTagNum(String tagNum) {
        this.tagNum = tagNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
