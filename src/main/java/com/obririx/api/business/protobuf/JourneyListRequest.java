/*
 * Holds the query parameters for a paged journey listing: topic, destination type and id, keyword,
 * page number and size, guide id, a nested filter condition, a sort order, a flag for pulling
 * destination detail, and a list of filter items. It is an immutable Wire protobuf message. Values
 * are gathered in the nested Builder, whose build() hands them and any collected unknown fields to
 * the full constructor, and newBuilder() goes the other way. The private adapter writes each
 * non-null field under its numbered tag and reads tags back into a fresh Builder. Unrecognized
 * tags and unknown enum numbers are kept in unknownFields, so they survive a decode-then-encode
 * round trip.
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
 * 行程列表查询请求参数
 */
public final class JourneyListRequest extends Message<JourneyListRequest, JourneyListRequest.Builder> {
  /**
   * Declared before every other static field, so it is initialized before any instance constructor
   * passes it to super. It is the one codec used for sizing, encoding, decoding and redacting this
   * message.
   */
  public static final ProtoAdapter<JourneyListRequest> ADAPTER = new ProtoAdapter_JourneyListRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These DEFAULT_ constants are never applied by the constructor or the Builder. An unset field
   * stays null, encode skips it, and decode leaves it null when its tag is absent, so a caller
   * that needs a value must fall back to these constants itself.
   */
  public static final Long DEFAULT_TOPICID = 0L;

  public static final DestinationType DEFAULT_DESTINATIONTYPE = DestinationType.CONTINENT;

  public static final Long DEFAULT_DESTINATIONID = 0L;

  public static final String DEFAULT_KEYWORD = "";

  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  public static final Integer DEFAULT_GUIDEID = 0;

  public static final Sort DEFAULT_SORT = Sort.COMPREHENSIVE;

  public static final Boolean DEFAULT_ISPULLDESTINATIONDETAIL = false;

  /**
   * 主题ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long topicId;

  /**
   * 目的地类型
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.DestinationType#ADAPTER"
  )
  public final DestinationType destinationType;

  /**
   * 目的地ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long destinationId;

  /**
   * 搜索关键字
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String keyword;

  /**
   * 页号
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  /**
   * 页尺寸
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  /**
   * 定制师ID
   */
  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer guideId;

  /**
   * 过滤条件
   */
  @WireField(
      tag = 8,
      adapter = "com.obririx.api.business.protobuf.FilterCondition#ADAPTER"
  )
  public final FilterCondition filterCondition;

  /**
   * 排序条件
   */
  @WireField(
      tag = 9,
      adapter = "com.obririx.api.business.protobuf.Sort#ADAPTER"
  )
  public final Sort sort;

  /**
   * 是否获取Destination详情Destination Detail
   */
  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean isPullDestinationDetail;

