/*
 * Tracks changes of network type and reports them to registered SelectionListener objects through
 * an ItemChangeListenerList. onNetworkChanged reads the current type from NetworkUtils, refreshes
 * it, reads it again and classifies the change as added, removed or changed. When the reported
 * network is connected, it also calls EventPublisher.postExit. startMonitoring only notifies the
 * separate RefreshListenerList.
 */
package com.android.pig.travel.manager;

import android.net.NetworkInfo;

import com.android.pig.travel.contract.NetworkType;
import com.android.pig.travel.contract.NetworkUtils;
import com.android.pig.travel.monitor.EventPublisher;
import com.android.pig.travel.monitor.ItemChangeListenerList;
import com.android.pig.travel.monitor.RefreshListenerList;
import com.android.pig.travel.monitor.listener.SelectionListener;

/**
 * 网络状态变化管理类
 */
public final class NetworkMonitorManager {
    private static Object lock = new Object();
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile NetworkMonitorManager instance = null;

    public static NetworkMonitorManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new NetworkMonitorManager();
                }
            }
        }
        return instance;
    }

    private final RefreshListenerList connectivityMonitor;
    private final ItemChangeListenerList connectivityListeners;

    private NetworkMonitorManager() {
        connectivityMonitor = new RefreshListenerList();
        connectivityListeners = new ItemChangeListenerList();
    }

    public void addListener(SelectionListener listener) {
        connectivityListeners.register(listener);
    }

    public void removeListener(SelectionListener listener) {
        connectivityListeners.unregister(listener);
    }

    public void startMonitoring() {
        connectivityMonitor.notifyListeners();
    }

    /**
     * 网络状态变化时调用
     */
    public void onNetworkChanged(NetworkInfo networkInfo) {
        if (networkInfo != null) {
            // The old type has to be read before refresh, because refresh replaces the value that
            // getNetworkType returns.
            NetworkType oldNet = NetworkUtils.getNetworkType();
            NetworkUtils.refresh();
            NetworkType newNet = NetworkUtils.getNetworkType();
            // Example: NO_NETWORK to any other type calls notifyAdded with the new type; any type
            // to NO_NETWORK calls notifyRemoved with the old one; equal types notify no one.
            if (oldNet != newNet) {
                if (oldNet == NetworkType.NO_NETWORK) {
                    connectivityListeners.notifyAdded(newNet);
                } else if (newNet == NetworkType.NO_NETWORK) {
                    connectivityListeners.notifyRemoved(oldNet);
                } else {
                    connectivityListeners.notifyChanged(oldNet, newNet);
                }
            }

            // This check runs whether or not the type changed, while a null networkInfo skips all
            // work.
            if (networkInfo.isConnected()) {
                EventPublisher.getInstance().postExit();
            }
        }
    }
}
