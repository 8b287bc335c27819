/*
 * Represents a request to set or clear a like on one item identified by circleId, with two
 * required values plus any unknown protobuf fields kept as raw bytes. Callers fill a Builder, and
 * its build() refuses to produce a message while either value is null. ADAPTER converts instances
 * to protobuf bytes and back. Its decode path also ends in build(), so bytes lacking either field
 * fail to decode. Fields are final, and the hash is cached in the inherited hashCode field.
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

/**
 * 点赞请求
 */
public final class CircleInfoLikeRequest extends Message<CircleInfoLikeRequest, CircleInfoLikeRequest.Builder> {
    public static final ProtoAdapter<CircleInfoLikeRequest> ADAPTER = new ProtoAdapter_CircleInfoLikeRequest();

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CIRCLEID = 0;

    public static final Boolean DEFAULT_LIKE = false;

    /**
     * 动态ID(必填)
     */
    @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED
    )
    public final Integer circleId;

    /**
     * true 点赞  false 取消赞(必填) 
     */
    @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.REQUIRED
    )
    public final Boolean like;

    /**
     * Performs no null check, so only build() enforces the required values.
     */
    public CircleInfoLikeRequest(Integer circleId, Boolean like) {
        this(circleId, like, ByteString.EMPTY);
    }

    public CircleInfoLikeRequest(Integer circleId, Boolean like, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.circleId = circleId;
        this.like = like;
    }

    /**
     * Copies both values and the unknown-field bytes into a fresh Builder, so a caller can change
     * one value and build a new message while this one stays unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.circleId = circleId;
        builder.like = like;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof CircleInfoLikeRequest)) return false;
        CircleInfoLikeRequest o = (CircleInfoLikeRequest) other;
        // Calls equals on both values directly, relying on them being non-null as build()
        // guarantees.
        return unknownFields().equals(o.unknownFields())
                && circleId.equals(o.circleId)
                && like.equals(o.like);
    }

    @Override
    public int hashCode() {
        // Zero marks an empty cache, so a hash that computes to zero is recomputed on each call.
        // For unknown-field hash h, circleId 7 and like true, the result is (h*37+7)*37+1231,
        // since Boolean.TRUE hashes to 1231.
        int result = hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = result * 37 + circleId.hashCode();
            result = result * 37 + like.hashCode();
            hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(", circleId=").append(circleId);
        builder.append(", like=").append(like);
        // Every part starts with ", ", so replacing the first two characters turns ", circleId=7,
        // like=true" into "CircleInfoLikeRequest{circleId=7, like=true}".
        return builder.replace(0, 2, "CircleInfoLikeRequest{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<CircleInfoLikeRequest, Builder> {
        public Integer circleId;

        public Boolean like;

        public Builder() {
        }

        /**
         * 动态ID(必填)
         */
        public Builder circleId(Integer circleId) {
            this.circleId = circleId;
            return this;
        }

        /**
         * true 点赞  false 取消赞(必填) 
         */
        public Builder like(Boolean like) {
            this.like = like;
            return this;
        }

        @Override
        public CircleInfoLikeRequest build() {
            // Building with either value still null throws the exception from
            // Internal.missingRequiredFields, which receives each value with its name.
            if (circleId == null
                    || like == null) {
                throw Internal.missingRequiredFields(circleId, "circleId",
                        like, "like");
            }
            return new CircleInfoLikeRequest(circleId, like, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_CircleInfoLikeRequest extends ProtoAdapter<CircleInfoLikeRequest> {
        ProtoAdapter_CircleInfoLikeRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, CircleInfoLikeRequest.class);
        }

        @Override
        public int encodedSize(CircleInfoLikeRequest value) {
            // The result must match encode byte for byte. With circleId 300, the tag takes 1 byte
            // and the varint 2, and like takes 1+1, for 5 bytes before unknown fields. Under
            // protobuf rules, a negative circleId takes a 10-byte varint.
            return ProtoAdapter.INT32.encodedSizeWithTag(1, value.circleId)
                    + ProtoAdapter.BOOL.encodedSizeWithTag(2, value.like)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, CircleInfoLikeRequest value) throws IOException {
            ProtoAdapter.INT32.encodeWithTag(writer, 1, value.circleId);
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.like);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public CircleInfoLikeRequest decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            // nextTag returns -1 at the end of this message. A tag seen twice keeps its last
            // value, because each setter overwrites the previous one.
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    case 1: {
                        builder.circleId(ProtoAdapter.INT32.decode(reader));
                        break;
                    }
                    case 2: {
                        builder.like(ProtoAdapter.BOOL.decode(reader));
                        break;
                    }
                    default: {
                        // Unrecognised tags are read raw by their wire type and kept in the
                        // builder, so encode writes them back after the known fields.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public CircleInfoLikeRequest redact(CircleInfoLikeRequest value) {
            // Drops only the unknown fields; both known values are kept, and build() checks them
            // again.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
