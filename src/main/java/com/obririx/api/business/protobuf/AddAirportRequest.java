/*
 * Wire protobuf request for adding an airport, with an int64 city id under tag 1 and an airport
 * name under tag 2. Either field may be null, which means absent. Encoding skips null fields and
 * then appends the preserved unknown-field bytes. Decoding fills a Builder tag by tag and keeps
 * unrecognised tags, while newBuilder and build copy values back and forth. Absent fields stay
 * null rather than taking the DEFAULT_ values.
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
 * 增加新的机场 参数
 */
public final class AddAirportRequest extends Message<AddAirportRequest, AddAirportRequest.Builder> {
  public static final ProtoAdapter<AddAirportRequest> ADAPTER = new ProtoAdapter_AddAirportRequest();

  private static final long serialVersionUID = 0L;

  public static final Long DEFAULT_CITYID = 0L;

  public static final String DEFAULT_AIRPORTNAME = "";

  /**
   * 所在城市id，int64
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cityId;

  /**
   * 机场名称
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String airportName;

  public AddAirportRequest(Long cityId, String airportName) {
    this(cityId, airportName, ByteString.EMPTY);
  }

  /**
   * Stores both values as given, null included, with no validation.
   */
  public AddAirportRequest(Long cityId, String airportName, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.cityId = cityId;
    this.airportName = airportName;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.cityId = cityId;
    builder.airportName = airportName;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof AddAirportRequest)) return false;
    AddAirportRequest o = (AddAirportRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(cityId, o.cityId)
        && Internal.equals(airportName, o.airportName);
  }

  @Override
  public int hashCode() {
    // Same lazy caching as other Wire messages: 0 marks an uncomputed hash, and null fields
    // contribute 0 to the sum.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (cityId != null ? cityId.hashCode() : 0);
      result = result * 37 + (airportName != null ? airportName.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (cityId != null) builder.append(", cityId=").append(cityId);
    if (airportName != null) builder.append(", airportName=").append(airportName);
    // For example, cityId 5 with a null name prints "AddAirportRequest{cityId=5}", because the
    // first ", " is replaced by the class name.
    return builder.replace(0, 2, "AddAirportRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_AddAirportRequest extends ProtoAdapter<AddAirportRequest> {
    ProtoAdapter_AddAirportRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, AddAirportRequest.class);
    }

    @Override
    public int encodedSize(AddAirportRequest value) {
      // Null fields add no bytes, matching encode, which writes nothing for them; the size must
      // agree with what encode emits.
      return (value.cityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(1, value.cityId) : 0)
          + (value.airportName != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.airportName) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, AddAirportRequest value) throws IOException {
      // Writes tag 1, then tag 2, then the raw unknown bytes, so unknown fields always follow the
      // known ones.
      if (value.cityId != null) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.cityId);
      if (value.airportName != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.airportName);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public AddAirportRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If a tag appears twice, the later value overwrites the earlier one in the builder.
          case 1: builder.cityId(ProtoAdapter.INT64.decode(reader)); break;
          case 2: builder.airportName(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // The wire type is peeked so the value can be read and kept even though its tag has no
            // field here.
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
    public AddAirportRequest redact(AddAirportRequest value) {
      // Only unknown fields are cleared; cityId and airportName pass through unchanged because
      // neither field carries a redacted flag.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<AddAirportRequest, Builder> {
    public Long cityId;

    public String airportName;

    public Builder() {
    }

    public Builder cityId(Long cityId) {
      this.cityId = cityId;
      return this;
    }

    public Builder airportName(String airportName) {
      this.airportName = airportName;
      return this;
    }

    @Override
    public AddAirportRequest build() {
      // No required-field check is made, so both fields may still be null in the built message.
      return new AddAirportRequest(cityId, airportName, super.buildUnknownFields());
    }
  }
}
