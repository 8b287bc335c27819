// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
