/*
 * Immutable wire message returned for a publish, carrying one nested CircleInfoItem under tag 1.
 * Its private adapter sizes, writes and reads that single optional field, skipping it when null,
 * and keeps any other tag as unknown fields that are written back after it. The Builder and
 * newBuilder move the item and unknown fields between mutable and immutable forms, and redact
 * delegates to the item's own adapter while dropping unknown fields.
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

public final class CircleInfoPublishResponse extends Message<CircleInfoPublishResponse, CircleInfoPublishResponse.Builder> {
  public static final ProtoAdapter<CircleInfoPublishResponse> ADAPTER = new ProtoAdapter_CircleInfoPublishResponse();

  private static final long serialVersionUID = 0L;

  /**
   * 文章详情信息
   */
  @WireField(
      tag = 1,
      adapter = "com.obririx.api.business.protobuf.CircleInfoItem#ADAPTER"
  )
  public final CircleInfoItem circleInfoItem;

  public CircleInfoPublishResponse(CircleInfoItem circleInfoItem) {
    this(circleInfoItem, ByteString.EMPTY);
  }

  public CircleInfoPublishResponse(CircleInfoItem circleInfoItem, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    // The item is stored by reference; no copy is made here.
    this.circleInfoItem = circleInfoItem;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.circleInfoItem = circleInfoItem;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CircleInfoPublishResponse)) return false;
    CircleInfoPublishResponse o = (CircleInfoPublishResponse) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(circleInfoItem, o.circleInfoItem);
  }

  @Override
  public int hashCode() {
    // Cached in the superclass field with 0 meaning not yet computed; the result is unknownHash *
    // 37 + itemHash, with 0 for a missing item.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (circleInfoItem != null ? circleInfoItem.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (circleInfoItem != null) builder.append(", circleInfoItem=").append(circleInfoItem);
    // With no item the buffer is empty, replace clamps its end to length 0, and the output is
    // CircleInfoPublishResponse{}.
    return builder.replace(0, 2, "CircleInfoPublishResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CircleInfoPublishResponse, Builder> {
    public CircleInfoItem circleInfoItem;

    public Builder() {
    }

    /**
     * 文章详情信息
     */
    public Builder circleInfoItem(CircleInfoItem circleInfoItem) {
      this.circleInfoItem = circleInfoItem;
      return this;
    }

    @Override
    public CircleInfoPublishResponse build() {
      return new CircleInfoPublishResponse(circleInfoItem, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CircleInfoPublishResponse extends ProtoAdapter<CircleInfoPublishResponse> {
    ProtoAdapter_CircleInfoPublishResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CircleInfoPublishResponse.class);
    }

    @Override
    public int encodedSize(CircleInfoPublishResponse value) {
      // A null item adds 0 bytes, matching encode, which then writes nothing for tag 1.
      return (value.circleInfoItem != null ? CircleInfoItem.ADAPTER.encodedSizeWithTag(1, value.circleInfoItem) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CircleInfoPublishResponse value) throws IOException {
      if (value.circleInfoItem != null) CircleInfoItem.ADAPTER.encodeWithTag(writer, 1, value.circleInfoItem);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CircleInfoPublishResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, each decoded item replaces the previous one, so the
          // last wins.
          case 1: builder.circleInfoItem(CircleInfoItem.ADAPTER.decode(reader)); break;
          default: {
            // Unrecognised tags are read raw by wire type and preserved as unknown fields.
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
    public CircleInfoPublishResponse redact(CircleInfoPublishResponse value) {
      Builder builder = value.newBuilder();
      // The item adapter's redact is only called when an item is present, so a response without
      // one stays without one.
      if (builder.circleInfoItem != null) builder.circleInfoItem = CircleInfoItem.ADAPTER.redact(builder.circleInfoItem);
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
