/*
 * Detects the current connection, sorts it into a NetworkType and caches the result in a static
 * NetworkState. getState runs refresh lazily on first use, and refresh calls detectNetwork. That
 * method reports NO_NETWORK when no active network is available and WIFI for an active Wi-Fi
 * network. Otherwise it hands off to detectMobileNetwork, which combines the operator code, the
 * radio type and whether a default proxy host is set. The cached state changes only when refresh
 * is called.
 */
package com.android.pig.travel.contract;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.pig.travel.util.AppHelper;

public class NetworkUtils {
    /**
     * detectNetwork writes this as a side effect, but nothing in this class reads it.
     */
    private static boolean connected = true;
    private static NetworkState state = new NetworkState();
    private static boolean detected = false;
    /**
     * Resolved once from the application context when the class loads; detectNetwork looks up its
     * own manager instead.
     */
    static ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper
            .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    public static boolean isProxyEnabled() {
        // Any non-empty default proxy host counts as a proxy. This flag decides between the WAP
        // and NET variants in detectMobileNetwork.
        String host = Proxy.getDefaultHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return true;
    }

    public static NetworkState getState() {
        // A fresh NetworkState starts as UN_DETECT, so the first call runs detection. Detection
        // always sets some other type, so later calls return the cached object until refresh runs
        // again, even if the connection has changed.
        if (state.type == NetworkType.UN_DETECT) {
            refresh();
        }
        return state;
    }

    public static NetworkType getNetworkType() {
        return getState().type;
    }

    public static void refresh() {
        state = detectNetwork(AppHelper.getApplication());
    }

    private static NetworkState detectNetwork(Context ctx) {
        NetworkState ret = new NetworkState();
        NetworkInfo infoActive = null;
        ConnectivityManager cm = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (cm != null) {
                infoActive = cm.getActiveNetworkInfo();
            }
            // A null or unavailable active network returns NO_NETWORK at once. The other fields
            // keep their defaults: empty operator, networkType -1 and proxy false.
            boolean active = infoActive != null && infoActive.isAvailable();
            if (!active) {
                connected = false;
                ret.type = NetworkType.NO_NETWORK;
                return ret;
            }
        } catch (Exception e) {
        }

        NetworkInfo moblie = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True when either the mobile or the Wi-Fi network reports connected.
        connected = (moblie != null && moblie.isConnected())
                | (wifi != null && wifi.isConnected());

        // Only an active Wi-Fi network becomes WIFI, with no operator or proxy details filled in.
        // Every other active type goes through mobile detection.
        if (infoActive != null && infoActive.getType() == ConnectivityManager.TYPE_WIFI) {
            ret.type = NetworkType.WIFI;
        } else {
            ret = detectMobileNetwork(ctx);
        }

        return ret;
    }

    private static NetworkState detectMobileNetwork(Context ctx) {
        NetworkState ret = new NetworkState();
        boolean proxy = isProxyEnabled();
        ret.proxy = proxy;
        TelephonyManager telManager = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string and radio type are kept on the result as well as used here, so
        // callers can read the raw values.
        String operator = ret.operator = telManager.getNetworkOperator();
        int networkType = ret.networkType = telManager.getNetworkType();

        // Example: operator "46001" with NETWORK_TYPE_UMTS and no proxy gives code 1 and then
        // NET3G. The same radio type under code 0 falls to the default branch and gives UNKNOWN.
        int operatorCode = getOperatorCode(operator);
        switch (operatorCode) {
            case 0:
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (proxy) {
                            ret.type = NetworkType.CMWAP;
                        } else {
                            ret.type = NetworkType.CMNET;
                        }
                        break;
                    default:
                        if (proxy) {
                            ret.type = NetworkType.UNKNOW_WAP;
                        } else {
                            ret.type = NetworkType.UNKNOWN;
                        }
                }

                break;
            case 1:
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        if (proxy) {
                            ret.type = NetworkType.UNIWAP;
                        } else {
                            ret.type = NetworkType.UNINET;
                        }
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        if (proxy) {
                            ret.type = NetworkType.WAP3G;
                        } else {
                            ret.type = NetworkType.NET3G;
                        }
                        break;
                    default:
                        if (proxy) {
                            ret.type = NetworkType.UNKNOW_WAP;
                        } else {
                            ret.type = NetworkType.UNKNOWN;
                        }
                }
                break;
            // Code 2 ignores the radio type; only the proxy flag chooses between CTWAP and CTNET.
            case 2:
                if (proxy) {
                    ret.type = NetworkType.CTWAP;
                } else {
                    ret.type = NetworkType.CTNET;
                }
                break;
            // Unrecognised operators, including an empty string (code -1), give UNKNOW_WAP or
            // UNKNOWN depending only on the proxy flag.
            default:
                if (proxy) {
                    ret.type = NetworkType.UNKNOW_WAP;
                } else {
                    ret.type = NetworkType.UNKNOWN;
                }

        }

        return ret;
    }

    /**
     * @param operator 运营商信息标识号
     * @return 0 移动 1 联通 2 电信 -1未知
     */
    public static int getOperatorCode(String operator) {
        // Matching uses exact string comparison. Three strings map to 0 and one each maps to 1 and
        // 2. A null or empty string, or any other value, returns -1.
        if (!TextUtils.isEmpty(operator)) {
            if (operator.equals("46000") || operator.equals("46002")
                    || operator.equals("46007")) {
                return 0;
            } else if (operator.equals("46001")) {
                return 1;
            } else if (operator.equals("46003")) {
                return 2;
            }
        }
        return -1;
    }
}
