/*
 * Holds an immutable request for a sorted, filtered, paged listing tied to a destination id, and
 * converts it to and from protobuf bytes. Every field is optional. destinationId is a 64-bit
 * varint; sort, pageNo and pageSize are 32-bit varints; and filterItems is a repeated FilterItem
 * message under tag 3. Builder gathers values, and decode fills a fresh Builder tag by tag before
 * calling build. Encode writes tags 1 to 5 in order and then any unknown fields kept from
 * decoding. redact keeps the scalar fields, redacts each filter item through its adapter and drops
 * unknown fields.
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

public final class GuideListRequest extends Message<GuideListRequest, GuideListRequest.Builder> {
  private static final long serialVersionUID = 0L;

  public static final ProtoAdapter<GuideListRequest> ADAPTER = new ProtoAdapter_GuideListRequest();

  /**
   * None of these is applied by decode: absent fields stay null and encode skips null fields. So a
   * request with only filterItems set encodes to just its filter records.
   */
  public static final Long DEFAULT_DESTINATIONID = 0L;

  public static final Integer DEFAULT_SORT = 0;

  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  /**
   * Written as a plain varint: small non-negative ids take few bytes, but any negative id takes
   * ten.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long destinationId;

  /**
   * Carried as a bare number; this class gives it no meaning and passes any value through
   * unchanged, including negative ones.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer sort;

  /**
   * Each filter is its own length-delimited record under tag 3, kept in the order given.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.FilterItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FilterItem> filterItems;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  public GuideListRequest(Long destinationId, Integer sort, List<FilterItem> filterItems,
      Integer pageNo, Integer pageSize) {
    this(destinationId, sort, filterItems, pageNo, pageSize, ByteString.EMPTY);
  }

  public GuideListRequest(Long destinationId, Integer sort, List<FilterItem> filterItems,
      Integer pageNo, Integer pageSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.destinationId = destinationId;
    this.sort = sort;
    this.filterItems = Internal.immutableCopyOf("filterItems", filterItems);
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.destinationId = destinationId;
    builder.sort = sort;
    builder.filterItems = Internal.copyOf("filterItems", filterItems);
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideListRequest)) return false;
    GuideListRequest o = (GuideListRequest) other;
    // Fields compare in declaration order, with null equal only to null. filterItems compares by
    // position, so reordered filters make a different request.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(destinationId, o.destinationId)
        && Internal.equals(sort, o.sort)
        && filterItems.equals(o.filterItems)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    // The hash is computed once into the inherited field, unless it comes out as 0. A null scalar
    // adds 0, and filterItems adds its order-dependent List.hashCode.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (destinationId != null ? destinationId.hashCode() : 0);
      result = result * 37 + (sort != null ? sort.hashCode() : 0);
      result = result * 37 + filterItems.hashCode();
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // For example, destinationId 42 and pageSize 20 give "GuideListRequest{destinationId=42,
    // pageSize=20}"; null fields and an empty filter list are left out.
    if (destinationId != null) builder.append(", destinationId=").append(destinationId);
    if (sort != null) builder.append(", sort=").append(sort);
    if (!filterItems.isEmpty()) builder.append(", filterItems=").append(filterItems);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    return builder.replace(0, 2, "GuideListRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_GuideListRequest extends ProtoAdapter<GuideListRequest> {
    ProtoAdapter_GuideListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideListRequest.class);
    }

    @Override
    public int encodedSize(GuideListRequest value) {
      // Must match encode byte for byte: a null scalar adds 0, and each filter item adds a key, a
      // length prefix and its body. For example, destinationId 42 costs 2 bytes (key 8, value 42),
      // and pageSize 20 costs 2 more (key 40, value 20).
      return (value.destinationId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.destinationId) : 0)
          + (value.sort != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.sort) : 0)
          + FilterItem.ADAPTER.asRepeated().encodedSizeWithTag(3, value.filterItems)
          + (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.pageSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideListRequest value) throws IOException {
      if (value.destinationId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.destinationId);
      if (value.sort != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.sort);
      // Filters are written between sort and pageNo so the output follows tag order 1 to 5; decode
      // still accepts tags in any order because it switches on each one.
      FilterItem.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.filterItems);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // For scalars, a repeated tag overwrites the earlier value, so the last one wins.
          case 1: builder.destinationId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.sort(ProtoAdapter.INT32.decode(reader)); break;
          // Filter items accumulate in arrival order, one item per tag 3 record; two records are
          // never merged into one item.
          case 3: builder.filterItems.add(FilterItem.ADAPTER.decode(reader)); break;
          case 4: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognized tags are read raw under their own wire encoding and kept for
            // re-encoding.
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
    public GuideListRequest redact(GuideListRequest value) {
      Builder builder = value.newBuilder();
      // Redaction applies per filter item through FilterItem.ADAPTER. The destination, sort and
      // paging values are left as they are.
      Internal.redactElements(builder.filterItems, FilterItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<GuideListRequest, Builder> {
    public Long destinationId;

    public Integer sort;

    public List<FilterItem> filterItems;

    public Integer pageNo;

    public Integer pageSize;

    public Builder() {
      // Starts with a list so decode can append filters directly without calling the setter first.
      filterItems = Internal.newMutableList();
    }

    public Builder destinationId(Long destinationId) {
      this.destinationId = destinationId;
      return this;
    }

    public Builder sort(Integer sort) {
      this.sort = sort;
      return this;
    }

    /**
     * Replaces the whole list with the caller's list object after Internal.checkElementsNotNull
     * checks its elements; any earlier filters in the builder are discarded.
     */
    public Builder filterItems(List<FilterItem> filterItems) {
      Internal.checkElementsNotNull(filterItems);
      this.filterItems = filterItems;
      return this;
    }

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public GuideListRequest build() {
      // Nothing is required, so build never fails for a missing value. An untouched builder yields
      // a request whose known fields encode to zero bytes.
      return new GuideListRequest(destinationId, sort, filterItems, pageNo, pageSize, super.buildUnknownFields());
    }
  }
}
