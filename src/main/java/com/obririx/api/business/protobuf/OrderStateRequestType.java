/*
 * Lists the order filters a request can ask for, each with a fixed protobuf number from 1 to 11,
 * with 6 left out.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OrderStateRequestType implements WireEnum {
	ALL(1), FINISHED(2), NOT_FINISHED(3), NOT_COMMENT(4), FINAL(5),
	SUBSCRIBED(7), FOLLOWED(8), GUIDE_UNDEPARTURE(9), GUIDE_TRAVELING(10), GUIDE_FINAL(11);

	public static final ProtoAdapter<OrderStateRequestType> ADAPTER = ProtoAdapter.newEnumAdapter(OrderStateRequestType.class);

	/**
	 * The wire number returned by getValue(); no two constants share one.
	 */
	private final int value;

	OrderStateRequestType(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static OrderStateRequestType fromValue(int value) {
		OrderStateRequestType theState = null;
		// fromValue(6), like any number outside 1 to 11, matches no case and returns null.
		switch (value) {
			case 1:
				theState = ALL;
				break;
			case 2:
				theState = FINISHED;
				break;
			case 3:
				theState = NOT_FINISHED;
				break;
			case 4:
				theState = NOT_COMMENT;
				break;
			case 5:
				theState = FINAL;
				break;
			case 7:
				theState = SUBSCRIBED;
				break;
			case 8:
				theState = FOLLOWED;
				break;
			case 9:
				theState = GUIDE_UNDEPARTURE;
				break;
			case 10:
				theState = GUIDE_TRAVELING;
				break;
			case 11:
				theState = GUIDE_FINAL;
				break;

		}
		return theState;
	}

	@Override public int getValue() {
		return value;
	}
}
