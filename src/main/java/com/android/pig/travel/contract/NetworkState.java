/*
 * Holds one detection result: the connection type plus operator, radio type and proxy details.
 */
package com.android.pig.travel.contract;

public class NetworkState {
	public NetworkType type = NetworkType.UN_DETECT;
	public String operator = "";
	public int networkType = -1;
	public boolean proxy = false;
}
