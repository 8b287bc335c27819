/*
 * Models a protobuf message with two required strings, val under tag 1 and name under tag 2, on
 * the Wire runtime. The nested adapter decodes tags into a Builder and then calls build(), which
 * throws if either field is missing, so incomplete input fails to decode. Encoding writes both
 * tags and then the unknown-field bytes kept from decoding, so unrecognised tags survive a round
 * trip. Instances are immutable; newBuilder() loads their values into a fresh Builder for edits.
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

public final class UserSelectItem extends Message<UserSelectItem, UserSelectItem.Builder> {
  public static final ProtoAdapter<UserSelectItem> ADAPTER = new ProtoAdapter_UserSelectItem();

  private static final long serialVersionUID = 0L;

  /**
   * Declared defaults that nothing here applies: build() rejects a missing field instead of
   * filling in this value.
   */
  public static final String DEFAULT_VAL = "";

  public static final String DEFAULT_NAME = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String val;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String name;

  public UserSelectItem(String val, String name) {
    this(val, name, ByteString.EMPTY);
  }

  /**
   * No null check happens here; Builder.build() is where the required fields are enforced. The
   * two-argument constructor passes ByteString.EMPTY, meaning no unknown fields.
   */
  public UserSelectItem(String val, String name, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.val = val;
    this.name = name;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.val = val;
    builder.name = name;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof UserSelectItem)) return false;
    UserSelectItem o = (UserSelectItem) other;
    // Unknown bytes count too, so two items with equal val and name but different retained unknown
    // fields are not equal.
    return unknownFields().equals(o.unknownFields())
        && val.equals(o.val)
        && name.equals(o.name);
  }

  @Override
  public int hashCode() {
    // The inherited cache uses 0 for not yet computed, so a hash that truly is 0 is recomputed on
    // each call. The result is unknownHash*37 + val hash, then that *37 + name hash.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + val.hashCode();
      result = result * 37 + name.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", val=").append(val);
    builder.append(", name=").append(name);
    // Each field adds a ", " prefix, and replace(0, 2, ...) swaps the first one for the class
    // name. For example, val=a and name=b print as UserSelectItem{val=a, name=b}.
    return builder.replace(0, 2, "UserSelectItem{").append('}').toString();
  }

  private static final class ProtoAdapter_UserSelectItem extends ProtoAdapter<UserSelectItem> {
    ProtoAdapter_UserSelectItem() {
      super(FieldEncoding.LENGTH_DELIMITED, UserSelectItem.class);
    }

    @Override
    public int encodedSize(UserSelectItem value) {
      // Both fields are counted without null checks, matching encode(). This size must equal the
      // bytes encode() writes, since an enclosing message uses it as the length prefix.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.val)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, UserSelectItem value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.val);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public UserSelectItem decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // nextTag() returns -1 at the end of this message; the token from beginMessage, passed to
      // endMessage, bounds reading to this message's own length.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.val(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // Throws here if tag 1 or tag 2 never appeared in the input.
      return builder.build();
    }

    @Override
    public UserSelectItem redact(UserSelectItem value) {
      // Only unknown fields are dropped; val and name are kept as they are.
      Builder builder = value.newBuilder();
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<UserSelectItem, Builder> {
    public String val;

    public String name;

    public Builder() {
    }

    public Builder val(String val) {
      this.val = val;
      return this;
    }

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    @Override
    public UserSelectItem build() {
      if (val == null
          || name == null) {
        throw Internal.missingRequiredFields(val, "val",
            name, "name");
      }
      return new UserSelectItem(val, name, super.buildUnknownFields());
    }
  }
}
