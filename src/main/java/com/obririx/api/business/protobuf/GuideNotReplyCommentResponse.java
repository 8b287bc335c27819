/*
 * Protobuf message wrapping one required int32 count, built through Builder or decoded by ADAPTER.
 * build() refuses a missing count, so decoded bytes without tag 1 fail instead of yielding an
 * empty message, and encode always writes tag 1. Unrecognised tags are kept as unknown fields and
 * written back after the count.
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

public final class GuideNotReplyCommentResponse extends Message<GuideNotReplyCommentResponse, GuideNotReplyCommentResponse.Builder> {
  public static final ProtoAdapter<GuideNotReplyCommentResponse> ADAPTER = new ProtoAdapter_GuideNotReplyCommentResponse();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_COUNT = 0;

  /**
   * 未回复评论总数
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer count;

  public GuideNotReplyCommentResponse(Integer count) {
    this(count, ByteString.EMPTY);
  }

  public GuideNotReplyCommentResponse(Integer count, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.count = count;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.count = count;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideNotReplyCommentResponse)) return false;
    GuideNotReplyCommentResponse o = (GuideNotReplyCommentResponse) other;
    // count is compared directly because build() guarantees it is set. Unknown fields must also
    // match.
    return unknownFields().equals(o.unknownFields())
        && count.equals(o.count);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The cached value is reused once it is nonzero. count contributes through Integer.hashCode,
      // which is the int value itself.
      result = result * 37 + count.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Unlike optional fields, count is printed unconditionally. For example, count=4 gives
    // "GuideNotReplyCommentResponse{count=4}".
    builder.append(", count=").append(count);
    return builder.replace(0, 2, "GuideNotReplyCommentResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideNotReplyCommentResponse extends ProtoAdapter<GuideNotReplyCommentResponse> {
    ProtoAdapter_GuideNotReplyCommentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideNotReplyCommentResponse.class);
    }

    @Override
    public int encodedSize(GuideNotReplyCommentResponse value) {
      // The required field is always sized. count=4 takes two bytes (key 0x08 plus one varint
      // byte), while a negative count takes eleven because int32 negatives are sign-extended to
      // ten varint bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.count)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideNotReplyCommentResponse value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.count);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideNotReplyCommentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier value, so the last occurrence wins.
          case 1: builder.count(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // build() throws here when no tag 1 was present, which makes the decode fail.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GuideNotReplyCommentResponse redact(GuideNotReplyCommentResponse value) {
      Builder builder = value.newBuilder();
      // No field is marked as redacted, so only unknown fields are dropped.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuideNotReplyCommentResponse, Builder> {
    public Integer count;

    public Builder() {
    }

    /**
     * 未回复评论总数
     */
    public Builder count(Integer count) {
      this.count = count;
      return this;
    }

    @Override
    public GuideNotReplyCommentResponse build() {
      // Enforces the required label. equals, hashCode and encode rely on count being non-null
      // after this check.
      if (count == null) {
        throw Internal.missingRequiredFields(count, "count");
      }
      return new GuideNotReplyCommentResponse(count, super.buildUnknownFields());
    }
  }
}
