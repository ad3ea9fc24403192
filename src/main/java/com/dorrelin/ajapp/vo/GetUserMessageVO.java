/*
 * Paging request holding an offset and a page size, set only through the constructor.
 */
package com.dorrelin.ajapp.vo;

public class GetUserMessageVO {
    private int offset;
    private int pageSize;

    public GetUserMessageVO(int offset, int pageSize) {
        this.offset = offset;
        this.pageSize = pageSize;
    }
}
