/*
 * Connection categories that NetworkUtils assigns; UN_DETECT marks a state not yet detected.
 */
package com.android.pig.travel.contract;

public enum NetworkType {
	UN_DETECT, WIFI, CMWAP, CMNET, UNIWAP, UNINET, WAP3G, NET3G, CTWAP, CTNET, UNKNOWN, UNKNOW_WAP,
	NO_NETWORK;
}
