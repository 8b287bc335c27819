/*
 * Read-only event carrying one title string, sent through EventPublisher.postTitle.
 */
package com.android.pig.travel.monitor.event;

public class TitleEvent {
    private String title;

    public TitleEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
