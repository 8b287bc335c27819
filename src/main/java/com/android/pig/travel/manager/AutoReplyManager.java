/*
 * Lazily created singleton that stores each user's auto-reply messages through AutoReplyTable, and
 * seeds defaults from a string-array resource once per user. Apart from that seeding, every method
 * forwards straight to the table.
 */
package com.android.pig.travel.manager;

import com.asdid.pdfig.tfdgel.R;
import com.android.pig.travel.db.AutoReplyTable;
import com.android.pig.travel.module.AutoReplyItem;
import com.android.pig.travel.util.AppHelper;
import com.obririx.api.business.protobuf.AutoReplySetting;

import java.util.List;

public final class AutoReplyManager {

    private AutoReplyTable dao;
    private static volatile AutoReplyManager instance;

    private AutoReplyManager() {
        dao = new AutoReplyTable();
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AutoReplyManager getInstance() {
        if(instance == null) {
            synchronized (AutoReplyManager.class) {
                if(instance == null) {
                    instance = new AutoReplyManager();
                }
            }
        }
        return instance;
    }

    /**
     * 持久化自动回复消息
     */
    public boolean saveAutoReply(long userId, AutoReplySetting autoReplyMessage) {
        return dao.insert(userId, autoReplyMessage);
    }

    /**
     * 获取自动回复的消息
     */
    public List<AutoReplyItem> getAutoReplies(long userId) {
        return dao.getByUserId(userId);
    }

    /**
     * This overload takes an int and updates the entry at replyIndex, while passing a long userId
     * selects the inserting overload.
     */
    public boolean saveAutoReply(int replyIndex, AutoReplySetting replySetting) {
        return dao.update(replyIndex, replySetting);
    }

    public long deleteAutoReply(long userId, int index) {
        return dao.delete(userId, index);
    }

    public void initDefaultAutoReplies() {
        // The flag is keyed by the current user id, so each account is seeded once; it is written
        // only after the loop, so an interrupted seeding runs in full again next time.
        boolean hasInit = KeyValueCache.getInstance().getBoolean(String.valueOf(UserSessionManager.getInstance().getUserId()), "key_has_init_auto_reply", false);
        if(!hasInit) {
            String[] defaultMsgs = AppHelper.getApplication().getResources().getStringArray(R.array.auto_reply_array);
            AutoReplySetting setting;
            for(String msg : defaultMsgs) {
                // Each default message is stored with auto-reply switched off.
                setting =  new AutoReplySetting.Builder().autoReply(false).autoReplyMsg(msg).build();
                AutoReplyManager.getInstance().saveAutoReply(UserSessionManager.getInstance().getUserId(), setting);
            }
            KeyValueCache.getInstance().putValue(String.valueOf(UserSessionManager.getInstance().getUserId()), "key_has_init_auto_reply", true);
        }
    }
}
