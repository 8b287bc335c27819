/*
 * Defines the ad-slot message with two required fields (id, imgUrl) and three optional ones
 * (actionUrl, pullTime, extendedInfo), and its protobuf binary form. Callers fill a Builder, and
 * build() rejects a message that lacks a required field. The nested adapter turns messages into
 * tagged bytes and back. Decoding goes through the same Builder, so input missing tag 1 or 2 fails
 * too. Tags the adapter does not know are kept as unknown-field bytes and written out again on
 * encode, so they survive a decode/encode round trip.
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
 * 运营广告位实体
 */
public final class OperationAD extends Message<OperationAD, OperationAD.Builder> {
  /**
   * Single shared adapter that the constructor hands to the Message base class; every encode,
   * decode and size call for this type goes through it.
   */
  public static final ProtoAdapter<OperationAD> ADAPTER = new ProtoAdapter_OperationAD();

  private static final long serialVersionUID = 0L;

  /**
   * None of these default constants is read in this class: a field absent from decoded input stays
   * null rather than taking its default.
   */
  public static final Integer DEFAULT_ID = 0;

  public static final String DEFAULT_IMGURL = "";

  public static final String DEFAULT_ACTIONURL = "";

  public static final Long DEFAULT_PULLTIME = 0L;

  public static final String DEFAULT_EXTENDEDINFO = "";

  /**
   * 广告位ID
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32",
      label = WireField.Label.REQUIRED
  )
  public final Integer id;

  /**
   * 图片地址
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String imgUrl;

  /**
   * 动作地址
   */
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  /**
   * Tag 4, optional 64-bit value; null means absent, and then nothing is written for it.
   */
  @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#INT64"
  )
  public final Long pullTime;

  /**
   * 扩展信息
   */
  @WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String extendedInfo;

  public OperationAD(Integer id, String imgUrl, String actionUrl, Long pullTime,
      String extendedInfo) {
    // Delegates with an empty unknown-field payload, so encoding writes only the five known
    // fields.
    this(id, imgUrl, actionUrl, pullTime, extendedInfo, ByteString.EMPTY);
  }

  public OperationAD(Integer id, String imgUrl, String actionUrl, Long pullTime,
      String extendedInfo, ByteString unknownFields) {
    // The base class keeps the adapter and the unknown bytes, which encode() later appends
    // verbatim.
    super(ADAPTER, unknownFields);
    this.id = id;
    this.imgUrl = imgUrl;
    this.actionUrl = actionUrl;
    this.pullTime = pullTime;
    this.extendedInfo = extendedInfo;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.id = id;
    builder.imgUrl = imgUrl;
    builder.actionUrl = actionUrl;
    builder.pullTime = pullTime;
    builder.extendedInfo = extendedInfo;
    // Copies the unknown bytes so that a message rebuilt from this builder still re-emits fields
    // this class does not model.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof OperationAD)) return false;
    OperationAD o = (OperationAD) other;
    // id and imgUrl are dereferenced directly because build() guarantees they are non-null. The
    // optional fields use the null-safe Internal.equals, so two nulls compare equal. Unknown bytes
    // take part, so messages that differ only in unrecognised fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && id.equals(o.id)
        && imgUrl.equals(o.imgUrl)
        && Internal.equals(actionUrl, o.actionUrl)
        && Internal.equals(pullTime, o.pullTime)
        && Internal.equals(extendedInfo, o.extendedInfo);
  }

  @Override
  public int hashCode() {
    // Caches the hash in the base class's hashCode field, with 0 meaning not yet computed. A
    // message whose hash really is 0 is recomputed on every call, which gives the same value. Null
    // optional fields contribute 0.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + id.hashCode();
      result = result * 37 + imgUrl.hashCode();
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      result = result * 37 + (pullTime != null ? pullTime.hashCode() : 0);
      result = result * 37 + (extendedInfo != null ? extendedInfo.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", id=").append(id);
    builder.append(", imgUrl=").append(imgUrl);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    if (pullTime != null) builder.append(", pullTime=").append(pullTime);
    if (extendedInfo != null) builder.append(", extendedInfo=").append(extendedInfo);
    // Every part starts with a two-character separator, and the first one is overwritten by the
    // class prefix. For example, id=3 and imgUrl=a with nothing else set gives "OperationAD{id=3,
    // imgUrl=a}".
    return builder.replace(0, 2, "OperationAD{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<OperationAD, Builder> {
    public Integer id;

    public String imgUrl;

    public String actionUrl;

    public Long pullTime;

    public String extendedInfo;

    public Builder() {
    }

    /**
     * 广告位ID
     */
    public Builder id(Integer id) {
      this.id = id;
      return this;
    }

    /**
     * 图片地址
     */
    public Builder imgUrl(String imgUrl) {
      this.imgUrl = imgUrl;
      return this;
    }

    /**
     * 动作地址
     */
    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    public Builder pullTime(Long pullTime) {
      this.pullTime = pullTime;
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
    public OperationAD build() {
      // Throws with the names of whichever required fields are still null, for example only
      // "imgUrl" when id is set.
      if (id == null || imgUrl == null) {
        throw Internal.missingRequiredFields(id, "id", imgUrl, "imgUrl");
      }
      // Any unknown fields added while decoding are packed into the bytes passed to the new
      // message.
      return new OperationAD(id, imgUrl, actionUrl, pullTime, extendedInfo, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_OperationAD extends ProtoAdapter<OperationAD> {
    ProtoAdapter_OperationAD() {
      // Length-delimited encoding, because an embedded message is written as a length prefix
      // followed by its bytes.
      super(FieldEncoding.LENGTH_DELIMITED, OperationAD.class);
    }

    @Override
    public int encodedSize(OperationAD value) {
      // Must count exactly the fields encode() writes, with the same null checks; otherwise the
      // length prefix of an enclosing message would not match the bytes written.
      return ProtoAdapter.INT32.encodedSizeWithTag(1, value.id)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.imgUrl)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.actionUrl) : 0)
          + (value.pullTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.pullTime) : 0)
          + (value.extendedInfo != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.extendedInfo) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, OperationAD value) throws IOException {
      ProtoAdapter.INT32.encodeWithTag(writer, 1, value.id);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.imgUrl);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.actionUrl);
      if (value.pullTime != null) ProtoAdapter.INT64.encodeWithTag(writer, 4, value.pullTime);
      if (value.extendedInfo != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.extendedInfo);
      // Unknown fields go after the known ones, in the byte form in which they were captured.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public OperationAD decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() yields -1 at the end of this message. If a tag appears twice, the later value
      // overwrites the earlier one in the builder.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.id(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.imgUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.pullTime(ProtoAdapter.INT64.decode(reader)); break;
          case 5: builder.extendedInfo(ProtoAdapter.STRING.decode(reader)); break;
          // An unrecognised tag is read with the raw adapter for its wire type and stored, so its
          // bytes are written again on re-encode.
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // build() runs the required-field check, so input without tag 1 or tag 2 ends in an
      // exception rather than a partial message.
      return builder.build();
    }

    @Override
    public OperationAD redact(OperationAD value) {
      // Only the unknown fields are dropped; all five known fields are copied unchanged, so a
      // valid message always rebuilds.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
