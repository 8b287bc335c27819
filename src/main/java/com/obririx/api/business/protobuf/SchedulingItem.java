/*
 * Pairs a required SchedulingItemType with a required byte payload that this class does not
 * interpret. Builder.build() refuses an item missing either field, and ADAPTER.decode ends in
 * build(), so parsing input that lacks tag 1 or tag 2 throws instead of yielding a partial item.
 * Unrecognised tags are carried along as unknown fields and written back after the two known
 * fields.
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

public final class SchedulingItem extends Message<SchedulingItem, SchedulingItem.Builder> {
  public static final ProtoAdapter<SchedulingItem> ADAPTER = new ProtoAdapter_SchedulingItem();

  private static final long serialVersionUID = 0L;

  public static final SchedulingItemType DEFAULT_SCHEDULINGITEMTYPE = SchedulingItemType.SCHEDULING_ITEM_TYPE_PLACE;

  public static final ByteString DEFAULT_ITEMDATA = ByteString.EMPTY;

  /**
   * 排程项类型
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.SchedulingItemType#ADAPTER",
      label = WireField.Label.REQUIRED
  )
  public final SchedulingItemType schedulingItemType;

  /**
   * 特定排程项数据
   */
  @WireField(
      adapter = "com.squareup.wire.ProtoAdapter#BYTES",
      label = WireField.Label.REQUIRED,
      tag = 2
  )
  public final ByteString itemData;

  public SchedulingItem(SchedulingItemType schedulingItemType, ByteString itemData) {
    this(schedulingItemType, itemData, ByteString.EMPTY);
  }

  public SchedulingItem(SchedulingItemType schedulingItemType, ByteString itemData,
      ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.schedulingItemType = schedulingItemType;
    this.itemData = itemData;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.schedulingItemType = schedulingItemType;
    builder.itemData = itemData;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof SchedulingItem)) return false;
    SchedulingItem o = (SchedulingItem) other;
    // build() and decode never leave these fields null, and both are compared and hashed without
    // null checks.
    return unknownFields().equals(o.unknownFields())
        && schedulingItemType.equals(o.schedulingItemType)
        && itemData.equals(o.itemData);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + schedulingItemType.hashCode();
      result = result * 37 + itemData.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Both fields are printed unconditionally, so the string always has two entries, as in
    // SchedulingItem{schedulingItemType=SCHEDULING_ITEM_TYPE_TRAFFIC, itemData=...}.
    builder.append(", schedulingItemType=").append(schedulingItemType);
    builder.append(", itemData=").append(itemData);
    return builder.replace(0, 2, "SchedulingItem{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<SchedulingItem, Builder> {
    public SchedulingItemType schedulingItemType;

    public ByteString itemData;

    public Builder() {
    }

    /**
     * 排程项类型
     */
    public Builder schedulingItemType(SchedulingItemType schedulingItemType) {
      this.schedulingItemType = schedulingItemType;
      return this;
    }

    /**
     * 特定排程项数据
     */
    public Builder itemData(ByteString itemData) {
      this.itemData = itemData;
      return this;
    }

    @Override
    public SchedulingItem build() {
      // Both fields must be set; if either is null, missingRequiredFields throws, and it is passed
      // the names so it can report which of the two are absent.
      if (schedulingItemType == null
          || itemData == null) {
        throw Internal.missingRequiredFields(schedulingItemType, "schedulingItemType",
            itemData, "itemData");
      }
      return new SchedulingItem(schedulingItemType, itemData, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_SchedulingItem extends ProtoAdapter<SchedulingItem> {
    ProtoAdapter_SchedulingItem() {
      super(FieldEncoding.LENGTH_DELIMITED, SchedulingItem.class);
    }

    @Override
    public int encodedSize(SchedulingItem value) {
      // Neither field is skipped, so an empty payload still costs a tag byte and a one-byte zero
      // length. Type PLACE (1) with 3 payload bytes gives 2 + 1 + 1 + 3 = 7 bytes.
      return SchedulingItemType.ADAPTER.encodedSizeWithTag(1, value.schedulingItemType)
          + ProtoAdapter.BYTES.encodedSizeWithTag(2, value.itemData)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, SchedulingItem value) throws IOException {
      SchedulingItemType.ADAPTER.encodeWithTag(writer, 1, value.schedulingItemType);
      ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.itemData);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public SchedulingItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: {
            try {
              // A number with no matching constant, such as 3, throws
              // EnumConstantNotFoundException and is kept as an unknown varint under tag 1 rather
              // than lost. The type stays unset, though, so build() below throws unless a later
              // tag 1 carries a known value.
              builder.schedulingItemType(SchedulingItemType.ADAPTER.decode(reader));
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
              builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
            break;
          }
          // A later tag 2 replaces an earlier payload.
          case 2: builder.itemData(ProtoAdapter.BYTES.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            // Unrecognised tags are preserved under their own wire type.
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public SchedulingItem redact(SchedulingItem value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are dropped; the type and the payload bytes pass through unchanged.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