  /**
   * 需要的特征
   */
  @WireField(
      tag = 11,
      adapter = "com.obririx.api.business.protobuf.FilterItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<FilterItem> filterItems;

  /**
   * Convenience constructor that passes ByteString.EMPTY as the unknown fields.
   */
  public JourneyListRequest(Long topicId, DestinationType destinationType, Long destinationId,
      String keyword, Integer pageNo, Integer pageSize, Integer guideId,
      FilterCondition filterCondition, Sort sort, Boolean isPullDestinationDetail,
      List<FilterItem> filterItems) {
    this(topicId, destinationType, destinationId, keyword, pageNo, pageSize, guideId, filterCondition, sort, isPullDestinationDetail, filterItems, ByteString.EMPTY);
  }

  /**
   * This is the constructor used by build() and therefore by decode. Scalar and enum fields are
   * stored as given, null included. Only filterItems goes through Internal.immutableCopyOf.
   * equals, hashCode, toString and the adapter use filterItems without a null check, so it must
   * arrive non-null; a Builder always supplies at least an empty list.
   */
  public JourneyListRequest(Long topicId, DestinationType destinationType, Long destinationId,
      String keyword, Integer pageNo, Integer pageSize, Integer guideId,
      FilterCondition filterCondition, Sort sort, Boolean isPullDestinationDetail,
      List<FilterItem> filterItems, ByteString unknownFields) {
    // The unknownFields bytes passed here are what encode later appends verbatim, which is how
    // tags this class does not recognize are carried through.
    super(ADAPTER, unknownFields);
    this.topicId = topicId;
    this.destinationType = destinationType;
    this.destinationId = destinationId;
    this.keyword = keyword;
    this.pageNo = pageNo;
    this.pageSize = pageSize;
    this.guideId = guideId;
    this.filterCondition = filterCondition;
    this.sort = sort;
    this.isPullDestinationDetail = isPullDestinationDetail;
    this.filterItems = Internal.immutableCopyOf("filterItems", filterItems);
  }

  /**
   * Reverses build(): every field is copied onto a fresh Builder, and the unknown fields are
   * re-added so that build() yields an equal message. filterItems goes through Internal.copyOf
   * rather than handing over the message's immutable list. The builder's list must accept in-place
   * edits, because redact changes builder.filterItems directly.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.topicId = topicId;
    builder.destinationType = destinationType;
    builder.destinationId = destinationId;
    builder.keyword = keyword;
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    builder.guideId = guideId;
    builder.filterCondition = filterCondition;
    builder.sort = sort;
    builder.isPullDestinationDetail = isPullDestinationDetail;
    builder.filterItems = Internal.copyOf("filterItems", filterItems);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyListRequest)) return false;
    JourneyListRequest o = (JourneyListRequest) other;
    // Unknown fields are compared first. Two requests with identical known fields but different
    // unrecognized tags are therefore unequal. Internal.equals allows null on either side, while
    // filterItems is compared directly because it is never null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(topicId, o.topicId)
        && Internal.equals(destinationType, o.destinationType)
        && Internal.equals(destinationId, o.destinationId)
        && Internal.equals(keyword, o.keyword)
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize)
        && Internal.equals(guideId, o.guideId)
        && Internal.equals(filterCondition, o.filterCondition)
        && Internal.equals(sort, o.sort)
        && Internal.equals(isPullDestinationDetail, o.isPullDestinationDetail)
        && filterItems.equals(o.filterItems);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a true hash
    // of 0 is simply recomputed on each call. Each field folds in as result * 37 + fieldHash, with
    // null counting as 0. For example, if the unknown fields hash to 1 and topicId and
    // destinationType are null, the result goes 1 → 37 → 1369.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (topicId != null ? topicId.hashCode() : 0);
      result = result * 37 + (destinationType != null ? destinationType.hashCode() : 0);
      result = result * 37 + (destinationId != null ? destinationId.hashCode() : 0);
      result = result * 37 + (keyword != null ? keyword.hashCode() : 0);
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      result = result * 37 + (guideId != null ? guideId.hashCode() : 0);
      result = result * 37 + (filterCondition != null ? filterCondition.hashCode() : 0);
      result = result * 37 + (sort != null ? sort.hashCode() : 0);
      result = result * 37 + (isPullDestinationDetail != null ? isPullDestinationDetail.hashCode() : 0);
      result = result * 37 + filterItems.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Each present field is appended with a leading ", ", and null fields are left out entirely.
    StringBuilder builder = new StringBuilder();
    if (topicId != null) builder.append(", topicId=").append(topicId);
    if (destinationType != null) builder.append(", destinationType=").append(destinationType);
    if (destinationId != null) builder.append(", destinationId=").append(destinationId);
    if (keyword != null) builder.append(", keyword=").append(keyword);
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    if (guideId != null) builder.append(", guideId=").append(guideId);
    if (filterCondition != null) builder.append(", filterCondition=").append(filterCondition);
    if (sort != null) builder.append(", sort=").append(sort);
    if (isPullDestinationDetail != null) builder.append(", isPullDestinationDetail=").append(isPullDestinationDetail);
    // An empty list is omitted in the same way a null scalar is.
    if (!filterItems.isEmpty()) builder.append(", filterItems=").append(filterItems);
    // replace(0, 2, ...) swaps the first ", " for the class prefix. For example, topicId=5 and
    // pageNo=2 build ", topicId=5, pageNo=2", which becomes "JourneyListRequest{topicId=5,
    // pageNo=2}". With nothing set, the builder is empty, the end index is clamped to 0, and the
    // result is "JourneyListRequest{}".
    return builder.replace(0, 2, "JourneyListRequest{").append('}').toString();
  }

  /**
   * This is the mutable side of the message. Its fields are public and its setters return this for
   * chaining, and they may be called in any order. Each build() call creates a new immutable
   * request from the current state.
   */
  public static final class Builder extends Message.Builder<JourneyListRequest, Builder> {
    public Long topicId;

    public DestinationType destinationType;

    public Long destinationId;

    public String keyword;

    public Integer pageNo;

    public Integer pageSize;

    public Integer guideId;

    public FilterCondition filterCondition;

    public Sort sort;

    public Boolean isPullDestinationDetail;

    public List<FilterItem> filterItems;

    public Builder() {
      // Starting with an empty mutable list lets decode append tag-11 elements one at a time and
      // guarantees build() never passes null.
      filterItems = Internal.newMutableList();
    }

    /**
     * 主题ID
     */
    public Builder topicId(Long topicId) {
      this.topicId = topicId;
      return this;
    }

    /**
     * 目的地类型
     */
    public Builder destinationType(DestinationType destinationType) {
      this.destinationType = destinationType;
      return this;
    }

    /**
     * 目的地ID
     */
    public Builder destinationId(Long destinationId) {
      this.destinationId = destinationId;
      return this;
    }

    /**
     * 搜索关键字
     */
    public Builder keyword(String keyword) {
      this.keyword = keyword;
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
     * 页尺寸
     */
    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    /**
     * 定制师ID
     */
    public Builder guideId(Integer guideId) {
      this.guideId = guideId;
      return this;
    }

    /**
     * 过滤条件
     */
    public Builder filterCondition(FilterCondition filterCondition) {
      this.filterCondition = filterCondition;
      return this;
    }

    /**
     * 排序条件
     */
    public Builder sort(Sort sort) {
      this.sort = sort;
      return this;
    }

    /**
     * 是否获取Destination详情Destination Detail
     */
    public Builder isPullDestinationDetail(Boolean isPullDestinationDetail) {
      this.isPullDestinationDetail = isPullDestinationDetail;
      return this;
    }

    /**
     * 需要的特征
     */
    public Builder filterItems(List<FilterItem> filterItems) {
      // Null elements are rejected here. The caller's list itself is stored as given, and it is
      // only run through immutableCopyOf when build() calls the constructor.
      Internal.checkElementsNotNull(filterItems);
      this.filterItems = filterItems;
      return this;
    }

    @Override
    public JourneyListRequest build() {
      // buildUnknownFields packs whatever addUnknownField/addUnknownFields recorded, such as
      // unrecognized tags and unknown enum numbers found by decode.
      return new JourneyListRequest(topicId, destinationType, destinationId, keyword, pageNo, pageSize, guideId, filterCondition, sort, isPullDestinationDetail, filterItems, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_JourneyListRequest extends ProtoAdapter<JourneyListRequest> {
    ProtoAdapter_JourneyListRequest() {
      // LENGTH_DELIMITED means that when this request is nested in another message it is written
      // as a length prefix followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, JourneyListRequest.class);
    }

    @Override
    public int encodedSize(JourneyListRequest value) {
      // This must mirror encode exactly, with the same null checks, tags and trailing unknown
      // bytes. The total is the length a length-delimited prefix reports, so any mismatch would
      // misframe the bytes that follow.
      int size = 0;
      if (value.topicId != null) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.topicId);
      if (value.destinationType != null) size += DestinationType.ADAPTER.encodedSizeWithTag(2, value.destinationType);
      if (value.destinationId != null) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.destinationId);
      if (value.keyword != null) size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.keyword);
      if (value.pageNo != null) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.pageNo);
      if (value.pageSize != null) size += ProtoAdapter.INT32.encodedSizeWithTag(6, value.pageSize);
      if (value.guideId != null) size += ProtoAdapter.INT32.encodedSizeWithTag(7, value.guideId);
      if (value.filterCondition != null) size += FilterCondition.ADAPTER.encodedSizeWithTag(8, value.filterCondition);
      if (value.sort != null) size += Sort.ADAPTER.encodedSizeWithTag(9, value.sort);
      if (value.isPullDestinationDetail != null) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.isPullDestinationDetail);
      // The repeated adapter sums each element with its own tag, so an empty list adds 0 without
      // any special case.
      size += FilterItem.ADAPTER.asRepeated().encodedSizeWithTag(11, value.filterItems);
      size += value.unknownFields().size();
      return size;
    }

    @Override
    public void encode(ProtoWriter writer, JourneyListRequest value) throws IOException {
      // Fields are written in tag order 1 to 11, followed by the raw unknown fields. Only null is
      // skipped: pageNo = 0 is written, while pageNo = null is not, and after a round trip null
      // and absent look the same.
      if (value.topicId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.topicId);
      if (value.destinationType != null) DestinationType.ADAPTER.encodeWithTag(writer, 2, value.destinationType);
      if (value.destinationId != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.destinationId);
      if (value.keyword != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.keyword);
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 6, value.pageSize);
      if (value.guideId != null) ProtoAdapter.INT32.encodeWithTag(writer, 7, value.guideId);
      if (value.filterCondition != null) FilterCondition.ADAPTER.encodeWithTag(writer, 8, value.filterCondition);
      if (value.sort != null) Sort.ADAPTER.encodeWithTag(writer, 9, value.sort);
      if (value.isPullDestinationDetail != null) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.isPullDestinationDetail);
      // Each element is written as its own tag-11 field, so an empty list writes nothing.
      FilterItem.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.filterItems);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be passed to endMessage to close this message's bounds.
      // nextTag returns -1 once those bounds are exhausted.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a scalar tag appears more than once, the setter simply overwrites the value, so the
          // last occurrence wins; tag 8 is replaced, not merged.
          case 1: builder.topicId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: {
            try {
              builder.destinationType(DestinationType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // An enum number with no matching constant is kept as an unknown varint under tag 2.
              // destinationType stays null, but re-encoding still emits the original number.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 3: builder.destinationId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.keyword(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          case 7: builder.guideId(ProtoAdapter.INT32.decode(reader)); break;
          case 8: builder.filterCondition(FilterCondition.ADAPTER.decode(reader)); break;
          case 9: {
            try {
              builder.sort(Sort.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // Unknown sort numbers are preserved under tag 9 in the same way.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 10: builder.isPullDestinationDetail(ProtoAdapter.BOOL.decode(reader)); break;
          // Each tag-11 occurrence appends one element, so the wire order of filter items is
          // preserved.
          case 11: builder.filterItems.add(FilterItem.ADAPTER.decode(reader)); break;
          default: {
            // For tags this class does not define, the wire encoding is peeked and the value is
            // read raw, so it can be re-emitted unchanged.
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
    public JourneyListRequest redact(JourneyListRequest value) {
      // Redaction works on a builder copy: the nested filterCondition and each filter item are
      // redacted through their own adapters, and unknown fields are dropped. Scalar and enum
      // fields are kept because none of them is marked as redacted.
      Builder builder = value.newBuilder();
      if (builder.filterCondition != null) builder.filterCondition = FilterCondition.ADAPTER.redact(builder.filterCondition);
      Internal.redactElements(builder.filterItems, FilterItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
