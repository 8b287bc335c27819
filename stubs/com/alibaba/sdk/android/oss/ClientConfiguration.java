// Stand-in for the Aliyun OSS SDK (its servers are fixed internet hosts): objects go to the backend replacement.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int connectionTimeout = 15 * 1000;
    int socketTimeout = 15 * 1000;
    int maxErrorRetry = 2;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        // Each request runs on its own thread here.
    }

    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
