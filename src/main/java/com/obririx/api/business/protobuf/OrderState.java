/*
 * Maps each order state to its fixed protobuf number and back; the numbers are sparse, running 1
 * to 10, then 18 to 21, then 24.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OrderState implements WireEnum {
	CONFIRMING(1), PAYING(2), SUBCRIBED(3), TRAVELING(4), FINISH(5), CANCEL(6), REFUNDING(7), REFUND(8), UNSUBCRIBING(9), PAYTIMEOUT(10),
	CONSULT(18), CONSULT_REFUSE(19), CONSULT_ACCEPT(20), CONSULT_TIMEOUT(21), GUIDE_QUICK_ORDER(24);

	/**
	 * Adapter that writes each constant as its getValue() number.
	 */
	public static final ProtoAdapter<OrderState> ADAPTER = ProtoAdapter.newEnumAdapter(OrderState.class);

	private final int value;

	OrderState(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static OrderState fromValue(int value) {
		OrderState theState = null;
		// A number in a gap, such as 0, 11 to 17, 22 or 23, hits no case and leaves theState null,
		// which is then returned.
		switch (value) {
			case 1:
				theState = CONFIRMING;
				break;
			case 2:
				theState = PAYING;
				break;
			case 3:
				theState = SUBCRIBED;
				break;
			case 4:
				theState = TRAVELING;
				break;
			case 5:
				theState = FINISH;
				break;
			case 6:
				theState = CANCEL;
				break;
			case 7:
				theState = REFUNDING;
				break;
			case 8:
				theState = REFUND;
				break;
			case 9:
				theState = UNSUBCRIBING;
				break;
			case 10:
				theState = PAYTIMEOUT;
				break;
			case 18:
				theState = CONSULT;
				break;
			case 19:
				theState = CONSULT_REFUSE;
				break;
			case 20:
				theState = CONSULT_ACCEPT;
				break;
			case 21:
				theState = CONSULT_TIMEOUT;
				break;
			case 24:
				theState = GUIDE_QUICK_ORDER;
		}
		return theState;
	}

	@Override public int getValue() {
		return value;
	}
}
