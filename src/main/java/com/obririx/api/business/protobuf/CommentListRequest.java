/*
 * Defines the request message for a paged comment listing: an immutable value class, its Builder
 * and a private Wire adapter. Callers fill a Builder and call build(), which requires commentType
 * and target to be set. newBuilder() turns a message back into an editable Builder. The adapter
 * writes tags 1 to 5 in order, followed by any retained unknown fields, and decodes through a
 * fresh Builder, so bytes read from the wire pass the same required-field check.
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

public final class CommentListRequest extends Message<CommentListRequest, CommentListRequest.Builder> {
  public static final ProtoAdapter<CommentListRequest> ADAPTER = new ProtoAdapter_CommentListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Schema defaults for callers. The constructors and decode never fill absent fields from them,
   * so an unset pageNo, pageSize or queryState stays null.
   */
  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  public static final CommentType DEFAULT_COMMENTTYPE = CommentType.C_GUIDER;

  public static final String DEFAULT_TARGET = "";

  public static final CommentListQueryState DEFAULT_QUERYSTATE = CommentListQueryState.ALL;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  /**
   * Required field. equals, hashCode and the adapter read it without a null check, and only
   * Builder.build() enforces it; the public constructors accept null.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.CommentType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final CommentType commentType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String target;

  @WireField(
      tag = 5,
      adapter = "com.obririx.api.business.protobuf.CommentListQueryState#ADAPTER"
  )
  public final CommentListQueryState queryState;

  public CommentListRequest(Integer pageNo, Integer pageSize, CommentType commentType,
      String target, CommentListQueryState queryState) {
    this(pageNo, pageSize, commentType, target, queryState, ByteString.EMPTY);
  }

  public CommentListRequest(Integer pageNo, Integer pageSize, CommentType commentType,
      String target, CommentListQueryState queryState, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pageNo = pageNo;
    this.pageSize = pageSize;
    this.commentType = commentType;
    this.target = target;
    this.queryState = queryState;
  }

  /**
   * Copies every field and the unknown fields, so a caller can change one value and rebuild
   * without touching this instance.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.commentType = commentType;
    builder.target = target;
    builder.queryState = queryState;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentListRequest)) return false;
    CommentListRequest o = (CommentListRequest) other;
    // Unknown fields take part in equality, so two requests with the same known fields differ if
    // one carried extra tags.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize)
        && commentType.equals(o.commentType)
        && target.equals(o.target)
        && Internal.equals(queryState, o.queryState);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, with 0 meaning not yet computed; a true result of 0 is simply
    // recomputed on each call. A null optional field contributes 0 before the next multiply by 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + commentType.hashCode();
      result = result * 37 + target.hashCode();
      result = result * 37 + (queryState != null ? queryState.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    builder.append(", commentType=").append(commentType);
    builder.append(", target=").append(target);
    if (queryState != null) builder.append(", queryState=").append(queryState);
    // Each field is appended with a leading ", ", and replace(0, 2, ...) swaps the first one for
    // the class name. For example, pageNo=2, commentType=C_GUIDER, target=x gives
    // CommentListRequest{pageNo=2, commentType=C_GUIDER, target=x}.
    return builder.replace(0, 2, "CommentListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentListRequest, Builder> {
    public Integer pageNo;

    public Integer pageSize;

    public CommentType commentType;

    public String target;

    public CommentListQueryState queryState;

    public Builder() {
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder commentType(CommentType commentType) {
      this.commentType = commentType;
      return this;
    }

    public Builder target(String target) {
      this.target = target;
      return this;
    }

    public Builder queryState(CommentListQueryState queryState) {
      this.queryState = queryState;
      return this;
    }

    @Override
    public CommentListRequest build() {
      // Names all missing required fields in one exception, so a Builder with neither set reports
      // both commentType and target.
      if (commentType == null
          || target == null) {
        throw Internal.missingRequiredFields(
            commentType, "commentType",
            target, "target");
      }
      return new CommentListRequest(pageNo, pageSize, commentType, target, queryState, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentListRequest extends ProtoAdapter<CommentListRequest> {
    ProtoAdapter_CommentListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentListRequest.class);
    }

    @Override
    public int encodedSize(CommentListRequest value) {
      // Must match encode() byte for byte. Optional fields count only when non-null, required ones
      // always count, and the raw unknown-field bytes are added last.
      return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0)
          + CommentType.ADAPTER.encodedSizeWithTag(3, value.commentType)
          + ProtoAdapter.STRING.encodedSizeWithTag(4, value.target)
          + (value.queryState != null ? CommentListQueryState.ADAPTER.encodedSizeWithTag(5, value.queryState) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentListRequest value) throws IOException {
      // Unknown fields are written verbatim after the known tags, so tags this class doesn't know
      // survive a decode and re-encode.
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
      CommentType.ADAPTER.encodeWithTag(writer, 3, value.commentType);
      ProtoAdapter.STRING.encodeWithTag(writer, 4, value.target);
      if (value.queryState != null) CommentListQueryState.ADAPTER.encodeWithTag(writer, 5, value.queryState);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must go back to endMessage once nextTag returns -1 at the end
      // of this message.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          case 3: {
            try {
              builder.commentType(CommentType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.target(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.queryState(CommentListQueryState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire type and stored, so encode()
            // emits it again.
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
    public CommentListRequest redact(CommentListRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
