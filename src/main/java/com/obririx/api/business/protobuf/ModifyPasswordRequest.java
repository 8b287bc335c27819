/*
 * Carries the current and the new password as a protobuf message with two required string fields,
 * encoded and decoded through the Wire runtime. The nested adapter writes oldPassword as tag 1 and
 * newPassword as tag 2 and reads them back into a Builder. That Builder's build() rejects input in
 * which either field is missing. Tags the class does not recognise are kept as unknownFields,
 * re-emitted on encode and included in equality. newBuilder() lets a caller derive a modified copy
 * without touching the original.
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
 * 修改密码
 */
public final class ModifyPasswordRequest extends Message<ModifyPasswordRequest, ModifyPasswordRequest.Builder> {
  /**
   * The constructor hands this single adapter to every instance, so all serialization of this type
   * goes through ProtoAdapter_ModifyPasswordRequest.
   */
  public static final ProtoAdapter<ModifyPasswordRequest> ADAPTER = new ProtoAdapter_ModifyPasswordRequest();

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_OLDPASSWORD = "";

  public static final String DEFAULT_NEWPASSWORD = "";

  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String oldPassword;

  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.REQUIRED
  )
  public final String newPassword;

  public ModifyPasswordRequest(String oldPassword, String newPassword) {
    // Messages created through this constructor start with no unknown fields.
    this(oldPassword, newPassword, ByteString.EMPTY);
  }

  public ModifyPasswordRequest(String oldPassword, String newPassword, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.oldPassword = oldPassword;
    this.newPassword = newPassword;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.oldPassword = oldPassword;
    builder.newPassword = newPassword;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof ModifyPasswordRequest)) return false;
    ModifyPasswordRequest o = (ModifyPasswordRequest) other;
    // Both strings are compared with equals without a null check. Instances from build() always
    // have both fields set.
    return unknownFields().equals(o.unknownFields())
        && oldPassword.equals(o.oldPassword)
        && newPassword.equals(o.newPassword);
  }

  @Override
  public int hashCode() {
    // The cached value lives in the inherited hashCode field, and 0 signals that nothing is cached
    // yet. A hash that really is 0 is therefore recomputed on each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + oldPassword.hashCode();
      result = result * 37 + newPassword.hashCode();
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(", oldPassword=").append(oldPassword);
    builder.append(", newPassword=").append(newPassword);
    // Every field begins with ", ", and the first two characters are then swapped for the class
    // name and a brace. Old value a and new value b yield ModifyPasswordRequest{oldPassword=a,
    // newPassword=b}.
    return builder.replace(0, 2, "ModifyPasswordRequest{").append('}').toString();
  }

  private static final class ProtoAdapter_ModifyPasswordRequest extends ProtoAdapter<ModifyPasswordRequest> {
    ProtoAdapter_ModifyPasswordRequest() {
      super(FieldEncoding.LENGTH_DELIMITED, ModifyPasswordRequest.class);
    }

    @Override
    public int encodedSize(ModifyPasswordRequest value) {
      // This must equal what encode() produces: tag 1 and tag 2 strings with their length
      // prefixes, plus the unknown bytes as stored.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.oldPassword)
          + ProtoAdapter.STRING.encodedSizeWithTag(2, value.newPassword)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, ModifyPasswordRequest value) throws IOException {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.oldPassword);
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.newPassword);
      // Unrecognised fields follow the known ones unchanged, so a re-encoded message keeps them.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public ModifyPasswordRequest decode(ProtoReader reader) throws IOException {
      Builder builder = new Builder();
      long token = reader.beginMessage();
      // The loop ends when nextTag() returns -1. A repeated tag replaces the value read before it,
      // so the last occurrence wins.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          case 1: builder.oldPassword(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.newPassword(ProtoAdapter.STRING.decode(reader)); break;
          default: {
            // An unknown tag is consumed according to its own wire encoding and attached to the
            // builder, so reading can continue past it.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            Object value = fieldEncoding.rawProtoAdapter().decode(reader);
            builder.addUnknownField(tag, fieldEncoding, value);
          }
        }
      }
      reader.endMessage(token);
      // This fails when the input lacked oldPassword or newPassword.
      return builder.build();
    }

    @Override
    public ModifyPasswordRequest redact(ModifyPasswordRequest value) {
      Builder builder = value.newBuilder();
      // No field carries a redaction marker, so redaction here only strips the unknown fields.
      builder.clearUnknownFields();
      return builder.build();
    }
  }

  public static final class Builder extends Message.Builder<ModifyPasswordRequest, Builder> {
    public String oldPassword;

    public String newPassword;

    public Builder() {
    }

    public Builder oldPassword(String oldPassword) {
      this.oldPassword = oldPassword;
      return this;
    }

    public Builder newPassword(String newPassword) {
      this.newPassword = newPassword;
      return this;
    }

    @Override
    public ModifyPasswordRequest build() {
      if (oldPassword == null
          || newPassword == null) {
        // The exception lists only the names of the fields that are still null, such as
        // newPassword alone when only it is missing.
        throw Internal.missingRequiredFields(oldPassword, "oldPassword",
            newPassword, "newPassword");
      }
      return new ModifyPasswordRequest(oldPassword, newPassword, super.buildUnknownFields());
    }
  }
}
