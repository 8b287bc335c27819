/*
 * Wraps the single required commentCount answering a count request. Its adapter writes the count
 * as an int64 under tag 1, and its Builder refuses to build without it. Unknown tags are kept on
 * decode and written after the count.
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

public final class CommentCountResponse extends Message<CommentCountResponse, CommentCountResponse.Builder> {
  public static final ProtoAdapter<CommentCountResponse> ADAPTER = new ProtoAdapter_CommentCountResponse();

  private static final long serialVersionUID = 0L;

  /**
   * This default is not applied by decode; the field is required, so a missing count fails build()
   * instead of becoming 0.
   */
  public static final Long DEFAULT_COMMENTCOUNT = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long commentCount;

  public CommentCountResponse(Long commentCount) {
    this(commentCount, ByteString.EMPTY);
  }

  public CommentCountResponse(Long commentCount, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.commentCount = commentCount;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.commentCount = commentCount;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentCountResponse)) return false;
    CommentCountResponse o = (CommentCountResponse) other;
    // commentCount is compared without a null check; build() guarantees it is set.
    return unknownFields().equals(o.unknownFields())
        && commentCount.equals(o.commentCount);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u and a count of 7, Long.hashCode gives 7 and the result is
      // u*37+7; it is cached in the inherited hashCode field unless it comes out as 0.
      result = result * 37 + commentCount.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", commentCount=").append(commentCount);
    return builder.replace(0, 2, "CommentCountResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_CommentCountResponse extends ProtoAdapter<CommentCountResponse> {
    ProtoAdapter_CommentCountResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentCountResponse.class);
    }

    @Override
    public int encodedSize(CommentCountResponse value) {
      // The size is the tag key plus the varint; for example, a count of 300 takes 1 key byte and
      // 2 varint bytes, 3 in all, while any negative count takes 10 varint bytes because int64 is
      // not zigzag-encoded.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.commentCount)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentCountResponse value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.commentCount);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentCountResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A repeated tag 1 overwrites the earlier count.
          case 1: builder.commentCount(ProtoAdapter.INT64.decode(reader)); break;
          default: {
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
    public CommentCountResponse redact(CommentCountResponse value) {
      // Only unknown fields are dropped; the count itself is not redacted.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CommentCountResponse, Builder> {
    public Long commentCount;

    public Builder() {
    }

    public Builder commentCount(Long commentCount) {
      this.commentCount = commentCount;
      return this;
    }

    @Override
    public CommentCountResponse build() {
      // Rejecting a null count here also makes decoding fail when tag 1 is absent from the input.
      if (commentCount == null) {
        throw Internal.missingRequiredFields(commentCount, "commentCount");
      }
      return new CommentCountResponse(commentCount, super.buildUnknownFields());
    }
  }
}
