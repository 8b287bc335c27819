// Stand-in for the Qiniu upload SDK (its servers are fixed internet hosts): files go to the backend replacement.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
