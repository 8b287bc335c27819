// Stand-in for the Qiniu upload SDK (its servers are fixed internet hosts): files go to the backend replacement.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
