/*
 * Models an immutable protobuf request with one optional int32 field, id, created through the
 * nested Builder and serialized by the nested adapter. A null id is accepted throughout: it is
 * skipped on encode, counted as 0 bytes in encodedSize, compared null-safely in equals, hashed as
 * 0 and left out of toString. Decoding never demands tag 1, so an empty payload gives a message
 * whose id is null.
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

public final class DeleteAccountRequest extends Message<DeleteAccountRequest, DeleteAccountRequest.Builder> {
  public static final ProtoAdapter<DeleteAccountRequest> ADAPTER = new ProtoAdapter_DeleteAccountRequest();

  private static final long serialVersionUID = 0L;

  /**
   * Not applied: an unset id stays null, while an explicit 0 is still encoded because only null is
   * skipped.
   */
  public static final Integer DEFAULT_ID = 0;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer id;

  public DeleteAccountRequest(Integer id) {
    this(id, ByteString.EMPTY);
  }

  public DeleteAccountRequest(Integer id, ByteString unknownFields) {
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
    if (!(other instanceof DeleteAccountRequest)) return false;
    DeleteAccountRequest o = (DeleteAccountRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(id, o.id);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null id adds 0 after the multiply by 37; the result is cached in the inherited hashCode
      // field.
      result = result * 37 + (id != null ? id.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // With a null id nothing is appended and replace clamps its range to the empty builder,
    // producing "DeleteAccountRequest{}".
    if (id != null) builder.append(", id=").append(id);
    return builder.replace(0, 2, "DeleteAccountRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<DeleteAccountRequest, Builder> {
    public Integer id;

    public Builder() {
    }

    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    @Override
    public DeleteAccountRequest build() {
      // No required check; a null id passes straight through to the message.
      return new DeleteAccountRequest(id, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_DeleteAccountRequest extends ProtoAdapter<DeleteAccountRequest> {
    ProtoAdapter_DeleteAccountRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, DeleteAccountRequest.class);
    }

    @Override
    public int encodedSize(DeleteAccountRequest value) {
      // id=1 sizes to 2 bytes, a tag byte and a one-byte varint, and id=-1 to 11, since negative
      // int32 values are sign-extended to ten varint bytes.
      return (value.id != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.id) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, DeleteAccountRequest value) throws IOException {
      if (value.id != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public DeleteAccountRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unknown tags are kept with their wire encoding so encode can write them back after
            // id.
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
    public DeleteAccountRequest redact(DeleteAccountRequest value) {
      Builder builder = value.newBuilder();
      // Only unknown fields are cleared; id survives redaction.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
