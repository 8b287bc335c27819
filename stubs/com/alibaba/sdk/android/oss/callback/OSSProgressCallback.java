// Stand-in for the Aliyun OSS SDK (its servers are fixed internet hosts): objects go to the backend replacement.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
