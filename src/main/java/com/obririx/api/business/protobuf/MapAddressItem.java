/*
 * Describes one place in a map address list as an immutable protobuf message in which all four
 * fields are optional and stay null when not sent. Instances come from the nested Builder or from
 * the private adapter, whose decode loop collects each tag into a Builder and ends with build,
 * which never rejects input. encodedSize and encode apply the same null checks in the same tag
 * order. Any tag outside 1 to 4 is kept as unknown bytes and appended after the known fields on
 * encode.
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

public final class MapAddressItem extends Message<MapAddressItem, MapAddressItem.Builder> {
  public static final ProtoAdapter<MapAddressItem> ADAPTER = new ProtoAdapter_MapAddressItem();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_DETAILADDRESS = "";

  public static final String DEFAULT_PLACEID = "";

  /**
   * DEFAULT_PLACETYPE and the other defaults are not consulted by decode or build, so an absent
   * field remains null rather than taking one of these values.
   */
  public static final PoiPlaceType DEFAULT_PLACETYPE = PoiPlaceType.PLACE_TYPE_ALL;

  /**
   * 地点名称
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String name;

  /**
   * 地点详细地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String detailAddress;

  /**
   * 地点Id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String placeId;

  /**
   * 地址类型
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.PoiPlaceType#ADAPTER"
  )
  public final PoiPlaceType placeType;

  /**
   * Starts with no unknown fields; no argument is checked, and any of them may be null.
   */
  public MapAddressItem(String name, String detailAddress, String placeId, PoiPlaceType placeType) {
    this(name, detailAddress, placeId, placeType, ByteString.EMPTY);
  }

  public MapAddressItem(String name, String detailAddress, String placeId, PoiPlaceType placeType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.name = name;
    this.detailAddress = detailAddress;
    this.placeId = placeId;
    this.placeType = placeType;
  }

  @Override
  public Builder newBuilder() {
    // The fresh builder receives the current values and unknown bytes, letting a caller change one
    // field and rebuild without touching this instance.
    Builder builder = new Builder();
    builder.name = name;
    builder.detailAddress = detailAddress;
    builder.placeId = placeId;
    builder.placeType = placeType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapAddressItem)) return false;
    MapAddressItem o = (MapAddressItem) other;
    // Every field is compared null-safely, and two items with identical fields still differ when
    // their unknown bytes differ.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(detailAddress, o.detailAddress)
        && Internal.equals(placeId, o.placeId)
        && Internal.equals(placeType, o.placeType);
  }

  @Override
  public int hashCode() {
    // Computed once and stored in the inherited hashCode field; a hash that happens to be 0 is not
    // remembered and is worked out again on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (detailAddress != null ? detailAddress.hashCode() : 0);
      result = result * 37 + (placeId != null ? placeId.hashCode() : 0);
      result = result * 37 + (placeType != null ? placeType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (detailAddress != null) builder.append(", detailAddress=").append(detailAddress);
    if (placeId != null) builder.append(", placeId=").append(placeId);
    if (placeType != null) builder.append(", placeType=").append(placeType);
    // With every field null the buffer is empty; replace clamps its end to the length, so the
    // result is "MapAddressItem{}".
    return builder.replace(0, 2, "MapAddressItem{").append('}').toString();
  }

  /**
   * Holds partial values; the public fields and the setters write the same slots, and the last
   * assignment wins.
   */
  public static final class Builder extends Message.Builder<MapAddressItem, Builder> {
    public String name;

    public String detailAddress;

    public String placeId;

    public PoiPlaceType placeType;

    public Builder() {
    }

    /**
     * 地点名称
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * 地点详细地址
     */
    public Builder detailAddress(String detailAddress) {
      this.detailAddress = detailAddress;
      return this;
    }

    /**
     * 地点Id
     */
    public Builder placeId(String placeId) {
      this.placeId = placeId;
      return this;
    }

    /**
     * 地址类型
     */
    public Builder placeType(PoiPlaceType placeType) {
      this.placeType = placeType;
      return this;
    }

    @Override
    public MapAddressItem build() {
      // Accepts any combination of null fields and attaches whatever unknown fields were added to
      // the builder.
      return new MapAddressItem(name, detailAddress, placeId, placeType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MapAddressItem extends ProtoAdapter<MapAddressItem> {
    ProtoAdapter_MapAddressItem() {
      super(FieldEncoding.LENGTH_DELIMITED, MapAddressItem.class);
    }

    @Override
    public int encodedSize(MapAddressItem value) {
      // Each present string costs one key byte plus its length prefix and UTF-8 bytes, so a name
      // of "abc" counts 5; this sum has to match what encode writes.
      return (value.name != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.name) : 0)
          + (value.detailAddress != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.detailAddress) : 0)
          + (value.placeId != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.placeId) : 0)
          + (value.placeType != null ? PoiPlaceType.ADAPTER.encodedSizeWithTag(4, value.placeType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapAddressItem value) throws IOException {
      // An empty string is not treated as absent: "" still costs a key byte and a zero length
      // byte.
      if (value.name != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.detailAddress != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.detailAddress);
      if (value.placeId != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.placeId);
      if (value.placeType != null) PoiPlaceType.ADAPTER.encodeWithTag(writer, 4, value.placeType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapAddressItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token from beginMessage is matched by endMessage after nextTag returns -1, which marks
      // the end of this item's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.detailAddress(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.placeId(ProtoAdapter.STRING.decode(reader)); break;
          case 4: {
            try {
              // A place type number the enum adapter cannot map is not dropped: it goes into the
              // unknown fields as a VARINT under tag 4 while placeType stays null, so encoding
              // writes the number back.
              builder.placeType(PoiPlaceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Any other tag is read with the raw adapter for its wire encoding and kept as an
            // unknown field for re-encoding.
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
    public MapAddressItem redact(MapAddressItem value) {
      // Clears only the unknown fields and keeps all four declared fields as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
