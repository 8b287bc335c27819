// Stand-in for the Aliyun OSS SDK (its servers are fixed internet hosts): objects go to the backend replacement.
package com.alibaba.sdk.android.oss;

/**
 * The request did not reach the server or got no answer.
 */
public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
