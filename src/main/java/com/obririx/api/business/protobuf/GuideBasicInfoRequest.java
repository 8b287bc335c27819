/*
 * Defines a protobuf request message carrying a single required 64-bit id at tag 1, with a Builder
 * and a Wire adapter for its binary form. Both build() and the adapter's decode, which ends by
 * calling build(), refuse a message without an id. That lets equality, hashing and encoding use
 * the id without null checks.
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

public final class GuideBasicInfoRequest extends Message<GuideBasicInfoRequest, GuideBasicInfoRequest.Builder> {
  public static final ProtoAdapter<GuideBasicInfoRequest> ADAPTER = new ProtoAdapter_GuideBasicInfoRequest();

  public static final Long DEFAULT_ID = 0L;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  public GuideBasicInfoRequest(Long id) {
    this(id, ByteString.EMPTY);
  }

  public GuideBasicInfoRequest(Long id, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.id = id;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof GuideBasicInfoRequest)) return false;
    GuideBasicInfoRequest o = (GuideBasicInfoRequest) other;
    // id is compared without a null guard; messages made by build() or decode always carry one.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Long.hashCode folds the high and low 32 bits together. The result is cached, with 0
      // meaning not yet computed.
      result = result * 37 + id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // id is always printed, so an id of 5 gives "GuideBasicInfoRequest{id=5}".
    builder.append(", id=").append(id);
    return builder.replace(0, 2, "GuideBasicInfoRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<GuideBasicInfoRequest, Builder> {
    public Long id;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    @Override
    public GuideBasicInfoRequest build() {
      // A missing id is rejected here, which also covers decoded input that has no tag 1.
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      return new GuideBasicInfoRequest(id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_GuideBasicInfoRequest extends ProtoAdapter<GuideBasicInfoRequest> {
    ProtoAdapter_GuideBasicInfoRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, GuideBasicInfoRequest.class);
    }

    @Override
    public int encodedSize(GuideBasicInfoRequest value) {
      // The size is a one-byte key plus the id as a varint. An id of 300 takes two varint bytes,
      // for 3 in all, while any negative id takes ten, for 11.
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, GuideBasicInfoRequest value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public GuideBasicInfoRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // If tag 1 appears more than once, the last value decoded wins.
          case 1: builder.id(ProtoAdapter.INT64.decode(reader)); break;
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
    public GuideBasicInfoRequest redact(GuideBasicInfoRequest value) {
      // With no nested messages to redact, redaction only drops unknown fields.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
