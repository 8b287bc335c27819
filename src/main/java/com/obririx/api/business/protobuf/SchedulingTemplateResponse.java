/*
 * Returns a scheduling template, an ItineraryTemplate message, together with an optional version
 * string, as an immutable Wire protobuf message. The nested adapter writes the template under tag
 * 1 as a length-delimited nested message through ItineraryTemplate.ADAPTER and the version under
 * tag 2. Decoding fills a Builder and then calls build(), and unknown tags are kept raw so that
 * encode writes them back. Redaction passes the template down to ItineraryTemplate's own adapter
 * and drops the unknown bytes. newBuilder() turns an instance back into a Builder for changes.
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

public final class SchedulingTemplateResponse extends Message<SchedulingTemplateResponse, SchedulingTemplateResponse.Builder> {
    /**
     * The one adapter given to the Message base; it encodes, decodes and redacts this type.
     */
    public static final ProtoAdapter<SchedulingTemplateResponse> ADAPTER = new ProtoAdapter_SchedulingTemplateResponse();
    public static final String DEFAULT_VERSION = "";
    private static final long serialVersionUID = 0;
    /**
     * A nested message that is encoded and decoded through ItineraryTemplate.ADAPTER; it may be
     * null.
     */
    @WireField(adapter = "com.obririx.api.business.protobuf.ItineraryTemplate#ADAPTER", tag = 1)
    public final ItineraryTemplate template;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String version;

    public SchedulingTemplateResponse(ItineraryTemplate itineraryTemplate, String str) {
        // Gives the message no unknown fields.
        this(itineraryTemplate, str, ByteString.EMPTY);
    }

    public SchedulingTemplateResponse(ItineraryTemplate itineraryTemplate, String str, ByteString byteString) {
        super(ADAPTER, byteString);
        this.template = itineraryTemplate;
        this.version = str;
    }

    @Override
    public SchedulingTemplateResponse.Builder newBuilder() {
        SchedulingTemplateResponse.Builder builder = new SchedulingTemplateResponse.Builder();
        // Hands the builder the same template object rather than a copy.
        builder.template = this.template;
        builder.version = this.version;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SchedulingTemplateResponse)) {
            return false;
        }
        SchedulingTemplateResponse schedulingTemplateResponse = (SchedulingTemplateResponse) obj;
        // The templates are compared with their own equals; the unknown bytes must also match.
        if (!(unknownFields().equals(schedulingTemplateResponse.unknownFields()) && Internal.equals(this.template, schedulingTemplateResponse.template) && Internal.equals(this.version, schedulingTemplateResponse.version))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet, so a true hash of 0 is recomputed
        // on each call.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        // Uses the template's own hashCode, so equal templates give equal results; a null field
        // adds 0.
        i = (((unknownFields().hashCode() * 37) + (this.template != null ? this.template.hashCode() : 0)) * 37) + (this.version != null ? this.version.hashCode() : 0);
        this.hashCode = i;
        return i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.template != null) {
            stringBuilder.append(", template=").append(this.template);
        }
        if (this.version != null) {
            stringBuilder.append(", version=").append(this.version);
        }
        // Replaces the leading ", " with the class name; with nothing set the result is
        // SchedulingTemplateResponse{}.
        return stringBuilder.replace(0, 2, "SchedulingTemplateResponse{").append('}').toString();
    }

    private static final class ProtoAdapter_SchedulingTemplateResponse extends ProtoAdapter<SchedulingTemplateResponse> {
        ProtoAdapter_SchedulingTemplateResponse() {
            super(FieldEncoding.LENGTH_DELIMITED, SchedulingTemplateResponse.class);
        }

        @Override
        public int encodedSize(SchedulingTemplateResponse schedulingTemplateResponse) {
            int i = 0;
            // A present template costs its tag, a length prefix and the nested message's own
            // encoded size.
            int encodedSizeWithTag = schedulingTemplateResponse.template != null ? ItineraryTemplate.ADAPTER.encodedSizeWithTag(1, schedulingTemplateResponse.template) : 0;
            if (schedulingTemplateResponse.version != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, schedulingTemplateResponse.version);
            }
            // The version string and the raw unknown bytes are added on top of the template's
            // cost.
            return (encodedSizeWithTag + i) + schedulingTemplateResponse.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter protoWriter, SchedulingTemplateResponse schedulingTemplateResponse) throws IOException {
            if (schedulingTemplateResponse.template != null) {
                // The nested template is written length-delimited under tag 1, and a null template
                // writes nothing.
                ItineraryTemplate.ADAPTER.encodeWithTag(protoWriter, 1, schedulingTemplateResponse.template);
            }
            if (schedulingTemplateResponse.version != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, schedulingTemplateResponse.version);
            }
            // Unrecognised bytes are written after the known fields, unchanged.
            protoWriter.writeBytes(schedulingTemplateResponse.unknownFields());
        }

        @Override
        public SchedulingTemplateResponse decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be passed to endMessage to close this message's
            // bounds.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag == -1) {
                    protoReader.endMessage(beginMessage);
                    return builder.build();
                } else if (nextTag == 1) {
                    // The nested bytes are decoded by ItineraryTemplate's adapter; if tag 1
                    // appears more than once, this replaces the earlier template.
                    builder.template(ItineraryTemplate.ADAPTER.decode(protoReader));
                } else if (nextTag != 2) {
                    FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                    builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                } else {
                    // If tag 2 appears more than once, the last string read wins.
                    builder.version(ProtoAdapter.STRING.decode(protoReader));
                }
            }
        }

        @Override
        public SchedulingTemplateResponse redact(SchedulingTemplateResponse schedulingTemplateResponse) {
            // Works on a copy, so the message passed in is left as it was.
            Builder newBuilder = schedulingTemplateResponse.newBuilder();
            if (newBuilder.template != null) {
                // Lets the template's own adapter redact whatever it holds; the version string is
                // kept as is.
                newBuilder.template = ItineraryTemplate.ADAPTER.redact(newBuilder.template);
            }
            // Unknown bytes are dropped from the redacted copy.
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SchedulingTemplateResponse, Builder> {
        /**
         * Holds the template reference until build() passes it to the constructor.
         */
        public ItineraryTemplate template;
        public String version;

        public Builder template(ItineraryTemplate itineraryTemplate) {
            this.template = itineraryTemplate;
            return this;
        }

        public Builder version(String str) {
            this.version = str;
            return this;
        }

        @Override
        public SchedulingTemplateResponse build() {
            // Includes the unknown bytes the builder gathered, so a decoded response keeps them.
            return new SchedulingTemplateResponse(this.template, this.version, buildUnknownFields());
        }
    }
}
