/*
 * A Wire protobuf message that pairs an optional HomeItemType with an optional block of raw bytes,
 * so one home-feed entry can carry any payload tagged with its kind. This class never parses
 * itemData: it stores, compares and re-encodes those bytes exactly as received. Neither field is
 * required, so Builder.build() never throws and either field may be null. When decoding, an enum
 * number that HomeItemType does not define is kept as an unknown field rather than dropped, and
 * encode writes it back out.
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

public final class HomeItem extends Message<HomeItem, HomeItem.Builder> {
  public static final ProtoAdapter<HomeItem> ADAPTER = new ProtoAdapter_HomeItem();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied by build() or decode; if tag 1 is absent, homeItemType stays null rather than
   * becoming this value.
   */
  public static final HomeItemType DEFAULT_HOMEITEMTYPE = HomeItemType.ITEM_TYPE_OPERATION;

  public static final ByteString DEFAULT_ITEMDATA = ByteString.EMPTY;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.HomeItemType#ADAPTER"
  )
  public final HomeItemType homeItemType;

  /**
   * Opaque payload, compared and hashed by content through ByteString.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString itemData;

  public HomeItem(HomeItemType homeItemType, ByteString itemData) {
    this(homeItemType, itemData, ByteString.EMPTY);
  }

  /**
   * Stores both values as given; a null in either field is allowed everywhere in this class.
   */
  public HomeItem(HomeItemType homeItemType, ByteString itemData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.homeItemType = homeItemType;
    this.itemData = itemData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.homeItemType = homeItemType;
    builder.itemData = itemData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof HomeItem)) return false;
    HomeItem o = (HomeItem) other;
    // Both fields use the null-safe Internal.equals because either may be null.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(homeItemType, o.homeItemType)
        && Internal.equals(itemData, o.itemData);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (homeItemType != null ? homeItemType.hashCode() : 0);
      result = result * 37 + (itemData != null ? itemData.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With both fields null, the builder is empty and replace(0, 2, ...) simply inserts the
    // prefix, giving "HomeItem{}".
    if (homeItemType != null) builder.append(", homeItemType=").append(homeItemType);
    if (itemData != null) builder.append(", itemData=").append(itemData);
    return builder.replace(0, 2, "HomeItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<HomeItem, Builder> {
    public HomeItemType homeItemType;

    public ByteString itemData;

    public Builder() {
    }

    public Builder homeItemType(HomeItemType homeItemType) {
      this.homeItemType = homeItemType;
      return this;
    }

    public Builder itemData(ByteString itemData) {
      this.itemData = itemData;
      return this;
    }

    @Override
    public HomeItem build() {
      // No required fields, so this always returns a message, even when no field was ever set.
      return new HomeItem(homeItemType, itemData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_HomeItem extends ProtoAdapter<HomeItem> {
    ProtoAdapter_HomeItem() {
      super(FieldEncoding.LENGTH_DELIMITED, HomeItem.class);
    }

    @Override
    public int encodedSize(HomeItem value) {
      // A null field contributes nothing, matching encode, which skips the same fields.
      return (value.homeItemType != null ? HomeItemType.ADAPTER.encodedSizeWithTag(1, value.homeItemType) : 0)
          + (value.itemData != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.itemData) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, HomeItem value) throws IOException {
      if (value.homeItemType != null) HomeItemType.ADAPTER.encodeWithTag(writer, 1, value.homeItemType);
      if (value.itemData != null) ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.itemData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public HomeItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // An enum number HomeItemType does not define, such as 10 or 12, makes the adapter throw
          // EnumConstantNotFoundException.
          case 1: {
            try {
              builder.homeItemType(HomeItemType.ADAPTER.decode(reader));
            } catch (EnumConstantNotFoundException e) {
              // The raw number is kept as an unknown varint under tag 1 and homeItemType stays
              // null; for example, wire value 10 yields homeItemType null plus an unknown field
              // (1, 10L), and encoding writes that 10 back out.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.itemData(ProtoAdapter.BYTES.decode(reader)); break;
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
    public HomeItem redact(HomeItem value) {
      // Clears only the unknown fields, which also discards an unrecognised enum number saved in
      // the catch above.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
