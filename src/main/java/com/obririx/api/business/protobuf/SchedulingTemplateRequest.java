/*
 * Asks for a scheduling template by an optional integer templateId (tag 1) and an optional version
 * string (tag 2), as an immutable Wire protobuf message. The nested adapter encodes only the
 * fields that are set, in tag order, followed by any unrecognised bytes. Its decoder reads tags
 * until the message ends, fills a Builder and calls build(). Unknown tags are saved raw, so they
 * survive a round trip and are counted by equals and hashCode. newBuilder() copies an instance
 * back into a Builder so that its fields can be changed.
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

public final class SchedulingTemplateRequest extends Message<SchedulingTemplateRequest, SchedulingTemplateRequest.Builder> {
    /**
     * The single adapter that the constructor hands to the Message base.
     */
    public static final ProtoAdapter<SchedulingTemplateRequest> ADAPTER = new ProtoAdapter_SchedulingTemplateRequest();
    /**
     * A value a reader can use when templateId is null; the decoder leaves a missing field null.
     */
    public static final Integer DEFAULT_TEMPLATEID = Integer.valueOf(0);
    public static final String DEFAULT_VERSION = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 1)
    public final Integer templateId;
    /**
     * The version is free text: the adapter checks nothing about its contents and writes it as
     * UTF-8.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String version;

    public SchedulingTemplateRequest(Integer num, String str) {
        // Gives the message no unknown fields.
        this(num, str, ByteString.EMPTY);
    }

    public SchedulingTemplateRequest(Integer num, String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.templateId = num;
        this.version = str;
    }

    @Override
    public SchedulingTemplateRequest.Builder newBuilder() {
        SchedulingTemplateRequest.Builder builder = new SchedulingTemplateRequest.Builder();
        builder.templateId = this.templateId;
        builder.version = this.version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulingTemplateRequest)) {
            return false;
        }
        SchedulingTemplateRequest schedulingTemplateRequest = (SchedulingTemplateRequest) obj;
        // Both fields may be null, hence Internal.equals; the unknown bytes must match as well.
        if (!(unknownFields().equals(schedulingTemplateRequest.unknownFields()) && Internal.equals(this.templateId, schedulingTemplateRequest.templateId) && Internal.equals(this.version, schedulingTemplateRequest.version))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the hash cached by the Message base, where 0 means it has not been computed yet.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // With unknown-field hash h, id hash a and version hash b, the result is (h*37+a)*37+b; a
        // null field adds 0.
        i = (((unknownFields().hashCode() * 37) + (this.templateId != null ? this.templateId.hashCode() : 0)) * 37) + (this.version != null ? this.version.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.templateId != null) {
            stringBuilder.append(", templateId=").append(this.templateId);
        }
        if (this.version != null) {
            stringBuilder.append(", version=").append(this.version);
        }
        // Replaces the leading ", " with the class name; with both fields null the result is
        // SchedulingTemplateRequest{}.
        return stringBuilder.replace(0, 2, "SchedulingTemplateRequest{").append('}').toString();
    }

    private static final class ProtoAdapter_SchedulingTemplateRequest extends ProtoAdapter<SchedulingTemplateRequest> {
        ProtoAdapter_SchedulingTemplateRequest() {
            super(FieldEncoding.LENGTH_DELIMITED, SchedulingTemplateRequest.class);
        }

        @Override
        public int encodedSize(SchedulingTemplateRequest schedulingTemplateRequest) {
            int i = 0;
            // A null templateId costs nothing; otherwise it costs a tag byte plus its varint.
            int encodedSizeWithTag = schedulingTemplateRequest.templateId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, schedulingTemplateRequest.templateId) : 0;
            if (schedulingTemplateRequest.version != null) {
                // A string costs its tag, a length varint and its UTF-8 bytes; for example, "1.2"
                // takes 1+1+3, 5 bytes.
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, schedulingTemplateRequest.version);
            }
            // The saved unknown bytes add their raw length.
            return (encodedSizeWithTag + i) + schedulingTemplateRequest.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SchedulingTemplateRequest schedulingTemplateRequest) throws IOException {
            // A null field is skipped, so it reads back as null rather than as a default.
            if (schedulingTemplateRequest.templateId != null) {
                ProtoAdapter.INT32.encodeWithTag(protoWriter, 1, schedulingTemplateRequest.templateId);
            }
            if (schedulingTemplateRequest.version != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, schedulingTemplateRequest.version);
            }
            // Unrecognised bytes go last, unchanged.
            protoWriter.writeBytes(schedulingTemplateRequest.unknownFields());
        }

        @Override
        public SchedulingTemplateRequest decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage is handed back to endMessage when the end is reached.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                // -1 marks the end of this message's bytes.
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    builder.templateId(ProtoAdapter.INT32.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If a tag appears more than once, the last value read wins.
                    builder.version(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public SchedulingTemplateRequest redact(SchedulingTemplateRequest schedulingTemplateRequest) {
            Builder newBuilder = schedulingTemplateRequest.newBuilder();
            // Neither field is redacted; only the unknown bytes are dropped.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SchedulingTemplateRequest, Builder> {
        public Integer templateId;
        public String version;

        public Builder templateId(Integer num) {
            this.templateId = num;
            return this;
        }

        public Builder version(String str) {
            this.version = str;
            return this;
        }

        @Override
        public SchedulingTemplateRequest build() {
            // Carries the collected unknown bytes into the new message.
            return new SchedulingTemplateRequest(this.templateId, this.version, buildUnknownFields());
        }
    }
}
