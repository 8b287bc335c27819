// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

/**
 * A voice message: the recorded bytes and their duration in seconds. The uuid is given when the
 * message is stored (sent or delivered).
 */
public class TIMSoundElem extends TIMElem {
    private byte[] data;
    private long duration;
    private String uuid = "";

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public String getUuid() {
        return uuid;
    }

    void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getDataSize() {
        return data != null ? data.length : 0;
    }

    public void getSound(TIMValueCallBack<byte[]> callback) {
        if (data != null) {
            TIMManager.postValue(callback, data);
        } else {
            TIMManager.postError(callback, TIMManager.ERR_IO, "no sound data");
        }
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }
}
