/*
 * Protobuf message carrying one optional string, wechatCode, at tag 1, with a Builder for
 * construction and a nested adapter for the wire form. Decoding fills a Builder field by field,
 * keeps unrecognized tags as unknown bytes and then builds. No field is required, so build never
 * rejects input, and an empty byte stream decodes to a message whose wechatCode is null. redact
 * keeps wechatCode and clears only the unknown bytes.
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

/**
 * 微信绑定请求
 */
public final class WechatBindRequest extends Message<WechatBindRequest, WechatBindRequest.Builder> {
  public static final ProtoAdapter<WechatBindRequest> ADAPTER = new ProtoAdapter_WechatBindRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_WECHATCODE = "";

  /**
   * 微信 code
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String wechatCode;

  /**
   * Records no unknown fields. A null code is accepted and is simply left out of the encoded form.
   */
  public WechatBindRequest(String wechatCode) {
    this(wechatCode, ByteString.EMPTY);
  }

  public WechatBindRequest(String wechatCode, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.wechatCode = wechatCode;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.wechatCode = wechatCode;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof WechatBindRequest)) return false;
    WechatBindRequest o = (WechatBindRequest) other;
    // Besides comparing the code null-safely, this also compares unknown bytes, so two requests
    // with the same code but different retained unknown fields are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(wechatCode, o.wechatCode);
  }

  @Override
  public int hashCode() {
    // Cached in the inherited hashCode field; a computed value of 0 is recomputed on every call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (wechatCode != null ? wechatCode.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // When wechatCode is null the builder stays empty, and replace clamps its end to the length,
    // so the result is WechatBindRequest{}.
    if (wechatCode != null) builder.append(", wechatCode=").append(wechatCode);
    return builder.replace(0, 2, "WechatBindRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<WechatBindRequest, Builder> {
    public String wechatCode;

    public Builder() {
    }

    /**
     * 微信 code
     */
    public Builder wechatCode(String wechatCode) {
      this.wechatCode = wechatCode;
      return this;
    }

    @Override
    public WechatBindRequest build() {
      return new WechatBindRequest(wechatCode, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_WechatBindRequest extends ProtoAdapter<WechatBindRequest> {
    ProtoAdapter_WechatBindRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, WechatBindRequest.class);
    }

    @Override
    public int encodedSize(WechatBindRequest value) {
      // An absent code adds 0 bytes, matching encode, which skips it.
      return (value.wechatCode != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.wechatCode) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, WechatBindRequest value) throws IOException {
      if (value.wechatCode != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.wechatCode);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public WechatBindRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Loops until nextTag returns -1; a repeated tag 1 leaves the last string in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.wechatCode(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      return builder.build();
    }

    @Override
    public WechatBindRequest redact(WechatBindRequest value) {
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
