/*
 * Defines the response for a paged comment listing: a list of Comment messages, a hasNext flag and
 * a page number. Instances are immutable and built through the Builder, which starts with an empty
 * mutable list. The adapter decodes by appending each tag-1 record to that list. It encodes the
 * list first, then the optional scalars, then retained unknown fields. No field is required, so
 * build() has no missing-field check.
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

public final class CommentListResponse extends Message<CommentListResponse, CommentListResponse.Builder> {
  public static final ProtoAdapter<CommentListResponse> ADAPTER = new ProtoAdapter_CommentListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by this class: a response decoded without tag 2 or 3 has hasNext and pageNo null,
   * not false and 0.
   */
  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Comment#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Comment> commentList;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasNext;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  public CommentListResponse(List<Comment> commentList, Boolean hasNext, Integer pageNo) {
    this(commentList, hasNext, pageNo, ByteString.EMPTY);
  }

  public CommentListResponse(List<Comment> commentList, Boolean hasNext, Integer pageNo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an unmodifiable list, so later edits to the caller's or the builder's list can't
    // change the message. For this reason equals, hashCode and toString use commentList without a
    // null check.
    this.commentList = Internal.immutableCopyOf("commentList", commentList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // A mutable copy, so adding to builder.commentList leaves this message's list untouched.
    builder.commentList = Internal.copyOf("commentList", commentList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentListResponse)) return false;
    CommentListResponse o = (CommentListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && commentList.equals(o.commentList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + commentList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is left out like an unset optional; with nothing set, the output is
    // CommentListResponse{}.
    if (!commentList.isEmpty()) builder.append(", commentList=").append(commentList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    return builder.replace(0, 2, "CommentListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentListResponse, Builder> {
    public List<Comment> commentList;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // Starts non-null so decode() can append to commentList directly without calling the setter.
      commentList = Internal.newMutableList();
    }

    public Builder commentList(List<Comment> commentList) {
      // Rejects null elements but keeps the caller's list itself, so changes the caller makes
      // before build() still reach the message.
      Internal.checkElementsNotNull(commentList);
      this.commentList = commentList;
      return this;
    }

    public Builder hasNext(Boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    @Override
    public CommentListResponse build() {
      return new CommentListResponse(commentList, hasNext, pageNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentListResponse extends ProtoAdapter<CommentListResponse> {
    ProtoAdapter_CommentListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentListResponse.class);
    }

    @Override
    public int encodedSize(CommentListResponse value) {
      // Each element is sized as its own tag-1 length-delimited record; an empty list adds 0
      // bytes.
      return Comment.ADAPTER.asRepeated().encodedSizeWithTag(1, value.commentList)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentListResponse value) throws IOException {
      Comment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.commentList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Repeated tag-1 records are appended in wire order, so the list keeps the sender's
          // ordering.
          case 1: builder.commentList.add(Comment.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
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
    public CommentListResponse redact(CommentListResponse value) {
      Builder builder = value.newBuilder();
      // Redacts each Comment in place, using Comment's own adapter, in the builder's copied list,
      // leaving the original message's list intact.
      Internal.redactElements(builder.commentList, Comment.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
