// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

// The app passes ordinal() as a send type: keep this order.
public enum TIMElemType {
    Text, Image, Sound, Custom, GroupTips, GroupSystem
}
