/*
 * Defines the pull request for ad slots and its protobuf binary form, carrying one required field,
 * lastId, and two optional ones, lastPullTime and extendedInfo. Messages are assembled through the
 * Builder, whose build() throws if lastId is null. The nested adapter encodes and decodes tags 1
 * to 3, and it stores every other tag as unknown bytes that are re-emitted on encode. Decoding
 * also ends in build(), so input without tag 1 fails.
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
 * 运营广告位拉取请求
 */
public final class OperationADPullRequest extends Message<OperationADPullRequest, OperationADPullRequest.Builder> {
  /**
   * Shared adapter passed to the base class by the constructor and used for all binary reading and
   * writing of this type.
   */
  public static final ProtoAdapter<OperationADPullRequest> ADAPTER = new ProtoAdapter_OperationADPullRequest();

  private static final long serialVersionUID = 0L;

  /**
   * These defaults are not applied by the code here; an absent optional field decodes to null.
   */
  public static final Integer DEFAULT_LASTID = 0;

  public static final Long DEFAULT_LASTPULLTIME = 0L;

  public static final String DEFAULT_EXTENDEDINFO = "";

  /**
   * 上次拉取的最后一个ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer lastId;

  /**
   * 上次拉取时间
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long lastPullTime;

  /**
   * 扩展信息
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extendedInfo;

  public OperationADPullRequest(Integer lastId, Long lastPullTime, String extendedInfo) {
    // Starts with no unknown fields, so only the three known tags are encoded.
    this(lastId, lastPullTime, extendedInfo, ByteString.EMPTY);
  }

  public OperationADPullRequest(Integer lastId, Long lastPullTime, String extendedInfo,
      ByteString unknownFields) {
    // Keeps the adapter and the unknown bytes in the base class for later encoding, equality and
    // hashing.
    super(ADAPTER, unknownFields);
    this.lastId = lastId;
    this.lastPullTime = lastPullTime;
    this.extendedInfo = extendedInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.lastId = lastId;
    builder.lastPullTime = lastPullTime;
    builder.extendedInfo = extendedInfo;
    // Carries the unknown bytes into the builder so that a copy keeps them.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OperationADPullRequest)) return false;
    OperationADPullRequest o = (OperationADPullRequest) other;
    // lastId can use equals directly because build() never produces a null lastId. The two
    // optional fields compare null-safely, and the unknown bytes must match as well.
    return unknownFields().equals(o.unknownFields())
        && lastId.equals(o.lastId)
        && Internal.equals(lastPullTime, o.lastPullTime)
        && Internal.equals(extendedInfo, o.extendedInfo);
  }

  @Override
  public int hashCode() {
    // Lazily cached in the base class's field, with 0 meaning not computed yet. With nothing else
    // set, the result starts from the unknown bytes' hash and folds in lastId times 37.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + lastId.hashCode();
      result = result * 37 + (lastPullTime != null ? lastPullTime.hashCode() : 0);
      result = result * 37 + (extendedInfo != null ? extendedInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", lastId=").append(lastId);
    if (lastPullTime != null) builder.append(", lastPullTime=").append(lastPullTime);
    if (extendedInfo != null) builder.append(", extendedInfo=").append(extendedInfo);
    // The leading ", " of the first part is replaced by the prefix, so lastId=7 alone prints
    // "OperationADPullRequest{lastId=7}".
    return builder.replace(0, 2, "OperationADPullRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OperationADPullRequest, Builder> {
    public Integer lastId;

    public Long lastPullTime;

    public String extendedInfo;

    public Builder() {
    }

    /**
     * 上次拉取的最后一个ID
     */
    public Builder lastId(Integer lastId) {
      this.lastId = lastId;
      return this;
    }

    /**
     * 上次拉取时间
     */
    public Builder lastPullTime(Long lastPullTime) {
      this.lastPullTime = lastPullTime;
      return this;
    }

    /**
     * 扩展信息
     */
    public Builder extendedInfo(String extendedInfo) {
      this.extendedInfo = extendedInfo;
      return this;
    }

    @Override
    public OperationADPullRequest build() {
      if (lastId == null) {
        // Only lastId is required here, so the exception reports that single name.
        throw Internal.missingRequiredFields(lastId, "lastId");
      }
      // Unknown fields collected during decode are handed to the message as bytes.
      return new OperationADPullRequest(lastId, lastPullTime, extendedInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OperationADPullRequest extends ProtoAdapter<OperationADPullRequest> {
    ProtoAdapter_OperationADPullRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, OperationADPullRequest.class);
    }

    @Override
    public int encodedSize(OperationADPullRequest value) {
      // Mirrors encode(): lastId is always counted, and the optional tags only when non-null, plus
      // the stored unknown bytes.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.lastId)
          + (value.lastPullTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(2, value.lastPullTime) : 0)
          + (value.extendedInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.extendedInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OperationADPullRequest value) throws IOException {
      // lastId is written unconditionally, which relies on build() having rejected null.
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.lastId);
      if (value.lastPullTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 2, value.lastPullTime);
      if (value.extendedInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.extendedInfo);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OperationADPullRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop reads tags until -1 marks the end of this message; for a repeated tag the last
      // value wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.lastId(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.lastPullTime(ProtoAdapter.INT64.decode(reader)); break;
          case 3: builder.extendedInfo(ProtoAdapter.STRING.decode(reader)); break;
          // Unknown tags are decoded by their wire type and kept, not dropped.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // A decode of bytes without tag 1 fails here through the required-field check.
      return builder.build();
    }

    @Override
    public OperationADPullRequest redact(OperationADPullRequest value) {
      // Removes only the unknown fields; known values stay, and lastId is still set, so build()
      // succeeds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
