/*
 * Listener contract that receives the coupons as a List of Coupon in a typed onResponse.
 */
package com.android.pig.travel.callback;

import com.android.pig.travel.contract.list.CmdCallback;
import com.obririx.api.business.protobuf.Coupon;

import java.util.List;

public interface CouponListCallback extends CmdCallback {
	void onResponse(List<Coupon> response);
}
