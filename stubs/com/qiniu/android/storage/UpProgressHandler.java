// Stand-in for the Qiniu upload SDK (its servers are fixed internet hosts): files go to the backend replacement.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
