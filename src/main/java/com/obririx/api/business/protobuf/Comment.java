/*
 * Defines an immutable comment message with ten tagged protobuf fields, among them a nested
 * subComment of the same type and three repeated lists, together with its binary adapter and a
 * mutable Builder. Values are gathered in a Builder and frozen by build(). newBuilder() turns a
 * message back into a Builder, and the nested adapter writes and reads messages through Wire's
 * ProtoWriter and ProtoReader. Singular fields missing from the input stay null, while repeated
 * fields start as empty lists in the Builder. Tags the adapter does not recognise are kept as
 * unknown fields and written back after the known ones.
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

public final class Comment extends Message<Comment, Comment.Builder> {
  /**
   * One adapter serves sizing, encoding, decoding and redaction; the constructor hands it to
   * Message, and field 9 names it for nested comments.
   */
  public static final ProtoAdapter<Comment> ADAPTER = new ProtoAdapter_Comment();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants are not applied by decode or build; a field absent from the input stays
   * null, so readers must supply these fallbacks themselves.
   */
  public static final Long DEFAULT_ID = 0L;

  public static final Long DEFAULT_PARENTID = 0L;

  public static final Long DEFAULT_CREATETIME = 0L;

  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_JOURNEYNAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long id;

  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.User#ADAPTER"
  )
  public final User user;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String journeyName;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long parentId;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.CommentStars#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CommentStars> commentStars;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long createTime;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REPEATED
  )
  public final List<String> images;

  /**
   * Field 9 nests another Comment through this class's own ADAPTER, so sizing, encoding, decoding
   * and redaction all recurse into it.
   */
  @WireField(
      tag = 9,
      adapter = "com.obririx.api.business.protobuf.Comment#ADAPTER"
  )
  public final Comment subComment;

  @WireField(
      tag = 10,
      adapter = "com.obririx.api.business.protobuf.CommentTag#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CommentTag> tags;

  public Comment(Long id, User user, String journeyName, Long parentId, String content,
      List<CommentStars> commentStars, Long createTime, List<String> images, Comment subComment,
      List<CommentTag> tags) {
    // Builds a message with no unknown fields, for values assembled by hand.
    this(id, user, journeyName, parentId, content, commentStars, createTime, images, subComment, tags, ByteString.EMPTY);
  }

  public Comment(Long id, User user, String journeyName, Long parentId, String content,
      List<CommentStars> commentStars, Long createTime, List<String> images, Comment subComment,
      List<CommentTag> tags, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.user = user;
    this.journeyName = journeyName;
    this.parentId = parentId;
    this.content = content;
    // equals, hashCode, toString and the adapter call methods on the three lists without null
    // checks, so each list must be non-null here; the Builder starts them as empty lists.
    this.commentStars = Internal.immutableCopyOf("commentStars", commentStars);
    this.createTime = createTime;
    this.images = Internal.immutableCopyOf("images", images);
    this.subComment = subComment;
    this.tags = Internal.immutableCopyOf("tags", tags);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.user = user;
    builder.journeyName = journeyName;
    builder.parentId = parentId;
    builder.content = content;
    // The builder receives its own list copies, so in-place edits such as redactElements in redact
    // change only the builder and not this message.
    builder.commentStars = Internal.copyOf("commentStars", commentStars);
    builder.createTime = createTime;
    builder.images = Internal.copyOf("images", images);
    builder.subComment = subComment;
    builder.tags = Internal.copyOf("tags", tags);
    // Unknown fields are carried over so that a message rebuilt from this builder encodes them
    // again.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Comment)) return false;
    Comment o = (Comment) other;
    // Unknown fields take part in equality, so two comments with identical known fields but
    // different unrecognised bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(user, o.user)
        && Internal.equals(journeyName, o.journeyName)
        && Internal.equals(parentId, o.parentId)
        && Internal.equals(content, o.content)
        && commentStars.equals(o.commentStars)
        && Internal.equals(createTime, o.createTime)
        && images.equals(o.images)
        && Internal.equals(subComment, o.subComment)
        && tags.equals(o.tags);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a message
    // whose hash really is 0 is recomputed on each call, which gives the same value because every
    // field is final.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each step multiplies by 37 and adds the next field's hash, or 0 for a null field; for
      // example, from unknown-field hash u, id=5 gives u*37+5 before the user term is added.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (user != null ? user.hashCode() : 0);
      result = result * 37 + (journeyName != null ? journeyName.hashCode() : 0);
      result = result * 37 + (parentId != null ? parentId.hashCode() : 0);
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + commentStars.hashCode();
      result = result * 37 + (createTime != null ? createTime.hashCode() : 0);
      result = result * 37 + images.hashCode();
      result = result * 37 + (subComment != null ? subComment.hashCode() : 0);
      result = result * 37 + tags.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Each present part starts with ", "; for example, id=5 and content=hi build ", id=5,
    // content=hi", and the final replace turns the leading two characters into the prefix, giving
    // Comment{id=5, content=hi}.
    if (id != null) builder.append(", id=").append(id);
    if (user != null) builder.append(", user=").append(user);
    if (journeyName != null) builder.append(", journeyName=").append(journeyName);
    if (parentId != null) builder.append(", parentId=").append(parentId);
    if (content != null) builder.append(", content=").append(content);
    if (!commentStars.isEmpty()) builder.append(", commentStars=").append(commentStars);
    if (createTime != null) builder.append(", createTime=").append(createTime);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    if (subComment != null) builder.append(", subComment=").append(subComment);
    if (!tags.isEmpty()) builder.append(", tags=").append(tags);
    // On a comment with nothing set the builder is empty; replace clamps its end index to the
    // length, so the result is Comment{}.
    return builder.replace(0, 2, "Comment{").append('}').toString();
  }

  private static final class ProtoAdapter_Comment extends ProtoAdapter<Comment> {
    ProtoAdapter_Comment() {
      super(FieldEncoding.LENGTH_DELIMITED, Comment.class);
    }

    @Override
    public int encodedSize(Comment value) {
      // The size is the sum of each present field's tagged size plus the raw unknown-field bytes,
      // and it must match exactly what encode writes; a null singular field adds 0.
      return (value.id != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.id) : 0)
          + (value.user != null ? User.ADAPTER.encodedSizeWithTag(2, value.user) : 0)
          + (value.journeyName != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.journeyName) : 0)
          + (value.parentId != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.parentId) : 0)
          + (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.content) : 0)
          + CommentStars.ADAPTER.asRepeated().encodedSizeWithTag(6, value.commentStars)
          + (value.createTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(7, value.createTime) : 0)
          + ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(8, value.images)
          + (value.subComment != null ? Comment.ADAPTER.encodedSizeWithTag(9, value.subComment) : 0)
          + CommentTag.ADAPTER.asRepeated().encodedSizeWithTag(10, value.tags)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Comment value) throws IOException {
      // Fields are written in tag order 1 to 10 with unknown fields last, so a decoded message
      // whose unknown tags were interleaved re-encodes with its bytes in a different order.
      if (value.id != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      if (value.user != null) User.ADAPTER.encodeWithTag(writer, 2, value.user);
      if (value.journeyName != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.journeyName);
      if (value.parentId != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.parentId);
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.content);
      CommentStars.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.commentStars);
      if (value.createTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 7, value.createTime);
      ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 8, value.images);
      if (value.subComment != null) Comment.ADAPTER.encodeWithTag(writer, 9, value.subComment);
      CommentTag.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.tags);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Comment decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage returns a token that endMessage needs to close this message; nextTag returns
      // -1 once the message's bytes are used up.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // When a singular field appears more than once, the setter lets the later value replace
          // the earlier one.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.user(User.ADAPTER.decode(reader)); break;
          case 3: builder.journeyName(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.parentId(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          // Repeated tags 6, 8 and 10 append one element per occurrence to the builder's list.
          case 6: builder.commentStars.add(CommentStars.ADAPTER.decode(reader)); break;
          case 7: builder.createTime(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.images.add(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.subComment(Comment.ADAPTER.decode(reader)); break;
          case 10: builder.tags.add(CommentTag.ADAPTER.decode(reader)); break;
          default: {
            // An unrecognised tag is read with the raw adapter for its wire encoding and stored,
            // so fields this class does not know survive a decode and encode round trip.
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
    public Comment redact(Comment value) {
      // Redaction works on a builder copy: user and subComment are redacted by their own adapters,
      // with subComment redacted recursively, and so is each element of commentStars and tags,
      // while scalars and images are left unchanged.
      Builder builder = value.newBuilder();
      if (builder.user != null) builder.user = User.ADAPTER.redact(builder.user);
      Internal.redactElements(builder.commentStars, CommentStars.ADAPTER);
      if (builder.subComment != null) builder.subComment = Comment.ADAPTER.redact(builder.subComment);
      Internal.redactElements(builder.tags, CommentTag.ADAPTER);
      // Unknown fields are dropped from the redacted copy.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable counterpart whose public fields may be set directly or through chained setters;
   * build() gathers them into a new Comment.
   */
  public static final class Builder extends Message.Builder<Comment, Builder> {
    public Long id;

    public User user;

    public String journeyName;

    public Long parentId;

    public String content;

    public List<CommentStars> commentStars;

    public Long createTime;

    public List<String> images;

    public Comment subComment;

    public List<CommentTag> tags;

    public Builder() {
      // Lists start empty, not null, because decode adds to them directly and the Comment
      // constructor needs non-null lists.
      commentStars = Internal.newMutableList();
      images = Internal.newMutableList();
      tags = Internal.newMutableList();
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    public Builder user(User user) {
      this.user = user;
      return this;
    }

    public Builder journeyName(String journeyName) {
      this.journeyName = journeyName;
      return this;
    }

    public Builder parentId(Long parentId) {
      this.parentId = parentId;
      return this;
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder commentStars(List<CommentStars> commentStars) {
      // Elements are checked for null, and then the caller's list is stored by reference, so
      // changes made to that list before build() show up in the built message.
      Internal.checkElementsNotNull(commentStars);
      this.commentStars = commentStars;
      return this;
    }

    public Builder createTime(Long createTime) {
      this.createTime = createTime;
      return this;
    }

    public Builder images(List<String> images) {
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    public Builder subComment(Comment subComment) {
      this.subComment = subComment;
      return this;
    }

    public Builder tags(List<CommentTag> tags) {
      Internal.checkElementsNotNull(tags);
      this.tags = tags;
      return this;
    }

    @Override
    public Comment build() {
      // Passes on the unknown fields collected by addUnknownField or addUnknownFields; no field
      // here is required, so build performs no missing-field check.
      return new Comment(id, user, journeyName, parentId, content, commentStars, createTime, images, subComment, tags, super.buildUnknownFields());
    }
  }
}
