// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): starts uploads on a service.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.object.PutObjectRequest;

public class TransferManager {

    private final CosXmlService mService;

    public TransferManager(CosXmlService service, TransferConfig config) {
        mService = service;
    }

    /** Starts the upload at once; uploadId (a multipart upload to resume) is not used here. */
    public COSXMLUploadTask upload(PutObjectRequest request, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(mService, request);
        task.start();
        return task;
    }
}
