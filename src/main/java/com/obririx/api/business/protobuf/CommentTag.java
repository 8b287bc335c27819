/*
 * Defines an immutable protobuf message describing one comment tag: an int32 id, a rating
 * category, a tag kind and text, all required. The nested Builder gathers values and its build()
 * rejects any null. The private adapter encodes tags 1 to 4 in order, followed by any preserved
 * unknown bytes, and decodes into a new Builder. An enum number it cannot map is kept as an
 * unknown field instead of being set.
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

public final class CommentTag extends Message<CommentTag, CommentTag.Builder> {
  public static final ProtoAdapter<CommentTag> ADAPTER = new ProtoAdapter_CommentTag();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ID = 0;

  /**
   * Like the other defaults, this is not substituted by build(); an unset commentType still fails.
   */
  public static final CommentStarsType DEFAULT_COMMENTTYPE = CommentStarsType.JOURNEY_IMPRESSED;

  public static final TagType DEFAULT_TAGTYPE = TagType.POSITIVE;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.CommentStarsType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CommentStarsType commentType;

  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.TagType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final TagType tagType;

  /**
   * The text travels as a length-delimited UTF-8 string under tag 4.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String content;

  public CommentTag(Integer id, CommentStarsType commentType, TagType tagType, String content) {
    this(id, commentType, tagType, content, ByteString.EMPTY);
  }

  public CommentTag(Integer id, CommentStarsType commentType, TagType tagType, String content, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.commentType = commentType;
    this.tagType = tagType;
    this.content = content;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.commentType = commentType;
    builder.tagType = tagType;
    builder.content = content;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentTag)) return false;
    CommentTag o = (CommentTag) other;
    // Compares the unknown bytes first and then each of the four fields, so all of them must
    // match.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && commentType.equals(o.commentType)
        && tagType.equals(o.tagType)
        && content.equals(o.content);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field once it is non-zero, and it is built
    // with the same unknown-bytes-then-fields order that equals uses.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + commentType.hashCode();
      result = result * 37 + tagType.hashCode();
      result = result * 37 + content.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The leading ", " is swapped for the prefix, e.g. "CommentTag{id=7,
    // commentType=JOURNEY_IMPRESSED, tagType=POSITIVE, content=tidy}".
    builder.append(", id=").append(id);
    builder.append(", commentType=").append(commentType);
    builder.append(", tagType=").append(tagType);
    builder.append(", content=").append(content);
    return builder.replace(0, 2, "CommentTag{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentTag, Builder> {
    public Integer id;

    public CommentStarsType commentType;

    public TagType tagType;

    public String content;

    public Builder() {
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder commentType(CommentStarsType commentType) {
      this.commentType = commentType;
      return this;
    }

    public Builder tagType(TagType tagType) {
      this.tagType = tagType;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    @Override
    public CommentTag build() {
      // All four fields are required, so any one left null makes build throw with the unset names
      // listed.
      if (id == null
          || commentType == null
          || tagType == null
          || content == null) {
        throw Internal.missingRequiredFields(id, "id",
            commentType, "commentType",
            tagType, "tagType",
            content, "content");
      }
      return new CommentTag(id, commentType, tagType, content, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentTag extends ProtoAdapter<CommentTag> {
    ProtoAdapter_CommentTag() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentTag.class);
    }

    @Override
    public int encodedSize(CommentTag value) {
      // This sum of tagged field sizes plus unknown bytes must match encode exactly, since
      // CommentTagResponse relies on it to length-prefix each element.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
          + CommentStarsType.ADAPTER.encodedSizeWithTag(2, value.commentType)
          + TagType.ADAPTER.encodedSizeWithTag(3, value.tagType)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.content)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentTag value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      CommentStarsType.ADAPTER.encodeWithTag(writer, 2, value.commentType);
      TagType.ADAPTER.encodeWithTag(writer, 3, value.tagType);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.content);
      // Writing the unknown bytes last preserves fields from a newer schema across decode and
      // encode.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentTag decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag reports -1 at the message boundary; repeated tags overwrite
      // through the setters.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: {
            try {
              builder.commentType(CommentStarsType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: {
            try {
              builder.tagType(TagType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Other tags are decoded raw by their wire type and kept for re-encoding.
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
    public CommentTag redact(CommentTag value) {
      // This only drops unknown fields; id, commentType, tagType and content pass through
      // unchanged.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
