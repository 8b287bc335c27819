/*
 * Holds one immutable order-share subscription request and converts it to and from the protobuf
 * wire format. Values are gathered in the nested Builder, whose build() rejects a null orderNo,
 * number or clientType. The private adapter encodes tags 1 to 6 in order, then any unknown fields.
 * It decodes by filling a Builder tag by tag and calling build(), so decoded input faces the same
 * required-field check. newBuilder() and redact() copy a message back into a Builder.
 */
package com.obririx.api.business.protobuf;

import okio.ByteString;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

public final class OrderShareSubscribeRequest extends Message<OrderShareSubscribeRequest, OrderShareSubscribeRequest.Builder> {
	public static final String DEFAULT_LINKMAN = "";

	public static final String DEFAULT_LINKPHONE = "";

	public static final String DEFAULT_ORDERNO = "";

	public static final String DEFAULT_REMARK = "";

	private static final long serialVersionUID = 0L;

	public static final ProtoAdapter<OrderShareSubscribeRequest> ADAPTER = new ProtoAdapter_OrderShareSubscribeRequest();

	public static final Integer DEFAULT_NUMBER = Integer.valueOf(0);

	public static final ClientType DEFAULT_CLIENTTYPE = ClientType.IOS;

	/**
	 * Tags 1, 2 and 5 are REQUIRED: build() refuses null for them, and equals and hashCode use
	 * them without null checks.
	 */
	@WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED)
	public final String orderNo;

	@WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#INT32", label = WireField.Label.REQUIRED)
	public final Integer number;

	@WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String linkMan;

	@WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String linkPhone;

	@WireField(tag = 5, adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER", label = WireField.Label.REQUIRED)
	public final ClientType clientType;

	@WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#STRING")
	public final String remark;

	public OrderShareSubscribeRequest(final String orderNo, final Integer number, final String linkMan, final String linkPhone, final ClientType clientType, final String remark) {
		this(orderNo, number, linkMan, linkPhone, clientType, remark, ByteString.EMPTY);
	}

	/**
	 * Callers must pass a non-null orderNo, number and clientType, because this constructor does
	 * not check them and equals and hashCode dereference them; Builder.build() is where that check
	 * happens.
	 */
	public OrderShareSubscribeRequest(final String orderNo, final Integer number, final String linkMan, final String linkPhone, final ClientType clientType, final String remark, final ByteString unknownFields) {
		super(OrderShareSubscribeRequest.ADAPTER, unknownFields);
		this.orderNo = orderNo;
		this.number = number;
		this.linkMan = linkMan;
		this.linkPhone = linkPhone;
		this.clientType = clientType;
		this.remark = remark;
	}

	@Override
	public Builder newBuilder() {
		final OrderShareSubscribeRequest.Builder builder = new OrderShareSubscribeRequest.Builder();
		builder.orderNo = orderNo;
		builder.number = number;
		builder.linkMan = linkMan;
		builder.linkPhone = linkPhone;
		builder.clientType = clientType;
		builder.remark = remark;
		builder.addUnknownFields(unknownFields());
		return builder;
	}

	@Override
	public boolean equals(final Object other) {
		if (other == this) {
			return true;
		}
		if (!(other instanceof OrderShareSubscribeRequest)) {
			return false;
		}
		final OrderShareSubscribeRequest o = (OrderShareSubscribeRequest) other;
		// Unknown fields are compared first, then required fields with plain equals and optional
		// ones with the null-safe Internal.equals.
		return unknownFields().equals(o.unknownFields())
			&& orderNo.equals(o.orderNo)
			&& number.equals(o.number)
			&& Internal.equals(linkMan, o.linkMan)
			&& Internal.equals(linkPhone, o.linkPhone)
			&& clientType.equals(o.clientType)
			&& Internal.equals(remark, o.remark);
	}

	@Override
	public int hashCode() {
		// The inherited hashCode field caches the result with 0 meaning not yet computed, so a
		// message whose hash works out to exactly 0 is recomputed on every call.
		int result = hashCode;
		if (result == 0) {
			int hashCode1 = unknownFields().hashCode();
			// Each step multiplies by 37 and adds the next field's hash, and null optional fields
			// count as 0; for example, an unknown-fields hash of 1 and an orderNo hash of 5 give
			// 1*37+5 = 42 before number is mixed in.
			hashCode1 = hashCode1 * 37 + orderNo.hashCode();
			hashCode1 = hashCode1 * 37 + number.hashCode();
			hashCode1 = hashCode1 * 37 + (linkMan != null ? linkMan.hashCode() : 0);
			hashCode1 = hashCode1 * 37 + (linkPhone != null ? linkPhone.hashCode() : 0);
			hashCode1 = hashCode1 * 37 + clientType.hashCode();
			hashCode1 = hashCode1 * 37 + (remark != null ? remark.hashCode() : 0);
			result = hashCode1;
			hashCode = result;
		}
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		// Every part starts with ", " and the final replace(0, 2, ...) swaps the first separator
		// for the class name. For example, orderNo A, number 2 and clientType IOS give
		// OrderShareSubscribeRequest{orderNo=A, number=2, clientType=IOS}.
		builder.append(", orderNo=").append(orderNo);
		builder.append(", number=").append(number);
		if (linkMan != null) builder.append(", linkMan=").append(linkMan);
		if (linkPhone != null) builder.append(", linkPhone=").append(linkPhone);
		builder.append(", clientType=").append(clientType);
		if (remark != null) builder.append(", remark=").append(remark);
		return builder.replace(0, 2, "OrderShareSubscribeRequest{").append('}').toString();
	}

	public static final class Builder extends Message.Builder<OrderShareSubscribeRequest, OrderShareSubscribeRequest.Builder> {

		public String orderNo;

		public Integer number;

		public String linkMan;

		public String linkPhone;

		public ClientType clientType;

		public String remark;

		public Builder() {
		}

		public Builder orderNo(final String orderNo) {
			this.orderNo = orderNo;
			return this;
		}

		public Builder number(final Integer number) {
			this.number = number;
			return this;
		}

		public Builder linkMan(final String linkMan) {
			this.linkMan = linkMan;
			return this;
		}

		public Builder linkPhone(final String linkPhone) {
			this.linkPhone = linkPhone;
			return this;
		}

		public Builder clientType(final ClientType clientType) {
			this.clientType = clientType;
			return this;
		}

		public Builder remark(final String remark) {
			this.remark = remark;
			return this;
		}

		@Override
		public OrderShareSubscribeRequest build() {
			// Any null required field aborts with the exception from
			// Internal.missingRequiredFields, which receives each value paired with its name.
			if (orderNo == null
				|| number == null
				|| clientType == null)
				throw Internal.missingRequiredFields(
					orderNo, "orderNo",
					number, "number",
					clientType, "clientType"
				);
			return new OrderShareSubscribeRequest(orderNo, number, linkMan, linkPhone, clientType, remark, super.buildUnknownFields());
		}
	}

	private static final class ProtoAdapter_OrderShareSubscribeRequest extends ProtoAdapter<OrderShareSubscribeRequest> {
		ProtoAdapter_OrderShareSubscribeRequest() {
			super(FieldEncoding.LENGTH_DELIMITED, OrderShareSubscribeRequest.class);
		}

		@Override
		public int encodedSize(final OrderShareSubscribeRequest value) {
			// Must add up to exactly the bytes encode() writes: each present field costs its tag
			// plus its encoded value, absent optional fields cost 0, and raw unknown bytes count
			// by their size.
			return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
				+ ProtoAdapter.INT32.encodedSizeWithTag(2, value.number)
				+ (value.linkMan != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.linkMan) : 0)
				+ (value.linkPhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.linkPhone) : 0)
				+ ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType)
				+ (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.remark) : 0)
				+ value.unknownFields().size();
		}

		@Override
		public void encode(final ProtoWriter writer, final OrderShareSubscribeRequest value) throws IOException {
			// Fields go out in ascending tag order and the retained unknown bytes are appended
			// unchanged, so tags this class does not declare survive a decode-encode round trip.
			ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
			ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number);
			if (value.linkMan != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.linkMan);
			if (value.linkPhone != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.linkPhone);
			ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
			if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.remark);
			writer.writeBytes(value.unknownFields());
		}

		@Override
		public OrderShareSubscribeRequest decode(final ProtoReader reader) throws IOException {
			final OrderShareSubscribeRequest.Builder builder = new OrderShareSubscribeRequest.Builder();
			// This token must be handed back to endMessage after the loop; nextTag() returns -1
			// once the message's fields are used up.
			final long token = reader.beginMessage();
			int tag;
			while ((tag = reader.nextTag()) != -1) {
				switch (tag) {
					case 1:
						builder.orderNo(ProtoAdapter.STRING.decode(reader));
						break;
					case 2:
						builder.number(ProtoAdapter.INT32.decode(reader));
						break;
					case 3:
						builder.linkMan(ProtoAdapter.STRING.decode(reader));
						break;
					case 4:
						builder.linkPhone(ProtoAdapter.STRING.decode(reader));
						break;
					case 5:
						// A clientType number with no ClientType constant is kept as an unknown
						// VARINT field instead of failing the read. clientType is then left as it
						// was, null if no valid tag 5 came, in which case build() throws.
						try {
							builder.clientType(ClientType.ADAPTER.decode(reader));
						} catch (final ProtoAdapter.EnumConstantNotFoundException e) {
							builder.addUnknownField(tag, FieldEncoding.VARINT, (long)e.value);
						}
						break;
					case 6:
						builder.remark(ProtoAdapter.STRING.decode(reader));
						break;
					default:
						// Any unrecognised tag is read with the raw adapter for its wire encoding
						// and stored with that encoding, so encode() can write it back.
						final FieldEncoding fieldEncoding = reader.peekFieldEncoding();
						final Object value = fieldEncoding.rawProtoAdapter().decode(reader);
						builder.addUnknownField(tag, fieldEncoding, value);
				}
			}
			reader.endMessage(token);
			return builder.build();
		}

		@Override
		public OrderShareSubscribeRequest redact(final OrderShareSubscribeRequest value) {
			// Keeps every declared field and drops only the unknown fields; the required fields
			// are carried over, so build() succeeds for any message that build() produced.
			final OrderShareSubscribeRequest.Builder builder = value.newBuilder();
			builder.clearUnknownFields();
			return builder.build();
		}
	}
}
