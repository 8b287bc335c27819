/*
 * Carries one auto-reply setting together with its row id and user id. b, getAutoReply and
 * getConfig all return the same field, and a(AutoReplySetting) and setAutoReply both replace it. A
 * change made through any one of them is therefore seen by all the others.
 */
package com.android.pig.travel.module;

import com.obririx.api.business.protobuf.AutoReplySetting;

import java.io.Serializable;

/**
 * One stored auto-reply message: its row id in AutoReplyTable, its user and its setting.
 */
public class AutoReplyItem implements Serializable {
    private int id;
    private long userId;
    private AutoReplySetting autoReply;

    public AutoReplyItem(int id, long userId, AutoReplySetting autoReply) {
        this.id = id;
        this.userId = userId;
        this.autoReply = autoReply;
    }

    /**
     * The row id.
     */
    public int a() {
        return id;
    }

    public AutoReplySetting b() {
        return autoReply;
    }

    public void a(AutoReplySetting autoReply) {
        this.autoReply = autoReply;
    }

    public AutoReplySetting getAutoReply() {
        return autoReply;
    }

    public void setAutoReply(AutoReplySetting autoReply) {
        this.autoReply = autoReply;
    }

    public AutoReplySetting getConfig() {
        return autoReply;
    }
}
