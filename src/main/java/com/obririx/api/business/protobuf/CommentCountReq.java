/*
 * Carries a request for a comment count: a required comment type and a required target string,
 * with its adapter and Builder. Builder.build rejects a message that lacks either field, and
 * decode ends in build, so input lacking tag 1 or tag 2 fails to decode. An enum number that
 * CommentType does not define is not an error; it is kept as an unknown field instead.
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

public final class CommentCountReq extends Message<CommentCountReq, CommentCountReq.Builder> {
  public static final ProtoAdapter<CommentCountReq> ADAPTER = new ProtoAdapter_CommentCountReq();

  private static final long serialVersionUID = 0L;

  public static final CommentType DEFAULT_COMMENTTYPE = CommentType.C_GUIDER;

  public static final String DEFAULT_TARGET = "";

  /**
   * This field is required; toString, equals, hashCode and the adapter use it without a null check
   * and rely on build() having rejected null.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.CommentType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CommentType commentType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String target;

  public CommentCountReq(CommentType commentType, String target) {
    this(commentType, target, ByteString.EMPTY);
  }

  public CommentCountReq(CommentType commentType, String target, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.commentType = commentType;
    this.target = target;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.commentType = commentType;
    builder.target = target;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentCountReq)) return false;
    CommentCountReq o = (CommentCountReq) other;
    // Both fields are compared without null checks, relying on build() having rejected null
    // values.
    return unknownFields().equals(o.unknownFields())
        && commentType.equals(o.commentType)
        && target.equals(o.target);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // With unknown-field hash u, the result is (u*37 + commentType hash)*37 + target hash; for a
      // target of "a" the last term is 97.
      result = result * 37 + commentType.hashCode();
      result = result * 37 + target.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both fields are always appended; replace swaps the first ", " for the prefix, giving
    // CommentCountReq{commentType=..., target=...}.
    builder.append(", commentType=").append(commentType);
    builder.append(", target=").append(target);
    return builder.replace(0, 2, "CommentCountReq{").append('}').toString();
  }

  private static final class ProtoAdapter_CommentCountReq extends ProtoAdapter<CommentCountReq> {
    ProtoAdapter_CommentCountReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentCountReq.class);
    }

    @Override
    public int encodedSize(CommentCountReq value) {
      // Required fields are sized and written without presence checks.
      return CommentType.ADAPTER.encodedSizeWithTag(1, value.commentType)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.target)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentCountReq value) throws IOException {
      CommentType.ADAPTER.encodeWithTag(writer, 1, value.commentType);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.target);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentCountReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number that CommentType does not define throws EnumConstantNotFoundException,
              // and the raw number is stored as a varint unknown field under tag 1 while
              // commentType stays unset. A lone out-of-range value therefore makes build() throw
              // for the missing commentType, but a later valid tag-1 value still sets it.
              builder.commentType(CommentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.target(ProtoAdapter.STRING.decode(reader)); break;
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
    public CommentCountReq redact(CommentCountReq value) {
      // Neither field is redacted; only unknown fields are cleared, and build() checks the
      // required fields again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<CommentCountReq, Builder> {
    public CommentType commentType;

    public String target;

    public Builder() {
    }

    public Builder commentType(CommentType commentType) {
      this.commentType = commentType;
      return this;
    }

    public Builder target(String target) {
      this.target = target;
      return this;
    }

    @Override
    public CommentCountReq build() {
      // Internal.missingRequiredFields receives each value with its name and builds the exception
      // thrown here; a decode that lacks either tag ends in this throw.
      if (commentType == null
          || target == null) {
        throw Internal.missingRequiredFields(commentType, "commentType",
            target, "target");
      }
      return new CommentCountReq(commentType, target, super.buildUnknownFields());
    }
  }
}
