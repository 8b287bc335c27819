/*
 * Describes one order share entry as a protobuf message with seven string fields. The order number
 * (tag 1) and the image URL (tag 3) are required, and the other five are optional. Builder
 * collects the values and build() rejects a missing required field. The static ADAPTER's decode
 * goes through that same build(), so bytes that lack tag 1 or tag 3 fail to decode. encode writes
 * tags 1 to 7 in order, skips null optional fields and then appends the unknown bytes kept from a
 * decode, while newBuilder copies every field and those bytes into a fresh Builder.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class OrderShareInfoItem extends Message<OrderShareInfoItem, OrderShareInfoItem.Builder> {

  public static final ProtoAdapter<OrderShareInfoItem> ADAPTER =
      new ProtoAdapter_OrderShareInfoItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORDERNO = "";

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ORDERSHAREINFO = "";

  public static final String DEFAULT_ADDRESS = "";

  public static final String DEFAULT_ASSEMBLETIME = "";

  public static final String DEFAULT_PRICESTR = "";

  /**
   * 单号
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String orderNo;

  /**
   * 名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 图片地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  /**
   * 订单分享信息
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String orderShareInfo;

  /**
   * 地址
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String address;

  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String assembleTime;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String priceStr;

  /**
   * Required fields are checked only in Builder.build() and not by either constructor. Callers who
   * use a constructor directly must pass a non-null orderNo and imgUrl themselves.
   */
  public OrderShareInfoItem(String orderNo, String name, String imgUrl, String orderShareInfo, String address, String assembleTime, String priceStr) {
    this(orderNo, name, imgUrl, orderShareInfo, address, assembleTime, priceStr, ByteString.EMPTY);
  }

  public OrderShareInfoItem(String orderNo, String name, String imgUrl, String orderShareInfo, String address, String assembleTime, String priceStr, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    this.name = name;
    this.imgUrl = imgUrl;
    this.orderShareInfo = orderShareInfo;
    this.address = address;
    this.assembleTime = assembleTime;
    this.priceStr = priceStr;
  }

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
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OrderShareInfoItem)) return false;
    OrderShareInfoItem o = (OrderShareInfoItem) other;
    // orderNo and imgUrl are compared with plain equals because the required fields are expected
    // to be non-null. The optional fields go through Internal.equals, so two nulls count as equal.
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo)
        && Internal.equals(name, o.name)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(orderShareInfo, o.orderShareInfo)
        && Internal.equals(address, o.address)
        && Internal.equals(assembleTime, o.assembleTime)
        && Internal.equals(priceStr, o.priceStr);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Each field folds in as result * 37 plus its hash, and a null optional field adds 0, so the
      // hash agrees with equals field by field. The total is cached in the inherited hashCode
      // field and is recomputed only while that field reads 0.
      result = unknownFields().hashCode();
      result = result * 37 + orderNo.hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (orderShareInfo != null ? orderShareInfo.hashCode() : 0);
      result = result * 37 + (address != null ? address.hashCode() : 0);
      result = result * 37 + (assembleTime != null ? assembleTime.hashCode() : 0);
      result = result * 37 + (priceStr != null ? priceStr.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // The required orderNo is always printed first, so it always supplies the leading ", " that
    // replace(0, 2, ...) swaps for the class name. For example, orderNo "7" and imgUrl "p.png"
    // alone give OrderShareInfoItem{orderNo=7, imgUrl=p.png}.
    builder.append(", orderNo=").append(orderNo);
    if (name != null) builder.append(", name=").append(name);
    builder.append(", imgUrl=").append(imgUrl);
    if (orderShareInfo != null) builder.append(", orderShareInfo=").append(orderShareInfo);
    if (address != null) builder.append(", address=").append(address);
    if (assembleTime != null) builder.append(", assembleTime=").append(assembleTime);
    if (priceStr != null) builder.append(", priceStr=").append(priceStr);
    return builder.replace(0, 2, "OrderShareInfoItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OrderShareInfoItem, Builder> {
    public String orderNo;

    public String name;

    public String imgUrl;

    public String orderShareInfo;

    public String address;

    public String assembleTime;

    public String priceStr;

    public Builder() {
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

    @Override
    public OrderShareInfoItem build() {
      // The exception comes from Internal.missingRequiredFields. Each value is passed with its
      // name so the error can name whichever ones are missing, and decoding relies on this check
      // for the required tags.
      if (orderNo == null
          || imgUrl == null) {
        throw Internal.missingRequiredFields(orderNo, "orderNo",
            imgUrl, "imgUrl");
      }
      return new OrderShareInfoItem(orderNo, name, imgUrl, orderShareInfo, address, assembleTime, priceStr, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OrderShareInfoItem extends ProtoAdapter<OrderShareInfoItem> {
    ProtoAdapter_OrderShareInfoItem() {
      super(FieldEncoding.LENGTH_DELIMITED, OrderShareInfoItem.class);
    }

    @Override
    public int encodedSize(OrderShareInfoItem value) {
      // Mirrors encode term by term so that the size matches the bytes written. Required tags are
      // always counted, and an optional tag only when it is non-null. For example, orderNo "7" and
      // imgUrl "p.png" with nothing else give (1 + 1 + 1) + (1 + 1 + 5) = 10 bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.name) : 0)
          + ProtoAdapter.STRING.encodedSizeWithTag(3, value.imgUrl)
          + (value.orderShareInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.orderShareInfo) : 0)
          + (value.address != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.address) : 0)
          + (value.assembleTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.assembleTime) : 0)
          + (value.priceStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.priceStr) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OrderShareInfoItem value) throws IOException {
      // Fields are written in tag order and the unknown bytes come last. The required tags are
      // written without a null check because build() guarantees them.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      ProtoAdapter.STRING.encodeWithTag(writer, 3, value.imgUrl);
      if (value.orderShareInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.orderShareInfo);
      if (value.address != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.address);
      if (value.assembleTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.assembleTime);
      if (value.priceStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.priceStr);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OrderShareInfoItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Fields may arrive in any order. Each case sets the matching builder field, and a repeated
      // tag keeps the last value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.orderShareInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.address(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.assembleTime(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.priceStr(ProtoAdapter.STRING.decode(reader)); break;
          // Any tag outside 1 to 7 is decoded by the raw adapter for its wire encoding and stored
          // as an unknown field, not discarded.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 or tag 3 never appeared in the input.
      return builder.build();
    }

    @Override
    public OrderShareInfoItem redact(OrderShareInfoItem value) {
      // Strips only the unknown fields. None of the seven fields is marked redacted, so all are
      // kept, and build() runs the required-field check again.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
