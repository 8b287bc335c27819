// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

// The app passes ordinal() as a send type and takes only one above 0 as a message type: keep
// this order.
public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, GroupTips, GroupSystem
}
