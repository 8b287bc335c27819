/*
 * Returns one page of destination detail as protobuf fields 1 to 3 encoded with Wire: an ordered
 * list of DestinationDetailSection entries, a flag telling whether a further page exists, and the
 * page number. The section list may be empty, while hasNext and pageNo are null when absent.
 * Messages are immutable: newBuilder() copies the fields into a Builder, and build() copies them
 * back into a new message. The nested adapter encodes, decodes and redacts instances, handing each
 * section to DestinationDetailSection.ADAPTER. Unknown tags are carried through unchanged.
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

/**
 * 目的地内容详情
 */
public final class DestinationDetailResponse extends Message<DestinationDetailResponse, DestinationDetailResponse.Builder> {
  /**
   * Shared codec used by the Message superclass and by anything that serializes this response.
   */
  public static final ProtoAdapter<DestinationDetailResponse> ADAPTER = new ProtoAdapter_DestinationDetailResponse();

  private static final long serialVersionUID = 0L;

  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  /**
   * 目的地分类
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.DestinationDetailSection#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<DestinationDetailSection> destinationSections;

  /**
   * 是否有下一分页数据
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasNext;

  /**
   * 返回请求页码
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  public DestinationDetailResponse(List<DestinationDetailSection> destinationSections, Boolean hasNext, Integer pageNo) {
    this(destinationSections, hasNext, pageNo, ByteString.EMPTY);
  }

  public DestinationDetailResponse(List<DestinationDetailSection> destinationSections, Boolean hasNext,
      Integer pageNo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Copied into an immutable list, so the builder's list can keep changing without affecting
    // this message.
    this.destinationSections = Internal.immutableCopyOf("destinationSections", destinationSections);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets a mutable copy, so adding sections there leaves this message untouched.
    builder.destinationSections = Internal.copyOf("destinationSections", destinationSections);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DestinationDetailResponse)) return false;
    DestinationDetailResponse o = (DestinationDetailResponse) other;
    // hasNext and pageNo are compared null-safely, so an absent hasNext differs from an explicit
    // false.
    return unknownFields().equals(o.unknownFields())
        && destinationSections.equals(o.destinationSections)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // The cached hash is rebuilt only while the inherited field is still 0. The section list
      // contributes its element-wise list hash.
      result = result * 37 + destinationSections.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Empty lists and null values are left out of the text. With no sections, hasNext=false and
    // pageNo=1 this prints DestinationDetailResponse{hasNext=false, pageNo=1}.
    if (!destinationSections.isEmpty()) builder.append(", destinationSections=").append(destinationSections);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    return builder.replace(0, 2, "DestinationDetailResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_DestinationDetailResponse extends ProtoAdapter<DestinationDetailResponse> {
    ProtoAdapter_DestinationDetailResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, DestinationDetailResponse.class);
    }

    @Override
    public int encodedSize(DestinationDetailResponse value) {
      // Must equal the bytes encode writes. The repeated adapter sums one tag plus a
      // length-prefixed body per section, and gives 0 for an empty list, so an empty response with
      // nothing else set sizes to 0.
      return DestinationDetailSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.destinationSections)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DestinationDetailResponse value) throws IOException {
      // Sections are written first, in list order, each under tag 1. The optional fields follow
      // only when non-null.
      DestinationDetailSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.destinationSections);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DestinationDetailResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 occurrence decodes one section and appends it, so sections interleaved with
          // other tags still keep their relative order.
          case 1: builder.destinationSections.add(DestinationDetailSection.ADAPTER.decode(reader)); break;
          // A later tag 2 replaces an earlier one, because the setter overwrites.
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unknown tags are decoded raw by wire type and kept for re-encoding.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Nothing is required, so any well-formed input builds; absent scalars stay null.
      return builder.build();
    }

    @Override
    public DestinationDetailResponse redact(DestinationDetailResponse value) {
      Builder builder = value.newBuilder();
      // Each section is redacted by its own adapter and unknown fields are cleared. hasNext and
      // pageNo are kept.
      Internal.redactElements(builder.destinationSections, DestinationDetailSection.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<DestinationDetailResponse, Builder> {
    public List<DestinationDetailSection> destinationSections;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // Starts with an empty mutable list so decode can append sections directly.
      destinationSections = Internal.newMutableList();
    }

    /**
     * 目的地分类
     */
    public Builder destinationSections(List<DestinationDetailSection> destinationSections) {
      // Null elements are rejected. The caller's list is stored as given and copied only when
      // build() runs.
      Internal.checkElementsNotNull(destinationSections);
      this.destinationSections = destinationSections;
      return this;
    }

    /**
     * 是否有下一分页数据
     */
    public Builder hasNext(Boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }

    /**
     * 返回请求页码
     */
    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    @Override
    public DestinationDetailResponse build() {
      // No required fields, so this never throws for missing values; sections are copied immutably
      // in the constructor.
      return new DestinationDetailResponse(destinationSections, hasNext, pageNo, super.buildUnknownFields());
    }
  }
}
