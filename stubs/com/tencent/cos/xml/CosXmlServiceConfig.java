// Stand-in for the Tencent COS SDK (com.tencent.cos.xml, not served here): where the service is reached.
package com.tencent.cos.xml;

/**
 * Carries the connection timeout, region and HTTPS switch that a Builder sets; the Builder starts
 * at 15000 ms, HTTPS on and no region.
 */
public class CosXmlServiceConfig {

    private final int mConnectionTimeout;
    private final String mRegion;
    private final boolean mHttps;

    private CosXmlServiceConfig(Builder builder) {
        mConnectionTimeout = builder.mConnectionTimeout;
        mRegion = builder.mRegion;
        mHttps = builder.mHttps;
    }

    public int getConnectionTimeout() {
        return mConnectionTimeout;
    }

    public String getRegion() {
        return mRegion;
    }

    public boolean isHttps() {
        return mHttps;
    }

    public static class Builder {

        private int mConnectionTimeout = 15000;
        private String mRegion;
        private boolean mHttps = true;

        public Builder setConnectionTimeout(int timeoutMillis) {
            mConnectionTimeout = timeoutMillis;
            return this;
        }

        public Builder setRegion(String region) {
            mRegion = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            mHttps = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
