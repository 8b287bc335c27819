/*
 * Defines a trade entry as an immutable Wire protobuf message with six fields, four of which
 * (createTime, amount, tradeType, id) must be set before build() succeeds. The nested Builder
 * collects values and checks the required ones. The nested ProtoAdapter turns instances into
 * protobuf bytes and back, with decode filling a Builder tag by tag before calling build(). Tags
 * the adapter does not recognise are kept as unknown fields and carried through newBuilder,
 * equals, hashCode and encoding, so a decode-encode round trip preserves them.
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

public final class TradeRecord extends Message<TradeRecord, TradeRecord.Builder> {
    /**
     * Shared codec for this message. Every constructor passes it to the superclass, and
     * TradeRecordListResponse uses it to read and write its repeated elements.
     */
    public static final ProtoAdapter<TradeRecord> ADAPTER = new ProtoAdapter_TradeRecord();

    private static final long serialVersionUID = 0L;
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String name;
    /**
     * This field and the three after it are REQUIRED: build() refuses to produce a record while
     * any of them is null, and equals, hashCode, encode and encodedSize use them without null
     * checks.
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED
    )
    public final String createTime;
    @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#FLOAT",
            label = WireField.Label.REQUIRED
    )
    public final Float amount;
    @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer tradeType;
    @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer id;
    @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String state;
    /**
     * Published defaults only: nothing in this class substitutes them, so an unset name or state
     * stays null here and is skipped on encode.
     */
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_CREATETIME = "";
    public static final Float DEFAULT_AMOUNT = 0.0F;
    public static final Integer DEFAULT_TRADETYPE = 0;
    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_STATE = "";

    public TradeRecord(String name, String createTime, Float amount, Integer tradeType, Integer id, String state) {
        this(name, createTime, amount, tradeType, id, state, ByteString.EMPTY);
    }

    /**
     * Stores values exactly as given with no checks, so a direct caller must pass non-null
     * required fields, because equals, hashCode and encode dereference them.
     */
    public TradeRecord(String name, String createTime, Float amount, Integer tradeType, Integer id, String state, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.name = name;
        this.createTime = createTime;
        this.amount = amount;
        this.tradeType = tradeType;
        this.id = id;
        this.state = state;
    }

    /**
     * Copies every field plus the unknown-field bytes into a fresh Builder, so editing it and
     * calling build() yields a changed copy while this instance stays as it is.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.name = this.name;
        builder.createTime = this.createTime;
        builder.amount = this.amount;
        builder.tradeType = this.tradeType;
        builder.id = this.id;
        builder.state = this.state;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof TradeRecord)) {
            return false;
        } else {
            TradeRecord o = (TradeRecord)other;
            // Unknown bytes are compared first, so records differing only in unrecognised tags are
            // unequal. Optional name and state go through Internal.equals to tolerate null, while
            // the required fields use their own equals and rely on being non-null.
            return this.unknownFields().equals(o.unknownFields()) && Internal.equals(this.name, o.name) && this.createTime.equals(o.createTime) && this.amount.equals(o.amount) && this.tradeType.equals(o.tradeType) && this.id.equals(o.id) && Internal.equals(this.state, o.state);
        }
    }

    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // record whose hash really is 0 is recomputed on each call, and a null optional field
        // contributes 0 to the 37-based mix.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            result = result * 37 + (this.name != null ? this.name.hashCode() : 0);
            result = result * 37 + this.createTime.hashCode();
            result = result * 37 + this.amount.hashCode();
            result = result * 37 + this.tradeType.hashCode();
            result = result * 37 + this.id.hashCode();
            result = result * 37 + (this.state != null ? this.state.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (this.name != null) {
            builder.append(", name=").append(this.name);
        }

        builder.append(", createTime=").append(this.createTime);
        builder.append(", amount=").append(this.amount);
        builder.append(", tradeType=").append(this.tradeType);
        builder.append(", id=").append(this.id);
        if (this.state != null) {
            builder.append(", state=").append(this.state);
        }

        // Every part starts with ", " and replace swaps the first two characters for the prefix.
        // So name=null, createTime=t, amount=1.5, tradeType=2, id=7 with no state gives
        // TradeRecord{createTime=t, amount=1.5, tradeType=2, id=7}.
        return builder.replace(0, 2, "TradeRecord{").append('}').toString();
    }

    private static final class ProtoAdapter_TradeRecord extends ProtoAdapter<TradeRecord> {
        ProtoAdapter_TradeRecord() {
            super(FieldEncoding.LENGTH_DELIMITED, TradeRecord.class);
        }

        public int encodedSize(TradeRecord value) {
            // Must count exactly the bytes encode writes, since this size becomes the length
            // prefix when the record is embedded in another message. For example, amount always
            // adds 5 bytes (one tag byte plus a fixed 32-bit float), and id=7 adds 2 (tag byte
            // plus one varint byte).
            return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0) + ProtoAdapter.STRING.encodedSizeWithTag(2, value.createTime) + ProtoAdapter.FLOAT.encodedSizeWithTag(3, value.amount) + ProtoAdapter.INT32.encodedSizeWithTag(4, value.tradeType) + ProtoAdapter.INT32.encodedSizeWithTag(5, value.id) + (value.state != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.state) : 0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, TradeRecord value) throws IOException {
            // Absent optional fields are skipped entirely while required fields are always
            // written. Fields go out in tag order, followed by the preserved unknown bytes.
            if (value.name != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
            }

            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.createTime);
            ProtoAdapter.FLOAT.encodeWithTag(writer, 3, value.amount);
            ProtoAdapter.INT32.encodeWithTag(writer, 4, value.tradeType);
            ProtoAdapter.INT32.encodeWithTag(writer, 5, value.id);
            if (value.state != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.state);
            }

            writer.writeBytes(value.unknownFields());
        }

        public TradeRecord decode(ProtoReader reader) throws IOException {
            TradeRecord.Builder builder = new TradeRecord.Builder();
            // The token from beginMessage must be handed to endMessage once nextTag reports -1,
            // the end of this message's bytes.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    // build() applies the required-field check, so input lacking any of tags 2 to
                    // 5 makes decode throw rather than return a partial record.
                    return builder.build();
                }

                switch(tag) {
                    // A tag seen twice simply overwrites the builder field, so the last occurrence
                    // wins.
                    case 1:
                        builder.name(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.createTime(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.amount(ProtoAdapter.FLOAT.decode(reader));
                        break;
                    case 4:
                        builder.tradeType(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 5:
                        builder.id(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 6:
                        builder.state(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read with the raw adapter for their wire type and
                        // stored as unknown fields, which encode later writes back unchanged.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        /**
         * Only unknown fields are cleared; no field here is marked redacted, so all six known
         * values survive.
         */
        public TradeRecord redact(TradeRecord value) {
            TradeRecord.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<TradeRecord, Builder> {
        public String name;
        public String createTime;
        public Float amount;
        public Integer tradeType;
        public Integer id;
        public String state;

        public TradeRecord.Builder name(String name) {
            this.name = name;
            return this;
        }

        public TradeRecord.Builder createTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public TradeRecord.Builder amount(Float amount) {
            this.amount = amount;
            return this;
        }

        public TradeRecord.Builder tradeType(Integer tradeType) {
            this.tradeType = tradeType;
            return this;
        }

        public TradeRecord.Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public TradeRecord.Builder state(String state) {
            this.state = state;
            return this;
        }

        public TradeRecord build() {
            // name and state may stay null, but all four of these must be set. Otherwise
            // Internal.missingRequiredFields builds the exception thrown below, naming whichever
            // of the four are null.
            if (this.createTime != null && this.amount != null && this.tradeType != null && this.id != null) {
                return new TradeRecord(this.name, this.createTime, this.amount, this.tradeType, this.id, this.state, super.buildUnknownFields());
            } else {
                throw Internal.missingRequiredFields(this.createTime, "createTime", this.amount, "amount", this.tradeType, "tradeType", this.id, "id");
            }
        }
    }
}
