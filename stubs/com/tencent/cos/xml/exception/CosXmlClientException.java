// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): an upload that failed on this side (e.g. no connection).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
