package com.android.pig.travel.photopicker;

import java.util.ArrayList;

/**
 * Process-wide singleton holding the ordered list of selected image paths and the picker settings:
 * a mode, an enabled flag and a selection limit that defaults to 4. Callers read and change it
 * directly through getInstance.
 */
public final class SelectionManager {
    private static volatile SelectionManager instance = null;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private int mode = 0;
    private boolean enabled = false;
    private int maxCount = 4;

    private SelectionManager() {

    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully constructed
     * instance.
     */
    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public boolean isEmpty() {
        return selectedPaths.size() <= 0;
    }

    public void addPath(String path) {
        // Appends without checking for duplicates or the limit; canSelectMore is the separate
        // limit check.
        selectedPaths.add(path);
    }

    public void removePath(String path) {
        selectedPaths.remove(path);
    }

    public int getCount() {
        return selectedPaths.size();
    }

    public boolean canSelectMore() {
        return selectedPaths.size() < maxCount;
    }

    public void setMaxCount(int maxCount) {
        // Zero or negative values are ignored and the previous limit is kept.
        if (maxCount > 0) {
            this.maxCount = maxCount;
        }
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void reset() {
        selectedPaths.clear();
        // Empties the list and drops the singleton, so the next getInstance builds a fresh manager
        // with default settings.
        instance = null;
    }
}
