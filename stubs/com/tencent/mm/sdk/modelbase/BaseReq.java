// Stand-in for the WeChat SDK (not served under this package): WeChat is reported as not installed.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
