// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): an upload the service refused.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
