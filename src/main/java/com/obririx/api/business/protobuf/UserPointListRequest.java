/*
 * Holds an immutable protobuf message with two optional int32 paging values, pageNo on tag 1 and
 * pageSize on tag 2, along with any wire fields it does not recognise. Callers build instances
 * through Builder or the constructors. The nested adapter sizes, writes and reads the bytes, and
 * decode fills a Builder tag by tag before calling build. A null field means the field is absent:
 * encoding, sizing and toString skip it, and equals compares it as null. Unknown fields are kept
 * so that re-encoding reproduces them, and redact drops them.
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

public final class UserPointListRequest extends Message<UserPointListRequest, UserPointListRequest.Builder> {
  public static final ProtoAdapter<UserPointListRequest> ADAPTER = new ProtoAdapter_UserPointListRequest();

  /**
   * Neither the constructors nor decode fall back to this value, so a missing pageNo stays null
   * rather than 0.
   */
  public static final Integer DEFAULT_PAGENO = 0;

  public static final Integer DEFAULT_PAGESIZE = 0;

  private static final long serialVersionUID = 0L;

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageNo;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#INT32"
  )
  public final Integer pageSize;

  public UserPointListRequest(Integer pageNo, Integer pageSize) {
    this(pageNo, pageSize, ByteString.EMPTY);
  }

  public UserPointListRequest(Integer pageNo, Integer pageSize, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.pageNo = pageNo;
    this.pageSize = pageSize;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.pageNo = pageNo;
    builder.pageSize = pageSize;
    // Carrying the unknown fields over means that calling build on an unchanged builder gives a
    // message equal to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserPointListRequest)) return false;
    UserPointListRequest o = (UserPointListRequest) other;
    // Unknown fields take part in equality, so two requests with the same page values but
    // different unrecognised wire bytes are unequal.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(pageNo, o.pageNo)
        && Internal.equals(pageSize, o.pageSize);
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. For
    // pageNo=2 and pageSize=10 with unknown-field hash h, the result is h*1369 + 2*37 + 10.
    int result = super.hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (pageNo != null ? pageNo.hashCode() : 0);
      result = result * 37 + (pageSize != null ? pageSize.hashCode() : 0);
      super.hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (pageNo != null) builder.append(", pageNo=").append(pageNo);
    if (pageSize != null) builder.append(", pageSize=").append(pageSize);
    // Each present field is prefixed with ", " and the first two characters are then replaced by
    // the class name, so pageNo=1, pageSize=20 gives "UserPointListRequest{pageNo=1, pageSize=20}"
    // and two nulls give "UserPointListRequest{}".
    return builder.replace(0, 2, "UserPointListRequest{").append('}').toString();
  }

  public static final class Builder extends Message.Builder<UserPointListRequest, Builder> {
    public Integer pageNo;

    public Integer pageSize;

    public Builder pageNo(Integer pageNo) {
      this.pageNo = pageNo;
      return this;
    }

    public Builder pageSize(Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    @Override
    public UserPointListRequest build() {
      // Both fields are optional, so build performs no checks and either value may be null.
      return new UserPointListRequest(pageNo, pageSize, super.buildUnknownFields());
    }
  }

  private static final class ProtoAdapter_UserPointListRequest extends ProtoAdapter<UserPointListRequest> {
    ProtoAdapter_UserPointListRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, UserPointListRequest.class);
    }

    @Override
    public int encodedSize(UserPointListRequest value) {
      // This must match what encode writes: tag plus varint for each non-null field, plus the raw
      // unknown bytes.
      return (value.pageNo != null ? ProtoAdapter.INT32.encodedSizeWithTag(1, value.pageNo) : 0)
          + (value.pageSize != null ? ProtoAdapter.INT32.encodedSizeWithTag(2, value.pageSize) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserPointListRequest value) throws IOException {
      if (value.pageNo != null) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.pageNo);
      if (value.pageSize != null) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.pageSize);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserPointListRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag returns -1 once the bounds opened by beginMessage are exhausted. A repeated tag
      // overwrites the earlier value.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.pageNo(ProtoAdapter.INT32.decode(reader)); break;
          case 2: builder.pageSize(ProtoAdapter.INT32.decode(reader)); break;
          default: {
            // Unrecognised tags are read according to their wire type and stored, so encode writes
            // them back unchanged.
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
    public UserPointListRequest redact(UserPointListRequest value) {
      Builder builder = value.newBuilder();
      // None of the fields is marked redacted, so redacting only removes unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }
}
