/*
 * Represents a protobuf message that pairs two required strings, cardId at tag 1 and couponCode at
 * tag 2. Builder.build() refuses to create an instance while either string is null. Every path
 * that yields a message goes through build(), including decoding through ADAPTER and redaction.
 * Because of that check, equals, hashCode, toString and the adapter's sizing and encoding read
 * both fields without null checks. Fields the reader does not recognise are kept and written back
 * out after the two known fields.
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

public final class CouponRequest extends Message<CouponRequest, CouponRequest.Builder> {
  public static final ProtoAdapter<CouponRequest> ADAPTER = new ProtoAdapter_CouponRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build(). A missing cardId or couponCode makes build() throw
   * rather than fall back to an empty string.
   */
  public static final String DEFAULT_CARDID = "";

  public static final String DEFAULT_COUPONCODE = "";

  /**
   * The REQUIRED label matches the null check in Builder.build(). A decoded message that lacks tag
   * 1 or tag 2 fails to build.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String cardId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String couponCode;

  public CouponRequest(String cardId, String couponCode) {
    this(cardId, couponCode, ByteString.EMPTY);
  }

  public CouponRequest(String cardId, String couponCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cardId = cardId;
    this.couponCode = couponCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cardId = cardId;
    builder.couponCode = couponCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CouponRequest)) return false;
    CouponRequest o = (CouponRequest) other;
    // Uses plain equals on both strings, relying on build() having rejected nulls. Unknown fields
    // take part too, so two requests with the same cardId and couponCode but different unknown
    // bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && cardId.equals(o.cardId)
        && couponCode.equals(o.couponCode);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The hash is cached in the base-class field. Each string is folded in with a factor of 37,
      // in the same order as equals compares them.
      result = result * 37 + cardId.hashCode();
      result = result * 37 + couponCode.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", cardId=").append(cardId);
    builder.append(", couponCode=").append(couponCode);
    // Both fields are always printed. The leading ", " of the first one is replaced by
    // "CouponRequest{".
    return builder.replace(0, 2, "CouponRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CouponRequest, Builder> {
    public String cardId;

    public String couponCode;

    public Builder() {
    }

    public Builder cardId(String cardId) {
      this.cardId = cardId;
      return this;
    }

    public Builder couponCode(String couponCode) {
      this.couponCode = couponCode;
      return this;
    }

    @Override
    public CouponRequest build() {
      if (cardId == null
          || couponCode == null) {
        // The exception names each null field. For example, a missing couponCode alone gives a
        // message about couponCode only.
        throw Internal.missingRequiredFields(cardId, "cardId",
            couponCode, "couponCode");
      }
      return new CouponRequest(cardId, couponCode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CouponRequest extends ProtoAdapter<CouponRequest> {
    ProtoAdapter_CouponRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CouponRequest.class);
    }

    @Override
    public int encodedSize(CouponRequest value) {
      // For cardId "abc" the first term is 5 bytes: one key byte for tag 1, one length byte and
      // three content bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.cardId)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.couponCode)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CouponRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.cardId);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.couponCode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CouponRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each string is taken from its own tag in any order. If a tag repeats, the later value
          // replaces the earlier one.
          case 1: builder.cardId(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.couponCode(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public CouponRequest redact(CouponRequest value) {
      Builder builder = value.newBuilder();
      // Only the unknown fields are dropped. Both strings are carried into the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
