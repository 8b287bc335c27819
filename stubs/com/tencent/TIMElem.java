// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
