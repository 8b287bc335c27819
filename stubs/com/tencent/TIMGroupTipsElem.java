// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

/**
 * A group event (members joined, quit or were kicked). Delivered with TIMManager#deliver; the
 * group member lists follow it.
 */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final List<String> userList;

    public TIMGroupTipsElem(TIMGroupTipsType tipsType, List<String> userList) {
        this.tipsType = tipsType;
        this.userList = new ArrayList<>(userList);
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public List<String> getUserList() {
        return userList;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.GroupTips;
    }
}
