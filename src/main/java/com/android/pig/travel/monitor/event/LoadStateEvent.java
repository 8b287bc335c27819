/*
 * Read-only loading flag with a long value; EventPublisher sets that value to the user id when
 * loading and to 0 when cleared.
 */
package com.android.pig.travel.monitor.event;

public class LoadStateEvent {
    private boolean loading;
    private long time;

    public LoadStateEvent(boolean loading, long time) {
        this.loading = loading;
        this.time = time;
    }

    public boolean isLoading() {
        return loading;
    }

    public long getTime() {
        return time;
    }
}
