/*
 * Represents a protobuf message describing a new comment. It holds three required fields
 * (commentType, clientType, target), optional parentId and content, and repeated commentStars,
 * images and tagIds. Builder collects values, with its lists created empty up front so decode can
 * append one element per occurrence. build() checks the three required fields and hands everything
 * to the constructor, which freezes each list with Internal.immutableCopyOf. ADAPTER encodes the
 * fields in tag order, skipping null optionals. It decodes by filling a Builder, storing
 * out-of-range enum numbers as unknown fields instead of failing. redact returns a copy with every
 * star element redacted and unknown fields removed.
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

public final class CreateCommentReq extends Message<CreateCommentReq, CreateCommentReq.Builder> {
  public static final ProtoAdapter<CreateCommentReq> ADAPTER = new ProtoAdapter_CreateCommentReq();

  private static final long serialVersionUID = 0L;

  public static final CommentType DEFAULT_COMMENTTYPE = CommentType.C_GUIDER;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.IOS;

  public static final String DEFAULT_TARGET = "";

  /**
   * build() does not substitute this default. An unset parentId stays null, is omitted from the
   * encoding, and hashes as 0.
   */
  public static final Long DEFAULT_PARENTID = 0L;

  public static final String DEFAULT_CONTENT = "";

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.CommentType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CommentType commentType;

  /**
   * 评价客户端
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * 评价对象目标id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String target;

  /**
   * 回复id,默认为0
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long parentId;

  /**
   * 评价司星
   */
  @WireField(
      tag = 5,
      adapter = "com.obririx.api.business.protobuf.CommentStars#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CommentStars> commentStars;

  /**
   * 评价内容
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  /**
   * 评价图片
   */
  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> images;

  /**
   * 标签
   */
  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REPEATED
  )
  public final List<Integer> tagIds;

  /**
   * The lists must be non-null, because equals, hashCode, toString and the adapter call methods on
   * them directly.
   */
  public CreateCommentReq(CommentType commentType, ClientType clientType, String target,
      Long parentId, List<CommentStars> commentStars, String content, List<String> images,
      List<Integer> tagIds) {
    this(commentType, clientType, target, parentId, commentStars, content, images, tagIds, ByteString.EMPTY);
  }

  public CreateCommentReq(CommentType commentType, ClientType clientType, String target,
      Long parentId, List<CommentStars> commentStars, String content, List<String> images,
      List<Integer> tagIds, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.commentType = commentType;
    this.clientType = clientType;
    this.target = target;
    this.parentId = parentId;
    // Each list is stored as an immutable copy, so later changes to a caller's or Builder's list
    // do not reach the message.
    this.commentStars = Internal.immutableCopyOf("commentStars", commentStars);
    this.content = content;
    this.images = Internal.immutableCopyOf("images", images);
    this.tagIds = Internal.immutableCopyOf("tagIds", tagIds);
  }

  @Override
  public Builder newBuilder() {
    // Lists go into the builder through Internal.copyOf rather than by sharing the message's
    // immutable lists, so the builder's lists can be appended to.
    Builder builder = new Builder();
    builder.commentType = commentType;
    builder.clientType = clientType;
    builder.target = target;
    builder.parentId = parentId;
    builder.commentStars = Internal.copyOf("commentStars", commentStars);
    builder.content = content;
    builder.images = Internal.copyOf("images", images);
    builder.tagIds = Internal.copyOf("tagIds", tagIds);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CreateCommentReq)) return false;
    CreateCommentReq o = (CreateCommentReq) other;
    // The required fields and lists use plain equals. The two optional fields go through
    // Internal.equals, which also matches two nulls.
    return unknownFields().equals(o.unknownFields())
        && commentType.equals(o.commentType)
        && clientType.equals(o.clientType)
        && target.equals(o.target)
        && Internal.equals(parentId, o.parentId)
        && commentStars.equals(o.commentStars)
        && Internal.equals(content, o.content)
        && images.equals(o.images)
        && tagIds.equals(o.tagIds);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // The hash is computed once and cached. Fields are folded in with a factor of 37 in
    // declaration order. A null parentId or content contributes 0, and an empty list contributes
    // its list hash.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + commentType.hashCode();
      result = result * 37 + clientType.hashCode();
      result = result * 37 + target.hashCode();
      result = result * 37 + (parentId != null ? parentId.hashCode() : 0);
      result = result * 37 + commentStars.hashCode();
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + images.hashCode();
      result = result * 37 + tagIds.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", commentType=").append(commentType);
    builder.append(", clientType=").append(clientType);
    builder.append(", target=").append(target);
    if (parentId != null) builder.append(", parentId=").append(parentId);
    // Optional fields appear only when non-null, and lists only when non-empty. A message with
    // only the required fields prints as "CreateCommentReq{commentType=…, clientType=…,
    // target=…}".
    if (!commentStars.isEmpty()) builder.append(", commentStars=").append(commentStars);
    if (content != null) builder.append(", content=").append(content);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (!tagIds.isEmpty()) builder.append(", tagIds=").append(tagIds);
    return builder.replace(0, 2, "CreateCommentReq{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CreateCommentReq, Builder> {
    public CommentType commentType;

    public ClientType clientType;

    public String target;

    public Long parentId;

    public List<CommentStars> commentStars;

    public String content;

    public List<String> images;

    public List<Integer> tagIds;

    public Builder() {
      // The lists start empty so that decode can call add on them directly, and so that build()
      // never passes a null list.
      commentStars = Internal.newMutableList();
      images = Internal.newMutableList();
      tagIds = Internal.newMutableList();
    }

    public Builder commentType(CommentType commentType) {
      this.commentType = commentType;
      return this;
    }

    /**
     * 评价客户端
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * 评价对象目标id
     */
    public Builder target(String target) {
      this.target = target;
      return this;
    }

    /**
     * 回复id,默认为0
     */
    public Builder parentId(Long parentId) {
      this.parentId = parentId;
      return this;
    }

    /**
     * 评价司星
     */
    public Builder commentStars(List<CommentStars> commentStars) {
      // Rejects a list containing null elements. The list itself is kept by reference until
      // build() copies it.
      Internal.checkElementsNotNull(commentStars);
      this.commentStars = commentStars;
      return this;
    }

    /**
     * 评价内容
     */
    public Builder content(String content) {
      this.content = content;
      return this;
    }

    /**
     * 评价图片
     */
    public Builder images(List<String> images) {
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    /**
     * 标签
     */
    public Builder tagIds(List<Integer> tagIds) {
      Internal.checkElementsNotNull(tagIds);
      this.tagIds = tagIds;
      return this;
    }

    @Override
    public CreateCommentReq build() {
      // Only the three required fields are checked. The optional fields may be null, and the lists
      // are non-null from the constructor onward unless a setter was given null.
      if (commentType == null
          || clientType == null
          || target == null) {
        throw Internal.missingRequiredFields(commentType, "commentType",
            clientType, "clientType",
            target, "target");
      }
      return new CreateCommentReq(commentType, clientType, target, parentId, commentStars, content, images, tagIds, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CreateCommentReq extends ProtoAdapter<CreateCommentReq> {
    ProtoAdapter_CreateCommentReq() {
      super(FieldEncoding.LENGTH_DELIMITED, CreateCommentReq.class);
    }

    @Override
    public int encodedSize(CreateCommentReq value) {
      // This must equal what encode writes. Repeated fields contribute one tagged entry per
      // element. For example, parentId 0 costs 2 bytes, while a negative parentId takes a full
      // ten-byte varint plus the key, 11 bytes. The same ten-byte cost applies to a negative
      // element in tagIds.
      return CommentType.ADAPTER.encodedSizeWithTag(1, value.commentType)
          + ClientType.ADAPTER.encodedSizeWithTag(2, value.clientType)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.target)
          + (value.parentId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.parentId) : 0)
          + CommentStars.ADAPTER.asRepeated().encodedSizeWithTag(5, value.commentStars)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.content) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.images)
          + ProtoAdapter.INT32.asRepeated().encodedSizeWithTag(9, value.tagIds)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateCommentReq value) throws IOException {
      // The required fields are written without null checks, relying on build() having enforced
      // them.
      CommentType.ADAPTER.encodeWithTag(writer, 1, value.commentType);
      ClientType.ADAPTER.encodeWithTag(writer, 2, value.clientType);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.target);
      if (value.parentId != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.parentId);
      CommentStars.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.commentStars);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.content);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.images);
      ProtoAdapter.INT32.asRepeated().encodeWithTag(writer, 9, value.tagIds);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateCommentReq decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tag 7 has no field here. Any value under it falls into the default branch and is kept as
      // an unknown field.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // An enum number outside CommentType is caught and kept as a varint unknown field,
              // leaving commentType null. Unless a later tag 1 supplies a known value, build()
              // then throws for the missing required field.
              builder.commentType(CommentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.target(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.parentId(ProtoAdapter.INT64.decode(reader)); break;
          // Each occurrence of tag 5, 8 or 9 appends one element. A list therefore grows in input
          // order instead of being replaced the way a scalar field is.
          case 5: builder.commentStars.add(CommentStars.ADAPTER.decode(reader)); break;
          case 6: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.images.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.tagIds.add(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are decoded with the raw adapter for their wire type and preserved
            // as unknown fields.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws if commentType, clientType or target is still null after the whole message has been
      // read.
      return builder.build();
    }

    @Override
    public CreateCommentReq redact(CreateCommentReq value) {
      Builder builder = value.newBuilder();
      // Each element of commentStars is replaced by its own redacted form through
      // CommentStars.ADAPTER. The other fields are copied as they are, and only the unknown fields
      // are cleared.
      Internal.redactElements(builder.commentStars, CommentStars.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
