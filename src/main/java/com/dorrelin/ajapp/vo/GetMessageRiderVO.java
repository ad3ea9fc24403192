/*
 * Request holding a page number and a message id, fixed in the constructor, with no getters.
 */
package com.dorrelin.ajapp.vo;

public class GetMessageRiderVO {
    private int pageNum;
    private String msgId;

    public GetMessageRiderVO(int pageNum, String msgId) {
        this.pageNum = pageNum;
        this.msgId = msgId;
    }
}
