/*
 * Holds an immutable response with one page of GuideJourney items, an optional hasNext flag and an
 * optional page number, and converts it to and from protobuf bytes. Builder keeps a mutable item
 * list that decode appends to, one element per tag 1 record, and the constructor fixes that list
 * into the message. Encoding writes the items, then hasNext and pageNo when set, then unknown
 * fields, and encodedSize mirrors that order. No field is required, so build does no checks, and
 * empty input decodes to an empty list with null hasNext and pageNo.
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

public final class GuideJourneyListResponse extends Message<GuideJourneyListResponse, GuideJourneyListResponse.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GuideJourneyListResponse> ADAPTER = new ProtoAdapter_GuideJourneyListResponse();

  /**
   * Decode leaves an absent hasNext or pageNo as null rather than applying these, so a caller must
   * treat null as false or 0 itself.
   */
  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  /**
   * Each element is one complete GuideJourney record under tag 1. When no items were sent, decode
   * yields an empty list.
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.GuideJourney#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<GuideJourney> guideJourneyList;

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

  public GuideJourneyListResponse(List<GuideJourney> guideJourneyList, Boolean hasNext,
      Integer pageNo) {
    this(guideJourneyList, hasNext, pageNo, ByteString.EMPTY);
  }

  public GuideJourneyListResponse(List<GuideJourney> guideJourneyList, Boolean hasNext,
      Integer pageNo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.guideJourneyList = Internal.immutableCopyOf("guideJourneyList", guideJourneyList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.guideJourneyList = Internal.copyOf("guideJourneyList", guideJourneyList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideJourneyListResponse)) return false;
    GuideJourneyListResponse o = (GuideJourneyListResponse) other;
    // List equality is positional, so the same journeys in a different order make two responses
    // unequal; unknown fields count as well.
    return unknownFields().equals(o.unknownFields())
        && guideJourneyList.equals(o.guideJourneyList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    // Cached like the other messages, unless the result is 0; the list adds its List.hashCode,
    // which depends on element order.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + guideJourneyList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An empty list is omitted just like a null field. With nothing set the builder is empty, and
    // replace(0, 2, ...) only inserts the prefix, giving "GuideJourneyListResponse{}".
    if (!guideJourneyList.isEmpty()) builder.append(", guideJourneyList=").append(guideJourneyList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    return builder.replace(0, 2, "GuideJourneyListResponse{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideJourneyListResponse extends ProtoAdapter<GuideJourneyListResponse> {
    ProtoAdapter_GuideJourneyListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideJourneyListResponse.class);
    }

    @Override
    public int encodedSize(GuideJourneyListResponse value) {
      // asRepeated sizes each element as its own tag 1 record, so an empty list costs 0 bytes,
      // while hasNext true costs one key byte plus one value byte.
      return GuideJourney.ADAPTER.asRepeated().encodedSizeWithTag(1, value.guideJourneyList)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideJourneyListResponse value) throws IOException {
      GuideJourney.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.guideJourneyList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideJourneyListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag 1 record appends one item in wire order; the items are neither merged nor
          // de-duplicated.
          case 1: builder.guideJourneyList.add(GuideJourney.ADAPTER.decode(reader)); break;
          // For scalars, a repeated tag overwrites the earlier value.
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are decoded raw and kept, so encode re-emits them after the known
            // fields.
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
    public GuideJourneyListResponse redact(GuideJourneyListResponse value) {
      Builder builder = value.newBuilder();
      // Each journey is redacted through its own adapter, and then unknown fields are cleared;
      // hasNext and pageNo are kept.
      Internal.redactElements(builder.guideJourneyList, GuideJourney.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuideJourneyListResponse, Builder> {
    public List<GuideJourney> guideJourneyList;

    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // Starting with a list lets decode add journeys straight away without calling the setter
      // first.
      guideJourneyList = Internal.newMutableList();
    }

    /**
     * Replaces the whole list and keeps the caller's list object, so later adds through the
     * builder go into that object. Its elements are checked by Internal.checkElementsNotNull
     * before assignment.
     */
    public Builder guideJourneyList(List<GuideJourney> guideJourneyList) {
      Internal.checkElementsNotNull(guideJourneyList);
      this.guideJourneyList = guideJourneyList;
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
    public GuideJourneyListResponse build() {
      // With nothing required, this cannot fail on missing values; the constructor turns the
      // builder's list into the message's list.
      return new GuideJourneyListResponse(guideJourneyList, hasNext, pageNo, super.buildUnknownFields());
    }
  }
}
