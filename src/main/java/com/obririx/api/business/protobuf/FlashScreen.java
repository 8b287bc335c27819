/*
 * Holds an immutable protobuf message with a required image URL and optional action URL, display
 * seconds and skip flag, and converts it to and from the wire format through the Wire library.
 * Callers fill the mutable Builder and call build, which enforces the required field. The nested
 * adapter encodes fields in tag order and decodes by filling a Builder. It keeps tags it does not
 * recognise as unknown-field bytes, so they survive a decode-encode round trip.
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

public final class FlashScreen extends Message<FlashScreen, FlashScreen.Builder> {
    /**
     * Passed to the base class by both constructors, so every instance is encoded and decoded by
     * this one adapter.
     */
    public static final ProtoAdapter<FlashScreen> ADAPTER = new ProtoAdapter_FlashScreen();
    /**
     * Build never applies these defaults, so an unset optional field stays null rather than taking
     * one of these values.
     */
    public static final String DEFAULT_ACTIONURL = "";
    public static final String DEFAULT_IMGURL = "";
    public static final Integer DEFAULT_SHOWSECONDS = 0;
    public static final Boolean DEFAULT_SKIP = false;
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String imgUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String actionUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#INT32", tag = 3)
    public final Integer showSeconds;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#BOOL", tag = 4)
    public final Boolean skip;

    public FlashScreen(String imgUrl, String actionUrl, Integer showSeconds, Boolean skip) {
        this(imgUrl, actionUrl, showSeconds, skip, ByteString.EMPTY);
    }

    /**
     * Stores the fields as given with no checks; only Builder.build verifies imgUrl, and equals
     * and hashCode call methods on it, so direct callers must pass a non-null imgUrl.
     */
    public FlashScreen(String imgUrl, String actionUrl, Integer showSeconds, Boolean skip, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
        this.showSeconds = showSeconds;
        this.skip = skip;
    }

    /**
     * Copies every field and the unknown bytes into a fresh Builder, so editing the builder and
     * rebuilding leaves this message unchanged.
     */
    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.imgUrl = this.imgUrl;
        builder.actionUrl = this.actionUrl;
        builder.showSeconds = this.showSeconds;
        builder.skip = this.skip;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FlashScreen)) {
            return false;
        }
        FlashScreen o = (FlashScreen) other;
        // imgUrl is compared directly because it is required, while the optional fields use
        // Internal.equals so that two nulls count as equal. Unknown fields take part too, so
        // messages that differ only in unrecognised tags are unequal.
        return unknownFields().equals(o.unknownFields()) && this.imgUrl.equals(o.imgUrl) && Internal.equals(this.actionUrl, o.actionUrl) && Internal.equals(this.showSeconds, o.showSeconds) && Internal.equals(this.skip, o.skip);
    }

    @Override
    public int hashCode() {
        // Reuses the hash cached in the base-class field, where 0 means not yet computed; a
        // message whose hash really is 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Folds the unknown fields and then each field in tag order with multiplier 37, using 0
        // for a null optional; with unknown hash u, imgUrl hash a and all optionals null, the
        // result is (u*37+a)*37*37*37.
        int partial = ((((((unknownFields().hashCode() * 37) + this.imgUrl.hashCode()) * 37) + (this.actionUrl != null ? this.actionUrl.hashCode() : 0)) * 37) + (this.showSeconds != null ? this.showSeconds.hashCode() : 0)) * 37;
        int computed = partial + (this.skip != null ? this.skip.hashCode() : 0);
        this.hashCode = computed;
        return computed;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with a comma and a space, and the final replace swaps the first two
        // characters for the class header; imgUrl x alone gives FlashScreen{imgUrl=x}.
        builder.append(", imgUrl=").append(this.imgUrl);
        if (this.actionUrl != null) {
            builder.append(", actionUrl=").append(this.actionUrl);
        }
        if (this.showSeconds != null) {
            builder.append(", showSeconds=").append(this.showSeconds);
        }
        if (this.skip != null) {
            builder.append(", skip=").append(this.skip);
        }
        return builder.replace(0, 2, "FlashScreen{").append('}').toString();
    }

    private static final class ProtoAdapter_FlashScreen extends ProtoAdapter<FlashScreen> {
        ProtoAdapter_FlashScreen() {
            // Length-delimited because a nested message is written as a length prefix followed by
            // its bytes.
            super(FieldEncoding.LENGTH_DELIMITED, FlashScreen.class);
        }

        @Override
        public int encodedSize(FlashScreen value) {
            // This must count exactly what encode writes: imgUrl always, each optional field only
            // when it is non-null, and the raw unknown bytes. For example, showSeconds 5 adds two
            // bytes, one for the tag key and one for the varint.
            return (value.showSeconds != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.showSeconds) : 0) + ProtoAdapter.STRING.encodedSizeWithTag(1, value.imgUrl) + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.actionUrl) : 0) + (value.skip != null ? ProtoAdapter.BOOL.encodedSizeWithTag(4, value.skip) : 0) + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, FlashScreen value) throws IOException {
            // Writes the fields in tag order and appends the preserved unknown bytes last.
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.imgUrl);
            if (value.actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.actionUrl);
            }
            if (value.showSeconds != null) {
                ProtoAdapter.INT32.encodeWithTag(writer, 3, value.showSeconds);
            }
            if (value.skip != null) {
                ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.skip);
            }
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public FlashScreen decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            // The token from beginMessage must be handed back to endMessage once nextTag signals
            // the end with -1.
            long token = reader.beginMessage();
            while (true) {
                int nextTag = reader.nextTag();
                int tag = nextTag;
                if (nextTag == -1) {
                    reader.endMessage(token);
                    // build throws if no tag 1 was read, so input without imgUrl fails to decode.
                    return builder.build();
                }
                switch (tag) {
                    case 1:
                        // A repeated tag overwrites the earlier value, so the last occurrence
                        // wins.
                        builder.imgUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 2:
                        builder.actionUrl(ProtoAdapter.STRING.decode(reader));
                        break;
                    case 3:
                        builder.showSeconds(ProtoAdapter.INT32.decode(reader));
                        break;
                    case 4:
                        builder.skip(ProtoAdapter.BOOL.decode(reader));
                        break;
                    default:
                        // Unrecognised tags are read raw using the encoding the input reports, and
                        // are kept on the builder instead of being dropped.
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
                        break;
                }
            }
        }

        @Override
        public FlashScreen redact(FlashScreen value) {
            // Keeps every declared field and drops only the unknown bytes, because no field here
            // is marked for redaction.
            Builder builder = value.newBuilder();
            builder.clearUnknownFields();
            return builder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<FlashScreen, Builder> {
        public String actionUrl;
        public String imgUrl;
        public Integer showSeconds;
        public Boolean skip;

        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder showSeconds(Integer showSeconds) {
            this.showSeconds = showSeconds;
            return this;
        }

        public Builder skip(Boolean skip) {
            this.skip = skip;
            return this;
        }

        @Override
        public FlashScreen build() {
            // imgUrl is the only required field; when it is missing,
            // Internal.missingRequiredFields creates an exception naming it, which is thrown here.
            if (this.imgUrl != null) {
                return new FlashScreen(this.imgUrl, this.actionUrl, this.showSeconds, this.skip, super.buildUnknownFields());
            }
            throw Internal.missingRequiredFields(this.imgUrl, "imgUrl");
        }
    }
}
