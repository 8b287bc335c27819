/*
 * Carries a read-chat request as a protobuf message: a required targetId string under tag 1, an
 * optional int64 readTime under tag 2 and a required int32 type under tag 3. Builder.build refuses
 * to create a message unless targetId and type are set. Because decode ends in build, incoming
 * bytes lacking either tag fail to decode. Encode, size, equality, hashing and text all treat
 * those two fields as present and check only readTime for null, and unknown tags are kept and
 * written back.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class ServiceReadChatRequest extends Message<ServiceReadChatRequest, ServiceReadChatRequest.Builder> {
    public static final ProtoAdapter<ServiceReadChatRequest> ADAPTER = new ProtoAdapter_ServiceReadChatRequest();

    private static final long serialVersionUID = 0L;

    /**
     * Decode applies none of these three defaults: a missing readTime stays null, and a missing
     * targetId or type makes build throw.
     */
    public static final String DEFAULT_TARGETID = "";

    public static final Long DEFAULT_READTIME = 0L;

    public static final Integer DEFAULT_TYPE = 0;

    /**
     * Because the field is required, encode always writes this tag, even for an empty string.
     */
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String targetId;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT64",
            tag = 2
    )
    public final Long readTime;

    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#INT32",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final Integer type;

    /**
     * Neither constructor checks the required fields; only Builder.build does, so callers using a
     * constructor must pass a non-null targetId and type.
     */
    public ServiceReadChatRequest(String targetId, Long readTime, Integer type) {
        this(targetId,readTime, type, ByteString.EMPTY);
    }


    public ServiceReadChatRequest(String targetId, Long readTime, Integer type, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.targetId = targetId;
        this.readTime = readTime;
        this.type = type;
    }

    public ServiceReadChatRequest.Builder newBuilder() {
        ServiceReadChatRequest.Builder builder = new ServiceReadChatRequest.Builder();
        builder.targetId = this.targetId;
        builder.readTime = this.readTime;
        builder.type = this.type;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof ServiceReadChatRequest)) {
            return false;
        } else {
            ServiceReadChatRequest o = (ServiceReadChatRequest)other;
            // targetId and type are compared by calling equals on the values themselves, which
            // relies on them being non-null; readTime goes through Internal.equals because it may
            // be null.
            return this.unknownFields().equals(o.unknownFields()) && this.targetId.equals(o.targetId) && Internal.equals(this.readTime, o.readTime) && this.type.equals(o.type);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // Folds in unknown fields, targetId, readTime and type as ((u*37 + t)*37 + r)*37 + y,
            // with r taken as 0 when readTime is null. The result is cached in the inherited field
            // whenever it is non-zero.
            result = ((this.unknownFields().hashCode() * 37 + this.targetId.hashCode()) * 37 + (this.readTime != null?this.readTime.hashCode():0)) * 37 + this.type.hashCode();
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Required fields are appended without a check. For example, targetId "a", type 2 and no
        // readTime give ", targetId=a, type=2", which becomes "ServiceReadChatRequest{targetId=a,
        // type=2}".
        builder.append(", targetId=").append(this.targetId);
        if(this.readTime != null) {
            builder.append(", readTime=").append(this.readTime);
        }
        builder.append(", type=").append(this.type);
        return builder.replace(0, 2, "ServiceReadChatRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_ServiceReadChatRequest extends ProtoAdapter<ServiceReadChatRequest> {
        ProtoAdapter_ServiceReadChatRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, ServiceReadChatRequest.class);
        }

        public int encodedSize(ServiceReadChatRequest value) {
            // Only readTime can drop out of the size; targetId and type always count. For targetId
            // "abc" the tag 1 entry is 5 bytes: the key, the length 3 and three bytes of text.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.targetId) + (value.readTime != null?ProtoAdapter.INT64.encodedSizeWithTag(2, value.readTime):0) + ProtoAdapter.INT32.encodedSizeWithTag(3, value.type) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, ServiceReadChatRequest value) throws IOException {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.targetId);
            if(value.readTime != null) {
                ProtoAdapter.INT64.encodeWithTag(writer, 2, value.readTime);
            }
            // Tags are written in ascending order 1, 2, 3, followed by the unknown bytes.
            ProtoAdapter.INT32.encodeWithTag(writer, 3, value.type);
            writer.writeBytes(value.unknownFields());
        }

        public ServiceReadChatRequest decode(ProtoReader reader) throws IOException {
            ServiceReadChatRequest.Builder builder = new ServiceReadChatRequest.Builder();
            long token = reader.beginMessage();

            while(true) {
                int nextTag;
                while((nextTag = reader.nextTag()) != -1) {
                    switch(nextTag) {
                        case 1:
                            // Any field seen more than once is overwritten, so the last value read
                            // is kept.
                            builder.targetId(ProtoAdapter.STRING.decode(reader));
                            break;
                        case 2:
                            builder.readTime(ProtoAdapter.INT64.decode(reader));
                            break;
                        case 3:
                            builder.type(ProtoAdapter.INT32.decode(reader));
                            break;
                        default:
                            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                            builder.addUnknownField(nextTag, fieldEncoding, value);
                    }
                }

                reader.endMessage(token);
                return builder.build();
            }
        }

        /**
         * All three fields are kept as they are; only unknown fields are removed.
         */
        public ServiceReadChatRequest redact(ServiceReadChatRequest value) {
            ServiceReadChatRequest.Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ServiceReadChatRequest, ServiceReadChatRequest.Builder> {
        public String targetId;

        public Long readTime;

        public Integer type;

        public Builder() {
        }

        public ServiceReadChatRequest.Builder targetId(String targetId) {
            this.targetId = targetId;
            return this;
        }

        public ServiceReadChatRequest.Builder readTime(Long readTime) {
            this.readTime = readTime;
            return this;
        }

        public ServiceReadChatRequest.Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public ServiceReadChatRequest build() {
            // Each required value is passed paired with its name, so the thrown exception can
            // report which of the two is null.
            if(this.targetId == null || this.type == null) {
                throw Internal.missingRequiredFields(this.targetId, "targetId", this.type, "type");
            } else {
                return new ServiceReadChatRequest(this.targetId, this.readTime, this.type, super.buildUnknownFields());
            }
        }
    }
}
