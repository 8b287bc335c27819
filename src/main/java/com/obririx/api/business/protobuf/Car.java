/*
 * Car is an immutable protobuf message: id, model, year, seats and baggages sit at tags 1 to 5,
 * and a repeated CarImage list sits at tag 6. Builder collects values and build turns them into a
 * Car. ADAPTER sizes, encodes, decodes and redacts Cars; decode fills a fresh Builder tag by tag
 * and ends with build. Tags it does not recognize are kept as unknown fields, and encode writes
 * them back, so a decode followed by an encode keeps them. CarListResponse nests Cars through
 * ADAPTER, and each Car nests CarImages through CarImage.ADAPTER.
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

public final class Car extends Message<Car, Car.Builder> {
  public static final ProtoAdapter<Car> ADAPTER = new ProtoAdapter_Car();

  private static final long serialVersionUID = 0L;

  /**
   * The DEFAULT_ values are never put in place of null here: an unset field stays null, adds
   * nothing to encodedSize, is skipped by encode and is left out of toString.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_MODEL = "";

  public static final Integer DEFAULT_YEAR = 0;

  public static final Integer DEFAULT_SEATS = 0;

  public static final Integer DEFAULT_BAGGAGES = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String model;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer year;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer seats;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer baggages;

  @WireField(
      tag = 6,
      adapter = "com.obririx.api.business.protobuf.CarImage#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<CarImage> images;

  public Car(Integer id, String model, Integer year, Integer seats, Integer baggages,
      List<CarImage> images) {
    this(id, model, year, seats, baggages, images, ByteString.EMPTY);
  }

  public Car(Integer id, String model, Integer year, Integer seats, Integer baggages,
      List<CarImage> images, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
    this.model = model;
    this.year = year;
    this.seats = seats;
    this.baggages = baggages;
    // Keeps the list made by Internal.immutableCopyOf, not the caller's list, so later changes to
    // a Builder's or caller's list do not show through this message.
    this.images = Internal.immutableCopyOf("images", images);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.model = model;
    builder.year = year;
    builder.seats = seats;
    builder.baggages = baggages;
    // copyOf gives the builder its own mutable list, so adding to builder.images leaves this
    // message's list untouched.
    builder.images = Internal.copyOf("images", images);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Car)) return false;
    Car o = (Car) other;
    // Unknown fields count toward equality, so two Cars with the same known fields but different
    // unrecognized wire data are not equal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(model, o.model)
        && Internal.equals(year, o.year)
        && Internal.equals(seats, o.seats)
        && Internal.equals(baggages, o.baggages)
        && images.equals(o.images);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, and 0 means not yet computed, so a Car whose
    // hash really is 0 recomputes it on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (model != null ? model.hashCode() : 0);
      result = result * 37 + (year != null ? year.hashCode() : 0);
      result = result * 37 + (seats != null ? seats.hashCode() : 0);
      result = result * 37 + (baggages != null ? baggages.hashCode() : 0);
      result = result * 37 + images.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (model != null) builder.append(", model=").append(model);
    if (year != null) builder.append(", year=").append(year);
    if (seats != null) builder.append(", seats=").append(seats);
    if (baggages != null) builder.append(", baggages=").append(baggages);
    if (!images.isEmpty()) builder.append(", images=").append(images);
    // Every piece begins with ", ", so replacing the first two chars puts the prefix in place:
    // id=7 and model A give ", id=7, model=A", which becomes "Car{id=7, model=A}". With nothing
    // set, replace clamps its end to length 0 and the result is "Car{}".
    return builder.replace(0, 2, "Car{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<Car, Builder> {
    public Integer id;

    public String model;

    public Integer year;

    public Integer seats;

    public Integer baggages;

    public List<CarImage> images;

    public Builder() {
      images = Internal.newMutableList();
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder model(String model) {
      this.model = model;
      return this;
    }

    public Builder year(Integer year) {
      this.year = year;
      return this;
    }

    public Builder seats(Integer seats) {
      this.seats = seats;
      return this;
    }

    public Builder baggages(Integer baggages) {
      this.baggages = baggages;
      return this;
    }

    public Builder images(List<CarImage> images) {
      // Throws if the list holds a null element; the list object itself is kept by reference until
      // build copies it.
      Internal.checkElementsNotNull(images);
      this.images = images;
      return this;
    }

    @Override
    public Car build() {
      return new Car(id, model, year, seats, baggages, images, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Car extends ProtoAdapter<Car> {
    ProtoAdapter_Car() {
      super(FieldEncoding.LENGTH_DELIMITED, Car.class);
    }

    @Override
    public int encodedSize(Car value) {
      // Has to match encode byte for byte, because enclosing messages use it for length prefixes.
      // For example, id=1 costs 2 bytes (a tag byte and a one-byte varint), while a negative int32
      // takes a 10-byte varint.
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + (value.model != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.model) : 0)
          + (value.year != null ? ProtoAdapter.INT32.encodedSizeWithTag(3, value.year) : 0)
          + (value.seats != null ? ProtoAdapter.INT32.encodedSizeWithTag(4, value.seats) : 0)
          + (value.baggages != null ? ProtoAdapter.INT32.encodedSizeWithTag(5, value.baggages) : 0)
          + CarImage.ADAPTER.asRepeated().encodedSizeWithTag(6, value.images)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Car value) throws IOException {
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.model != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.model);
      if (value.year != null) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.year);
      if (value.seats != null) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seats);
      if (value.baggages != null) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.baggages);
      CarImage.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.images);
      // The unknown bytes already carry their own tags, so they are appended as they are after the
      // known fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Car decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message. If a scalar tag appears twice, the last
      // value wins; each tag-6 occurrence appends one more image.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.model(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.year(ProtoAdapter.INT32.decode(reader)); break;
          case 4: builder.seats(ProtoAdapter.INT32.decode(reader)); break;
          case 5: builder.baggages(ProtoAdapter.INT32.decode(reader)); break;
          case 6: builder.images.add(CarImage.ADAPTER.decode(reader)); break;
          default: {
            // Any tag other than 1 to 6 is read with the raw adapter for its wire type and stored,
            // so that encode can write it back.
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
    public Car redact(Car value) {
      Builder builder = value.newBuilder();
      // Redaction recurses into each image and drops unknown fields; the scalar fields come back
      // unchanged.
      Internal.redactElements(builder.images, CarImage.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
