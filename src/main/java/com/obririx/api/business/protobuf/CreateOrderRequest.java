/*
 * Holds one immutable protobuf message with twenty-one fields, tagged 1 through 21, and converts
 * it to and from the wire format through the Wire runtime. Only clientType is required. Messages
 * are assembled with the nested Builder, whose build() rejects a missing clientType. decode fills
 * a Builder from a ProtoReader and finishes with the same build(), so both paths share that check.
 * The private adapter computes sizes, writes fields in tag order and reads them back, carrying
 * tags it does not know as unknown fields that the message keeps and writes out again. newBuilder
 * copies a message back into a fresh Builder, which redact uses to drop those unknown fields;
 * equals and hashCode cover every field plus the unknown bytes.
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

public final class CreateOrderRequest extends Message<CreateOrderRequest, CreateOrderRequest.Builder> {
  /**
   * Single codec for this type, passed to the Message base in the second constructor; sizing,
   * writing and reading all live in the nested adapter class below.
   */
  public static final ProtoAdapter<CreateOrderRequest> ADAPTER = new ProtoAdapter_CreateOrderRequest();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ constants hold proto zero values, but build() does not apply them, so a field
   * left unset on the Builder stays null in the message and encode skips it.
   */
  public static final Integer DEFAULT_GUIDEID = 0;

  public static final Integer DEFAULT_JOURNEYID = 0;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.IOS;

  public static final Integer DEFAULT_NUMBER = 0;

  public static final Long DEFAULT_DEPARTURETIME = 0L;

  public static final String DEFAULT_LINKMAN = "";

  public static final String DEFAULT_PHONE = "";

  public static final String DEFAULT_WECHATNO = "";

  public static final String DEFAULT_REMARK = "";

  public static final Long DEFAULT_RETURNTIME = 0L;

  public static final String DEFAULT_STANDBYPHONE = "";

  public static final String DEFAULT_QQ = "";

  public static final String DEFAULT_EMAIL = "";

  public static final String DEFAULT_DEPARTURETIMESTR = "";

  public static final String DEFAULT_RETURNTIMESTR = "";

  public static final Integer DEFAULT_PRICEID = 0;

  public static final Float DEFAULT_PRICE = 0F;

  public static final Long DEFAULT_USERID = 0L;

  public static final Boolean DEFAULT_CREATEGROUP = false;

  public static final String DEFAULT_RECEIVER = "";

  public static final String DEFAULT_REASON = "";

  /**
   * Each tag number is the field's identity on the wire. encode, encodedSize and decode repeat
   * these numbers by hand, so a change here must be made in all three places, and it stops this
   * class from reading data written with the old numbering.
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer guideId;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer journeyId;

  /**
   * The only REQUIRED field. build() throws when it is null, and equals, hashCode, toString,
   * encode and encodedSize use it without a null check.
   */
  @WireField(
      tag = 3,
      adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer number;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long departureTime;

  /**
   * Strings are written with a length prefix. Only null is skipped by encode, so an empty string
   * is still sent as a tag plus a zero length.
   */
  @WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String linkman;

  @WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String phone;

  @WireField(
      tag = 8,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String wechatNo;

  @WireField(
      tag = 9,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String remark;

  @WireField(
      tag = 10,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long returnTime;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String standbyPhone;

  @WireField(
      tag = 12,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String qq;

  @WireField(
      tag = 13,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String email;

  @WireField(
      tag = 14,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String departureTimeStr;

  @WireField(
      tag = 15,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String returnTimeStr;

  @WireField(
      tag = 16,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer priceId;

  /**
   * Encoded as a fixed 32-bit float. Tag 17 gives the key (17 << 3) | 5 = 141, which needs two
   * varint bytes, so a set price costs 2 + 4 = 6 bytes.
   */
  @WireField(
      tag = 17,
      adapter = "com.squareup.wire.ProtoAdapter#FLOAT"
  )
  public final Float price;

  @WireField(
      tag = 18,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long userId;

  /**
   * null and false differ here: null is omitted on the wire, while false is written as a two-byte
   * key plus one value byte, 3 bytes in all.
   */
  @WireField(
      tag = 19,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL"
  )
  public final Boolean createGroup;

  @WireField(
      tag = 20,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String receiver;

  @WireField(
      tag = 21,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String reason;

  public CreateOrderRequest(Integer guideId, Integer journeyId, ClientType clientType,
      Integer number, Long departureTime, String linkman, String phone, String wechatNo,
      String remark, Long returnTime, String standbyPhone, String qq, String email,
      String departureTimeStr, String returnTimeStr, Integer priceId, Float price, Long userId,
      Boolean createGroup, String receiver, String reason) {
    // Starts with no unknown fields, so encoding the result writes only the known fields.
    this(guideId, journeyId, clientType, number, departureTime, linkman, phone, wechatNo, remark, returnTime, standbyPhone, qq, email, departureTimeStr, returnTimeStr, priceId, price, userId, createGroup, receiver, reason, ByteString.EMPTY);
  }

  /**
   * Stores every argument as given, with no null check on clientType; only Builder.build()
   * enforces the required field.
   */
  public CreateOrderRequest(Integer guideId, Integer journeyId, ClientType clientType,
      Integer number, Long departureTime, String linkman, String phone, String wechatNo,
      String remark, Long returnTime, String standbyPhone, String qq, String email,
      String departureTimeStr, String returnTimeStr, Integer priceId, Float price, Long userId,
      Boolean createGroup, String receiver, String reason, ByteString unknownFields) {
    // Links this message to ADAPTER and keeps the given raw unknown-field bytes, which encode
    // appends after the known fields.
    super(ADAPTER, unknownFields);
    this.guideId = guideId;
    this.journeyId = journeyId;
    this.clientType = clientType;
    this.number = number;
    this.departureTime = departureTime;
    this.linkman = linkman;
    this.phone = phone;
    this.wechatNo = wechatNo;
    this.remark = remark;
    this.returnTime = returnTime;
    this.standbyPhone = standbyPhone;
    this.qq = qq;
    this.email = email;
    this.departureTimeStr = departureTimeStr;
    this.returnTimeStr = returnTimeStr;
    this.priceId = priceId;
    this.price = price;
    this.userId = userId;
    this.createGroup = createGroup;
    this.receiver = receiver;
    this.reason = reason;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field and the unknown fields into a fresh mutable Builder, so edits to the
    // builder leave this message unchanged; redact depends on this copy.
    Builder builder = new Builder();
    builder.guideId = guideId;
    builder.journeyId = journeyId;
    builder.clientType = clientType;
    builder.number = number;
    builder.departureTime = departureTime;
    builder.linkman = linkman;
    builder.phone = phone;
    builder.wechatNo = wechatNo;
    builder.remark = remark;
    builder.returnTime = returnTime;
    builder.standbyPhone = standbyPhone;
    builder.qq = qq;
    builder.email = email;
    builder.departureTimeStr = departureTimeStr;
    builder.returnTimeStr = returnTimeStr;
    builder.priceId = priceId;
    builder.price = price;
    builder.userId = userId;
    builder.createGroup = createGroup;
    builder.receiver = receiver;
    builder.reason = reason;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    // Unknown fields are compared first, so two messages with equal known fields but different
    // retained unknown tags are not equal. Internal.equals treats two nulls as equal, while
    // clientType is compared directly because build() never lets it be null.
    if (other == this) return true;
    if (!(other instanceof CreateOrderRequest)) return false;
    CreateOrderRequest o = (CreateOrderRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(guideId, o.guideId)
        && Internal.equals(journeyId, o.journeyId)
        && clientType.equals(o.clientType)
        && Internal.equals(number, o.number)
        && Internal.equals(departureTime, o.departureTime)
        && Internal.equals(linkman, o.linkman)
        && Internal.equals(phone, o.phone)
        && Internal.equals(wechatNo, o.wechatNo)
        && Internal.equals(remark, o.remark)
        && Internal.equals(returnTime, o.returnTime)
        && Internal.equals(standbyPhone, o.standbyPhone)
        && Internal.equals(qq, o.qq)
        && Internal.equals(email, o.email)
        && Internal.equals(departureTimeStr, o.departureTimeStr)
        && Internal.equals(returnTimeStr, o.returnTimeStr)
        && Internal.equals(priceId, o.priceId)
        && Internal.equals(price, o.price)
        && Internal.equals(userId, o.userId)
        && Internal.equals(createGroup, o.createGroup)
        && Internal.equals(receiver, o.receiver)
        && Internal.equals(reason, o.reason);
  }

  @Override
  public int hashCode() {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that really is
    // 0 is recomputed on each call. Each step is result * 37 plus the field's hash, and a null
    // adds 0: with result 10 and guideId 5, it becomes 10 * 37 + 5 = 375.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (guideId != null ? guideId.hashCode() : 0);
      result = result * 37 + (journeyId != null ? journeyId.hashCode() : 0);
      result = result * 37 + clientType.hashCode();
      result = result * 37 + (number != null ? number.hashCode() : 0);
      result = result * 37 + (departureTime != null ? departureTime.hashCode() : 0);
      result = result * 37 + (linkman != null ? linkman.hashCode() : 0);
      result = result * 37 + (phone != null ? phone.hashCode() : 0);
      result = result * 37 + (wechatNo != null ? wechatNo.hashCode() : 0);
      result = result * 37 + (remark != null ? remark.hashCode() : 0);
      result = result * 37 + (returnTime != null ? returnTime.hashCode() : 0);
      result = result * 37 + (standbyPhone != null ? standbyPhone.hashCode() : 0);
      result = result * 37 + (qq != null ? qq.hashCode() : 0);
      result = result * 37 + (email != null ? email.hashCode() : 0);
      result = result * 37 + (departureTimeStr != null ? departureTimeStr.hashCode() : 0);
      result = result * 37 + (returnTimeStr != null ? returnTimeStr.hashCode() : 0);
      result = result * 37 + (priceId != null ? priceId.hashCode() : 0);
      result = result * 37 + (price != null ? price.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (createGroup != null ? createGroup.hashCode() : 0);
      result = result * 37 + (receiver != null ? receiver.hashCode() : 0);
      result = result * 37 + (reason != null ? reason.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    // Every present field is appended with a leading ", ", and null fields are left out entirely;
    // empty strings still show, as in "linkman=".
    StringBuilder builder = new StringBuilder();
    if (guideId != null) builder.append(", guideId=").append(guideId);
    if (journeyId != null) builder.append(", journeyId=").append(journeyId);
    builder.append(", clientType=").append(clientType);
    if (number != null) builder.append(", number=").append(number);
    if (departureTime != null) builder.append(", departureTime=").append(departureTime);
    if (linkman != null) builder.append(", linkman=").append(linkman);
    if (phone != null) builder.append(", phone=").append(phone);
    if (wechatNo != null) builder.append(", wechatNo=").append(wechatNo);
    if (remark != null) builder.append(", remark=").append(remark);
    if (returnTime != null) builder.append(", returnTime=").append(returnTime);
    if (standbyPhone != null) builder.append(", standbyPhone=").append(standbyPhone);
    if (qq != null) builder.append(", qq=").append(qq);
    if (email != null) builder.append(", email=").append(email);
    if (departureTimeStr != null) builder.append(", departureTimeStr=").append(departureTimeStr);
    if (returnTimeStr != null) builder.append(", returnTimeStr=").append(returnTimeStr);
    if (priceId != null) builder.append(", priceId=").append(priceId);
    if (price != null) builder.append(", price=").append(price);
    if (userId != null) builder.append(", userId=").append(userId);
    if (createGroup != null) builder.append(", createGroup=").append(createGroup);
    if (receiver != null) builder.append(", receiver=").append(receiver);
    if (reason != null) builder.append(", reason=").append(reason);
    // The replace swaps the first ", " for the class name and an opening brace. clientType is
    // always appended, so there are always two characters to replace: ", guideId=7, clientType=X"
    // becomes "CreateOrderRequest{guideId=7, clientType=X}".
    return builder.replace(0, 2, "CreateOrderRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_CreateOrderRequest extends ProtoAdapter<CreateOrderRequest> {
    ProtoAdapter_CreateOrderRequest() {
      // LENGTH_DELIMITED because a nested CreateOrderRequest is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, CreateOrderRequest.class);
    }

    @Override
    public int encodedSize(CreateOrderRequest value) {
      // Sums the key, value and any length prefix of each non-null field, plus the raw unknown
      // bytes. guideId 5 under tag 1 costs 2 bytes (key 8, value 5), and linkman "ab" under tag 6
      // costs 4 (key, length 2, two data bytes). A negative INT32 costs 11 bytes, because it is
      // sign-extended to a ten-byte varint.
      return (value.guideId != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.guideId) : 0)
          + (value.journeyId != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.journeyId) : 0)
          + ClientType.ADAPTER.encodedSizeWithTag(3, value.clientType)
          + (value.number != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.number) : 0)
          + (value.departureTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.departureTime) : 0)
          + (value.linkman != null ? ProtoAdapter.STRING.encodedSizeWithTag(6, value.linkman) : 0)
          + (value.phone != null ? ProtoAdapter.STRING.encodedSizeWithTag(7, value.phone) : 0)
          + (value.wechatNo != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.wechatNo) : 0)
          + (value.remark != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.remark) : 0)
          + (value.returnTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(10, value.returnTime) : 0)
          + (value.standbyPhone != null ? ProtoAdapter.STRING.encodedSizeWithTag(11, value.standbyPhone) : 0)
          + (value.qq != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.qq) : 0)
          + (value.email != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.email) : 0)
          + (value.departureTimeStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.departureTimeStr) : 0)
          + (value.returnTimeStr != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.returnTimeStr) : 0)
          + (value.priceId != null ? ProtoAdapter.INT32.encodedSizeWithTag(16, value.priceId) : 0)
          + (value.price != null ? ProtoAdapter.FLOAT.encodedSizeWithTag(17, value.price) : 0)
          + (value.userId != null ? ProtoAdapter.INT64.encodedSizeWithTag(18, value.userId) : 0)
          + (value.createGroup != null ? ProtoAdapter.BOOL.encodedSizeWithTag(19, value.createGroup) : 0)
          + (value.receiver != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.receiver) : 0)
          + (value.reason != null ? ProtoAdapter.STRING.encodedSizeWithTag(21, value.reason) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CreateOrderRequest value) throws IOException {
      // Fields go out in ascending tag order and only when non-null. encodedSize must count
      // exactly the same fields, so a length prefix computed from it matches the bytes written
      // here.
      if (value.guideId != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.guideId);
      if (value.journeyId != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.journeyId);
      ClientType.ADAPTER.encodeWithTag(writer, 3, value.clientType);
      if (value.number != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.number);
      if (value.departureTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.departureTime);
      if (value.linkman != null) ProtoAdapter.STRING.encodeWithTag(writer, 6, value.linkman);
      if (value.phone != null) ProtoAdapter.STRING.encodeWithTag(writer, 7, value.phone);
      if (value.wechatNo != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.wechatNo);
      if (value.remark != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.remark);
      if (value.returnTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 10, value.returnTime);
      if (value.standbyPhone != null) ProtoAdapter.STRING.encodeWithTag(writer, 11, value.standbyPhone);
      if (value.qq != null) ProtoAdapter.STRING.encodeWithTag(writer, 12, value.qq);
      if (value.email != null) ProtoAdapter.STRING.encodeWithTag(writer, 13, value.email);
      if (value.departureTimeStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 14, value.departureTimeStr);
      if (value.returnTimeStr != null) ProtoAdapter.STRING.encodeWithTag(writer, 15, value.returnTimeStr);
      if (value.priceId != null) ProtoAdapter.INT32.encodeWithTag(writer, 16, value.priceId);
      if (value.price != null) ProtoAdapter.FLOAT.encodeWithTag(writer, 17, value.price);
      if (value.userId != null) ProtoAdapter.INT64.encodeWithTag(writer, 18, value.userId);
      if (value.createGroup != null) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.createGroup);
      if (value.receiver != null) ProtoAdapter.STRING.encodeWithTag(writer, 20, value.receiver);
      if (value.reason != null) ProtoAdapter.STRING.encodeWithTag(writer, 21, value.reason);
      // Retained unknown fields are copied back verbatim after the known ones, so tags this class
      // does not define survive a decode and encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CreateOrderRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // beginMessage and endMessage must be paired with the same token. nextTag returns -1 at the
      // end of this message's bytes, which ends the loop.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        // A tag seen twice overwrites the earlier value through its setter, so the last occurrence
        // wins.
        switch (tag) {
          case 1: builder.guideId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.journeyId(ProtoAdapter.INT32.decode(reader)); break;
          // A number that ClientType cannot map is kept as an unknown varint under tag 3 instead
          // of failing the decode. clientType then keeps any earlier value, so if no valid value
          // arrived, build() below throws for the missing required field.
          case 3: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 4: builder.number(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.departureTime(ProtoAdapter.INT64.decode(reader)); break;
          case 6: builder.linkman(ProtoAdapter.STRING.decode(reader)); break;
          case 7: builder.phone(ProtoAdapter.STRING.decode(reader)); break;
          case 8: builder.wechatNo(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.returnTime(ProtoAdapter.INT64.decode(reader)); break;
          case 11: builder.standbyPhone(ProtoAdapter.STRING.decode(reader)); break;
          case 12: builder.qq(ProtoAdapter.STRING.decode(reader)); break;
          case 13: builder.email(ProtoAdapter.STRING.decode(reader)); break;
          case 14: builder.departureTimeStr(ProtoAdapter.STRING.decode(reader)); break;
          case 15: builder.returnTimeStr(ProtoAdapter.STRING.decode(reader)); break;
          case 16: builder.priceId(ProtoAdapter.INT32.decode(reader)); break;
          case 17: builder.price(ProtoAdapter.FLOAT.decode(reader)); break;
          case 18: builder.userId(ProtoAdapter.INT64.decode(reader)); break;
          case 19: builder.createGroup(ProtoAdapter.BOOL.decode(reader)); break;
          case 20: builder.receiver(ProtoAdapter.STRING.decode(reader)); break;
          case 21: builder.reason(ProtoAdapter.STRING.decode(reader)); break;
          // Any other tag is read raw using the encoding the reader reports for it and stored as
          // an unknown field, so that encode can write it back.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Goes through build(), so input without a usable tag 3 fails with the missing-field error
      // rather than yielding a message with a null clientType.
      return builder.build();
    }

    @Override
    public CreateOrderRequest redact(CreateOrderRequest value) {
      // No field is marked for redaction, so every known value is kept, including phone, email and
      // the other contact strings; only the unknown fields are cleared.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  /**
   * Mutable staging area whose public fields may be set directly or through the chained setters;
   * nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<CreateOrderRequest, Builder> {
    public Integer guideId;

    public Integer journeyId;

    public ClientType clientType;

    public Integer number;

    public Long departureTime;

    public String linkman;

    public String phone;

    public String wechatNo;

    public String remark;

    public Long returnTime;

    public String standbyPhone;

    public String qq;

    public String email;

    public String departureTimeStr;

    public String returnTimeStr;

    public Integer priceId;

    public Float price;

    public Long userId;

    public Boolean createGroup;

    public String receiver;

    public String reason;

    public Builder() {
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained. Passing null unsets the field, which encode then omits.
     */
    public Builder guideId(Integer guideId) {
      this.guideId = guideId;
      return this;
    }

    public Builder journeyId(Integer journeyId) {
      this.journeyId = journeyId;
      return this;
    }

    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    public Builder number(Integer number) {
      this.number = number;
      return this;
    }

    public Builder departureTime(Long departureTime) {
      this.departureTime = departureTime;
      return this;
    }

    public Builder linkman(String linkman) {
      this.linkman = linkman;
      return this;
    }

    public Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder wechatNo(String wechatNo) {
      this.wechatNo = wechatNo;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    public Builder returnTime(Long returnTime) {
      this.returnTime = returnTime;
      return this;
    }

    public Builder standbyPhone(String standbyPhone) {
      this.standbyPhone = standbyPhone;
      return this;
    }

    public Builder qq(String qq) {
      this.qq = qq;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder departureTimeStr(String departureTimeStr) {
      this.departureTimeStr = departureTimeStr;
      return this;
    }

    public Builder returnTimeStr(String returnTimeStr) {
      this.returnTimeStr = returnTimeStr;
      return this;
    }

    public Builder priceId(Integer priceId) {
      this.priceId = priceId;
      return this;
    }

    public Builder price(Float price) {
      this.price = price;
      return this;
    }

    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    public Builder createGroup(Boolean createGroup) {
      this.createGroup = createGroup;
      return this;
    }

    public Builder receiver(String receiver) {
      this.receiver = receiver;
      return this;
    }

    public Builder reason(String reason) {
      this.reason = reason;
      return this;
    }

    @Override
    public CreateOrderRequest build() {
      // clientType is the only field checked; Internal.missingRequiredFields builds an exception
      // naming it, and that exception is thrown here.
      if (clientType == null) {
        throw Internal.missingRequiredFields(clientType, "clientType");
      }
      // buildUnknownFields() gathers the unknown fields added by decode or copied in by
      // newBuilder, so they stay with the new message.
      return new CreateOrderRequest(guideId, journeyId, clientType, number, departureTime, linkman, phone, wechatNo, remark, returnTime, standbyPhone, qq, email, departureTimeStr, returnTimeStr, priceId, price, userId, createGroup, receiver, reason, super.buildUnknownFields());
    }
  }
}
