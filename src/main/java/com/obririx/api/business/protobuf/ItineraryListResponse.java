/*
 * Holds one page of itinerary results as an immutable Wire protobuf message: repeated
 * OrderItinerary records under tag 1, a next-page flag under tag 2 and a page number under tag 3.
 * Instances come from Builder.build() or from the nested adapter's decode, which fills a Builder
 * tag by tag and then builds it. encode writes the same tags back, followed by any unrecognized
 * fields that were kept. The message never changes after construction, so edits go through
 * newBuilder(), which copies its state into a fresh Builder.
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

public final class ItineraryListResponse extends Message<ItineraryListResponse, ItineraryListResponse.Builder> {
  public static final ProtoAdapter<ItineraryListResponse> ADAPTER = new ProtoAdapter_ItineraryListResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Neither default is applied inside this class. A message decoded without tag 2 or tag 3 keeps
   * hasNext or pageNo as null, and encode then leaves that field out.
   */
  public static final Boolean DEFAULT_HASNEXT = false;

  public static final Integer DEFAULT_PAGENO = 0;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.OrderItinerary#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<OrderItinerary> itineraryList;

  /**
   * 0x0:没有下一页
   * 0x1:有下一页
   */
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

  public ItineraryListResponse(List<OrderItinerary> itineraryList, Boolean hasNext,
      Integer pageNo) {
    this(itineraryList, hasNext, pageNo, ByteString.EMPTY);
  }

  public ItineraryListResponse(List<OrderItinerary> itineraryList, Boolean hasNext,
      Integer pageNo, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The list is stored through Internal.immutableCopyOf, which is why equals, hashCode and
    // toString below call methods on it without a null check.
    this.itineraryList = Internal.immutableCopyOf("itineraryList", itineraryList);
    this.hasNext = hasNext;
    this.pageNo = pageNo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.itineraryList = Internal.copyOf("itineraryList", itineraryList);
    builder.hasNext = hasNext;
    builder.pageNo = pageNo;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ItineraryListResponse)) return false;
    ItineraryListResponse o = (ItineraryListResponse) other;
    // Unknown fields take part in equality. Two messages with the same known values but different
    // unrecognized wire tags are therefore not equal.
    return unknownFields().equals(o.unknownFields())
        && itineraryList.equals(o.itineraryList)
        && Internal.equals(hasNext, o.hasNext)
        && Internal.equals(pageNo, o.pageNo);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Each
    // field is mixed in with a multiplier of 37, in declaration order, and a null field adds 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + itineraryList.hashCode();
      result = result * 37 + (hasNext != null ? hasNext.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!itineraryList.isEmpty()) builder.append(", itineraryList=").append(itineraryList);
    if (hasNext != null) builder.append(", hasNext=").append(hasNext);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    // Each present part was appended with a leading ", ", and replace swaps those first two
    // characters for the class name and brace. With everything absent the builder is empty, so
    // replace clamps its end to 0 and the result is ItineraryListResponse{}.
    return builder.replace(0, 2, "ItineraryListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ItineraryListResponse, Builder> {
    public List<OrderItinerary> itineraryList;

    /**
     * 0x0:没有下一页
     * 0x1:有下一页
     */
    public Boolean hasNext;

    public Integer pageNo;

    public Builder() {
      // Starting with a mutable list lets decode append elements straight into it.
      itineraryList = Internal.newMutableList();
    }

    public Builder itineraryList(List<OrderItinerary> itineraryList) {
      // Rejects a list that holds null elements. The list itself is kept as given and is copied
      // only when build() runs.
      Internal.checkElementsNotNull(itineraryList);
      this.itineraryList = itineraryList;
      return this;
    }

    /**
     * 0x0:没有下一页
     * 0x1:有下一页
     */
    public Builder hasNext(Boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    @Override
    public ItineraryListResponse build() {
      return new ItineraryListResponse(itineraryList, hasNext, pageNo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ItineraryListResponse extends ProtoAdapter<ItineraryListResponse> {
    ProtoAdapter_ItineraryListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, ItineraryListResponse.class);
    }

    @Override
    public int encodedSize(ItineraryListResponse value) {
      // Must match encode byte for byte. An empty list, a null hasNext and a null pageNo each add
      // nothing, and unknown fields count at their raw byte size.
      return OrderItinerary.ADAPTER.asRepeated().encodedSizeWithTag(1, value.itineraryList)
          + (value.hasNext != null ? ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasNext) : 0)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.pageNo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ItineraryListResponse value) throws IOException {
      OrderItinerary.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.itineraryList);
      if (value.hasNext != null) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasNext);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.pageNo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ItineraryListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. Each tag 1 record appends one element in
      // arrival order, while a repeated tag 2 or tag 3 overwrites the earlier value, so the last
      // one wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.itineraryList.add(OrderItinerary.ADAPTER.decode(reader)); break;
          case 2: builder.hasNext(ProtoAdapter.BOOL.decode(reader)); break;
          case 3: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // An unknown tag is read with the wire encoding it arrived in and stored on the
            // builder, so a later encode writes it back.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public ItineraryListResponse redact(ItineraryListResponse value) {
      Builder builder = value.newBuilder();
      // No field here is marked redacted, so redact only redacts each nested itinerary through its
      // own adapter and drops the unknown fields.
      Internal.redactElements(builder.itineraryList, OrderItinerary.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
