/*
 * Holds one selectable option of a user-info entry, a value string and its display text, as an
 * immutable Wire protobuf message. Both fields are required: the Builder's build() refuses to
 * create the message unless both are set. The adapter's decode also goes through build(), so wire
 * data lacking either tag fails to decode. Because of that guarantee, equals, hashCode, toString
 * and the encoders use both fields without null checks.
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

public final class UserInfoOption extends Message<UserInfoOption, UserInfoOption.Builder> {
  public static final ProtoAdapter<UserInfoOption> ADAPTER = new ProtoAdapter_UserInfoOption();

  private static final long serialVersionUID = 0L;

  /**
   * No code here applies these defaults, so both fields must be set explicitly.
   */
  public static final String DEFAULT_VAL = "";

  public static final String DEFAULT_TEXT = "";

  /**
   * val string
   */
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String val;

  /**
   * 说明文字
   */
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String text;

  public UserInfoOption(String val, String text) {
    this(val, text, ByteString.EMPTY);
  }

  /**
   * Unlike build(), this constructor accepts null for either field.
   */
  public UserInfoOption(String val, String text, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.val = val;
    this.text = text;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.val = val;
    builder.text = text;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserInfoOption)) return false;
    UserInfoOption o = (UserInfoOption) other;
    // val and text are compared directly because build() makes them non-null. Two options with the
    // same strings but different unknown bytes are not equal.
    return unknownFields().equals(o.unknownFields())
        && val.equals(o.val)
        && text.equals(o.text);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // For example, a running value of 1 and a val hashing to 3 give 1 * 37 + 3 = 40, and text is
      // then folded in the same way.
      result = result * 37 + val.hashCode();
      result = result * 37 + text.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // An option with val a and text b prints as UserInfoOption{val=a, text=b} once the leading
    // comma is replaced.
    builder.append(", val=").append(val);
    builder.append(", text=").append(text);
    return builder.replace(0, 2, "UserInfoOption{").append('}').toString();
  }

  private static final class ProtoAdapter_UserInfoOption extends ProtoAdapter<UserInfoOption> {
    ProtoAdapter_UserInfoOption() {
      super(FieldEncoding.LENGTH_DELIMITED, UserInfoOption.class);
    }

    @Override
    public int encodedSize(UserInfoOption value) {
      // Both fields are always counted, matching encode exactly, because neither may be null.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.val)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.text)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserInfoOption value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.val);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.text);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserInfoOption decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // If a tag repeats, the later string replaces the earlier one.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.val(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.text(ProtoAdapter.STRING.decode(reader)); break;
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
    public UserInfoOption redact(UserInfoOption value) {
      Builder builder = value.newBuilder();
      // No declared field is redacted here; only the unknown bytes are removed.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserInfoOption, Builder> {
    public String val;

    public String text;

    public Builder() {
    }

    /**
     * val string
     */
    public Builder val(String val) {
      this.val = val;
      return this;
    }

    /**
     * 说明文字
     */
    public Builder text(String text) {
      this.text = text;
      return this;
    }

    @Override
    public UserInfoOption build() {
      // The exception names whichever of val and text is still null. For example, a builder with
      // only val set reports text as missing.
      if (val == null
          || text == null) {
        throw Internal.missingRequiredFields(val, "val",
            text, "text");
      }
      return new UserInfoOption(val, text, super.buildUnknownFields());
    }
  }
}
