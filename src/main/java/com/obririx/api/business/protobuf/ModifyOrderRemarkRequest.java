/*
 * Carries an order number and the remark text to set on it, as a protobuf message with two
 * required string fields that uses the Wire runtime. ProtoAdapter_ModifyOrderRemarkRequest writes
 * the fields as tags 1 and 2 and reads them back. It decodes into a Builder, whose build() refuses
 * a message that lacks either field. Bytes under tags this class does not know are kept as
 * unknownFields, written back on encode and counted in equals and hashCode. newBuilder() copies an
 * instance into a Builder so that a changed copy can be built.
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

/**
 * 修改订单备注
 */
public final class ModifyOrderRemarkRequest extends Message<ModifyOrderRemarkRequest, ModifyOrderRemarkRequest.Builder> {
  /**
   * Every instance receives this adapter through super(ADAPTER, ...), so all encoding and decoding
   * of this type runs through the nested adapter class.
   */
  public static final ProtoAdapter<ModifyOrderRemarkRequest> ADAPTER = new ProtoAdapter_ModifyOrderRemarkRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORDERNO = "";

  public static final String DEFAULT_REMARK = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String orderNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String remark;

  public ModifyOrderRemarkRequest(String orderNo, String remark) {
    // A message created this way carries no unknown fields.
    this(orderNo, remark, ByteString.EMPTY);
  }

  public ModifyOrderRemarkRequest(String orderNo, String remark, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    this.remark = remark;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.remark = remark;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyOrderRemarkRequest)) return false;
    ModifyOrderRemarkRequest o = (ModifyOrderRemarkRequest) other;
    // Unknown bytes are compared first, then both strings with equals. Neither field is
    // null-checked, and build() guarantees that both are set.
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo)
        && remark.equals(o.remark);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
    // message whose hash comes out as exactly 0 is therefore recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + orderNo.hashCode();
      result = result * 37 + remark.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", orderNo=").append(orderNo);
    builder.append(", remark=").append(remark);
    // Each field is appended after a leading ", ", and the first two characters are then replaced
    // by the class name. For orderNo A1 and remark x this gives
    // ModifyOrderRemarkRequest{orderNo=A1, remark=x}.
    return builder.replace(0, 2, "ModifyOrderRemarkRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_ModifyOrderRemarkRequest extends ProtoAdapter<ModifyOrderRemarkRequest> {
    ProtoAdapter_ModifyOrderRemarkRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyOrderRemarkRequest.class);
    }

    @Override
    public int encodedSize(ModifyOrderRemarkRequest value) {
      // This must match the byte count that encode() writes: two tagged strings plus the raw
      // unknown bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.remark)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyOrderRemarkRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.remark);
      // Unknown fields are appended verbatim after the known ones, so tags this class does not
      // know survive a decode-then-encode round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyOrderRemarkRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message. If a tag appears twice, the later value
      // overwrites the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.remark(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Any tag other than 1 or 2 is read according to its wire encoding and kept rather
            // than dropped.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // This throws if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public ModifyOrderRemarkRequest redact(ModifyOrderRemarkRequest value) {
      Builder builder = value.newBuilder();
      // Neither field is marked for redaction, so only the unknown fields are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ModifyOrderRemarkRequest, Builder> {
    public String orderNo;

    public String remark;

    public Builder() {
    }

    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    public Builder remark(String remark) {
      this.remark = remark;
      return this;
    }

    @Override
    public ModifyOrderRemarkRequest build() {
      if (orderNo == null
          || remark == null) {
        // Only the null fields among those passed are reported. For example, if orderNo was set,
        // only remark is named.
        throw Internal.missingRequiredFields(orderNo, "orderNo",
            remark, "remark");
      }
      return new ModifyOrderRemarkRequest(orderNo, remark, super.buildUnknownFields());
    }
  }
}
