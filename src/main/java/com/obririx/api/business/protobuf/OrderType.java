/*
 * Distinguishes a default order, wire number 0, from an order-share order, wire number 1.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum OrderType implements WireEnum {
	ORDER_TYPE_DEFAULT(0), ORDER_TYPE_ORDER_SHARE(1);

	public static final ProtoAdapter<OrderType> ADAPTER = ProtoAdapter.newEnumAdapter(OrderType.class);

	private final int value;

	OrderType(int value) {
		this.value = value;
	}

	/**
	 * Return the constant for {@code value} or null.
	 */
	public static OrderType fromValue(int value) {
		OrderType theState = null;
		// Any number other than 0 or 1 falls through the switch and yields null.
		switch (value) {
			case 0:
				theState = ORDER_TYPE_DEFAULT;
				break;
			case 1:
				theState = ORDER_TYPE_ORDER_SHARE;
				break;
		}
		return theState;
	}

	@Override public int getValue() {
		return value;
	}
}
