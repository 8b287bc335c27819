/*
 * Carries one page of map addresses as a protobuf message: an optional string under tag 1 and a
 * repeated MapAddressItem list under tag 2. Instances come from the constructors or from
 * Builder.build(), and the shared ADAPTER turns them into bytes and back. When decoding, the
 * adapter fills a fresh Builder tag by tag and then calls build(). Unrecognised tags become
 * unknown fields; newBuilder() carries them along and encode writes them back after the known
 * fields, but redact drops them.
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

public final class MapAddressListResponse extends Message<MapAddressListResponse, MapAddressListResponse.Builder> {
  /**
   * A single adapter serves every instance, and each constructor passes it to the Message base
   * together with the unknown-field bytes.
   */
  public static final ProtoAdapter<MapAddressListResponse> ADAPTER = new ProtoAdapter_MapAddressListResponse();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_NEXTPAGETOKEN = "";

  /**
   *  翻页时 需要提供
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String nextPageToken;

  /**
   *  地址信息
   */
  @WireField(
      tag = 2,
      adapter = "com.obririx.api.business.protobuf.MapAddressItem#ADAPTER",
      label = WireField.Label.REPEATED
  )
  public final List<MapAddressItem> addressList;

  public MapAddressListResponse(String nextPageToken, List<MapAddressItem> addressList) {
    this(nextPageToken, addressList, ByteString.EMPTY);
  }

  public MapAddressListResponse(String nextPageToken, List<MapAddressItem> addressList, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.nextPageToken = nextPageToken;
    this.addressList = Internal.immutableCopyOf("addressList", addressList);
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.nextPageToken = nextPageToken;
    // The builder gets its own mutable list here, which redact needs so it can replace items in
    // place.
    builder.addressList = Internal.copyOf("addressList", addressList);
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof MapAddressListResponse)) return false;
    MapAddressListResponse o = (MapAddressListResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(nextPageToken, o.nextPageToken)
        && addressList.equals(o.addressList);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed. For
    // example, an unknown-field hash of 1 and a token hash of 5 give 1*37+5=42, and the list hash
    // is then added to 42*37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (nextPageToken != null ? nextPageToken.hashCode() : 0);
      result = result * 37 + addressList.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (nextPageToken != null) builder.append(", nextPageToken=").append(nextPageToken);
    if (!addressList.isEmpty()) builder.append(", addressList=").append(addressList);
    // Each present field appends a leading ", ", and replace(0, 2, ...) swaps the first one for
    // the class name. With a null token and an empty list nothing is appended, and the result is
    // "MapAddressListResponse{}".
    return builder.replace(0, 2, "MapAddressListResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<MapAddressListResponse, Builder> {
    public String nextPageToken;

    public List<MapAddressItem> addressList;

    public Builder() {
      // Starting with an empty mutable list lets decode append each tag-2 item directly, without a
      // null check.
      addressList = Internal.newMutableList();
    }

    /**
     *  翻页时 需要提供
     */
    public Builder nextPageToken(String nextPageToken) {
      this.nextPageToken = nextPageToken;
      return this;
    }

    /**
     *  地址信息
     */
    public Builder addressList(List<MapAddressItem> addressList) {
      // Null elements are rejected, but the list itself is stored by reference, so the caller's
      // edits before build() still take effect.
      Internal.checkElementsNotNull(addressList);
      this.addressList = addressList;
      return this;
    }

    @Override
    public MapAddressListResponse build() {
      return new MapAddressListResponse(nextPageToken, addressList, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_MapAddressListResponse extends ProtoAdapter<MapAddressListResponse> {
    ProtoAdapter_MapAddressListResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, MapAddressListResponse.class);
    }

    @Override
    public int encodedSize(MapAddressListResponse value) {
      // This has to match what encode writes: a null token adds nothing, and the repeated adapter
      // counts one tag-2 entry per item, so an empty list also adds nothing.
      return (value.nextPageToken != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.nextPageToken) : 0)
          + MapAddressItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.addressList)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, MapAddressListResponse value) throws IOException {
      if (value.nextPageToken != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.nextPageToken);
      MapAddressItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.addressList);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public MapAddressListResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 at the end of this message, so tags may arrive in any order. A repeated
      // tag 1 overwrites the earlier token, while each tag 2 appends another item.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.nextPageToken(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.addressList.add(MapAddressItem.ADAPTER.decode(reader)); break;
          default: {
            // An unknown tag is read by its wire encoding alone and kept on the builder, so it
            // survives a decode and re-encode.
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
    public MapAddressListResponse redact(MapAddressListResponse value) {
      Builder builder = value.newBuilder();
      // Each address item is redacted through its own adapter before the unknown fields are
      // cleared.
      Internal.redactElements(builder.addressList, MapAddressItem.ADAPTER);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
