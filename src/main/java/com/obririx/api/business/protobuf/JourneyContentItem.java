/*
 * Immutable protobuf message pairing a required JourneyDetailItemType (tag 1) with a required
 * opaque byte payload (tag 2), together with the adapter that encodes, decodes and redacts it and
 * a Builder that assembles it. Decoding routes each tag into the Builder and finishes in build,
 * which throws unless both fields were set. An enum number with no matching constant is not
 * dropped: it is stored as an unknown varint under tag 1 and re-emitted by encode. Other
 * unrecognised tags also survive a decode and re-encode round trip as unknown fields.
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

public final class JourneyContentItem extends Message<JourneyContentItem, JourneyContentItem.Builder> {
  /**
   * Every constructor passes this single codec to the superclass.
   */
  public static final ProtoAdapter<JourneyContentItem> ADAPTER = new ProtoAdapter_JourneyContentItem();

  private static final long serialVersionUID = 0L;

  /**
   * Nothing in this class reads these defaults; decode leaves an absent field null, and build then
   * rejects the message.
   */
  public static final JourneyDetailItemType DEFAULT_ITEMTYPE = JourneyDetailItemType.ITEM_TYPE_JOURNEY_PRICE;

  public static final ByteString DEFAULT_ITEMDATA = ByteString.EMPTY;

  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.JourneyDetailItemType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final JourneyDetailItemType itemType;

  /**
   * The payload is held as an immutable ByteString and copied to the wire as-is; this class never
   * interprets its contents.
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED
  )
  public final ByteString itemData;

  /**
   * Shorthand for a message that carries no unknown fields.
   */
  public JourneyContentItem(JourneyDetailItemType itemType, ByteString itemData) {
    this(itemType, itemData, ByteString.EMPTY);
  }

  public JourneyContentItem(JourneyDetailItemType itemType, ByteString itemData, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.itemType = itemType;
    this.itemData = itemData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.itemType = itemType;
    builder.itemData = itemData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof JourneyContentItem)) return false;
    JourneyContentItem o = (JourneyContentItem) other;
    // ByteString equality compares contents, so two separately decoded messages with the same
    // payload bytes are equal; any difference in unknown fields makes them unequal.
    return unknownFields().equals(o.unknownFields())
        && itemType.equals(o.itemType)
        && itemData.equals(o.itemData);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; this is
    // valid only because the fields cannot change after construction.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + itemType.hashCode();
      result = result * 37 + itemData.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", itemType=").append(itemType);
    builder.append(", itemData=").append(itemData);
    // Dropping the leading ", " and adding the prefix produces JourneyContentItem{itemType=...,
    // itemData=...}.
    return builder.replace(0, 2, "JourneyContentItem{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyContentItem extends ProtoAdapter<JourneyContentItem> {
    ProtoAdapter_JourneyContentItem() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyContentItem.class);
    }

    @Override
    public int encodedSize(JourneyContentItem value) {
      // The enum costs a tag byte plus the varint of its number, and the payload costs a tag byte,
      // a length varint and the bytes themselves; for example, a 3-byte itemData adds 1 + 1 + 3 =
      // 5 bytes.
      return JourneyDetailItemType.ADAPTER.encodedSizeWithTag(1, value.itemType)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.itemData)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyContentItem value) throws IOException {
      JourneyDetailItemType.ADAPTER.encodeWithTag(writer, 1, value.itemType);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.itemData);
      // The unknown bytes, including an unrecognised enum number kept by decode, follow the known
      // fields.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public JourneyContentItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // JourneyDetailItemType.ADAPTER.decode throws EnumConstantNotFoundException when the
              // number read matches no constant.
              builder.itemType(JourneyDetailItemType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              // e.value is the unmatched number, stored under tag 1 as a VARINT so that
              // re-encoding reproduces it; for example, a number 42 with no constant goes back out
              // as tag 1 with value 42. itemType keeps whatever an earlier valid tag 1 set, so if
              // none was read, build throws.
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          case 2: builder.itemData(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            // Any other tag is read with the raw adapter for its wire type and kept for
            // re-encoding.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      // Matching beginMessage's token leaves the reader positioned after this message.
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public JourneyContentItem redact(JourneyContentItem value) {
      // No field is marked for redaction, so only the unknown fields are removed, and that
      // includes an unrecognised enum number.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<JourneyContentItem, Builder> {
    public JourneyDetailItemType itemType;

    public ByteString itemData;

    public Builder() {
    }

    /**
     * The setters return the builder and accept null; only build enforces presence.
     */
    public Builder itemType(JourneyDetailItemType itemType) {
      this.itemType = itemType;
      return this;
    }

    public Builder itemData(ByteString itemData) {
      this.itemData = itemData;
      return this;
    }

    @Override
    public JourneyContentItem build() {
      // Both fields are required, so a null in either one makes build throw an exception that
      // names what is missing instead of returning a partial message.
      if (itemType == null
          || itemData == null) {
        throw Internal.missingRequiredFields(itemType, "itemType",
            itemData, "itemData");
      }
      // The unknown fields collected during decode or newBuilder become the new message's unknown
      // bytes.
      return new JourneyContentItem(itemType, itemData, super.buildUnknownFields());
    }
  }
}
