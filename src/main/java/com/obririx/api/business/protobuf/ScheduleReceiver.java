/*
 * Holds one schedule receiver (a 64-bit id, a name, a phone number and an optional nested Image)
 * as an immutable Wire protobuf message. Values are collected in a Builder and passed by build to
 * the constructor, together with any unknown fields. The nested adapter writes tags 1 to 4 in
 * order and reads them back into a fresh Builder. Its size method adds up the same parts, so the
 * predicted size matches the bytes written. Decode and redact both end in Builder.build, so every
 * instance goes through the same constructor.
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

public final class ScheduleReceiver extends Message<ScheduleReceiver, ScheduleReceiver.Builder> {

    /**
     * Tag 1, encoded as a protobuf int64. When it is null, the tag is left out of the output
     * entirely.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT64", tag = 1)
    public final Long id;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String receiverName;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 3)
    public final String phoneNumber;
    /**
     * Tag 4 is a nested message. It is encoded and decoded through Image's own adapter, so its
     * layout is defined there.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.Image#ADAPTER", tag = 4)
    public final Image image;
    private static final long serialVersionUID = 0;
    public static final ProtoAdapter<ScheduleReceiver> ADAPTER = new ProtoAdapter_ScheduleReceiver();

    /**
     * The constructors shown do not apply these defaults. Fields left unset stay null, and
     * toString and encode skip them.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_RECEIVERNAME = "";
    public static final String DEFAULT_PHONENUMBER = "";

    public ScheduleReceiver(Long id, String receiverName, String phoneNumber, Image image) {
        // Builds the receiver with no unknown fields, so encoding writes only the declared tags.
        this(id, receiverName, phoneNumber, image, ByteString.EMPTY);
    }

    public ScheduleReceiver(Long id, String receiverName, String phoneNumber, Image image, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.id = id;
        this.receiverName = receiverName;
        this.phoneNumber = phoneNumber;
        this.image = image;
    }

    @Override
    public Builder newBuilder() {
        // Copies every field and the unknown bytes into the builder, so building it unchanged
        // gives a message equal to this one.
        Builder builder = new Builder();
        builder.id = this.id;
        builder.receiverName = this.receiverName;
        builder.phoneNumber = this.phoneNumber;
        builder.image = this.image;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ScheduleReceiver)) {
            return false;
        } else {
            ScheduleReceiver other = (ScheduleReceiver)object;
            // Equality covers the unknown fields and all four declared fields, including the
            // nested image. This keeps it consistent with the hash below, which mixes in the same
            // five parts.
            return this.unknownFields().equals(other.unknownFields()) && Internal.equals(this.id, other.id) && Internal.equals(this.receiverName, other.receiverName) && Internal.equals(this.phoneNumber, other.phoneNumber) && Internal.equals(this.image, other.image);
        }
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
        // message whose hash really equals 0 is recomputed on every call.
        int result = this.hashCode;
        if (result == 0) {
            result = this.unknownFields().hashCode();
            // Each field is folded in as result*37 plus the field's hash, and a null field adds 0.
            // For example, with unknown-field hash h, id 2 and everything else null, the result is
            // ((h*37+2)*37)*37*37.
            result = result * 37 + (this.id != null ? this.id.hashCode() : 0);
            result = result * 37 + (this.receiverName != null ? this.receiverName.hashCode() : 0);
            result = result * 37 + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
            result = result * 37 + (this.image != null ? this.image.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each present field is appended with a leading ", ". The replace call below turns the
        // first such prefix into "ScheduleReceiver{".
        if (this.id != null) {
            builder.append(", id=").append(this.id);
        }
        if (this.receiverName != null) {
            builder.append(", receiverName=").append(this.receiverName);
        }
        if (this.phoneNumber != null) {
            builder.append(", phoneNumber=").append(this.phoneNumber);
        }
        if (this.image != null) {
            builder.append(", image=").append(this.image);
        }
        // If every field is null, the builder is empty and replace clamps its end index, so the
        // output is ScheduleReceiver{}.
        return builder.replace(0, 2, "ScheduleReceiver{").append('}').toString();
    }

    private static final class ProtoAdapter_ScheduleReceiver extends ProtoAdapter<ScheduleReceiver> {
        ProtoAdapter_ScheduleReceiver() {
            super(FieldEncoding.LENGTH_DELIMITED, ScheduleReceiver.class);
        }

        @Override
        public int encodedSize(ScheduleReceiver receiver) {
            // This must add up exactly the parts encode writes, in the same order and under the
            // same null checks. Otherwise the length prefix used when this message is nested would
            // not match its bytes.
            return (receiver.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, receiver.id) : 0) + (receiver.receiverName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, receiver.receiverName) : 0) + (receiver.phoneNumber != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, receiver.phoneNumber) : 0) + (receiver.image != null ? Image.ADAPTER.encodedSizeWithTag(4, receiver.image) : 0) + receiver.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, ScheduleReceiver receiver) throws IOException {
            if (receiver.id != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 1, receiver.id);
            }

            if (receiver.receiverName != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, receiver.receiverName);
            }

            if (receiver.phoneNumber != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 3, receiver.phoneNumber);
            }

            if (receiver.image != null) {
                Image.ADAPTER.encodeWithTag(writer, 4, receiver.image);
            }

            // Unknown fields captured during decoding are written back unchanged after the known
            // tags, so they survive a decode and re-encode.
            writer.writeBytes(receiver.unknownFields());
        }

        @Override
        public ScheduleReceiver decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage. The loop ends when
            // nextTag returns -1 at the end of this message.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if (tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        // Each case calls a setter that overwrites the field, so if a tag appears
                        // twice, the later value replaces the earlier one.
                        builder.id(ProtoAdapter.INT64.decode(reader));
                        break;
                    case 2:
                        builder.receiverName(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.phoneNumber(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        // The image is decoded as a complete nested message. A second tag 4
                        // replaces the first image instead of merging into it.
                        builder.image(Image.ADAPTER.decode(reader));
                        break;
                    default:
                        // An unrecognized tag is read with the raw adapter for its wire encoding
                        // and stored on the builder, so it can be re-encoded later.
                        FieldEncoding encoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, encoding, encoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        @Override
        public ScheduleReceiver redact(ScheduleReceiver receiver) {
            // Redaction copies the receiver, passes a non-null image through Image's redact and
            // drops the unknown fields. The id, name and phone number are kept as they are.
            Builder builder = receiver.newBuilder();
            if (builder.image != null) {
                builder.image = Image.ADAPTER.redact(builder.image);
            }

            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ScheduleReceiver, ScheduleReceiver.Builder> {

		public Long id;
        public String receiverName;
        public String phoneNumber;
        public Image image;

        public Builder() {
        }
   /**
    * Each setter returns this builder, so calls can be chained before build.
    */
   public ScheduleReceiver.Builder id(Long id) {
            this.id = id;
            return this;
        }

   public ScheduleReceiver.Builder receiverName(String receiverName) {
            this.receiverName = receiverName;
            return this;
        }

   public ScheduleReceiver.Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

    public ScheduleReceiver.Builder image(Image image) {
            this.image = image;
            return this;
        }

    @Override
    public ScheduleReceiver build() {
            // Passes the builder's current values and the unknown fields collected so far to the
            // full constructor. The builder can be changed and built again afterwards.
            return new ScheduleReceiver(this.id, this.receiverName, this.phoneNumber, this.image, super.buildUnknownFields());
        }
    }
}
