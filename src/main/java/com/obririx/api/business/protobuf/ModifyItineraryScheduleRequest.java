/*
 * Asks for the schedule of one order to be changed, with two required strings: the order number
 * under tag 1 and the scheduling value under tag 2. Builder.build() checks that both are set, and
 * decode finishes through build(), so input missing either tag cannot produce a message. ADAPTER
 * encodes both tags unconditionally, then any unknown fields kept from an earlier decode. redact
 * copies the message through newBuilder() and only strips the unknown fields.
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

public final class ModifyItineraryScheduleRequest extends Message<ModifyItineraryScheduleRequest, ModifyItineraryScheduleRequest.Builder> {
  /**
   * Shared by every instance and passed to the Message base in the constructor.
   */
  public static final ProtoAdapter<ModifyItineraryScheduleRequest> ADAPTER = new ProtoAdapter_ModifyItineraryScheduleRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ORDERNO = "";

  public static final String DEFAULT_SCHEDULING = "";

  /**
   *  订单号
   */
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
  public final String scheduling;

  public ModifyItineraryScheduleRequest(String orderNo, String scheduling) {
    this(orderNo, scheduling, ByteString.EMPTY);
  }

  public ModifyItineraryScheduleRequest(String orderNo, String scheduling, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.orderNo = orderNo;
    this.scheduling = scheduling;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.orderNo = orderNo;
    builder.scheduling = scheduling;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyItineraryScheduleRequest)) return false;
    ModifyItineraryScheduleRequest o = (ModifyItineraryScheduleRequest) other;
    // Both strings are compared directly, without null handling. build() ensures neither is null,
    // and hashCode, toString and encode depend on that too.
    return unknownFields().equals(o.unknownFields())
        && orderNo.equals(o.orderNo)
        && scheduling.equals(o.scheduling);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // A stored 0 means not computed. With an unknown-field hash of 1, order hash 2 and
      // scheduling hash 3, the result is (1*37+2)*37+3 = 1446.
      result = unknownFields().hashCode();
      result = result * 37 + orderNo.hashCode();
      result = result * 37 + scheduling.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", orderNo=").append(orderNo);
    builder.append(", scheduling=").append(scheduling);
    // Both fields are always appended, so the output always contains orderNo= and scheduling=,
    // with the first ", " replaced by the class name.
    return builder.replace(0, 2, "ModifyItineraryScheduleRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<ModifyItineraryScheduleRequest, Builder> {
    public String orderNo;

    public String scheduling;

    public Builder() {
    }

    /**
     *  订单号
     */
    public Builder orderNo(String orderNo) {
      this.orderNo = orderNo;
      return this;
    }

    public Builder scheduling(String scheduling) {
      this.scheduling = scheduling;
      return this;
    }

    @Override
    public ModifyItineraryScheduleRequest build() {
      // Both fields are checked together so that one exception can name every missing field
      // instead of only the first.
      if (orderNo == null
          || scheduling == null) {
        // missingRequiredFields takes name and value pairs and reports the ones whose value is
        // null; build() throws what it returns.
        throw Internal.missingRequiredFields(orderNo, "orderNo",
            scheduling, "scheduling");
      }
      return new ModifyItineraryScheduleRequest(orderNo, scheduling, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_ModifyItineraryScheduleRequest extends ProtoAdapter<ModifyItineraryScheduleRequest> {
    ProtoAdapter_ModifyItineraryScheduleRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyItineraryScheduleRequest.class);
    }

    @Override
    public int encodedSize(ModifyItineraryScheduleRequest value) {
      // No null guard is needed here because both tags are required, and the size has to match the
      // two writes in encode.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.orderNo)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.scheduling)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyItineraryScheduleRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.orderNo);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.scheduling);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyItineraryScheduleRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Tags may arrive in any order; a repeated tag overwrites the earlier value, and -1 ends the
      // loop.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.orderNo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.scheduling(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // If either required tag was missing from the input, build() throws here.
      return builder.build();
    }

    @Override
    public ModifyItineraryScheduleRequest redact(ModifyItineraryScheduleRequest value) {
      Builder builder = value.newBuilder();
      // Both required strings are kept, so the redacted copy still passes build().
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
