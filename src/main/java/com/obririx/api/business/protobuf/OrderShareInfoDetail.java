/*
 * Holds one immutable protocol buffer message with seventeen fields and converts it to and from
 * the wire format with the Wire library. The Builder collects values, from callers or from the
 * adapter's decode loop, and build() checks that the seven required fields are set before it calls
 * the full constructor. The nested adapter computes sizes and writes fields in tag order, reads
 * them back in any order, and keeps unrecognised tags as unknown fields that are written again
 * after the known ones. Instances compare by every field plus the unknown bytes, and cache their
 * hash code.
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

public final class OrderShareInfoDetail extends Message<OrderShareInfoDetail, OrderShareInfoDetail.Builder> {
  /**
   * Shared adapter passed to the superclass in the full constructor, so every instance encodes and
   * decodes through this one object; other message adapters reach this type through it as well.
   */
  public static final ProtoAdapter<OrderShareInfoDetail> ADAPTER = new ProtoAdapter_OrderShareInfoDetail();

  private static final long serialVersionUID = 0L;

  /**
   * Default constants for fields that may be left unset; the instance fields themselves stay null
   * when a value is absent, and nothing here substitutes these defaults.
   */
  public static final String DEFAULT_ORDERNO = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ORDERSHAREINFO = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_ASSEMBLETIME = "";

  public static final String DEFAULT_PRICESTR = "";

  public static final Integer DEFAULT_REMAINNUMBER = 0;

  public static final String DEFAULT_ATTENTION = "";

  public static final Integer DEFAULT_TOTALNUMBER = 0;

  public static final String DEFAULT_SELECTPRICE = "";

  public static final Integer DEFAULT_JOURNEYID = 0;

  public static final String DEFAULT_INVALIDTIPS = "";

  /**
   * Each tag number here must match the tag used in encodedSize, encode and the decode switch; a
   * mismatch would make encoded bytes decode into the wrong field. REQUIRED fields are the ones
   * build() insists on, while fields without a label may be null.
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 1
  )
  public final String orderNo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 2
  )
  public final String name;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 3
  )
  public final String imgUrl;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 4
  )
  public final String orderShareInfo;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 5
  )
  public final String address;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 6
  )
  public final String assembleTime;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 7
  )
  public final String priceStr;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      tag = 8
  )
  public final Integer remainNumber;

  /**
   * REPEATED fields are lists that are never null once built, so equals, hashCode and toString use
   * them without null checks; an empty list means nothing was sent for that tag.
   */
  @WireField(
      adapter = "com.obririx.api.business.protobuf.OrderShareRow#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 9
  )
  public final List<OrderShareRow> orderShareRowList;

  @WireField(
      adapter = "com.obririx.api.business.protobuf.Guide#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 10
  )
  public final Guide guider;

  @WireField(
      adapter = "com.obririx.api.business.protobuf.User#ADAPTER",
      label = WireField.Label.REPEATED,
      tag = 11
  )
  public final List<User> linkManList;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 12
  )
  public final String attention;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 13
  )
  public final Integer totalNumber;

  @WireField(
      adapter = "com.obririx.api.business.protobuf.JourneyPrice#ADAPTER",
      label = WireField.Label.REQUIRED,
      tag = 14
  )
  public final JourneyPrice unitPrice;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED,
      tag = 15
  )
  public final String selectPrice;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED,
      tag = 16
  )
  public final Integer journeyId;

  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      tag = 17
  )
  public final String invalidTips;

  public OrderShareInfoDetail(String orderNo, String name, String imgUrl, String orderShareInfo,
      String address, String assembleTime, String priceStr, Integer remainNumber,
      List<OrderShareRow> orderShareRowList, Guide guider, List<User> linkManList,
      String attention, Integer totalNumber, JourneyPrice unitPrice, String selectPrice,
      Integer journeyId, String invalidTips) {
    // This constructor has no unknown fields, passing ByteString.EMPTY in their place.
    this(orderNo, name, imgUrl, orderShareInfo, address, assembleTime, priceStr, remainNumber, orderShareRowList, guider, linkManList, attention, totalNumber, unitPrice, selectPrice, journeyId, invalidTips, ByteString.EMPTY);
  }

  /**
   * Full constructor used by build() and by the shorter overload; it does no required-field check,
   * so callers going around the Builder must supply non-null values for the seven required fields
   * themselves, because equals and hashCode call methods on them directly.
   */
  public OrderShareInfoDetail(String orderNo, String name, String imgUrl, String orderShareInfo,
      String address, String assembleTime, String priceStr, Integer remainNumber,
      List<OrderShareRow> orderShareRowList, Guide guider, List<User> linkManList,
      String attention, Integer totalNumber, JourneyPrice unitPrice, String selectPrice,
      Integer journeyId, String invalidTips, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    this.name = name;
    this.imgUrl = imgUrl;
    this.orderShareInfo = orderShareInfo;
    this.address = address;
    this.assembleTime = assembleTime;
    this.priceStr = priceStr;
    this.remainNumber = remainNumber;
    // The lists are stored as immutable copies, so a Builder that keeps changing its own list
    // after build() cannot alter this message.
    this.orderShareRowList = Internal.immutableCopyOf("orderShareRowList", orderShareRowList);
    this.guider = guider;
    this.linkManList = Internal.immutableCopyOf("linkManList", linkManList);
    this.attention = attention;
    this.totalNumber = totalNumber;
    this.unitPrice = unitPrice;
    this.selectPrice = selectPrice;
    this.journeyId = journeyId;
    this.invalidTips = invalidTips;
  }

  /**
   * Copies every field into a fresh Builder, including unknown fields, so building it again
   * without changes yields a message equal to this one.
   */
  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.name = name;
    builder.imgUrl = imgUrl;
    builder.orderShareInfo = orderShareInfo;
    builder.address = address;
    builder.assembleTime = assembleTime;
    builder.priceStr = priceStr;
    builder.remainNumber = remainNumber;
    // Mutable copies are needed because the message holds immutable lists and Builder code such as
    // decode and redact adds to or rewrites these lists in place.
    builder.orderShareRowList = Internal.copyOf("orderShareRowList", orderShareRowList);
    builder.guider = guider;
    builder.linkManList = Internal.copyOf("linkManList", linkManList);
    builder.attention = attention;
    builder.totalNumber = totalNumber;
    builder.unitPrice = unitPrice;
    builder.selectPrice = selectPrice;
    builder.journeyId = journeyId;
    builder.invalidTips = invalidTips;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  /**
   * Equality includes the unknown field bytes, so two messages with the same known fields but
   * different unrecognised tags are not equal. Required fields are compared with equals directly,
   * optional ones with Internal.equals, which also treats two nulls as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderShareInfoDetail)) return false;
    OrderShareInfoDetail o = (OrderShareInfoDetail) other;
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(orderShareInfo, o.orderShareInfo)
        && Internal.equals(address, o.address)
        && Internal.equals(assembleTime, o.assembleTime)
        && Internal.equals(priceStr, o.priceStr)
        && Internal.equals(remainNumber, o.remainNumber)
        && orderShareRowList.equals(o.orderShareRowList)
        && guider.equals(o.guider)
        && linkManList.equals(o.linkManList)
        && Internal.equals(attention, o.attention)
        && totalNumber.equals(o.totalNumber)
        && unitPrice.equals(o.unitPrice)
        && selectPrice.equals(o.selectPrice)
        && journeyId.equals(o.journeyId)
        && Internal.equals(invalidTips, o.invalidTips);
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; a message
   * whose real hash is 0 is therefore recomputed on each call, which is still correct since the
   * message cannot change. Each step multiplies by 37 and adds the next field, so a message with
   * only unknown-bytes hash 1 and orderNo hash 2 would reach 1*37+2 = 39 after two steps. Null
   * optional fields contribute 0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + orderNo.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (orderShareInfo != null ? orderShareInfo.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (assembleTime != null ? assembleTime.hashCode() : 0);
      result = result * 37 + (priceStr != null ? priceStr.hashCode() : 0);
      result = result * 37 + (remainNumber != null ? remainNumber.hashCode() : 0);
      result = result * 37 + orderShareRowList.hashCode();
      result = result * 37 + guider.hashCode();
      result = result * 37 + linkManList.hashCode();
      result = result * 37 + (attention != null ? attention.hashCode() : 0);
      result = result * 37 + totalNumber.hashCode();
      result = result * 37 + unitPrice.hashCode();
      result = result * 37 + selectPrice.hashCode();
      result = result * 37 + journeyId.hashCode();
      result = result * 37 + (invalidTips != null ? invalidTips.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every segment starts with ", " so the loop needs no first-element case; the last line swaps
    // the leading two characters for the class name. For orderNo A and imgUrl u the text begins
    // "OrderShareInfoDetail{orderNo=A, imgUrl=u". Null optional fields and empty lists are left
    // out.
    StringBuilder builder = new StringBuilder();
    builder.append(", orderNo=").append(orderNo);
    if (name != null) builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (orderShareInfo != null) builder.append(", orderShareInfo=").append(orderShareInfo);
    if (address != null) builder.append(", address=").append(address);
    if (assembleTime != null) builder.append(", assembleTime=").append(assembleTime);
    if (priceStr != null) builder.append(", priceStr=").append(priceStr);
    if (remainNumber != null) builder.append(", remainNumber=").append(remainNumber);
    if (!orderShareRowList.isEmpty()) builder.append(", orderShareRowList=").append(orderShareRowList);
    builder.append(", guider=").append(guider);
    if (!linkManList.isEmpty()) builder.append(", linkManList=").append(linkManList);
    if (attention != null) builder.append(", attention=").append(attention);
    builder.append(", totalNumber=").append(totalNumber);
    builder.append(", unitPrice=").append(unitPrice);
    builder.append(", selectPrice=").append(selectPrice);
    builder.append(", journeyId=").append(journeyId);
    if (invalidTips != null) builder.append(", invalidTips=").append(invalidTips);
    return builder.replace(0, 2, "OrderShareInfoDetail{").append('}').toString();
  }

  /**
   * Encoding is length-delimited, as for any embedded message, so an enclosing message can carry
   * this one as a single field.
   */
  private static final class ProtoAdapter_OrderShareInfoDetail extends ProtoAdapter<OrderShareInfoDetail> {
    ProtoAdapter_OrderShareInfoDetail() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderShareInfoDetail.class);
    }

    /**
     * Must count exactly the bytes encode writes, since the writer relies on this size to prefix
     * an embedded message with its length. Null optional fields add 0 here and are skipped in
     * encode; repeated adapters add one tagged entry per list element, giving 0 for an empty list.
     * The raw unknown bytes are added last, matching the final write in encode.
     */
    @Override
    public int encodedSize(OrderShareInfoDetail value) {
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.orderShareInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.orderShareInfo) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.address) : 0)
          + (value.assembleTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.assembleTime) : 0)
          + (value.priceStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.priceStr) : 0)
          + (value.remainNumber != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.remainNumber) : 0)
          + OrderShareRow.ADAPTER.asRepeated().encodedSizeWithTag(9, value.orderShareRowList)
          + Guide.ADAPTER.encodedSizeWithTag(10, value.guider)
          + User.ADAPTER.asRepeated().encodedSizeWithTag(11, value.linkManList)
          + (value.attention != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.attention) : 0)
          + ProtoAdapter.INT32.encodedSizeWithTag(13, value.totalNumber)
          + JourneyPrice.ADAPTER.encodedSizeWithTag(14, value.unitPrice)
          + ProtoAdapter.STRING.encodedSizeWithTag(15, value.selectPrice)
          + ProtoAdapter.INT32.encodedSizeWithTag(16, value.journeyId)
          + (value.invalidTips != null ? ProtoAdapter.STRING.encodedSizeWithTag(17, value.invalidTips) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderShareInfoDetail value) throws IOException {
      // Required fields are written without a null check, relying on build() having rejected null;
      // optional ones are written only when set, so an unset field takes no bytes on the wire.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      if (value.name != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      }
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.orderShareInfo != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderShareInfo);
      }
      if (value.address != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.address);
      }
      if (value.assembleTime != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 6, value.assembleTime);
      }
      if (value.priceStr != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 7, value.priceStr);
      }
      if (value.remainNumber != null) {
        ProtoAdapter.INT32.encodeWithTag(writer, 8, value.remainNumber);
      }
      // The repeated adapter writes one tagged entry per element in list order, which decode reads
      // back by appending, so element order survives a round trip.
      OrderShareRow.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.orderShareRowList);
      Guide.ADAPTER.encodeWithTag(writer, 10, value.guider);
      User.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.linkManList);
      if (value.attention != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 12, value.attention);
      }
      ProtoAdapter.INT32.encodeWithTag(writer, 13, value.totalNumber);
      JourneyPrice.ADAPTER.encodeWithTag(writer, 14, value.unitPrice);
      ProtoAdapter.STRING.encodeWithTag(writer, 15, value.selectPrice);
      ProtoAdapter.INT32.encodeWithTag(writer, 16, value.journeyId);
      if (value.invalidTips != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 17, value.invalidTips);
      }
      // Unknown fields kept from an earlier decode are written after all known tags, so data from
      // tags this type does not handle passes through unchanged.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderShareInfoDetail decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed back to endMessage after the loop, which lets
      // the reader check that the message's bytes were consumed to its end.
      long token = reader.beginMessage();
      // nextTag returns -1 when the message ends; fields may arrive in any order. If a
      // single-value tag appears twice, the setter overwrites it and the last value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.orderShareInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.assembleTime(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.priceStr(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.remainNumber(ProtoAdapter.INT32.decode(reader)); break;
          // Repeated tags append to the list the Builder constructor created, so each occurrence
          // of tag 9 or 11 adds one element in the order read.
          case 9: builder.orderShareRowList.add(OrderShareRow.ADAPTER.decode(reader)); break;
          case 10: builder.guider(Guide.ADAPTER.decode(reader)); break;
          case 11: builder.linkManList.add(User.ADAPTER.decode(reader)); break;
          case 12: builder.attention(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.totalNumber(ProtoAdapter.INT32.decode(reader)); break;
          case 14: builder.unitPrice(JourneyPrice.ADAPTER.decode(reader)); break;
          case 15: builder.selectPrice(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.journeyId(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.invalidTips(ProtoAdapter.STRING.decode(reader)); break;
          // Unrecognised tags are read with the raw adapter for their wire encoding and stored on
          // the Builder, so encode can write them back; this keeps newer fields intact when
          // passing through older code.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() throws if any required tag never appeared, so decoding input that lacks one of
      // them fails here rather than returning a partial message.
      return builder.build();
    }

    /**
     * Redaction starts from a copy of the message, runs each nested message and list element
     * through its own adapter's redact, and drops all unknown fields since they cannot be
     * inspected. The string and integer fields are carried over unchanged.
     */
    @Override
    public OrderShareInfoDetail redact(OrderShareInfoDetail value) {
      Builder builder = value.newBuilder();
      Internal.redactElements(builder.orderShareRowList, OrderShareRow.ADAPTER);
      builder.guider = Guide.ADAPTER.redact(builder.guider);
      Internal.redactElements(builder.linkManList, User.ADAPTER);
      builder.unitPrice = JourneyPrice.ADAPTER.redact(builder.unitPrice);
      // Unknown bytes are cleared because their content is not known, so nothing in them could be
      // redacted selectively.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable holder whose public fields may be set directly or through the fluent setters; nothing
   * is checked until build().
   */
  public static final class Builder extends Message.Builder<OrderShareInfoDetail, Builder> {
    public String orderNo;

    public String name;

    public String imgUrl;

    public String orderShareInfo;

    public String address;

    public String assembleTime;

    public String priceStr;

    public Integer remainNumber;

    public List<OrderShareRow> orderShareRowList;

    public Guide guider;

    public List<User> linkManList;

    public String attention;

    public Integer totalNumber;

    public JourneyPrice unitPrice;

    public String selectPrice;

    public Integer journeyId;

    public String invalidTips;

    /**
     * Both lists start empty and mutable, which is what lets decode call add on them without a
     * setter and keeps them non-null by default.
     */
    public Builder() {
      orderShareRowList = Internal.newMutableList();
      linkManList = Internal.newMutableList();
    }

    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    public Builder orderShareInfo(String orderShareInfo) {
      this.orderShareInfo = orderShareInfo;
      return this;
    }

    public Builder address(String address) {
      this.address = address;
      return this;
    }

    public Builder assembleTime(String assembleTime) {
      this.assembleTime = assembleTime;
      return this;
    }

    public Builder priceStr(String priceStr) {
      this.priceStr = priceStr;
      return this;
    }

    public Builder remainNumber(Integer remainNumber) {
      this.remainNumber = remainNumber;
      return this;
    }

    /**
     * Rejects a list holding a null element but stores the caller's list itself; the immutable
     * copy is only taken in build(), so changes to the passed list before then still show up.
     */
    public Builder orderShareRowList(List<OrderShareRow> orderShareRowList) {
      Internal.checkElementsNotNull(orderShareRowList);
      this.orderShareRowList = orderShareRowList;
      return this;
    }

    public Builder guider(Guide guider) {
      this.guider = guider;
      return this;
    }

    /**
     * Same rule as orderShareRowList: null elements are rejected at once and the list is copied
     * only when build() runs.
     */
    public Builder linkManList(List<User> linkManList) {
      Internal.checkElementsNotNull(linkManList);
      this.linkManList = linkManList;
      return this;
    }

    public Builder attention(String attention) {
      this.attention = attention;
      return this;
    }

    public Builder totalNumber(Integer totalNumber) {
      this.totalNumber = totalNumber;
      return this;
    }

    public Builder unitPrice(JourneyPrice unitPrice) {
      this.unitPrice = unitPrice;
      return this;
    }

    public Builder selectPrice(String selectPrice) {
      this.selectPrice = selectPrice;
      return this;
    }

    public Builder journeyId(Integer journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    public Builder invalidTips(String invalidTips) {
      this.invalidTips = invalidTips;
      return this;
    }

    /**
     * The check covers the seven fields labelled REQUIRED; the error lists each name paired with a
     * null value, so leaving out imgUrl and journeyId reports both. Optional fields and empty
     * lists never cause a failure.
     */
    @Override
    public OrderShareInfoDetail build() {
      if (orderNo == null
          || imgUrl == null
          || guider == null
          || totalNumber == null
          || unitPrice == null
          || selectPrice == null
          || journeyId == null) {
        throw Internal.missingRequiredFields(orderNo, "orderNo",
            imgUrl, "imgUrl",
            guider, "guider",
            totalNumber, "totalNumber",
            unitPrice, "unitPrice",
            selectPrice, "selectPrice",
            journeyId, "journeyId");
      }
      // Unknown fields gathered by addUnknownField during decode, or copied in by newBuilder, are
      // bundled here into the bytes the message keeps.
      return new OrderShareInfoDetail(orderNo, name, imgUrl, orderShareInfo, address, assembleTime, priceStr, remainNumber, orderShareRowList, guider, linkManList, attention, totalNumber, unitPrice, selectPrice, journeyId, invalidTips, super.buildUnknownFields());
    }
  }
}
