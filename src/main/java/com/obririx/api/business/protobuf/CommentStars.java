/*
 * Defines an immutable protobuf message pairing a rating category with two int32 star counts, all
 * three required. Messages are assembled through the nested Builder, whose build() rejects any
 * unset field. The private adapter writes tags 1, 2 and 3 in order, then any unknown bytes, and
 * decodes back into a fresh Builder. newBuilder copies a message's fields and unknown bytes into a
 * Builder, and redact uses that path.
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

public final class CommentStars extends Message<CommentStars, CommentStars.Builder> {
  public static final ProtoAdapter<CommentStars> ADAPTER = new ProtoAdapter_CommentStars();

  private static final long serialVersionUID = 0L;

  /**
   * build() never applies these defaults: a missing field still fails rather than taking the value
   * here.
   */
  public static final CommentStarsType DEFAULT_COMMENTSTARSTYPE = CommentStarsType.JOURNEY_IMPRESSED;

  public static final Integer DEFAULT_ALLSTARS = 0;

  public static final Integer DEFAULT_OWNSTARS = 0;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.CommentStarsType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CommentStarsType commentStarsType;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer allStars;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer ownStars;

  public CommentStars(CommentStarsType commentStarsType, Integer allStars, Integer ownStars) {
    this(commentStarsType, allStars, ownStars, ByteString.EMPTY);
  }

  public CommentStars(CommentStarsType commentStarsType, Integer allStars, Integer ownStars, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.commentStarsType = commentStarsType;
    this.allStars = allStars;
    this.ownStars = ownStars;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.commentStarsType = commentStarsType;
    builder.allStars = allStars;
    builder.ownStars = ownStars;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentStars)) return false;
    CommentStars o = (CommentStars) other;
    // Unknown bytes count toward equality, so two messages whose only difference is an
    // unrecognized tag are unequal.
    return unknownFields().equals(o.unknownFields())
        && commentStarsType.equals(o.commentStarsType)
        && allStars.equals(o.allStars)
        && ownStars.equals(o.ownStars);
  }

  @Override
  public int hashCode() {
    // hashCode is the cache field inherited from Message, where 0 means not yet computed, so a
    // result that is itself 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + commentStarsType.hashCode();
      result = result * 37 + allStars.hashCode();
      result = result * 37 + ownStars.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each part starts with ", " and the first two characters are then replaced by the prefix,
    // e.g. "CommentStars{commentStarsType=GUIDE_SERVICE, allStars=5, ownStars=3}".
    builder.append(", commentStarsType=").append(commentStarsType);
    builder.append(", allStars=").append(allStars);
    builder.append(", ownStars=").append(ownStars);
    return builder.replace(0, 2, "CommentStars{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentStars, Builder> {
    public CommentStarsType commentStarsType;

    public Integer allStars;

    public Integer ownStars;

    public Builder() {
    }

    public Builder commentStarsType(CommentStarsType commentStarsType) {
      this.commentStarsType = commentStarsType;
      return this;
    }

    public Builder allStars(Integer allStars) {
      this.allStars = allStars;
      return this;
    }

    public Builder ownStars(Integer ownStars) {
      this.ownStars = ownStars;
      return this;
    }

    @Override
    public CommentStars build() {
      // A single null fails the build with an exception naming the missing fields.
      if (commentStarsType == null
          || allStars == null
          || ownStars == null) {
        throw Internal.missingRequiredFields(commentStarsType, "commentStarsType",
            allStars, "allStars",
            ownStars, "ownStars");
      }
      return new CommentStars(commentStarsType, allStars, ownStars, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentStars extends ProtoAdapter<CommentStars> {
    ProtoAdapter_CommentStars() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentStars.class);
    }

    @Override
    public int encodedSize(CommentStars value) {
      // This must equal the bytes encode writes, because when the message is nested the size
      // becomes its length prefix.
      return CommentStarsType.ADAPTER.encodedSizeWithTag(1, value.commentStarsType)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.allStars)
          + ProtoAdapter.INT32.encodedSizeWithTag(3, value.ownStars)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentStars value) throws IOException {
      CommentStarsType.ADAPTER.encodeWithTag(writer, 1, value.commentStarsType);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.allStars);
      ProtoAdapter.INT32.encodeWithTag(writer, 3, value.ownStars);
      // Unknown fields kept from decoding are written after the known ones, so a round trip keeps
      // tags this class does not define.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentStars decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once this message's bytes are consumed; a tag seen twice is overwritten
      // by the later value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              builder.commentStarsType(CommentStarsType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.allStars(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.ownStars(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored so that
            // encode can write it back.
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
    public CommentStars redact(CommentStars value) {
      // No field is marked for redaction, so all three values are kept and only the unknown fields
      // are dropped.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
