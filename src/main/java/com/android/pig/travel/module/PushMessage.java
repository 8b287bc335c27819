package com.android.pig.travel.module;

/**
 * A pushed message: its title, text and the url that opening it leads to.
 */
public class PushMessage {
    private String title;
    private String content;
    private String actionUrl;

    public PushMessage(String title, String content, String actionUrl) {
        this.title = title;
        this.content = content;
        this.actionUrl = actionUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
