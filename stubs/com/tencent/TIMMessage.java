// Stand-in for the Tencent IM SDK (not served by any registry): a small in-memory IM.
package com.tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A message: its elements, sender, conversation, send time (seconds) and status. A new message
 * is Sending; it gets its conversation and sender when sent, or when delivered.
 */
public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private final String msgId = UUID.randomUUID().toString();
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;
    private String sender = "";
    private boolean self;

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public long getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return self;
    }

    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    /** A new message with the same elements, as the IM server hands it to a receiver. */
    TIMMessage copy() {
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        return copy;
    }

    /**
     * Fills in what the store knows once the message is in a conversation.
     */
    void stored(TIMConversation conversation, String sender, boolean self, TIMMessageStatus status) {
        this.conversation = conversation;
        this.sender = sender;
        this.self = self;
        this.status = status;
        if (status != TIMMessageStatus.SendFail) {
            timestamp = System.currentTimeMillis() / 1000;
        }
        for (TIMElem elem : elements) {
            if (elem instanceof TIMSoundElem && ((TIMSoundElem) elem).getUuid().isEmpty()) {
                ((TIMSoundElem) elem).setUuid(UUID.randomUUID().toString());
            }
        }
    }

    @Override
    public String toString() {
        return "TIMMessage{id=" + msgId + ", sender=" + sender + ", elements=" + elements.size()
                + ", status=" + status + "}";
    }
}
