/*
 * Groups a message id, its text and an image-path string, all fixed at construction and with no
 * accessors.
 */
package com.dorrelin.ajapp.vo;

public class SendMessageRiderProviderVO {
    private String msgId;
    private String content;
    private String imgPaths;

    public SendMessageRiderProviderVO(String msgId, String content, String imgPaths) {
        this.msgId = msgId;
        this.content = content;
        this.imgPaths = imgPaths;
    }
}
