/*
 * Defines an immutable protobuf message of seven string fields describing a shared order, with
 * tags 1 to 7, of which orderNo (tag 1) and imgUrl (tag 3) are required. The nested adapter is the
 * codec: decode fills a Builder tag by tag and calls build, which enforces the required pair.
 * encode and encodedSize walk the same fields in the same tag order and skip null optionals. Any
 * tag the adapter does not recognise is kept as unknown-field bytes, which are carried through
 * newBuilder, equals, hashCode and re-encoding.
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

public final class HomeOrderShare extends Message<HomeOrderShare, HomeOrderShare.Builder> {
    /**
     * Single shared codec for this type; it is assigned in the static block below and also handed
     * to every instance through the Message super constructor.
     */
    public static final ProtoAdapter<HomeOrderShare> ADAPTER;
    public static final String DEFAULT_ACTIONURL = "";
    public static final String DEFAULT_ADDRESS = "";
    public static final String DEFAULT_IMGURL = "";
    public static final String DEFAULT_NAME = "";
    public static final String DEFAULT_ORDERNO = "";
    public static final String DEFAULT_ORDERSHAREINFO = "";
    public static final String DEFAULT_PRICESTR = "";
    private static final long serialVersionUID = 0;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 4)
    public final String actionUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 6)
    public final String address;
    /**
     * Required on the wire: Builder.build refuses a null value here, and equals and hashCode call
     * its methods without a null check.
     */
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 3)
    public final String imgUrl;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 2)
    public final String name;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.REQUIRED, tag = 1)
    public final String orderNo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 5)
    public final String orderShareInfo;
    @WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", tag = 7)
    public final String priceStr;

    static {
        ProtoAdapter<HomeOrderShare> protoAdapter = new ProtoAdapter_HomeOrderShare();
        ADAPTER = protoAdapter;
    }

    public HomeOrderShare(String orderNo, String name, String imgUrl, String actionUrl, String orderShareInfo, String address, String priceStr) {
        // Convenience form for messages with no unknown fields; it passes ByteString.EMPTY as the
        // unknown-field bytes.
        this(orderNo, name, imgUrl, actionUrl, orderShareInfo, address, priceStr, ByteString.EMPTY);
    }

    public HomeOrderShare(String orderNo, String name, String imgUrl, String actionUrl, String orderShareInfo, String address, String priceStr, ByteString byteString) {
        // The unknown-field bytes go to the base class, which returns them from unknownFields().
        // Unlike Builder.build, this constructor does not check orderNo or imgUrl for null.
        super(ADAPTER, byteString);
        this.orderNo = orderNo;
        this.name = name;
        this.imgUrl = imgUrl;
        this.actionUrl = actionUrl;
        this.orderShareInfo = orderShareInfo;
        this.address = address;
        this.priceStr = priceStr;
    }

    /**
     * Copies every field plus the unknown-field bytes into a fresh Builder, so edits to the
     * builder never alter this immutable instance; build() on an unchanged copy yields an equal
     * message.
     */
    public Builder newBuilder() {
        Builder builder = new Builder();
        builder.orderNo = this.orderNo;
        builder.name = this.name;
        builder.imgUrl = this.imgUrl;
        builder.actionUrl = this.actionUrl;
        builder.orderShareInfo = this.orderShareInfo;
        builder.address = this.address;
        builder.priceStr = this.priceStr;
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    public boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            z = true;
        } else if (!(obj instanceof HomeOrderShare)) {
            z = false;
        } else {
            HomeOrderShare homeOrderShare = (HomeOrderShare) obj;
            // Unknown fields take part in equality. The two required fields are compared with
            // String.equals directly, and the five optional ones through Internal.equals, which
            // also treats two nulls as equal.
            if (!unknownFields().equals(homeOrderShare.unknownFields()) || !this.orderNo.equals(homeOrderShare.orderNo) || !Internal.equals(this.name, homeOrderShare.name) || !this.imgUrl.equals(homeOrderShare.imgUrl) || !Internal.equals(this.actionUrl, homeOrderShare.actionUrl) || !Internal.equals(this.orderShareInfo, homeOrderShare.orderShareInfo) || !Internal.equals(this.address, homeOrderShare.address) || !Internal.equals(this.priceStr, homeOrderShare.priceStr)) {
                z = false;
            } else {
                z = true;
            }
        }
        return z;
    }

    public int hashCode() {
        // The hash is cached in the base class field, where zero means not yet computed, so a
        // message whose hash really comes out as zero recomputes it on every call.
        int hashCode = this.hashCode;
        if (hashCode == 0) {
            int result;
            int unknownFieldsHash = unknownFields().hashCode();
            int orderNoHash = this.orderNo.hashCode();
            int fieldHash = this.name != null ? this.name.hashCode() : 0;
            int imgUrlHash = this.imgUrl.hashCode();
            if (this.actionUrl != null) {
                result = this.actionUrl.hashCode();
            } else {
                result = 0;
            }
            // Running 37-multiplier hash: starting from the unknown-field hash u, each field in
            // tag order folds in as h = h * 37 + fieldHash, with null optionals contributing 0.
            // For example, u = 1, orderNo hash 2 and name null give (1*37 + 2)*37 + 0 = 1443
            // before imgUrl is added.
            result = (((((fieldHash + ((orderNoHash + (unknownFieldsHash * 37)) * 37)) * 37) + imgUrlHash) * 37) + result) * 37;
            if (this.orderShareInfo != null) {
                fieldHash = this.orderShareInfo.hashCode();
            } else {
                fieldHash = 0;
            }
            result = (result + fieldHash) * 37;
            if (this.address != null) {
                fieldHash = this.address.hashCode();
            } else {
                fieldHash = 0;
            }
            fieldHash = (result + fieldHash) * 37;
            // hashCode is still 0 here because this branch is only entered when the cache was 0,
            // so a null priceStr adds 0 without needing an else branch.
            if (this.priceStr != null) {
                hashCode = this.priceStr.hashCode();
            }
            hashCode = fieldHash + hashCode;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Every part starts with ", " and the replace below turns the leading one into the class
        // name. Null optional fields are left out: only orderNo A and imgUrl B give
        // HomeOrderShare{orderNo=A, imgUrl=B}.
        stringBuilder.append(", orderNo=");
        stringBuilder.append(this.orderNo);
        if (this.name != null) {
            stringBuilder.append(", name=");
            stringBuilder.append(this.name);
        }
        stringBuilder.append(", imgUrl=");
        stringBuilder.append(this.imgUrl);
        if (this.actionUrl != null) {
            stringBuilder.append(", actionUrl=");
            stringBuilder.append(this.actionUrl);
        }
        if (this.orderShareInfo != null) {
            stringBuilder.append(", orderShareInfo=");
            stringBuilder.append(this.orderShareInfo);
        }
        if (this.address != null) {
            stringBuilder.append(", address=");
            stringBuilder.append(this.address);
        }
        if (this.priceStr != null) {
            stringBuilder.append(", priceStr=");
            stringBuilder.append(this.priceStr);
        }
        StringBuilder replace = stringBuilder.replace(0, 2, "HomeOrderShare{");
        replace.append('}');
        return replace.toString();
    }

    private static final class ProtoAdapter_HomeOrderShare extends ProtoAdapter<HomeOrderShare> {
        ProtoAdapter_HomeOrderShare() {
            super(FieldEncoding.LENGTH_DELIMITED, HomeOrderShare.class);
        }

        /**
         * Must count exactly the bytes encode writes, meaning the same fields, tags and null skips
         * plus the raw unknown-field bytes. A string costs tag byte plus length varint plus UTF-8
         * bytes, so orderNo "abc" at tag 1 counts 1 + 1 + 3 = 5.
         */
        public int encodedSize(HomeOrderShare homeOrderShare) {
            int i;
            int encodedSizeWithTag = ProtoAdapter.STRING.encodedSizeWithTag(1, homeOrderShare.orderNo);
            if (homeOrderShare.name != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(2, homeOrderShare.name);
            } else {
                i = 0;
            }
            encodedSizeWithTag = (encodedSizeWithTag + i) + ProtoAdapter.STRING.encodedSizeWithTag(3, homeOrderShare.imgUrl);
            if (homeOrderShare.actionUrl != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(4, homeOrderShare.actionUrl);
            } else {
                i = 0;
            }
            encodedSizeWithTag += i;
            if (homeOrderShare.orderShareInfo != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(5, homeOrderShare.orderShareInfo);
            } else {
                i = 0;
            }
            encodedSizeWithTag += i;
            if (homeOrderShare.address != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(6, homeOrderShare.address);
            } else {
                i = 0;
            }
            encodedSizeWithTag += i;
            if (homeOrderShare.priceStr != null) {
                i = ProtoAdapter.STRING.encodedSizeWithTag(7, homeOrderShare.priceStr);
            } else {
                i = 0;
            }
            return (encodedSizeWithTag + i) + homeOrderShare.unknownFields().size();
        }

        public void encode(ProtoWriter protoWriter, HomeOrderShare homeOrderShare) throws IOException {
            // Fields are written in ascending tag order with null optionals omitted. The preserved
            // unknown-field bytes are then appended verbatim, so a decoded message re-encodes with
            // its unrecognised fields intact.
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 1, homeOrderShare.orderNo);
            if (homeOrderShare.name != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 2, homeOrderShare.name);
            }
            ProtoAdapter.STRING.encodeWithTag(protoWriter, 3, homeOrderShare.imgUrl);
            if (homeOrderShare.actionUrl != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 4, homeOrderShare.actionUrl);
            }
            if (homeOrderShare.orderShareInfo != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 5, homeOrderShare.orderShareInfo);
            }
            if (homeOrderShare.address != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 6, homeOrderShare.address);
            }
            if (homeOrderShare.priceStr != null) {
                ProtoAdapter.STRING.encodeWithTag(protoWriter, 7, homeOrderShare.priceStr);
            }
            protoWriter.writeBytes(homeOrderShare.unknownFields());
        }

        public HomeOrderShare decode(ProtoReader protoReader) throws IOException {
            Builder builder = new Builder();
            // beginMessage marks the bounds of this message, and nextTag returns -1 once they are
            // reached. endMessage must be given the same token to close them.
            long beginMessage = protoReader.beginMessage();
            while (true) {
                int nextTag = protoReader.nextTag();
                if (nextTag != -1) {
                    switch (nextTag) {
                        case 1:
                            builder.orderNo(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 2:
                            builder.name(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 3:
                            builder.imgUrl(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 4:
                            builder.actionUrl(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 5:
                            builder.orderShareInfo(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 6:
                            builder.address(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        case 7:
                            builder.priceStr(ProtoAdapter.STRING.decode(protoReader));
                            break;
                        default:
                            FieldEncoding peekFieldEncoding = protoReader.peekFieldEncoding();
                            // An unrecognised tag is read with the raw adapter for its wire type
                            // and stored with that type, so it can be written back unchanged. If a
                            // known tag repeats, the later value overwrites the earlier one.
                            builder.addUnknownField(nextTag, peekFieldEncoding, peekFieldEncoding.rawProtoAdapter().decode(protoReader));
                            break;
                    }
                } else {
                    protoReader.endMessage(beginMessage);
                    // build throws when tag 1 or tag 3 never appeared, so input lacking either
                    // required field fails to decode.
                    return builder.build();
                }
            }
        }

        /**
         * No field here is marked for redaction, so redaction keeps all seven values and drops
         * only the unknown fields.
         */
        public HomeOrderShare redact(HomeOrderShare homeOrderShare) {
            Builder newBuilder = homeOrderShare.newBuilder();
            newBuilder.clearUnknownFields();
            return newBuilder.build();
        }
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<HomeOrderShare, Builder> {
        public String actionUrl;
        public String address;
        public String imgUrl;
        public String name;
        public String orderNo;
        public String orderShareInfo;
        public String priceStr;

        public Builder orderNo(String orderNo) {
            this.orderNo = orderNo;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder imgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
            return this;
        }

        public Builder actionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
            return this;
        }

        public Builder orderShareInfo(String orderShareInfo) {
            this.orderShareInfo = orderShareInfo;
            return this;
        }

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder priceStr(String priceStr) {
            this.priceStr = priceStr;
            return this;
        }

        public HomeOrderShare build() {
            // Both required fields are checked together, and the thrown exception names whichever
            // of orderNo and imgUrl is null; optional fields may stay null.
            if (this.orderNo == null || this.imgUrl == null) {
                throw Internal.missingRequiredFields(this.orderNo, "orderNo", this.imgUrl, "imgUrl");
            }
            return new HomeOrderShare(this.orderNo, this.name, this.imgUrl, this.actionUrl, this.orderShareInfo, this.address, this.priceStr, super.buildUnknownFields());
        }
    }
}
