/*
 * Describes one operation entry as a protobuf message with three required fields (imgUrl,
 * operationType, parameter) and three optional ones (title, a nested Video, and actionUrl at tag
 * 120). Builder.build() throws unless all required fields are set, and the adapter's decode also
 * ends in build(), so messages made either way have them. The adapter writes required fields
 * unconditionally and optional ones only when non-null. It keeps unrecognised tags and enum
 * numbers as unknown fields for re-encoding, and it redacts by recursing into the Video and
 * dropping unknown fields.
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

public final class Operation extends Message<Operation, Operation.Builder> {
    public static final ProtoAdapter<Operation> ADAPTER = new ProtoAdapter_Operation();
    public static final OperationType DEFAULT_OPERATIONTYPE = OperationType.DESTINATION;
    public static final String DEFAULT_IMGURL = "";
    public static final String DEFAULT_PARAMETER = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_ACTIONURL = "";
    private static final long serialVersionUID = 0;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 1
    )
    public final String imgUrl;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.OperationType#ADAPTER",
            label = WireField.Label.REQUIRED,
            tag = 2
    )
    public final OperationType operationType;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.REQUIRED,
            tag = 3
    )
    public final String parameter;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 4
    )
    public final String title;
    @WireField(
            adapter = "com.obririx.api.business.protobuf.Video#ADAPTER",
            tag = 5
    )
    public final Video video;
    @WireField(
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            tag = 120
    )
    public final String actionUrl;

    public Operation(String imgUrl, OperationType operationType, String parameter, String title, Video video, String actionUrl) {
        this(imgUrl, operationType, parameter, title, video, actionUrl, ByteString.EMPTY);
    }

    public Operation(String imgUrl, OperationType operationType, String parameter, String title, Video video, String actionUrl, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.imgUrl = imgUrl;
        this.operationType = operationType;
        this.parameter = parameter;
        this.title = title;
        this.video = video;
        this.actionUrl = actionUrl;
    }

    public Operation.Builder newBuilder() {
        Operation.Builder builder = new Operation.Builder();
        builder.imgUrl = this.imgUrl;
        builder.operationType = this.operationType;
        builder.parameter = this.parameter;
        builder.title = this.title;
        builder.video = this.video;
        builder.actionUrl = this.actionUrl;
        builder.addUnknownFields(this.unknownFields());
        return builder;
    }

    public boolean equals(Object other) {
        if(other == this) {
            return true;
        } else if(!(other instanceof Operation)) {
            return false;
        } else {
            Operation o = (Operation)other;
            // Unknown fields are compared first. The required fields use direct equals calls,
            // which rely on their being non-null, while the optional ones go through the
            // null-accepting Internal.equals.
            return !this.unknownFields().equals(o.unknownFields())?false:(!this.imgUrl.equals(o.imgUrl)?false:(!this.operationType.equals(o.operationType)?false:(!this.parameter.equals(o.parameter)?false:(!Internal.equals(this.title, o.title)?false:(!Internal.equals(this.video, o.video)?false:Internal.equals(this.actionUrl, o.actionUrl))))));
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            result = this.unknownFields().hashCode();
            // Required fields are hashed without null checks, and optional nulls add 0 to the
            // result * 37 chain; the total is cached in the inherited hashCode field.
            result = result * 37 + this.imgUrl.hashCode();
            result = result * 37 + this.operationType.hashCode();
            result = result * 37 + this.parameter.hashCode();
            result = result * 37 + (this.title != null?this.title.hashCode():0);
            result = result * 37 + (this.video != null?this.video.hashCode():0);
            result = result * 37 + (this.actionUrl != null?this.actionUrl.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Required fields are always printed and optional ones only when set; the final replace
        // turns the leading ", " before imgUrl into "Operation{".
        builder.append(", imgUrl=").append(this.imgUrl);
        builder.append(", operationType=").append(this.operationType);
        builder.append(", parameter=").append(this.parameter);
        if(this.title != null) {
            builder.append(", title=").append(this.title);
        }

        if(this.video != null) {
            builder.append(", video=").append(this.video);
        }

        if(this.actionUrl != null) {
            builder.append(", actionUrl=").append(this.actionUrl);
        }

        return builder.replace(0, 2, "Operation{").append('}').toString();
    }

    private static final class ProtoAdapter_Operation extends ProtoAdapter<Operation> {
        ProtoAdapter_Operation() {
            super(FieldEncoding.LENGTH_DELIMITED, Operation.class);
        }

        public int encodedSize(Operation value) {
            // Must match the bytes encode() writes. Keys for tags 1 to 5 fit in one byte, but tag
            // 120 needs two because its length-delimited key is 120 * 8 + 2 = 962, which exceeds
            // 127. An actionUrl of "ab" therefore costs 2 + 1 + 2 = 5 bytes.
            return ProtoAdapter.STRING.encodedSizeWithTag(1, value.imgUrl) + OperationType.ADAPTER.encodedSizeWithTag(2, value.operationType) + ProtoAdapter.STRING.encodedSizeWithTag(3, value.parameter) + (value.title != null? ProtoAdapter.STRING.encodedSizeWithTag(4, value.title):0) + (value.video != null? Video.ADAPTER.encodedSizeWithTag(5, value.video):0) + (value.actionUrl != null? ProtoAdapter.STRING.encodedSizeWithTag(120, value.actionUrl):0) + value.unknownFields().size();
        }

        public void encode(ProtoWriter writer, Operation value) throws IOException {
            // Required fields are written every time, matching their unconditional size terms.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imgUrl);
            OperationType.ADAPTER.encodeWithTag(writer, 2, value.operationType);
            ProtoAdapter.STRING.encodeWithTag(writer, 3, value.parameter);
            if(value.title != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.title);
            }

            if(value.video != null) {
                Video.ADAPTER.encodeWithTag(writer, 5, value.video);
            }

            if(value.actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 120, value.actionUrl);
            }

            // Unknown fields, including any enum numbers kept during decoding, are appended after
            // the known tags.
            writer.writeBytes(value.unknownFields());
        }

        public Operation decode(ProtoReader reader) throws IOException {
            Operation.Builder builder = new Operation.Builder();
            // The token from beginMessage goes back to endMessage once nextTag returns -1 at the
            // end of this message.
            long token = reader.beginMessage();

            while(true) {
                int tag = reader.nextTag();
                if(tag == -1) {
                    reader.endMessage(token);
                    return builder.build();
                }

                switch(tag) {
                    case 1:
                        builder.imgUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        try {
                            // If OperationType does not define the number read, the enum adapter
                            // throws and the number is kept as a VARINT unknown field under tag 2.
                            // operationType keeps whatever it held before, so if no valid value
                            // was read, build() throws for the missing field.
                            builder.operationType(OperationType.ADAPTER.decode(reader));
                        } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                            builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
                        }
                        break;
                    case 3:
                        builder.parameter(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 4:
                        builder.title(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 5:
                        builder.video(Video.ADAPTER.decode(reader));
                        break;
                    case 120:
                        builder.actionUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    default:
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        // Other tags are read with the raw adapter for their wire encoding and
                        // stored as unknown fields.
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                }
            }
        }

        public Operation redact(Operation value) {
            Operation.Builder builder = value.newBuilder();
            if(builder.video != null) {
                // The nested Video is redacted with its own adapter; the string fields pass
                // through unchanged.
                builder.video = Video.ADAPTER.redact(builder.video);
            }

            // Dropping unknown fields also drops any enum numbers kept from decoding.
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    /**
     * Public mutable fields, filled by newBuilder() from a message or by decode through the
     * setters; nothing is checked until build().
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<Operation, Operation.Builder> {
        public String imgUrl;
        public OperationType operationType;
        public String parameter;
        public String title;
        public Video video;
        public String actionUrl;


        public Operation.Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Operation.Builder operationType(OperationType operationType) {
            this.operationType = operationType;
            return this;
        }

        public Operation.Builder parameter(String parameter) {
            this.parameter = parameter;
            return this;
        }

        public Operation.Builder title(String title) {
            this.title = title;
            return this;
        }

        public Operation.Builder video(Video video) {
            this.video = video;
            return this;
        }

        public Operation.Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Operation build() {
            // All three required fields are checked together, and missingRequiredFields gets each
            // value with its name so it can report the ones that are null.
            if(this.imgUrl == null || this.operationType == null || this.parameter == null) {
                throw Internal.missingRequiredFields(this.imgUrl, "imgUrl", this.operationType, "operationType", this.parameter, "parameter");
            } else {
                return new Operation(this.imgUrl, this.operationType, this.parameter, this.title, this.video, this.actionUrl, this.buildUnknownFields());
            }
        }
    }
}
