/*
 * Wraps an HTTP request as a protobuf message with five optional fields: client info text, a data
 * byte payload, a 64-bit user id, a token and a distinct id. Builder collects the fields and build
 * never rejects a message, so any subset, including none, is valid. ADAPTER decodes by passing
 * each tag to the matching Builder setter, and encodes only the non-null fields in tag order
 * followed by any unknown fields kept from decoding. The data bytes are carried as they are and
 * never parsed here.
 */
package com.obririx.api.business.protobuf;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class BaseHttpRequest extends Message<BaseHttpRequest, BaseHttpRequest.Builder> {
  public static final ProtoAdapter<BaseHttpRequest> ADAPTER = new ProtoAdapter_BaseHttpRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by build or decode; a field missing from the input stays null,
   * so callers needing the default must substitute it themselves.
   */
  public static final String DEFAULT_CLIENTINFO = "";

  public static final ByteString DEFAULT_DATA = ByteString.EMPTY;

  public static final Long DEFAULT_USERID = 0L;

  public static final String DEFAULT_TOKEN = "";

  public static final String DEFAULT_DISTINCTID = "";

  /**
   * 客户端信息
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String clientInfo;

  /**
   * 请求参数数据
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BYTES"
  )
  public final ByteString data;

  /**
   * 请求用户ID
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long userId;

  /**
   * 请求Token
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String token;

  /**
   * 请求DistinctId
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String distinctId;

  /**
   * Every argument may be null; this form starts with no unknown fields.
   */
  public BaseHttpRequest(String clientInfo, ByteString data, Long userId, String token,
      String distinctId) {
    this(clientInfo, data, userId, token, distinctId, ByteString.EMPTY);
  }

  public BaseHttpRequest(String clientInfo, ByteString data, Long userId, String token,
      String distinctId, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.clientInfo = clientInfo;
    this.data = data;
    this.userId = userId;
    this.token = token;
    this.distinctId = distinctId;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.clientInfo = clientInfo;
    builder.data = data;
    builder.userId = userId;
    builder.token = token;
    builder.distinctId = distinctId;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof BaseHttpRequest)) return false;
    BaseHttpRequest o = (BaseHttpRequest) other;
    // Every field goes through Internal.equals, so nulls compare equal to nulls, and data is a
    // ByteString compared by its bytes. Unknown fields take part, so messages that differ only in
    // unrecognized tags are not equal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(clientInfo, o.clientInfo)
        && Internal.equals(data, o.data)
        && Internal.equals(userId, o.userId)
        && Internal.equals(token, o.token)
        && Internal.equals(distinctId, o.distinctId);
  }

  @Override
  public int hashCode() {
    // The inherited hashCode field caches the result, with zero meaning not computed, so a hash
    // that really is zero is recomputed on each call. Each field multiplies the running value by
    // 37 and adds its hash, or 0 when null.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (clientInfo != null ? clientInfo.hashCode() : 0);
      result = result * 37 + (data != null ? data.hashCode() : 0);
      result = result * 37 + (userId != null ? userId.hashCode() : 0);
      result = result * 37 + (token != null ? token.hashCode() : 0);
      result = result * 37 + (distinctId != null ? distinctId.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Only non-null fields are printed, each with a leading ", ". With all fields null the buffer
    // is empty and replace clamps its end to the length, giving "BaseHttpRequest{}"; with userId 5
    // alone, ", userId=5" becomes "BaseHttpRequest{userId=5}".
    if (clientInfo != null) builder.append(", clientInfo=").append(clientInfo);
    if (data != null) builder.append(", data=").append(data);
    if (userId != null) builder.append(", userId=").append(userId);
    if (token != null) builder.append(", token=").append(token);
    if (distinctId != null) builder.append(", distinctId=").append(distinctId);
    return builder.replace(0, 2, "BaseHttpRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<BaseHttpRequest, Builder> {
    public String clientInfo;

    public ByteString data;

    public Long userId;

    public String token;

    public String distinctId;

    public Builder() {
    }

    /**
     * 客户端信息
     */
    public Builder clientInfo(String clientInfo) {
      this.clientInfo = clientInfo;
      return this;
    }

    /**
     * 请求参数数据
     */
    public Builder data(ByteString data) {
      this.data = data;
      return this;
    }

    /**
     * 请求用户ID
     */
    public Builder userId(Long userId) {
      this.userId = userId;
      return this;
    }

    /**
     * 请求Token
     */
    public Builder token(String token) {
      this.token = token;
      return this;
    }

    /**
     * 请求DistinctId
     */
    public Builder distinctId(String distinctId) {
      this.distinctId = distinctId;
      return this;
    }

    @Override
    public BaseHttpRequest build() {
      // No field is required, so decoding empty input yields a message whose fields are all null.
      return new BaseHttpRequest(clientInfo, data, userId, token, distinctId, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_BaseHttpRequest extends ProtoAdapter<BaseHttpRequest> {
    ProtoAdapter_BaseHttpRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, BaseHttpRequest.class);
    }

    @Override
    public int encodedSize(BaseHttpRequest value) {
      // Must match encode field by field. Example: userId 300 takes a tag byte and a two-byte
      // varint, 3 bytes; a 5-byte data payload takes a tag byte, a length byte and 5, 7 bytes;
      // together 10 before unknown fields. A negative INT64 takes ten varint bytes.
      return (value.clientInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.clientInfo) : 0)
          + (value.data != null ? ProtoAdapter.BYTES.encodedSizeWithTag(2, value.data) : 0)
          + (value.userId != null ? ProtoAdapter.INT64.encodedSizeWithTag(3, value.userId) : 0)
          + (value.token != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.token) : 0)
          + (value.distinctId != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.distinctId) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, BaseHttpRequest value) throws IOException {
      // Null fields are left out of the output entirely, and written fields go out in tag order
      // before the raw unknown bytes.
      if (value.clientInfo != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.clientInfo);
      }
      if (value.data != null) {
        ProtoAdapter.BYTES.encodeWithTag(writer, 2, value.data);
      }
      if (value.userId != null) {
        ProtoAdapter.INT64.encodeWithTag(writer, 3, value.userId);
      }
      if (value.token != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.token);
      }
      if (value.distinctId != null) {
        ProtoAdapter.STRING.encodeWithTag(writer, 5, value.distinctId);
      }
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public BaseHttpRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      // endMessage must get the token from beginMessage to close this message's bounds; nextTag
      // returns -1 at its end. A repeated tag keeps the last value read, since each setter
      // overwrites.
      long token = reader.beginMessage();
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.clientInfo(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.data(ProtoAdapter.BYTES.decode(reader)); break;
          case 3: builder.userId(ProtoAdapter.INT64.decode(reader)); break;
          case 4: builder.token(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.distinctId(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // Unrecognized tags are read in their raw wire form and kept on the builder, so encode
            // writes them back after the known fields.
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
    public BaseHttpRequest redact(BaseHttpRequest value) {
      // No field is marked redacted, so redaction here only removes unknown fields and keeps
      // token, userId and the rest as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
