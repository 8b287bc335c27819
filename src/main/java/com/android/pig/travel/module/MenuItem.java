/*
 * Serializable, mutable description of one menu row. Its title, summary, count, checked state, URL
 * and resource id are all set through setters after the no-argument constructor.
 */
package com.android.pig.travel.module;

import java.io.Serializable;

public class MenuItem implements Serializable {
    private int resId;
    private String title;
    /**
     * Typed as CharSequence, so a summary can carry styled text as well as a plain String.
     */
    private CharSequence summary;
    private int count;
    private boolean checked;
    private String url;

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
