/*
 * Defines a response message with one optional string field, activityUrl, along with its Builder
 * and a private Wire adapter. The adapter writes the string under tag 1 only when it is set,
 * followed by any unknown fields kept from decoding. decode rebuilds through a Builder, so a
 * message without tag 1 comes back with activityUrl null.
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

public final class CommentResponse extends Message<CommentResponse, CommentResponse.Builder> {
  public static final ProtoAdapter<CommentResponse> ADAPTER = new ProtoAdapter_CommentResponse();

  private static final long serialVersionUID = 0L;

  /**
   * Not substituted for a missing value: an unset activityUrl stays null rather than taking this
   * default.
   */
  public static final String DEFAULT_ACTIVITYURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String activityUrl;

  public CommentResponse(String activityUrl) {
    this(activityUrl, ByteString.EMPTY);
  }

  public CommentResponse(String activityUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.activityUrl = activityUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.activityUrl = activityUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CommentResponse)) return false;
    CommentResponse o = (CommentResponse) other;
    // Unknown fields count toward equality, and Internal.equals treats two null URLs as equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(activityUrl, o.activityUrl);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field, with 0 marking not yet computed; a null URL adds 0
    // to the unknown-fields hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (activityUrl != null ? activityUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (activityUrl != null) builder.append(", activityUrl=").append(activityUrl);
    // With activityUrl null nothing is appended, but replace clamps its end to the empty buffer,
    // so the result is CommentResponse{}.
    return builder.replace(0, 2, "CommentResponse{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<CommentResponse, Builder> {
    public String activityUrl;

    public Builder() {
    }

    public Builder activityUrl(String activityUrl) {
      this.activityUrl = activityUrl;
      return this;
    }

    @Override
    public CommentResponse build() {
      return new CommentResponse(activityUrl, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_CommentResponse extends ProtoAdapter<CommentResponse> {
    ProtoAdapter_CommentResponse() {
      super(FieldEncoding.LENGTH_DELIMITED, CommentResponse.class);
    }

    @Override
    public int encodedSize(CommentResponse value) {
      // Tag 1 adds nothing to the size when the URL is null, matching encode(), which skips it in
      // the same case.
      return (value.activityUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.activityUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CommentResponse value) throws IOException {
      if (value.activityUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.activityUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CommentResponse decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // A repeated tag 1 overwrites the earlier value. Any other tag is kept raw as an unknown
      // field and written back by encode().
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.activityUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public CommentResponse redact(CommentResponse value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
