/*
 * Holds one styled run of message text: appended text plus a string attribute map that
 * MessageViewCreator reads for scheme, color and fontSize when it builds spans.
 */
package com.android.pig.travel.adapter.message;

import java.util.HashMap;
import java.util.Map;

public class MessageItem {
    private String text = "";


    private Map<String, String> attributes = new HashMap<>();

    public String getText() {
        return text;
    }

    public void appendText(String value) {
        text += value;
    }

    public void putAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getAttribute(String name) {
        return attributes.get(name);
    }
}
