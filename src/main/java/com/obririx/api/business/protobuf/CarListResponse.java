/*
 * CarListResponse is an immutable protobuf message that carries a list of Car messages at repeated
 * tag 1. Builder collects Cars and build freezes them into a CarListResponse. ADAPTER sizes,
 * encodes, decodes and redacts instances, and each element is delegated to Car.ADAPTER. Unknown
 * tags survive a decode followed by an encode.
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

public final class CarListResponse extends Message<CarListResponse, CarListResponse.Builder> {
  public static final ProtoAdapter<CarListResponse> ADAPTER = new ProtoAdapter_CarListResponse();

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.Car#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<Car> cars;

  public CarListResponse(List<Car> cars) {
    this(cars, ByteString.EMPTY);
  }

  public CarListResponse(List<Car> cars, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // Stores an immutable copy, so the response does not share a list that a Builder or caller can
    // still mutate.
    this.cars = Internal.immutableCopyOf("cars", cars);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    // The builder gets its own mutable copy, so adding Cars to it leaves this response unchanged.
    builder.cars = Internal.copyOf("cars", cars);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CarListResponse)) return false;
    CarListResponse o = (CarListResponse) other;
    // Two responses are equal only if their unknown bytes and their Car lists, compared element by
    // element in order, are equal.
    return unknownFields().equals(o.unknownFields())
        && cars.equals(o.cars);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + cars.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (!cars.isEmpty()) builder.append(", cars=").append(cars);
    // Each part starts with ", ", which replace swaps for the prefix; an empty list prints
    // "CarListResponse{}".
    return builder.replace(0, 2, "CarListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CarListResponse, Builder> {
    public List<Car> cars;

    public Builder() {
      // Starts as an empty mutable list so decode can append Cars without calling cars().
      cars = Internal.newMutableList();
    }

    public Builder cars(List<Car> cars) {
      Internal.checkElementsNotNull(cars);
      this.cars = cars;
      return this;
    }

    @Override
    public CarListResponse build() {
      return new CarListResponse(cars, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CarListResponse extends ProtoAdapter<CarListResponse> {
    ProtoAdapter_CarListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CarListResponse.class);
    }

    @Override
    public int encodedSize(CarListResponse value) {
      // Each Car adds a tag byte, a length prefix and Car.ADAPTER's encodedSize for that Car; an
      // empty list costs 0 bytes.
      return Car.ADAPTER.asRepeated().encodedSizeWithTag(1, value.cars)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CarListResponse value) throws IOException {
      Car.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.cars);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CarListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // Each tag-1 occurrence decodes one length-limited Car and appends it, so the order on
          // the wire becomes the list order.
          case 1: builder.cars.add(Car.ADAPTER.decode(reader)); break;
          default: {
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
    public CarListResponse redact(CarListResponse value) {
      Builder builder = value.newBuilder();
      // Each Car is redacted in turn, which redacts its images and drops its unknown fields, and
      // then this response's own unknown fields are cleared.
      Internal.redactElements(builder.cars, Car.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
