/*
 * Holds an immutable airport record with five optional scalar fields (an integer id, three strings
 * and a 64-bit cityId) and converts it to and from protobuf bytes. ADAPTER is the codec for this
 * type. encodedSize and encode walk the fields in tag order 1 to 5 and skip nulls, and decode
 * rebuilds a message through a Builder. AirportListResponse reuses this ADAPTER for each element
 * of its repeated list.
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

public final class Airport extends Message<Airport, Airport.Builder> {
  public static final ProtoAdapter<Airport> ADAPTER = new ProtoAdapter_Airport();

  private static final long serialVersionUID = 0L;

  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_NAMECN = "";

  public static final String DEFAULT_NAMEEN = "";

  public static final String DEFAULT_DATA = "";

  public static final Long DEFAULT_CITYID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nameCn;

  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nameEn;

  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String data;

  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cityId;

  public Airport(Integer id, String nameCn, String nameEn, String data, Long cityId) {
    this(id, nameCn, nameEn, data, cityId, ByteString.EMPTY);
  }

  public Airport(Integer id, String nameCn, String nameEn, String data, Long cityId,
      ByteString unknownFields) {
    // Every field may be null; the constructor stores values as given with no checks, and a null
    // field means its tag is absent on the wire.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.nameCn = nameCn;
    this.nameEn = nameEn;
    this.data = data;
    this.cityId = cityId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.nameCn = nameCn;
    builder.nameEn = nameEn;
    builder.data = data;
    builder.cityId = cityId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof Airport)) return false;
    Airport o = (Airport) other;
    // Comparing unknownFields first means two airports with equal fields but different retained
    // unknown bytes are unequal; Internal.equals treats two nulls as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id)
        && Internal.equals(nameCn, o.nameCn)
        && Internal.equals(nameEn, o.nameEn)
        && Internal.equals(data, o.data)
        && Internal.equals(cityId, o.cityId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a message
    // whose real hash is 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in as result * 37 plus its hash, so field order matters; for id 7
      // alone, with u the unknown-field hash and the rest null, the result is
      // ((((u*37+7)*37)*37)*37)*37 in int arithmetic that wraps on overflow.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      result = result * 37 + (nameCn != null ? nameCn.hashCode() : 0);
      result = result * 37 + (nameEn != null ? nameEn.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (cityId != null ? cityId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (id != null) builder.append(", id=").append(id);
    if (nameCn != null) builder.append(", nameCn=").append(nameCn);
    if (nameEn != null) builder.append(", nameEn=").append(nameEn);
    if (data != null) builder.append(", data=").append(data);
    if (cityId != null) builder.append(", cityId=").append(cityId);
    // Each set field is appended after a leading comma and space; replace turns the first two
    // characters into the class name, so id 7 alone prints as Airport{id=7}.
    return builder.replace(0, 2, "Airport{").append('}').toString();
  }

  /**
   * Fields start null and each setter only assigns and returns the builder, so calls can be
   * chained and any field left unset is omitted when encoded.
   */
  public static final class Builder extends Message.Builder<Airport, Builder> {
    public Integer id;

    public String nameCn;

    public String nameEn;

    public String data;

    public Long cityId;

    public Builder() {
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    public Builder nameCn(String nameCn) {
      this.nameCn = nameCn;
      return this;
    }

    public Builder nameEn(String nameEn) {
      this.nameEn = nameEn;
      return this;
    }

    public Builder data(String data) {
      this.data = data;
      return this;
    }

    public Builder cityId(Long cityId) {
      this.cityId = cityId;
      return this;
    }

    @Override
    public Airport build() {
      return new Airport(id, nameCn, nameEn, data, cityId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_Airport extends ProtoAdapter<Airport> {
    ProtoAdapter_Airport() {
      super(FieldEncoding.LENGTH_DELIMITED, Airport.class);
    }

    @Override
    public int encodedSize(Airport value) {
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + (value.nameCn != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nameCn) : 0)
          + (value.nameEn != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.nameEn) : 0)
          + (value.data != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.data) : 0)
          + (value.cityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(5, value.cityId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Airport value) throws IOException {
      // Writing order is fixed by tag, and unknown bytes kept from decoding are appended after the
      // known fields.
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      if (value.nameCn != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nameCn);
      if (value.nameEn != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.nameEn);
      if (value.data != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.data);
      if (value.cityId != null) ProtoAdapter.INT64.encodeWithTag(writer, 5, value.cityId);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public Airport decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Each pass reads one tagged field until nextTag returns -1; if a tag appears twice, the
      // later value replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.nameCn(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.nameEn(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.data(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.cityId(ProtoAdapter.INT64.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // The token from beginMessage has to be passed back here to finish reading this message's
      // bytes.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public Airport redact(Airport value) {
      Builder builder = value.newBuilder();
      // Only unknown bytes are dropped; all five known fields are kept, since none is marked for
      // redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
