/*
 * Carries the parameters of a map address search: a keyword, a token for the next page, a city id
 * and a place type, each optional and left null when missing. Messages are assembled through the
 * nested Builder or decoded by the private adapter, which loops over tags into a Builder and
 * finishes with build. The adapter's size and encode methods skip the same null fields in tag
 * order. Tags this message does not declare are held as unknown bytes, which encode writes after
 * the known fields.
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

public final class MapAddressListRequest extends Message<MapAddressListRequest, MapAddressListRequest.Builder> {
  public static final ProtoAdapter<MapAddressListRequest> ADAPTER = new ProtoAdapter_MapAddressListRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_KEYWORD = "";

  public static final String DEFAULT_NEXTPAGETOKEN = "";

  /**
   * DEFAULT_CITYID is a boxed 0 that nothing here applies; decoding a request without tag 3 leaves
   * cityId null, not 0.
   */
  public static final Long DEFAULT_CITYID = 0L;

  public static final PoiPlaceType DEFAULT_PLACETYPE = PoiPlaceType.PLACE_TYPE_ALL;

  /**
   * 搜索关键字,keyword
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String keyWord;

  /**
   * 下一页token
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nextPageToken;

  /**
   * 城市Id
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long cityId;

  /**
   * 地址类型
   */
  @WireField(
      tag = 4,
      adapter = "com.obririx.api.business.protobuf.PoiPlaceType#ADAPTER"
  )
  public final PoiPlaceType placeType;

  /**
   * Convenience form with an empty set of unknown fields; nothing is validated.
   */
  public MapAddressListRequest(String keyWord, String nextPageToken, Long cityId,
      PoiPlaceType placeType) {
    this(keyWord, nextPageToken, cityId, placeType, ByteString.EMPTY);
  }

  public MapAddressListRequest(String keyWord, String nextPageToken, Long cityId,
      PoiPlaceType placeType, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.keyWord = keyWord;
    this.nextPageToken = nextPageToken;
    this.cityId = cityId;
    this.placeType = placeType;
  }

  @Override
  public Builder newBuilder() {
    // Copies the four values and the unknown bytes into a new builder, so later edits to the
    // builder leave this request untouched.
    Builder builder = new Builder();
    builder.keyWord = keyWord;
    builder.nextPageToken = nextPageToken;
    builder.cityId = cityId;
    builder.placeType = placeType;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapAddressListRequest)) return false;
    MapAddressListRequest o = (MapAddressListRequest) other;
    // Two requests are equal only when their unknown bytes and all four fields match; nulls
    // compare equal to nulls.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(keyWord, o.keyWord)
        && Internal.equals(nextPageToken, o.nextPageToken)
        && Internal.equals(cityId, o.cityId)
        && Internal.equals(placeType, o.placeType);
  }

  @Override
  public int hashCode() {
    // The value is cached in the inherited hashCode field; since 0 marks it as not computed, a
    // real hash of 0 is recalculated each time.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (keyWord != null ? keyWord.hashCode() : 0);
      result = result * 37 + (nextPageToken != null ? nextPageToken.hashCode() : 0);
      result = result * 37 + (cityId != null ? cityId.hashCode() : 0);
      result = result * 37 + (placeType != null ? placeType.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (keyWord != null) builder.append(", keyWord=").append(keyWord);
    if (nextPageToken != null) builder.append(", nextPageToken=").append(nextPageToken);
    if (cityId != null) builder.append(", cityId=").append(cityId);
    if (placeType != null) builder.append(", placeType=").append(placeType);
    // Only non-null fields appear; for keyWord "cafe" alone, the buffer ", keyWord=cafe" turns
    // into "MapAddressListRequest{keyWord=cafe}".
    return builder.replace(0, 2, "MapAddressListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MapAddressListRequest, Builder> {
    public String keyWord;

    public String nextPageToken;

    /**
     * Boxed, so null (unset) and 0 are different states; only null is left off the wire.
     */
    public Long cityId;

    public PoiPlaceType placeType;

    public Builder() {
    }

    /**
     * 搜索关键字,keyword
     */
    public Builder keyWord(String keyWord) {
      this.keyWord = keyWord;
      return this;
    }

    /**
     * 下一页token
     */
    public Builder nextPageToken(String nextPageToken) {
      this.nextPageToken = nextPageToken;
      return this;
    }

    /**
     * 城市Id
     */
    public Builder cityId(Long cityId) {
      this.cityId = cityId;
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
    public MapAddressListRequest build() {
      // Never throws for missing values; all four may be null.
      return new MapAddressListRequest(keyWord, nextPageToken, cityId, placeType, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MapAddressListRequest extends ProtoAdapter<MapAddressListRequest> {
    ProtoAdapter_MapAddressListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, MapAddressListRequest.class);
    }

    @Override
    public int encodedSize(MapAddressListRequest value) {
      // An explicit cityId of 0 is still sized and written as one key byte plus one varint byte, 2
      // bytes in all; a negative id's varint takes ten bytes.
      return (value.keyWord != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyWord) : 0)
          + (value.nextPageToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.nextPageToken) : 0)
          + (value.cityId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.cityId) : 0)
          + (value.placeType != null ? PoiPlaceType.ADAPTER.encodedSizeWithTag(4, value.placeType) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapAddressListRequest value) throws IOException {
      if (value.keyWord != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyWord);
      if (value.nextPageToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.nextPageToken);
      // Null is the only case skipped, so 0 and "" still reach the wire.
      if (value.cityId != null) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.cityId);
      if (value.placeType != null) PoiPlaceType.ADAPTER.encodeWithTag(writer, 4, value.placeType);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapAddressListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // The token ties this read to endMessage, which is called once nextTag yields -1 at the end
      // of the request's bytes.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.keyWord(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.nextPageToken(ProtoAdapter.STRING.decode(reader)); break;
          // INT64 reads a varint into a Long; a repeated tag 3 replaces the earlier value.
          case 3: builder.cityId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: {
            try {
              // An unmapped place type number ends up among the unknown fields as a VARINT under
              // tag 4 while placeType stays null, and encode later writes it back out.
              builder.placeType(PoiPlaceType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          default: {
            // Unknown tags are decoded raw by their wire encoding and added to the builder's
            // unknown fields.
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
    public MapAddressListRequest redact(MapAddressListRequest value) {
      // Removes only the unknown fields; the keyword, page token, city id and place type are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
