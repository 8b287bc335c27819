/*
 * Defines a protobuf message whose only field is a repeated list of CommentTag entries under tag
 * 1. Decoding appends each tag-1 record to the Builder's list in arrival order, and build() wraps
 * that list in the message. Encoding writes every element through CommentTag.ADAPTER, followed by
 * the unknown bytes. Redaction runs each element through CommentTag's own redact and clears the
 * unknown fields here.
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
import java.util.List;

public final class CommentTagResponse extends Message<CommentTagResponse, CommentTagResponse.Builder> {
  public static final ProtoAdapter<CommentTagResponse> ADAPTER = new ProtoAdapter_CommentTagResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.CommentTag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CommentTag> commentTag;

  public CommentTagResponse(List<CommentTag> commentTag) {
    this(commentTag, ByteString.EMPTY);
  }

  public CommentTagResponse(List<CommentTag> commentTag, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The field holds whatever Internal.immutableCopyOf returns for the given list, so the
    // message's list cannot be changed through it.
    this.commentTag = Internal.immutableCopyOf("commentTag", commentTag);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.commentTag = Internal.copyOf("commentTag", commentTag);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentTagResponse)) return false;
    CommentTagResponse o = (CommentTagResponse) other;
    return unknownFields().equals(o.unknownFields())
        && commentTag.equals(o.commentTag);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + commentTag.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list adds nothing, and replace on the empty buffer still yields
    // "CommentTagResponse{}".
    if (!commentTag.isEmpty()) builder.append(", commentTag=").append(commentTag);
    return builder.replace(0, 2, "CommentTagResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentTagResponse, Builder> {
    public List<CommentTag> commentTag;

    public Builder() {
      // The Builder starts with an empty list so that decode can append to it directly and build()
      // succeeds with zero tags.
      commentTag = Internal.newMutableList();
    }

    public Builder commentTag(List<CommentTag> commentTag) {
      // The given list is checked for null elements and then stored as the Builder's list.
      Internal.checkElementsNotNull(commentTag);
      this.commentTag = commentTag;
      return this;
    }

    @Override
    public CommentTagResponse build() {
      // A repeated field needs no presence check, so build never fails on an empty list.
      return new CommentTagResponse(commentTag, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentTagResponse extends ProtoAdapter<CommentTagResponse> {
    ProtoAdapter_CommentTagResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentTagResponse.class);
    }

    @Override
    public int encodedSize(CommentTagResponse value) {
      // The repeated adapter emits one tag-1 record per element, and each record's length prefix
      // comes from CommentTag's encodedSize.
      return CommentTag.ADAPTER.asRepeated().encodedSizeWithTag(1, value.commentTag)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentTagResponse value) throws IOException {
      CommentTag.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.commentTag);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentTagResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 occurrence adds one decoded CommentTag, and a malformed element's build()
          // error propagates out of this decode.
          case 1: builder.commentTag.add(CommentTag.ADAPTER.decode(reader)); break;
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
    public CommentTagResponse redact(CommentTagResponse value) {
      Builder builder = value.newBuilder();
      // Each element is replaced by CommentTag.ADAPTER.redact, which removes that element's
      // unknown fields, before this message's own unknown fields are cleared.
      Internal.redactElements(builder.commentTag, CommentTag.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
