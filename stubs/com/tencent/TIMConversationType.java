// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

// The app passes ordinal() through intents: keep this order.
public enum TIMConversationType {
    Invalid, C2C, Group, System
}
