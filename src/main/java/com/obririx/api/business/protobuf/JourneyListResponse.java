/*
 * Carries one page of journey results, a next-page flag, the page number and optional destination
 * detail as an immutable Wire protobuf message. The Builder collects values, build() passes them
 * with any unknown fields to the full constructor, and newBuilder() copies a message back into a
 * Builder. The private adapter encodes non-null fields by tag, decodes tags into a fresh Builder
 * while appending each repeated journey, and keeps unrecognized tags so they are re-emitted.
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
 * 行程列表查询响应
 */
public final class JourneyListResponse extends Message<JourneyListResponse, JourneyListResponse.Builder> {
  /**
   * Declared first, so it is set before any constructor passes it to super.
   */
  public static final ProtoAdapter<JourneyListResponse> ADAPTER = new ProtoAdapter_JourneyListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied on build or decode; an unset hasNext or pageNo stays null.
   */
  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  /**
   * 返回的行程DTO
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Journey#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Journey> journeyList;

  /**
   * 是否有下一页
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean hasNext;

  /**
   * 页号
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  /**
   * 目的地详情
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.DestinationInfo#ADAPTER"
  )
  public final DestinationInfo destinationInfo;

  public JourneyListResponse(List<Journey> journeyList, Boolean hasNext, Integer pageNo,
      DestinationInfo destinationInfo) {
    // Convenience constructor that passes ByteString.EMPTY as the unknown fields.
    this(journeyList, hasNext, pageNo, destinationInfo, ByteString.EMPTY);
  }

  /**
   * journeyList is the only field passed through Internal.immutableCopyOf, and equals, hashCode
   * and toString use it without a null check, so it must not be null.
   */
  public JourneyListResponse(List<Journey> journeyList, Boolean hasNext, Integer pageNo,
      DestinationInfo destinationInfo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.journeyList = Internal.immutableCopyOf("journeyList", journeyList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
    this.destinationInfo = destinationInfo;
  }

  @Override
  public Builder newBuilder() {
    // The list goes through Internal.copyOf because redact edits builder.journeyList in place.
    // Unknown fields are re-added so that build() returns an equal message.
    Builder builder = new Builder();
    builder.journeyList = Internal.copyOf("journeyList", journeyList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.destinationInfo = destinationInfo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyListResponse)) return false;
    JourneyListResponse o = (JourneyListResponse) other;
    // Unknown fields take part in equality, so responses differing only in unrecognized tags are
    // unequal.
    return unknownFields().equals(o.unknownFields())
        && journeyList.equals(o.journeyList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(destinationInfo, o.destinationInfo);
  }

  @Override
  public int hashCode() {
    // A cached 0 means not computed yet. Each field folds in as result * 37 + hash, with null
    // counting as 0; for example, if the unknown fields hash to 2 and the journey list hashes to
    // 1, the result is 2 * 37 + 1 = 75.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + journeyList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (destinationInfo != null ? destinationInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!journeyList.isEmpty()) builder.append(", journeyList=").append(journeyList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (destinationInfo != null) builder.append(", destinationInfo=").append(destinationInfo);
    // The leading ", " is replaced by the prefix. For example, hasNext=true and pageNo=1 give
    // "JourneyListResponse{hasNext=true, pageNo=1}", and an empty response gives
    // "JourneyListResponse{}".
    return builder.replace(0, 2, "JourneyListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<JourneyListResponse, Builder> {
    public List<Journey> journeyList;

    public Boolean hasNext;

    public Integer pageNo;

    public DestinationInfo destinationInfo;

    public Builder() {
      // The empty mutable list lets decode add journeys one at a time and keeps build() from
      // receiving null.
      journeyList = Internal.newMutableList();
    }

    /**
     * 返回的行程DTO
     */
    public Builder journeyList(List<Journey> journeyList) {
      // Null elements are rejected, and the caller's list is stored as is until build().
      Internal.checkElementsNotNull(journeyList);
      this.journeyList = journeyList;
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
     * 页号
     */
    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    /**
     * 目的地详情
     */
    public Builder destinationInfo(DestinationInfo destinationInfo) {
      this.destinationInfo = destinationInfo;
      return this;
    }

    @Override
    public JourneyListResponse build() {
      return new JourneyListResponse(journeyList, hasNext, pageNo, destinationInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JourneyListResponse extends ProtoAdapter<JourneyListResponse> {
    ProtoAdapter_JourneyListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyListResponse.class);
    }

    @Override
    public int encodedSize(JourneyListResponse value) {
      int size = 0;
      // The order and null checks here must match encode so the size agrees with the bytes
      // written; an empty list adds 0.
      size += Journey.ADAPTER.asRepeated().encodedSizeWithTag(1, value.journeyList);
      if (value.hasNext != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext);
      if (value.pageNo != null) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo);
      if (value.destinationInfo != null) size += DestinationInfo.ADAPTER.encodedSizeWithTag(4, value.destinationInfo);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, JourneyListResponse value) throws IOException {
      // Each journey becomes its own tag-1 field, followed by non-null scalars and then the raw
      // unknown bytes.
      Journey.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.journeyList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      if (value.destinationInfo != null) DestinationInfo.ADAPTER.encodeWithTag(writer, 4, value.destinationInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence appends one Journey in wire order. A repeated tag 2, 3 or 4
          // overwrites the earlier value.
          case 1: builder.journeyList.add(Journey.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.destinationInfo(DestinationInfo.ADAPTER.decode(reader)); break;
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
    public JourneyListResponse redact(JourneyListResponse value) {
      Builder builder = value.newBuilder();
      // The builder copy has each journey and the destination detail redacted and the unknown
      // fields cleared. hasNext and pageNo are kept.
      Internal.redactElements(builder.journeyList, Journey.ADAPTER);
      if (builder.destinationInfo != null) builder.destinationInfo = DestinationInfo.ADAPTER.redact(builder.destinationInfo);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
