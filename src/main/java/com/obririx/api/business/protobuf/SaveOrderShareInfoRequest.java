/*
 * Defines an immutable Wire protobuf message that carries an order number, a count, two optional
 * text fields, a client type and a target state. Callers fill a Builder, and its build rejects any
 * missing required field. The nested adapter turns instances to and from bytes: encode writes tags
 * 1 to 6 in order and then any unknown fields, while decode feeds each tag into a Builder and ends
 * with the same build check. Unknown tags and unrecognized enum numbers are kept as unknown
 * fields, so they survive a decode followed by a re-encode.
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

public final class SaveOrderShareInfoRequest extends Message<SaveOrderShareInfoRequest, SaveOrderShareInfoRequest.Builder> {
  /**
   * Shared codec for this message; the constructor passes it to the Message superclass, so every
   * instance encodes through it.
   */
  public static final ProtoAdapter<SaveOrderShareInfoRequest> ADAPTER = new ProtoAdapter_SaveOrderShareInfoRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Schema default for number; neither the Builder nor decode applies these DEFAULT_ values, so an
   * unset field stays null rather than taking them.
   */
  public static final Integer DEFAULT_NUMBER = 0;

  public static final ClientType DEFAULT_CLIENTTYPE = ClientType.IOS;

  public static final OrderShareInfoState DEFAULT_TOSTATE = OrderShareInfoState.ORDER_SHARE_CLOSE;

  /**
   * -订单编号-
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String orderNo;

  /**
   * -份数-
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer number;

  /**
   * -开团时间-
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String assembleTime;

  /**
   * -开团地址-
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String assembleAddress;

  /**
   * -客户端类型-
   */
  @WireField(
      tag = 5,
      adapter = "com.obririx.api.business.protobuf.ClientType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final ClientType clientType;

  /**
   * -推拼状态-
   */
  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.OrderShareInfoState#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final OrderShareInfoState toState;

  public static final String DEFAULT_ORDERNO = "";

  public static final String DEFAULT_ASSEMBLETIME = "";

  public static final String DEFAULT_ASSEMBLEADDRESS = "";

  /**
   * Convenience form with no unknown fields; neither constructor checks required fields for null,
   * only Builder.build does.
   */
  public SaveOrderShareInfoRequest(String orderNo, Integer number, String assembleTime, String assembleAddress, ClientType clientType, OrderShareInfoState toState) {
    this(orderNo, number, assembleTime, assembleAddress, clientType, toState, ByteString.EMPTY);
  }

  public SaveOrderShareInfoRequest(String orderNo, Integer number, String assembleTime, String assembleAddress, ClientType clientType, OrderShareInfoState toState, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    this.number = number;
    this.assembleTime = assembleTime;
    this.assembleAddress = assembleAddress;
    this.clientType = clientType;
    this.toState = toState;
  }

  @Override
  public Builder newBuilder() {
    // Copies every field plus the unknown-field bytes, so message.newBuilder().build() yields a
    // message equal to the original.
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.number = number;
    builder.assembleTime = assembleTime;
    builder.assembleAddress = assembleAddress;
    builder.clientType = clientType;
    builder.toState = toState;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SaveOrderShareInfoRequest)) return false;
    SaveOrderShareInfoRequest o = (SaveOrderShareInfoRequest) other;
    // Required fields are compared with their own equals, which assumes they are non-null as build
    // ensures; the optional strings go through Internal.equals so two nulls match. Unknown fields
    // take part too, so messages differing only in unknown bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo)
        && number.equals(o.number)
        && Internal.equals(assembleTime, o.assembleTime)
        && Internal.equals(assembleAddress, o.assembleAddress)
        && clientType.equals(o.clientType)
        && toState.equals(o.toState);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that happens to be 0 is recomputed on each call. Each field folds in as result * 37 +
    // fieldHash, with 0 for a null optional string.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + orderNo.hashCode();
      result = result * 37 + number.hashCode();
      result = result * 37 + (assembleTime != null ? assembleTime.hashCode() : 0);
      result = result * 37 + (assembleAddress != null ? assembleAddress.hashCode() : 0);
      result = result * 37 + clientType.hashCode();
      result = result * 37 + toState.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Every part starts with ", ", and the final replace swaps the first two characters for the
    // class name and brace, so ", orderNo=A1, number=2" becomes
    // "SaveOrderShareInfoRequest{orderNo=A1, number=2}". Null optional strings are left out.
    builder.append(", orderNo=").append(orderNo);
    builder.append(", number=").append(number);
    if (assembleTime != null) builder.append(", assembleTime=").append(assembleTime);
    if (assembleAddress != null) builder.append(", assembleAddress=").append(assembleAddress);
    builder.append(", clientType=").append(clientType);
    builder.append(", toState=").append(toState);
    return builder.replace(0, 2, "SaveOrderShareInfoRequest{").append('}').toString();
  }

  /**
   * Mutable holder whose public fields can be set directly or through the chained setters below;
   * decode fills one field by field.
   */
  public static final class Builder extends Message.Builder<SaveOrderShareInfoRequest, Builder> {
    public String orderNo;

    public Integer number;

    public String assembleTime;

    public String assembleAddress;

    public ClientType clientType;

    public OrderShareInfoState toState;

    public Builder() {
    }

    /**
     * -订单编号-
     */
    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    /**
     * -份数-
     */
    public Builder number(Integer number) {
      this.number = number;
      return this;
    }

    /**
     * -开团时间-
     */
    public Builder assembleTime(String assembleTime) {
      this.assembleTime = assembleTime;
      return this;
    }

    /**
     * -开团地址-
     */
    public Builder assembleAddress(String assembleAddress) {
      this.assembleAddress = assembleAddress;
      return this;
    }

    /**
     * -客户端类型-
     */
    public Builder clientType(ClientType clientType) {
      this.clientType = clientType;
      return this;
    }

    /**
     * -推拼状态-
     */
    public Builder toState(OrderShareInfoState toState) {
      this.toState = toState;
      return this;
    }

    @Override
    public SaveOrderShareInfoRequest build() {
      // Only the four fields labelled REQUIRED are checked; assembleTime and assembleAddress may
      // stay null. The exception from missingRequiredFields names each field that is null.
      if (orderNo == null
          || number == null
          || clientType == null
          || toState == null) {
        throw Internal.missingRequiredFields(orderNo, "orderNo",
            number, "number",
            clientType, "clientType",
            toState, "toState");
      }
      return new SaveOrderShareInfoRequest(orderNo, number, assembleTime, assembleAddress, clientType, toState, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SaveOrderShareInfoRequest extends ProtoAdapter<SaveOrderShareInfoRequest> {
    ProtoAdapter_SaveOrderShareInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, SaveOrderShareInfoRequest.class);
    }

    @Override
    public int encodedSize(SaveOrderShareInfoRequest value) {
      // Must match exactly what encode writes: the same tags under the same null checks, plus the
      // raw unknown-field bytes.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + ProtoAdapter.INT32.encodedSizeWithTag(2, value.number)
          + (value.assembleTime != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.assembleTime) : 0)
          + (value.assembleAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.assembleAddress) : 0)
          + ClientType.ADAPTER.encodedSizeWithTag(5, value.clientType)
          + OrderShareInfoState.ADAPTER.encodedSizeWithTag(6, value.toState)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SaveOrderShareInfoRequest value) throws IOException {
      // Required fields are written unconditionally, in tag order 1 to 6, with unknown fields
      // appended last.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      ProtoAdapter.INT32.encodeWithTag(writer, 2, value.number);
      if (value.assembleTime != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assembleTime);
      if (value.assembleAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.assembleAddress);
      ClientType.ADAPTER.encodeWithTag(writer, 5, value.clientType);
      OrderShareInfoState.ADAPTER.encodeWithTag(writer, 6, value.toState);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SaveOrderShareInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage must be handed to endMessage after the loop; nextTag returns
      // -1 once this message's bytes are used up, and a repeated tag simply overwrites the earlier
      // value.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.number(ProtoAdapter.INT32.decode(reader)); break;
          case 3: builder.assembleTime(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.assembleAddress(ProtoAdapter.STRING.decode(reader)); break;
          case 5: {
            try {
              builder.clientType(ClientType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 6: {
            try {
              builder.toState(OrderShareInfoState.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and stored as an
            // unknown field.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if the input lacked any required field or held only unrecognized values for an
      // enum.
      return builder.build();
    }

    @Override
    public SaveOrderShareInfoRequest redact(SaveOrderShareInfoRequest value) {
      // Redaction only drops unknown fields; no field is marked redacted, so all six known values
      // are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
