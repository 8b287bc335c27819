// Stand-in for the Aliyun OSS SDK (its servers are fixed internet hosts): objects go to the backend replacement.
package com.alibaba.sdk.android.oss.internal;

/**
 * A request running on its own thread.
 */
public class OSSAsyncTask<T> {
    private final Thread thread;

    public OSSAsyncTask(Thread thread) {
        this.thread = thread;
    }

    public void waitUntilFinished() {
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
