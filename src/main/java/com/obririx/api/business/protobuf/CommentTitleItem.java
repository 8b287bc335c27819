/*
 * Holds a comment count and a star score as an immutable Wire protobuf message. Values come in
 * through the constructors or through Builder, whose build() rejects a missing commentCount.
 * newBuilder copies an instance back into a Builder so it can be edited. The nested adapter always
 * writes field 1, writes field 2 only when it is set, and then appends any unknown fields kept
 * from decoding, so extra tags survive a decode and re-encode. equals, hashCode and toString all
 * take those unknown fields and the null-ness of commentStar into account.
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

public final class CommentTitleItem extends Message<CommentTitleItem, CommentTitleItem.Builder> {
  public static final ProtoAdapter<CommentTitleItem> ADAPTER = new ProtoAdapter_CommentTitleItem();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied anywhere here, so an unset commentStar stays null rather than
   * becoming 0.
   */
  public static final Integer DEFAULT_COMMENTCOUNT = 0;

  public static final Float DEFAULT_COMMENTSTAR = 0F;

  /**
   * Required tag 1: Builder.build() throws when it is null, which is why equals and hashCode call
   * methods on it without a null check.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer commentCount;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float commentStar;

  public CommentTitleItem(Integer commentCount, Float commentStar) {
    this(commentCount, commentStar, ByteString.EMPTY);
  }

  public CommentTitleItem(Integer commentCount, Float commentStar, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.commentCount = commentCount;
    this.commentStar = commentStar;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.commentCount = commentCount;
    builder.commentStar = commentStar;
    // Carrying the unknown fields over means a message rebuilt from this builder still re-encodes
    // them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentTitleItem)) return false;
    CommentTitleItem o = (CommentTitleItem) other;
    return unknownFields().equals(o.unknownFields())
        && commentCount.equals(o.commentCount)
        && Internal.equals(commentStar, o.commentStar);
  }

  @Override
  public int hashCode() {
    // The cached hash lives in the parent's hashCode field, where 0 means not yet computed, so a
    // message whose hash really is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + commentCount.hashCode();
      result = result * 37 + (commentStar != null ? commentStar.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", commentCount=").append(commentCount);
    if (commentStar != null) builder.append(", commentStar=").append(commentStar);
    // Each field is appended with a leading ", ". Replacing the first two characters turns ",
    // commentCount=3, commentStar=4.5" into "CommentTitleItem{commentCount=3, commentStar=4.5}".
    return builder.replace(0, 2, "CommentTitleItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentTitleItem, Builder> {
    public Integer commentCount;

    public Float commentStar;

    public Builder() {
    }

    public Builder commentCount(Integer commentCount) {
      this.commentCount = commentCount;
      return this;
    }

    public Builder commentStar(Float commentStar) {
      this.commentStar = commentStar;
      return this;
    }

    @Override
    public CommentTitleItem build() {
      if (commentCount == null) {
        throw Internal.missingRequiredFields(commentCount, "commentCount");
      }
      return new CommentTitleItem(commentCount, commentStar, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentTitleItem extends ProtoAdapter<CommentTitleItem> {
    ProtoAdapter_CommentTitleItem() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentTitleItem.class);
    }

    @Override
    public int encodedSize(CommentTitleItem value) {
      int size = 0;
      // Size example: commentCount 3 costs one tag byte plus one varint byte, and commentStar
      // costs one tag byte plus four fixed bytes, so 7 bytes before unknown fields. A negative
      // count takes a ten-byte varint.
      size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.commentCount);
      if (value.commentStar != null) {
        size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.commentStar);
      }
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, CommentTitleItem value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.commentCount);
      if (value.commentStar != null) {
        ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.commentStar);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentTitleItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message's bounds. Unknown tags are read with the raw
      // adapter for their wire type and kept on the builder, and a repeated tag 1 or 2 overwrites
      // the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.commentCount(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.commentStar(ProtoAdapter.FLOAT.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws when tag 1 never appeared, so bytes without commentCount fail to decode
      // instead of yielding a partial message.
      return builder.build();
    }

    @Override
    public CommentTitleItem redact(CommentTitleItem value) {
      // Only unknown fields are dropped; no field is marked for redaction, so both values are
      // kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
