/*
 * Models a protobuf message with two optional strings, content under tag 1 and actionUrl under tag
 * 2, on the Wire runtime. Here null means absent: encodedSize, encode, equals, hashCode and
 * toString each check for null, and encode leaves a null field out of the output. The nested
 * adapter decodes into a Builder whose build() never throws, so an empty payload yields a UserTips
 * with both fields null. Unknown tags are kept as raw bytes and written back after the known
 * fields.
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

public final class UserTips extends Message<UserTips, UserTips.Builder> {
  public static final ProtoAdapter<UserTips> ADAPTER = new ProtoAdapter_UserTips();

  private static final long serialVersionUID = 0L;

  /**
   * Declared defaults only; decoding leaves an absent field null rather than setting this value.
   */
  public static final String DEFAULT_CONTENT = "";

  public static final String DEFAULT_ACTIONURL = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String content;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionUrl;

  public UserTips(String content, String actionUrl) {
    this(content, actionUrl, ByteString.EMPTY);
  }

  public UserTips(String content, String actionUrl, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.content = content;
    this.actionUrl = actionUrl;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.content = content;
    builder.actionUrl = actionUrl;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserTips)) return false;
    UserTips o = (UserTips) other;
    // Internal.equals treats two nulls as equal, so an absent field matches an absent field.
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(content, o.content)
        && Internal.equals(actionUrl, o.actionUrl);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // A null field adds 0 to the hash, which keeps the hash consistent with the null-tolerant
      // equals.
      result = result * 37 + (content != null ? content.hashCode() : 0);
      result = result * 37 + (actionUrl != null ? actionUrl.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (content != null) builder.append(", content=").append(content);
    if (actionUrl != null) builder.append(", actionUrl=").append(actionUrl);
    // Null fields are skipped. If both are null the builder is empty, and replace(0, 2, ...)
    // simply inserts the prefix, giving UserTips{}.
    return builder.replace(0, 2, "UserTips{").append('}').toString();
  }

  private static final class ProtoAdapter_UserTips extends ProtoAdapter<UserTips> {
    ProtoAdapter_UserTips() {
      super(FieldEncoding.LENGTH_DELIMITED, UserTips.class);
    }

    @Override
    public int encodedSize(UserTips value) {
      // Only non-null fields are counted, mirroring encode(), so the length an enclosing message
      // writes matches the bytes emitted.
      return (value.content != null ? ProtoAdapter.STRING.encodedSizeWithTag(1, value.content) : 0)
          + (value.actionUrl != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.actionUrl) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserTips value) throws IOException {
      if (value.content != null) ProtoAdapter.STRING.encodeWithTag(writer, 1, value.content);
      if (value.actionUrl != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.actionUrl);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserTips decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // Reads until -1 marks the end of this message. A repeated tag overwrites the earlier value,
      // because each case just calls the setter.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.content(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.actionUrl(ProtoAdapter.STRING.decode(reader)); break;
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
    public UserTips redact(UserTips value) {
      // Only unknown fields are removed; content and actionUrl are kept.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserTips, Builder> {
    public String content;

    public String actionUrl;

    public Builder() {
    }

    public Builder content(String content) {
      this.content = content;
      return this;
    }

    public Builder actionUrl(String actionUrl) {
      this.actionUrl = actionUrl;
      return this;
    }

    @Override
    public UserTips build() {
      // There is no presence check, so any field left unset stays null.
      return new UserTips(content, actionUrl, super.buildUnknownFields());
    }
  }
}
