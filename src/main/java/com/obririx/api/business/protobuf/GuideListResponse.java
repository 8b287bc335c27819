/*
 * Immutable protobuf message for one page of destination guides: a repeated guide list, an
 * optional has-next flag and an optional page number. Instances come from Builder.build() or from
 * ADAPTER.decode(), which fills the same Builder tag by tag. The constructor freezes the list and
 * keeps any unrecognised fields so that encode can write them back. encodedSize and encode test
 * the same null conditions, so the computed length matches the bytes written.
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

public final class GuideListResponse extends Message<GuideListResponse, GuideListResponse.Builder> {
  /**
   * Passed to the superclass in the constructor, so every instance serializes through this one
   * adapter.
   */
  public static final ProtoAdapter<GuideListResponse> ADAPTER = new ProtoAdapter_GuideListResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  /**
   * 攻略列表
   */
  @WireField(
      tag = 1,
      label = WireField.Label.REPEATED,
      adapter = "com.obririx.api.business.protobuf.DestinationGuide#ADAPTER"
  )
  public final List<DestinationGuide> guides;

  /**
   * 是否有下一页
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasNext;

  /**
   * 页码
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  public GuideListResponse(List<DestinationGuide> guides, Boolean hasNext, Integer pageNo) {
    this(guides, hasNext, pageNo, ByteString.EMPTY);
  }

  public GuideListResponse(List<DestinationGuide> guides, Boolean hasNext, Integer pageNo,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The message holds an unmodifiable copy, so later changes to the caller's list or the
    // builder's list do not alter it.
    this.guides = Internal.immutableCopyOf("guides", guides);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy because the message's own list cannot be changed and must
    // stay as it is.
    builder.guides = Internal.copyOf("guides", guides);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideListResponse)) return false;
    GuideListResponse o = (GuideListResponse) other;
    // Unknown fields count toward equality, so two responses with the same known fields but
    // different unrecognised tags are unequal. A null hasNext or pageNo matches only null.
    return unknownFields().equals(o.unknownFields())
        && guides.equals(o.guides)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Zero doubles as the not-yet-computed marker, so the hash is cached after the first call. A
    // result that happens to be zero is recomputed on every call.
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + guides.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!guides.isEmpty()) builder.append(", guides=").append(guides);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    // Each part starts with ", ", and the first two characters are replaced by the class name. For
    // example, hasNext=true and pageNo=2 give "GuideListResponse{hasNext=true, pageNo=2}", and
    // with nothing set the result is "GuideListResponse{}".
    return builder.replace(0, 2, "GuideListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideListResponse extends ProtoAdapter<GuideListResponse> {
    ProtoAdapter_GuideListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideListResponse.class);
    }

    @Override
    public int encodedSize(GuideListResponse value) {
      // An absent optional adds nothing. For example, pageNo=3 costs two bytes: one key byte for
      // tag 3 and one varint byte for the value. Each guide costs its key, a length prefix and its
      // own encoded size.
      return DestinationGuide.ADAPTER.asRepeated().encodedSizeWithTag(1, value.guides)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideListResponse value) throws IOException {
      DestinationGuide.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.guides);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      // Unknown fields kept from decoding are appended after the known tags, so a round trip does
      // not drop them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Every tag-1 record appends one guide, so repeated occurrences accumulate in wire
          // order.
          case 1: builder.guides.add(DestinationGuide.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are read with a raw adapter chosen by their wire type and stored
            // so that encode can emit them again.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public GuideListResponse redact(GuideListResponse value) {
      Builder builder = value.newBuilder();
      // Each guide is redacted with its own adapter, while hasNext and pageNo are kept as they
      // are.
      Internal.redactElements(builder.guides, DestinationGuide.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuideListResponse, Builder> {
    public List<DestinationGuide> guides;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      guides = Internal.newMutableList();
    }

    /**
     * 攻略列表
     */
    public Builder guides(List<DestinationGuide> guides) {
      // Rejects a list that contains null elements. The list itself is stored by reference, and
      // build() makes the frozen copy.
      Internal.checkElementsNotNull(guides);
      this.guides = guides;
      return this;
    }

    /**
     * 是否有下一页
     */
    public Builder hasNext(Boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }

    /**
     * 页码
     */
    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    @Override
    public GuideListResponse build() {
      return new GuideListResponse(guides, hasNext, pageNo, super.buildUnknownFields());
    }
  }
}
