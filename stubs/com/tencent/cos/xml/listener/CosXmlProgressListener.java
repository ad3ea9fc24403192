// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): bytes sent so far.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
