// Stand-in for the Aliyun OSS SDK (its servers are fixed internet hosts): objects go to the backend replacement.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
