/*
 * An immutable Wire protobuf message that carries only a required journey id. It follows the same
 * pattern as the other messages: a Builder that checks the id in build(), an adapter that encodes
 * tag 1 followed by the unknown-field bytes, and decoding that keeps unrecognised tags.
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

public final class JourneyDetailRequest extends Message<JourneyDetailRequest, JourneyDetailRequest.Builder> {
  /**
   * Shared adapter that the constructor passes to the superclass.
   */
  public static final ProtoAdapter<JourneyDetailRequest> ADAPTER = new ProtoAdapter_JourneyDetailRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied anywhere; a builder with no id fails in build() rather than falling back to 0.
   */
  public static final Long DEFAULT_ID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT64",
      label = WireField.Label.REQUIRED
  )
  public final Long id;

  public JourneyDetailRequest(Long id) {
    this(id, ByteString.EMPTY);
  }

  /**
   * Messages created in code pass ByteString.EMPTY through the one-argument constructor.
   */
  public JourneyDetailRequest(Long id, ByteString unknownFields) {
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
    if (!(other instanceof JourneyDetailRequest)) return false;
    JourneyDetailRequest o = (JourneyDetailRequest) other;
    // id is compared with plain equals() because build() never lets it be null.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited field, where 0 means "not computed", so a true hash of 0 is
    // recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", id=").append(id);
    // The leading ", " is swapped for the prefix, so id 7 prints as "JourneyDetailRequest{id=7}".
    return builder.replace(0, 2, "JourneyDetailRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_JourneyDetailRequest extends ProtoAdapter<JourneyDetailRequest> {
    ProtoAdapter_JourneyDetailRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, JourneyDetailRequest.class);
    }

    @Override
    public int encodedSize(JourneyDetailRequest value) {
      return ProtoAdapter.INT64.encodedSizeWithTag(1, value.id)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, JourneyDetailRequest value) throws IOException {
      ProtoAdapter.INT64.encodeWithTag(writer, 1, value.id);
      writer.writeBytes(value.unknownFields());
    }

    /**
     * If tag 1 appears more than once, the last value wins; if it never appears, build() throws.
     */
    @Override
    public JourneyDetailRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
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

    /**
     * Only the unknown fields are removed; the id is kept unchanged.
     */
    @Override
    public JourneyDetailRequest redact(JourneyDetailRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<JourneyDetailRequest, Builder> {
    public Long id;

    public Builder() {
    }

    public Builder id(Long id) {
      this.id = id;
      return this;
    }

    @Override
    public JourneyDetailRequest build() {
      if (id == null) {
        throw Internal.missingRequiredFields(id, "id");
      }
      return new JourneyDetailRequest(id, super.buildUnknownFields());
    }
  }
}
