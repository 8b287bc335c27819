/*
 * Defines an immutable protobuf message for a shared order, built on the Wire library. It carries
 * an order number, a float unit price, a count, two strings named for time and address, a state
 * enum and a repeated list of User entries. The nested adapter turns instances into bytes and
 * back. encodedSize and encode walk the set fields in tag order 1 to 7 and then append any
 * retained unknown bytes, while decode fills a Builder and calls build at the end of the message.
 * newBuilder copies a message into a mutable Builder, and build freezes it again.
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
import java.util.List;

public final class OrderShareInfo extends Message<OrderShareInfo, OrderShareInfo.Builder> {
    public static final String DEFAULT_ASSEMBLEADDRESS = "";
    public static final String DEFAULT_ASSEMBLETIME = "";
    public static final String DEFAULT_SHAREORDERNO = "";
    /**
     * The superclass constructor receives this adapter, so every instance is tied to the encoder
     * and decoder defined below.
     */
    public static final ProtoAdapter<OrderShareInfo> ADAPTER = new ProtoAdapter_OrderShareInfo();
    public static final Float DEFAULT_UNITPRICE = 0.0f;
    public static final Integer DEFAULT_NUMBER = 0;
    public static final OrderShareInfoState DEFAULT_ORDERSHAREINFOSTATE = OrderShareInfoState.ORDER_SHARE_CLOSE;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String assembleAddress;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String assembleTime;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer number;
    @WireField(adapter = "com.obririx.api.business.protobuf.OrderShareInfoState#ADAPTER", tag = 6)
    public final OrderShareInfoState orderShareInfoState;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 1)
    public final String shareOrderNo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#FLOAT", tag = 2)
    public final Float unitPrice;
    /**
     * Tag 7 may occur many times on the wire. The class calls methods on this list without null
     * checks, so it is expected to be non-null, and empty when there are no users.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.User#ADAPTER", label = WireField.Label.REPEATED, tag = 7)
    public final List<User> linkManList;

    public OrderShareInfo(String shareOrderNo, Float unitPrice, Integer number, String assembleTime, String assembleAddress, OrderShareInfoState orderShareInfoState, List<User> linkManList) {
        this(shareOrderNo, unitPrice, number, assembleTime, assembleAddress, orderShareInfoState, linkManList, ByteString.EMPTY);
    }

    public OrderShareInfo(String shareOrderNo, Float unitPrice, Integer number, String assembleTime, String assembleAddress, OrderShareInfoState orderShareInfoState, List<User> linkManList, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.shareOrderNo = shareOrderNo;
        this.unitPrice = unitPrice;
        this.number = number;
        this.assembleTime = assembleTime;
        this.assembleAddress = assembleAddress;
        this.orderShareInfoState = orderShareInfoState;
        // Holds an unmodifiable copy, so later changes to the caller's list or a Builder's list do
        // not show through this message.
        this.linkManList = Internal.immutableCopyOf("linkManList", linkManList);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.shareOrderNo = this.shareOrderNo;
        builder.unitPrice = this.unitPrice;
        builder.number = this.number;
        builder.assembleTime = this.assembleTime;
        builder.assembleAddress = this.assembleAddress;
        builder.orderShareInfoState = this.orderShareInfoState;
        // A fresh mutable copy lets the builder add or remove users without touching this
        // message's frozen list.
        builder.linkManList = Internal.copyOf("linkManList", this.linkManList);
        // Carries over bytes for tags this class does not know, so a rebuilt message re-encodes
        // them unchanged.
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OrderShareInfo)) {
            return false;
        }
        OrderShareInfo orderShareInfo = (OrderShareInfo) obj;
        // Unknown fields take part in equality, so two messages with identical known fields but
        // different leftover bytes are unequal.
        if (!unknownFields().equals(orderShareInfo.unknownFields()) || !Internal.equals(this.shareOrderNo, orderShareInfo.shareOrderNo) || !Internal.equals(this.unitPrice, orderShareInfo.unitPrice) || !Internal.equals(this.number, orderShareInfo.number) || !Internal.equals(this.assembleTime, orderShareInfo.assembleTime) || !Internal.equals(this.assembleAddress, orderShareInfo.assembleAddress) || !Internal.equals(this.orderShareInfoState, orderShareInfo.orderShareInfoState) || !this.linkManList.equals(orderShareInfo.linkManList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose real hash is 0 is recomputed on each call, which is slower but still
        // correct.
        int result = this.hashCode;
        if (result == 0) {
            // Folds each field in with a multiplier of 37, counting null as 0; int overflow simply
            // wraps.
            int hash = ((((((((((((unknownFields().hashCode() * 37) + (this.shareOrderNo != null ? this.shareOrderNo.hashCode() : 0)) * 37) + (this.unitPrice != null ? this.unitPrice.hashCode() : 0)) * 37) + (this.number != null ? this.number.hashCode() : 0)) * 37) + (this.assembleTime != null ? this.assembleTime.hashCode() : 0)) * 37) + (this.assembleAddress != null ? this.assembleAddress.hashCode() : 0)) * 37) + (this.orderShareInfoState != null ? this.orderShareInfoState.hashCode() : 0)) * 37;
            this.hashCode = hash + this.linkManList.hashCode();
            result = this.hashCode;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.shareOrderNo != null) {
            stringBuilder.append(", shareOrderNo=");
            stringBuilder.append(this.shareOrderNo);
        }
        if (this.unitPrice != null) {
            stringBuilder.append(", unitPrice=");
            stringBuilder.append(this.unitPrice);
        }
        if (this.number != null) {
            stringBuilder.append(", number=");
            stringBuilder.append(this.number);
        }
        if (this.assembleTime != null) {
            stringBuilder.append(", assembleTime=");
            stringBuilder.append(this.assembleTime);
        }
        if (this.assembleAddress != null) {
            stringBuilder.append(", assembleAddress=");
            stringBuilder.append(this.assembleAddress);
        }
        if (this.orderShareInfoState != null) {
            stringBuilder.append(", orderShareInfoState=");
            stringBuilder.append(this.orderShareInfoState);
        }
        if (!this.linkManList.isEmpty()) {
            stringBuilder.append(", linkManList=");
            stringBuilder.append(this.linkManList);
        }
        // Every appended part starts with ", ", so replacing the first two characters yields the
        // prefix. With only number set, ", number=3" becomes "OrderShareInfo{number=3}". With
        // nothing set, the buffer is empty, the end index is clamped to 0, and the result is
        // "OrderShareInfo{}".
        StringBuilder replace = stringBuilder.replace(0, 2, "OrderShareInfo{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_OrderShareInfo extends ProtoAdapter<OrderShareInfo> {
        ProtoAdapter_OrderShareInfo() {
            super(FieldEncoding.LENGTH_DELIMITED, OrderShareInfo.class);
        }

        @Override
        public int encodedSize(OrderShareInfo orderShareInfo) {
            int size;
            // Null fields cost nothing. For shareOrderNo "AB" this is 1 key byte, 1 length byte
            // and 2 data bytes, giving 4.
            if (orderShareInfo.shareOrderNo != null) {
                size = ProtoAdapter.STRING.encodedSizeWithTag(1, orderShareInfo.shareOrderNo);
            } else {
                size = 0;
            }
            if (orderShareInfo.unitPrice != null) {
                // A float is always 4 fixed bytes plus a 1-byte key, giving 5.
                size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, orderShareInfo.unitPrice);
            }
            if (orderShareInfo.number != null) {
                // An int32 is a varint, so number 3 costs 2 bytes. A negative value is
                // sign-extended to a 10-byte varint, giving 11 with its key.
                size += ProtoAdapter.INT32.encodedSizeWithTag(3, orderShareInfo.number);
            }
            if (orderShareInfo.assembleTime != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, orderShareInfo.assembleTime);
            }
            if (orderShareInfo.assembleAddress != null) {
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, orderShareInfo.assembleAddress);
            }
            if (orderShareInfo.orderShareInfoState != null) {
                size += OrderShareInfoState.ADAPTER.encodedSizeWithTag(6, orderShareInfo.orderShareInfoState);
            }
            // Each User costs a key, a length prefix and its own encoded size; an empty list adds
            // 0.
            int encodedSizeWithTag = size + User.ADAPTER.asRepeated().encodedSizeWithTag(7, orderShareInfo.linkManList);
            // encode writes the unknown bytes verbatim, so they count at their raw length. This
            // total must match what encode writes, field for field.
            return encodedSizeWithTag + orderShareInfo.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, OrderShareInfo orderShareInfo) throws IOException {
            // Fields are written in the same order and under the same null checks as in
            // encodedSize, so the predicted size and the actual output agree.
            if (orderShareInfo.shareOrderNo != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, orderShareInfo.shareOrderNo);
            }
            if (orderShareInfo.unitPrice != null) {
                ProtoAdapter.FLOAT.encodeWithTag(protoWriter, 2, orderShareInfo.unitPrice);
            }
            if (orderShareInfo.number != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 3, orderShareInfo.number);
            }
            if (orderShareInfo.assembleTime != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, orderShareInfo.assembleTime);
            }
            if (orderShareInfo.assembleAddress != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, orderShareInfo.assembleAddress);
            }
            if (orderShareInfo.orderShareInfoState != null) {
                OrderShareInfoState.ADAPTER.encodeWithTag(protoWriter, 6, orderShareInfo.orderShareInfoState);
            }
            // Writes one tag-7 entry per User in list order; an empty list writes nothing.
            User.ADAPTER.asRepeated().encodeWithTag(protoWriter, 7, orderShareInfo.linkManList);
            protoWriter.writeBytes(orderShareInfo.unknownFields());
        }

        @Override
        public OrderShareInfo decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag reports
            // the end with -1.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // If a scalar tag appears twice, the setter overwrites the earlier value, so
                    // the last one wins.
                    builder.shareOrderNo(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 2) {
                    builder.unitPrice(ProtoAdapter.FLOAT.decode(protoReader));
                } else if (nextTag == 3) {
                    builder.number(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag == 4) {
                    builder.assembleTime(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 5) {
                    builder.assembleAddress(ProtoAdapter.STRING.decode(protoReader));
                } else if (nextTag == 6) {
                    // An enum number with no matching OrderShareInfoState constant leaves the
                    // field null. It is stored instead as an unknown varint under tag 6, so
                    // re-encoding reproduces the original number.
                    try {
                        builder.orderShareInfoState(OrderShareInfoState.ADAPTER.decode(protoReader));
                    } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                        builder.addUnknownField(nextTag, FieldEncoding.VARINT, (long) e.value);
                    }
                } else if (nextTag != 7) {
                    // Any other tag is kept raw with the wire encoding it arrived in, and is later
                    // written back through unknownFields.
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // Each tag-7 occurrence appends one decoded User, preserving wire order.
                    builder.linkManList.add(User.ADAPTER.decode(protoReader));
                }
            }
        }

        @Override
        public OrderShareInfo redact(OrderShareInfo orderShareInfo) {
            // Scalar fields and the state pass through unchanged. Only each User is redacted
            // through its own adapter, and unknown bytes are dropped because their content cannot
            // be inspected.
            Builder newBuilder = orderShareInfo.newBuilder();
            Internal.redactElements(newBuilder.linkManList, User.ADAPTER);
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<OrderShareInfo, Builder> {
        public String assembleAddress;
        public String assembleTime;
        public Integer number;
        public OrderShareInfoState orderShareInfoState;
        public String shareOrderNo;
        public Float unitPrice;
        /**
         * Starts as an empty mutable list so that decode can append users straight into it.
         */
        public List<User> linkManList = Internal.newMutableList();

        public Builder shareOrderNo(String shareOrderNo) {
            this.shareOrderNo = shareOrderNo;
            return this;
        }

        public Builder unitPrice(Float unitPrice) {
            this.unitPrice = unitPrice;
            return this;
        }

        public Builder number(Integer number) {
            this.number = number;
            return this;
        }

        public Builder assembleTime(String assembleTime) {
            this.assembleTime = assembleTime;
            return this;
        }

        public Builder assembleAddress(String assembleAddress) {
            this.assembleAddress = assembleAddress;
            return this;
        }

        public Builder orderShareInfoState(OrderShareInfoState orderShareInfoState) {
            this.orderShareInfoState = orderShareInfoState;
            return this;
        }

        public Builder linkManList(List<User> linkManList) {
            // Checks that no element is null, then keeps the caller's own list rather than a copy.
            // The freeze happens only in build, through the message constructor.
            Internal.checkElementsNotNull(linkManList);
            this.linkManList = linkManList;
            return this;
        }

        @Override
        public OrderShareInfo build() {
            // Passes the current values as they stand. Fields never set stay null rather than
            // taking the DEFAULT_ constants, and unknown fields gathered by addUnknownField are
            // bundled into one ByteString.
            return new OrderShareInfo(this.shareOrderNo, this.unitPrice, this.number, this.assembleTime, this.assembleAddress, this.orderShareInfoState, this.linkManList, super.buildUnknownFields());
        }
    }
}
