// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): upload settings (the defaults are all the app uses).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
