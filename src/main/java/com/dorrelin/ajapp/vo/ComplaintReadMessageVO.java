/*
 * Holds a list of Long message ids; its accessors getWaybillNumberList and setWaybillNumberList
 * read and write idList.
 */
package com.dorrelin.ajapp.vo;

import java.util.List;

/**
 * @Description 已读投诉消息id集合 VO
 */

public class ComplaintReadMessageVO {

    private List<Long> idList;

    public ComplaintReadMessageVO(List<Long> idList) {
        this.idList = idList;
    }

    public List<Long> getWaybillNumberList() {
        return idList;
    }

    public void setWaybillNumberList(List<Long> idList) {
        this.idList = idList;
    }
}
